/*
 * Extends BaseView, whose showLoading and hideLoading the view state also forwards, with the two
 * outcomes of an email-token request.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface EmailTokenView extends BaseView {
    void onSendEmailTokenSuccess(EmailTokenResponse emailTokenResponse);

    void onSendEmailTokenFailed(String errorMessage, ErrorObj errorObj);
}
