/*
 * Drives the exchange-rate request for an ExchangeView. It shows loading, then asks a new
 * ExchangeModel for the rate. On either outcome it hides loading and then forwards the result to
 * the view state.
 */
package ca.com.melvono.celero.pvt.transfers.crossCurrency;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateRequest;
import ca.com.melvono.celero.objects.customerExchange.ExchangeRateResponse;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class ExchangePresenter extends BasePresenter<ExchangeView> implements ExchangeModel.CustomerExchangeListener {

    public void getExchangeRate(ExchangeRateRequest exchangeRateRequest) {
        Integer componentTag = 0;
        // A new model is built for every request, with this presenter as its listener.
        ExchangeModel model = new ExchangeModel(this);
        // Loading is shown only when existPendingTasks reports nothing under tag 0, and every call
        // of this method uses that same tag.
        if (!ExchangeModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getExchangeRate(componentTag,false, null, exchangeRateRequest);

    }

    @Override
    public void onGetExchangeFailed(String message, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetExchangeFailed(message, errorObj);
    }

    @Override
    public void onGetExchangeSuccess(ResponseObjectResult<ExchangeRateResponse> response) {
        getViewState().hideLoading();
        getViewState().onGetExchangeSuccess(response);
    }
}
