/*
 * Base class for the make-payment and recurring-payment child fragments. The host fragment sets
 * the chosen product, payees, recurring frequencies, favourite and continue callback, and
 * subclasses read them from the protected fields. The default hooks return null or an empty list,
 * or do nothing, until a subclass overrides them.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PayBillsOperationBaseFragment extends NewBaseFragment {

    protected CustomerProduct mChosenProduct;
    protected List<PayeeObject> mPayeesList;
    protected List<GenericItem> mRecurringFrequencyList;
    /**
     * The host sets this for both subclasses. Subclasses call it to pass a finished workflow
     * object up to the host.
     */
    protected PayBillsOperationInterface mPayBillsOperationMakeInterface;
    protected FavouriteInput mFavoriteInput;

    public PayBillsOperationBaseFragment() {
    }

    /**
     * Returns null unless a subclass overrides it, so callers must handle a null request.
     */
    protected PayBillsRequest createPayBillsRequest() {
        return null;
    }

    /**
     * The default is a new empty list on every call.
     */
    protected ArrayList<Object> generateDetailsList() {
        return new ArrayList<>();
    }

    public void setChosenProduct(CustomerProduct mChosenProduct) {
        this.mChosenProduct = mChosenProduct;
    }

    protected void setFavoriteInput(FavouriteInput mFavoriteInput) {
        this.mFavoriteInput = mFavoriteInput;
    }

    protected void setInitialState() {
    }

    public void setPayBillsOperationInterface(PayBillsOperationInterface mPayBillsOperationMakeInterface) {
        this.mPayBillsOperationMakeInterface = mPayBillsOperationMakeInterface;
    }

    protected void setPayeesList(List<PayeeObject> mPayeesList) {
        this.mPayeesList = mPayeesList;
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too. Items go in ascending
     * order of getValue, for example values 3, 1, 2 become 1, 2, 3. A null or empty list is stored
     * without sorting.
     */
    public void setRecurringFrequencyList(List<GenericItem> mRecurringFrequencyList) {
        if (CollectionUtils.isNotEmpty(mRecurringFrequencyList)) {
            Collections.sort(mRecurringFrequencyList, new Comparator<GenericItem>() {
                @Override
                public int compare(GenericItem item1, GenericItem item2) {
                    return item1.getValue().compareTo(item2.getValue());
                }
            });
        }
        this.mRecurringFrequencyList = mRecurringFrequencyList;
    }

    /**
     * PayBillsFragment implements this interface, and both operation fragments report continue
     * through it.
     */
    public interface PayBillsOperationInterface {

        void onMakeOperationContinue(TransactionWorkflowObject makePayment);

    }

}
