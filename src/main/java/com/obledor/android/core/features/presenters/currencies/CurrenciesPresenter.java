/*
 * Requests currencies through CurrenciesModel and forwards the outcome to a Moxy view, and offers
 * a way to drop cached responses for the currencies endpoint. getCurrencies stores the input's
 * component tag, may show loading and starts the model call with this presenter as callback; the
 * model later calls onGetCurrenciesSuccess or onGetCurrenciesFailed, which use the stored tag to
 * decide whether to hide loading.
 */
package com.obledor.android.core.features.presenters.currencies;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.currencies.CurrenciesModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CurrenciesPresenter extends BasePresenter<CurrenciesView> implements CurrenciesModel.CurrenciesCallback {

    private static final String TAG = CurrenciesPresenter.class.getSimpleName();
    /**
     * Set by each getCurrencies call and read by both callbacks, so it holds the tag of the latest
     * request.
     */
    private Integer componentTag;

    /**
     * Clean cached responses of get currencies endpoint
     */
    public void cleanCacheCurrencies() {
        NetworkService.cleanResponseFromCache("private/customer/currencies");
    }

    /**
     * Calls the related model method to get the currencies
     *
     * @param baseInput {@link BaseInput}
     */
    public void getCurrencies(BaseInput baseInput) {
        if (baseInput != null) {
            componentTag = baseInput.getComponentTag();
            CurrenciesModel mCurrenciesModel = new CurrenciesModel(this);
            if (!BaseModel.existPendingTasks(componentTag))
                this.getViewState().showLoading();
            // The first argument is true here, as in the current-account list and details
            // presenters, while the cultures and transactions presenters pass false.
            mCurrenciesModel.getCurrencies(true, null, baseInput);
        } else {
            // For null input the model is never called and loading is neither shown nor hidden;
            // the error text comes from one resource string used twice.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            this.getViewState().onGetCurrenciesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }


    /**
     * Model callback - onGetCurrenciesFailed callback of presenter
     */
    @Override
    public void onGetCurrenciesFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        this.getViewState().onGetCurrenciesFailed(errorMessage, error);
    }

    /**
     * Model callback - onGetCurrenciesSuccess callback of presenter
     *
     * @param responseObj {@link ResponseCurrencies}
     */
    @Override
    public void onGetCurrenciesSuccess(Response<ResponseCurrencies> responseObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            this.getViewState().hideLoading();
        // A null response reaches the view as null, the same value it gets when the body itself is
        // null.
        if (responseObj != null)
            this.getViewState().onGetCurrenciesSuccess(responseObj.body());
        else
            this.getViewState().onGetCurrenciesSuccess(null);
    }
}
