/*
 * Declares the calls ValidateEmailPresenter makes on its screen. showLoading and hideLoading come
 * from BaseView: the state class overrides them, but they are not declared here.
 */
package ca.com.melvono.celero.pbc.validateContact.validateEmail;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ValidateEmailView extends BaseView {

    //---- Validate Email
    void onValidateEmailSuccess(ResponseObjectResultDefault responseObjectResultDefault);
    void onValidateEmailFailed(String message, ErrorObj errorObj);

    //---- Misc ----//
    void hideContactKeyboard();
}
