/*
 * Declares the callbacks the legacy-login step needs beyond BaseView, which supplies the
 * showLoading and hideLoading calls that the presenter and view state also forward.
 */
package ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface OnBoardingLegacyLoginView extends BaseView {
    void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj);

    void onLegacyLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault);

    void showErrorMessage(String errorMessage);
}
