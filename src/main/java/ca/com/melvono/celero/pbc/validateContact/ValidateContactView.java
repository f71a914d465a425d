/*
 * Declares what the presenter can tell a contact-validation screen: the two success outcomes,
 * failure, and hiding the keyboard, in addition to BaseView's showLoading and hideLoading.
 */
package ca.com.melvono.celero.pbc.validateContact;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ValidateContactView extends BaseView {

    void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request);

    void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request);

    void onValidateContactFailed(String message, ErrorObj errorObj);

    void hideContactKeyboard();
}
