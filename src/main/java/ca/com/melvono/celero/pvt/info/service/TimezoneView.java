/*
 * Callbacks that AppInfoFragment implements to receive the timezone lookup outcome. showLoading
 * and hideLoading come from BaseView, and Moxy routes all of these calls through
 * TimezoneView$$State.
 */
package ca.com.melvono.celero.pvt.info.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface TimezoneView extends BaseView {

    void onGetTimezoneAbbreviationSuccess(ResponseObjectResultDefault response);

    void onGetTimezoneAbbreviationFailed(String code, ErrorObj errorObj);
}
