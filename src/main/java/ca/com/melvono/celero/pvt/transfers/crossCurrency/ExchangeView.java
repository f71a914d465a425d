/*
 * Declares the two result callbacks of an exchange screen; showLoading and hideLoading, which the
 * view state also relays, come from BaseView.
 */
package ca.com.melvono.celero.pvt.transfers.crossCurrency;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface ExchangeView extends BaseView {

        void onGetExchangeFailed(String message, ErrorObj errorObj);

        void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> response);
}
