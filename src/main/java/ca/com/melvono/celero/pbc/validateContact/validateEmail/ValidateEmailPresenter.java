/*
 * Runs an email check for the contact screen. validateEmail hides the keyboard, shows a spinner,
 * then starts a ValidateContactModel request with this presenter as its listener. Either callback
 * clears the spinner first and then forwards the outcome, so the view always gets hideLoading
 * before the result. Every view call goes through getViewState, so Moxy queues it while no view is
 * attached.
 */
package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoPresenter;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ValidateEmailPresenter extends BasePresenter<ValidateEmailView> implements ValidateContactModel.ValidateEmailListener{

    @Override
    public void onValidateEmailFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onValidateEmailFailed(errorMessage, errorObj);
    }

    @Override
    public void onValidateEmailSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        getViewState().hideLoading();
        getViewState().onValidateEmailSuccess(responseObjectResultDefault);
    }

    //---- Presenter public methods ----//
    public void validateEmail(ValidateEmailInput input) {
        getViewState().hideContactKeyboard();
        getViewState().showLoading();
        ValidateContactModel model = new ValidateContactModel();
        // The first argument is the hash code of the ContactInfoPresenter class, not of this
        // presenter.
        model.validateEmail(ContactInfoPresenter.class.hashCode(), input, this);
    }
}
