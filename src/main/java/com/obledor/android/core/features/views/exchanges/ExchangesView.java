/*
 * Declares the exchanges callbacks: the failure callback gets a message and an ErrorObj, and the
 * success callback gets a ResponseExchanges.
 */
package com.obledor.android.core.features.views.exchanges;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

public interface ExchangesView extends BaseView {

    void onGetExchangesFailed(String errorMessage, ErrorObj error);

    void onGetExchangesSuccess(ResponseExchanges response);

}
