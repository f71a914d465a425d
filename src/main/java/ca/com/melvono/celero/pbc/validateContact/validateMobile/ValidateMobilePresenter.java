/*
 * Runs a mobile number check for the contact screen. validateMobile hides the keyboard, shows a
 * spinner, then starts a ValidateContactModel request with this presenter as its listener. Either
 * callback clears the spinner first and then forwards the outcome, so the view always gets
 * hideLoading before the result. Every view call goes through getViewState, so Moxy queues it
 * while no view is attached.
 */
package ca.com.melvono.celero.pbc.validateContact.validateMobile;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoPresenter;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ValidateMobilePresenter extends BasePresenter<ValidateMobileView> implements ValidateContactModel.ValidateMobileListener{

    @Override
    public void onValidateMobileFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onValidateMobileFailed(errorMessage, errorObj);
    }

    @Override
    public void onValidateMobileSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        getViewState().hideLoading();
        getViewState().onValidateMobileSuccess(responseObjectResultDefault);
    }

    //---- Presenter public methods ----//
    public void validateMobile(ValidateMobileInput input) {
        getViewState().hideContactKeyboard();
        getViewState().showLoading();
        ValidateContactModel model = new ValidateContactModel();
        // The first argument is the hash code of the ContactInfoPresenter class, not of this
        // presenter.
        model.validateMobile(ContactInfoPresenter.class.hashCode(), input, this);
    }
}
