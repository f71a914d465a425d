/*
 * Declares the two outcomes of an access-code change that a view must handle, in addition to the
 * loading methods it inherits from BaseView.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ChangeAccessCodeCustomView extends BaseView {

    void onChangeAccessCodeFailed(String message, ErrorObj errorObj);

    void onChangeAccessCodeSuccess(ResponseObjectResultCredentials response);

}
