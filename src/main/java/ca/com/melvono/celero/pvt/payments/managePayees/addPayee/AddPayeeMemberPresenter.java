/*
 * Runs one add-payee request per call through a fresh AddPayeeMemberModel that reports back to
 * this presenter, then relays the outcome to the view. The loading indicator is shown before the
 * model starts and hidden before either result is forwarded, so the view always sees hideLoading
 * ahead of success or failure.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class AddPayeeMemberPresenter extends BasePresenter<AddPayeeMemberView> implements AddPayeeMemberModel.AddPayeeMemberModelResponse {

    public void executeAddPayeeMember(int componentTag, PayeeObject payeeObject) {
        getViewState().showLoading();
        // A model is not reused; each one is bound to this presenter as its listener.
        AddPayeeMemberModel model = new AddPayeeMemberModel(this);
        model.executeAddPayeeMember(componentTag, payeeObject);
    }

    public void executeAddPayeeMember(int componentTag, String username, String password, PayeeObject payeeObject) {
        getViewState().showLoading();
        AddPayeeMemberModel model = new AddPayeeMemberModel(this);
        // The credentialed overload hands the username and password to the model unchanged.
        model.executeAddPayeeMember(componentTag, username, password, payeeObject);
    }

    @Override
    public void onAddPayeeMemberFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onAddPayeeMemberFailed(message, errorObj);
    }

    @Override
    public void onAddPayeeMemberSuccess(ResponseObjectResultCredentials responseObjectResult) {
        getViewState().hideLoading();
        getViewState().onAddPayeeMemberSuccess(responseObjectResult);
    }

}
