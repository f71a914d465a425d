/*
 * Loads exchanges through ExchangesModel and passes the result to ExchangesView, showing loading
 * for the request unless tasks for the same component tag are already pending. getExchanges stores
 * the tag and starts the call; the two callbacks hide loading once nothing remains pending for
 * that tag and forward the body or the error.
 */
package com.obledor.android.core.features.presenters.exchanges;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.exchanges.ExchangesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ExchangesPresenter extends BasePresenter<ExchangesView> implements ExchangesModel.GetExchangesListener {

    private static final String TAG = ExchangesPresenter.class.getSimpleName();

    /**
     * Holds the tag of the latest request; the callbacks use it to decide whether loading can be
     * hidden.
     */
    private Integer componentTag;

    public void getExchanges(ExchangesInput exchangesInput) {

        if (exchangesInput != null) {

            componentTag = exchangesInput.getComponentTag();

            // Kept only in a local variable; the outcome reaches this presenter through the
            // listener callbacks.
            ExchangesModel model = new ExchangesModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            model.getExchanges(false, null, exchangesInput);
        } else {
            // Null input skips the model and reports a code "5" invalid-input error directly.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetExchangesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    @Override
    public void onGetExchangesFailed(String message, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetExchangesFailed(message, error);
    }

    @Override
    public void onGetExchangesSuccess(Response<ResponseExchanges> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is passed on as null, so the view's success handler must cope with a
        // missing body.
        if (responseApi != null) {
            getViewState().onGetExchangesSuccess(responseApi.body());
        } else {
            getViewState().onGetExchangesSuccess(null);
        }
    }
}
