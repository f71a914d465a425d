/*
 * Declares the legacy login screen callbacks; the loading show and hide methods are inherited from
 * BaseView, and LegacyLoginView$$State implements all of them.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface LegacyLoginView extends BaseView {

    void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj);

    void onLegacyLoginSuccess(ResponseObjectResultDefault response);

    void showError(String error);
}
