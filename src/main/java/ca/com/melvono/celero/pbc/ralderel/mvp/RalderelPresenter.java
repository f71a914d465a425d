/*
 * Drives the Ralderel configuration screen: it shows loading through the view state, asks a new
 * RalderelModel for the configuration with itself as listener, and on either outcome forwards the
 * result or the error to the view state and then hides loading. The component ID returned by the
 * model is not passed on to the view.
 */
package ca.com.melvono.celero.pbc.ralderel.mvp;

import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RalderelPresenter extends BasePresenter<RalderelView> implements RalderelModel.RalderelConfigurationListener {

    public void getRalderelConfiguration(int componentID) {
        getViewState().showLoading();
        RalderelModel ralderelModel = new RalderelModel();
        ralderelModel.getRalderelConfiguration(componentID, this);
    }

    @Override
    public void onGetRalderelConfigurationSuccess(int componentID, RalderelConfigurationResult ralderelConfigurationResult) {
        getViewState().onGetRalderelConfigurationSuccess(ralderelConfigurationResult);
        getViewState().hideLoading();
    }

    @Override
    public void onGetRalderelConfigurationFailed(int componentId, String message, ErrorObj errorObj) {
        getViewState().onGetRalderelConfigurationFailed(message, errorObj);
        getViewState().hideLoading();
    }
}
