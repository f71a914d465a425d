/*
 * Callbacks for the outcome of the contact check. On failure, the message may be empty and the
 * ErrorObj may be null. showLoading and hideLoading come from BaseView.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of sending a username recovery code to a contact.
 */
public interface ValidateRecoverUsernameView extends BaseView {

    void onValidateContactUsernameSuccess(ResponseObjectResult<ValidateRecoverUsernameResponse> result);

    void onValidateContactUsernameFailed(String errorMessage, ErrorObj errorObj);
}
