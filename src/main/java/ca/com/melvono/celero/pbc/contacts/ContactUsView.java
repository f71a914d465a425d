/*
 * Callbacks the contact presenter sends to its view: success with the response, or failure with a
 * message and ErrorObj.
 */
package ca.com.melvono.celero.pbc.contacts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ContactUsView extends BaseView {
    void onContactUsSuccess(ResponseObjectResultDefault responseObjectResultDefault);

    void onContactUsFailed(String message,ErrorObj errorObj);
}
