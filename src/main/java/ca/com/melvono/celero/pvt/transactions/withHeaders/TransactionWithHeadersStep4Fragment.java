/*
 * Final step of the headered transaction flow: it picks pending or success messages from the
 * transaction's progress status, enriches the workflow object's grouped details, then embeds the
 * details fragment and, when allowed, a store-and-forward dialog. Entry 0 of the details list is
 * skipped when enriching; the manager's additional details are split evenly across the remaining
 * groups, and any conclusion content is appended to the last group. These edits run before the
 * details fragment is created from the workflow object, and the loading view is hidden only after
 * the rest of the UI is set up.
 */
package ca.com.melvono.celero.pvt.transactions.withHeaders;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.pvt.payments.bills.ObjectDetailValuesWithHeader;
import ca.com.melvono.celero.pvt.transactions.StoreAndForwardFragment;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import com.obledor.android.core.utils.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

@Deprecated
public class TransactionWithHeadersStep4Fragment extends NewBaseTransactionStep4Fragment {

    /**
     * add additional details to an object from transactionWorkflowObject according to the header to be displayed
     * */
    private void addAdditionalDetails() {

        List<Object> mObjectDetailValuesWithHeaders = transactionWorkflowObject.getDetailsList();

        List<Object> additionalDetails = baseTransactionManagerFragment.getAdditionalDetails();


        //The -1 is because here we are counting only the headers that include the details
        int sizeOfActualDetails = mObjectDetailValuesWithHeaders.size() - 1;

        // With more groups than additional details, each slice would be empty, so the method stops
        // here.
        if (sizeOfActualDetails > additionalDetails.size())
            return;

        for (int i = 0; i < sizeOfActualDetails; i++) {

            ObjectDetailValuesWithHeader objectDetailValuesWithHeader = (ObjectDetailValuesWithHeader) transactionWorkflowObject.getDetailsList().get(i + 1);

            // Each group gets a contiguous slice of additionalDetails.size() / sizeOfActualDetails
            // items. With 2 groups and 5 details, group 1 takes indices 0–1 and group 2 takes 2–3,
            // while index 4 is left out by the integer division.
            for (int j = i * (additionalDetails.size() / sizeOfActualDetails); j < i * (additionalDetails.size() / sizeOfActualDetails) + (additionalDetails.size() / sizeOfActualDetails); j++) {

                ObjectDetailValue objectDetailValue = (ObjectDetailValue) additionalDetails.get(j);

                // StringUtils.isNotEmpty is false for null and "", so details with no value are
                // dropped rather than shown as blank rows.
                if (StringUtils.isNotEmpty(objectDetailValue.getValue()))
                    objectDetailValuesWithHeader.getObjectDetailValues().add(objectDetailValue);
            }
        }
    }

    private void setUmbracoContent() {

        if (!StringUtils.isEmpty(baseTransactionManagerFragment.getUmbracoConclusionContent()) && !CollectionUtils.isEmpty(transactionWorkflowObject.getDetailsList())) {

            int size = transactionWorkflowObject.getDetailsList().size();

            // The content goes to the last group, after any additional details already added to
            // it.
            ObjectDetailValuesWithHeader objectDetailValuesWithHeader = (ObjectDetailValuesWithHeader) transactionWorkflowObject.getDetailsList().get(size - 1);

            // The key is null, so the row carries only the content as its value.
            ObjectDetailValue objectDetailValue = new ObjectDetailValue(null, baseTransactionManagerFragment.getUmbracoConclusionContent());
            objectDetailValuesWithHeader.getObjectDetailValues().add(objectDetailValue);
        }
    }

    @Override
    protected void createStep4UI(String tag) {
        // A missing progress object is read as the UNKNOWN_ERROR code instead of throwing.
        int progressStatus = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress()!=null?baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus():ProgressStatusCode.UNKNOWN_ERROR.getCode();
        // status 10 is shown with the pending messages
        if (progressStatus == 10) {
            loadPendingMessages();
        } else {
            loadSuccessMessages();
        }

        if (!CollectionUtils.isEmpty(baseTransactionManagerFragment.getAdditionalDetails())) {
            addAdditionalDetails();
        }

        setUmbracoContent();

        TransactionWithHeadersStep4DetailsFragment fragment = TransactionWithHeadersStep4DetailsFragment.newInstance(tag, transactionWorkflowObject);
        getChildFragmentManager().beginTransaction().replace(R.id.generic_transaction_step_4_fragment_fl, fragment).commit();

        if (baseTransactionManagerFragment.allowToStoreAndForward()) {
            // Kept in the inherited storeAndForwardFragment field, so the shown dialog stays
            // reachable after this method returns.
            storeAndForwardFragment = StoreAndForwardFragment.newInstance();
            storeAndForwardFragment.show(getChildFragmentManager(), "tag");
        }

        rootView.hideLoadingView();
    }
}
