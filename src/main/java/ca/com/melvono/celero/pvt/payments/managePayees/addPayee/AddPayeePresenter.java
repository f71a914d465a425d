/*
 * Loads the payee list for the add-payee screen. It shows loading and starts the model with itself
 * as listener. When the model calls back, it hides loading and forwards the list to the view
 * state.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class AddPayeePresenter extends BasePresenter<AddPayeeView> implements AddPayeeModel.Response {


    public AddPayeePresenter() {

    }

    public void getPayeesList(int requestAction, String description) {
        getViewState().showLoading();
        new AddPayeeModel(this).getPayeesList(requestAction, description);
    }

    @Override
    public void onGetPayeesListSuccess(List<PayeeObject> payeesList) {
        getViewState().hideLoading();
        getViewState().onGetPayeesListSuccess(payeesList);
    }

    @Override
    public void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj) {
        // A failure only clears the loading indicator; the error arguments are not passed on to
        // the view.
        getViewState().hideLoading();
    }

}
