/*
 * Callbacks a presenter uses to report loading and updating contact details: success carries the
 * data, and failure carries a message plus an ErrorObj; there is also a request to hide the
 * keyboard.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ContactInfoView extends BaseView {

    void onUpdateContactFailed(String message, ErrorObj errorObj);

    void onGetContactFailed(String message, ErrorObj errorObj);

    void hideContactKeyboard();

    void onUpdateContactSuccess(ResponseObjectResultCredentials responseObjectResultCredentials);

    void onGetContactSuccess(ContactInfoDto responseGetContact);

}
