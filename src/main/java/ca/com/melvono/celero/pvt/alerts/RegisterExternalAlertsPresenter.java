/*
 * Runs the external alerts registration: registerExternalAlert shows loading and then runs
 * RegisterExternalAlertsModel with this presenter as its listener. Each outcome hides loading
 * before passing the response or error to the view state.
 */
package ca.com.melvono.celero.pvt.alerts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class RegisterExternalAlertsPresenter extends BasePresenter<RegisterExternalAlertsView> implements RegisterExternalAlertsModel.RegisterExternalAlertListener {
    @Override
    public void onRegisterExternalAlertSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onRegisterExternalAlertSuccess(response);
    }

    @Override
    public void onRegisterExternalAlertFailed(String message, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onRegisterExternalAlertFailed(message, error);
    }

    public void registerExternalAlert(RegisterExternalAlertsRequest request) {
        getViewState().showLoading();
        RegisterExternalAlertsModel model = new RegisterExternalAlertsModel();
        // The task id is the presenter class's hash code, so every registration from this
        // presenter uses the same id.
        Integer taskId = RegisterExternalAlertsPresenter.class.hashCode();
        model.registerExternalAlert(taskId, request, this);
    }
}
