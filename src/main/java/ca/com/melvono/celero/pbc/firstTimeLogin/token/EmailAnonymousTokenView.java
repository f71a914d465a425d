/*
 * Screen contract for the email-token request: besides the loading calls it inherits, it receives
 * either the response or the error text and object.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.token;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface EmailAnonymousTokenView extends BaseView {

    void onSendAnonymousEmailTokenSuccess(ResponseObjectResult<EmailAnonymousTokenResponse> response);
    void onSendAnonymousEmailTokenFailed(String errorMessage, ErrorObj errorObj);
}
