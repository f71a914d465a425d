/*
 * Declares the two result callbacks of external-alerts registration: success receives the
 * response, and failure receives a message with an error object; showLoading and hideLoading come
 * from BaseView.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface RegisterExternalAlertsView extends BaseView {
    void onRegisterExternalAlertSuccess(ResponseObjectResultDefault response);
    void onRegisterExternalAlertFailed(String errorMessage, ErrorObj eObj);
}
