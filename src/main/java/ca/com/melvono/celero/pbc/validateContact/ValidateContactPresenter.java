/*
 * Drives contact validation for a ValidateContactView. It shows loading, starts a
 * ValidateContactModel request with itself as the listener, and forwards each result to the view
 * state after hiding loading.
 */
package ca.com.melvono.celero.pbc.validateContact;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoPresenter;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ValidateContactPresenter extends BasePresenter<ValidateContactView> implements ValidateContactModel.ValidateContactListener {

    public void validateContact(ValidateContactRequest vcr) {
        getViewState().showLoading();
        // The task id is the hash code of ContactInfoPresenter's class, so this call and
        // validateContactPublic share one id.
        new ValidateContactModel().validateContact(ContactInfoPresenter.class.hashCode(), vcr, this);
    }

    public void validateContactPublic(ValidateContactRequest vcr) {
        getViewState().showLoading();
        new ValidateContactModel().validateContactPublic(ContactInfoPresenter.class.hashCode(), vcr, this);
    }

    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        // Only the code-confirmation path hides the keyboard, and it does so before loading is
        // hidden and the result is delivered.
        getViewState().hideContactKeyboard();
        getViewState().hideLoading();
        getViewState().onValidateCodeSuccess(response, request);
    }

    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        getViewState().hideLoading();
        getViewState().onValidateContactSuccess(response, request);
    }

    @Override
    public void onValidateContactFailed(String message, ErrorObj errorObj) {
        // Failure also clears loading first, so every outcome ends the loading state begun in
        // validateContact or validateContactPublic.
        getViewState().hideLoading();
        getViewState().onValidateContactFailed(message, errorObj);
    }

}
