/*
 * Drives the core date fetch: getCoreDate shows loading and starts a CoreDateModel request with
 * the presenter as its listener. The listener methods hide loading and pass the date or the error
 * to the view state. On failure the error is sent before loading is hidden; on success loading is
 * hidden first.
 */
package ca.com.melvono.celero.pvt.coreDate;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class CoreDatePresenter extends BasePresenter<CoreDateView> implements CoreDateModel.GetCoreDateListener {

    public void getCoreDate() {
        getViewState().showLoading();
        CoreDateModel coreDateModel = new CoreDateModel();
        // The presenter class's hash code is the task id, so every request made here uses the same
        // id.
        coreDateModel.getCoreDate(CoreDatePresenter.class.hashCode(), this);
    }

    @Override
    public void onGetCoreDateSuccess(String coreDate) {
        getViewState().hideLoading();
        getViewState().onGetCoreDateSuccess(coreDate);
    }

    @Override
    public void onGetCoreDateFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().onGetCoreDateFailed(errorMessage, errorObj);
        getViewState().hideLoading();
    }
}
