/*
 * Drives the username-by-contact lookup for a Moxy view. getAliasByContact shows loading, then
 * starts a fresh model call with this presenter as the listener. Each listener method hides
 * loading before passing the outcome on, so the view is out of the loading state when it sees the
 * result. Every view call goes through getViewState(), so it is recorded even when no view is
 * attached.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameRequest;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoPresenter;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RecoverUsernameByContactPresenter extends BasePresenter<RecoverUsernameByContactView> implements RecoverUsernameByContactModel.RecoverUsernameByContactListener {

    public void getAliasByContact(ValidateRecoverUsernameRequest validateRecoverUsernameRequest) {
        getViewState().showLoading();
        RecoverUsernameByContactModel model = new RecoverUsernameByContactModel();
        // The request id handed to the model is the hash code of ContactInfoPresenter's class, not
        // of this class.
        model.recoverAliasByContact(ContactInfoPresenter.class.hashCode(), validateRecoverUsernameRequest, this);
    }

    @Override
    public void onRecoverUsernameByContactFailed(String error, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onRecoverUsernameByContactsFailed(error, errorObj);
    }

    @Override
    public void onRecoverUsernameByContactSuccess(ResponseObjectResult<RecoverUsernameByContactResponse> responseObjectResult) {
        getViewState().hideLoading();
        getViewState().onRecoverUsernameByContactsSuccess(responseObjectResult);
    }

}
