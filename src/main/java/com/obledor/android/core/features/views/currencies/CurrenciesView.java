package com.obledor.android.core.features.views.currencies;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

/**
 * Screen contract for the currencies request, answered with a ResponseCurrencies or with a failure
 * message and an ErrorObj.
 */
public interface CurrenciesView extends BaseView {

    void onGetCurrenciesSuccess(ResponseCurrencies response);

    void onGetCurrenciesFailed(String errorMessage, ErrorObj errorObj);

}
