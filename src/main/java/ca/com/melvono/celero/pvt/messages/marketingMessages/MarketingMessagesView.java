/*
 * Screen contract for the marketing-messages feature: besides the showLoading and hideLoading
 * inherited from BaseView, a view receives either the wrapped message list or an error message
 * with its typed error.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessageListOutput;

public interface MarketingMessagesView extends BaseView {

    void onGetMarketingMessagesFailed(String errorMessage, ErrorObj errorObj);

    void onGetMarketingMessagesSuccess(MessageListOutput response);
}
