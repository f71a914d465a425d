/*
 * Declares the calls ValidateMobilePresenter makes on its screen. showLoading and hideLoading come
 * from BaseView: the state class overrides them, but they are not declared in this interface.
 */
package ca.com.melvono.celero.pbc.validateContact.validateMobile;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ValidateMobileView extends BaseView {

    //---- Validate PhoneMobile
    void onValidateMobileSuccess(ResponseObjectResultDefault responseObjectResultDefault);
    void onValidateMobileFailed(String message, ErrorObj errorObj);

    //---- Misc ----//
    void hideContactKeyboard();
}
