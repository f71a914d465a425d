/*
 * Drives the delete request for the view. Each removePayee shows loading, then creates a new
 * DeletePayeeModel with itself as listener and starts the request. The model's result callbacks
 * hide loading first and then pass the response or error to the view state.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.deletePayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class DeletePayeePresenter extends BasePresenter<DeletePayeeView>
        implements DeletePayeeModel.DeletePayeeModelResponse {


    @Override
    public void onDeleteSuccess(ResponseObjectResultCredentials result) {
        getViewState().hideLoading();
        getViewState().onDeleteSuccess(result);
    }

    @Override
    public void onDeleteFailed(String message, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onDeleteFailed(message, error);
    }

    public void removePayee(int id, PayeeObject payeeObject) {
        getViewState().showLoading();
        // A fresh model is made for each request, so no state is shared between two deletes.
        DeletePayeeModel model = new DeletePayeeModel(this);
        model.deletePayee(id, payeeObject);
    }

    public void removePayee(int id, String username, String password, PayeeObject payeeObject) {
        getViewState().showLoading();
        DeletePayeeModel model = new DeletePayeeModel(this);
        model.deletePayee(id, username,password,payeeObject);
    }
}
