/*
 * Sits between AppInfoFragment and TimezoneModel: it starts a timezone lookup, brackets it with
 * showLoading and hideLoading on the view state, and passes the result or failure on unchanged.
 */
package ca.com.melvono.celero.pvt.info.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class TimezonePresenter extends BasePresenter<TimezoneView> implements TimezoneModel.Response {

    public void getTimezoneAbbreviation() {
        getViewState().showLoading();
        // A new model is built on each call, so each call starts its own request with this
        // presenter as listener.
        TimezoneModel model = new TimezoneModel(this);
        model.getTimezoneAbbreviation();
    }

    @Override
    public void onGetTimezoneAbbreviationSuccess(ResponseObjectResultDefault response) {
        // Loading is hidden before the result is delivered, so the indicator is gone when the view
        // handles the outcome.
        getViewState().hideLoading();
        getViewState().onGetTimezoneAbbreviationSuccess(response);
    }

    @Override
    public void onGetTimezoneAbbreviationFailed(String code, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetTimezoneAbbreviationFailed(code, errorObj);
    }
}
