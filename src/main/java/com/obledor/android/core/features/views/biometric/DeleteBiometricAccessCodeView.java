/*
 * Screen contract for deleting a biometric access code: success returns a
 * ResponseGenericConfirmation, and failure returns a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface DeleteBiometricAccessCodeView extends BaseView {

    void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj);

    void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation response);

}
