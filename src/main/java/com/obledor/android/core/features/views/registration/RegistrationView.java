/*
 * Failure/success callback pair for registration; success yields a ResponseGeneric, and failure a
 * message with an ErrorObj.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public interface RegistrationView extends BaseView {

    void onRegistrationFailed(String errorMessage, ErrorObj errorObj);

    void onRegistrationSuccess(ResponseGeneric response);

}
