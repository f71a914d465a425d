/*
 * Drives the credential lookup. getCredentialsUser starts a UserCredentialModel request with
 * itself as listener, and the two callbacks relay the result or the failure to the view state.
 * Loading is shown and hidden around the call only when BaseModel reports no pending task for the
 * same component tag.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class UserCredentialPresenter extends BasePresenter<UserCredentialView> implements UserCredentialModel.ContactsUserListener {

    public void getCredentialsUser(int compTag) {

        // Loading is shown only when existPendingTasks is false for this tag, so a request started
        // while another is pending does not show it again.
        if (!BaseModel.existPendingTasks(compTag)) {
            getViewState().showLoading();
        }
        UserCredentialModel userCredentialModel = new UserCredentialModel();
        userCredentialModel.getUserContacts(compTag, this);

    }

    @Override
    public void onReceiveCredentialsSuccess(int componentTag, UserCredentialResponse credentialResponse) {
        // The result reaches the view before loading is hidden; the failure path keeps the same
        // order.
        getViewState().onUserCredentialSuccess(credentialResponse);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onReceiveCredentialsFailed(int componentTag, String message, ErrorObj error) {
        getViewState().onUserCredentialFailed(message, error);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

    }

}
