/*
 * Drives the add-auto-deposit request for its view. It shows loading, creates a fresh model for
 * each request, registers itself as that model's listener and then starts the call, so the
 * listener is in place before any response can arrive. When the model reports back, the presenter
 * hides loading first and then forwards the result or error. All of these calls go through the
 * view state, so calls made while no view is attached are queued.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class AddAutoDepositPresenter extends BasePresenter<AddAutoDepositView> implements AddAutoDepositModel.AddAutoDepositResponseInterface {

    /**
     * Builds headers from the URL and server token before sending;
     * addAutoDepositWithoutCredentials sends the same request with no extra headers.
     */
    public void addAutoDeposit(Integer taskId, String urlString, String serverToken, RequestAddAutoDeposit requestAddAutoDeposit) {
        getViewState().showLoading();
        AddAutoDepositModel addAutoDepositModel = new AddAutoDepositModel();
        addAutoDepositModel.setAddAutoDepositResponseInterface(this);
        addAutoDepositModel.addAutoDeposit(requestAddAutoDeposit, MobileCredentialsUtils.getExtraHeaders(urlString, serverToken), taskId);
    }

    public void addAutoDepositWithoutCredentials(Integer taskId, RequestAddAutoDeposit requestAddAutoDeposit) {
        getViewState().showLoading();
        AddAutoDepositModel addAutoDepositModel = new AddAutoDepositModel();
        addAutoDepositModel.setAddAutoDepositResponseInterface(this);
        addAutoDepositModel.addAutoDeposit(requestAddAutoDeposit, null, taskId);
    }

    @Override
    public void onAddAutoDepositFailed(String message, ErrorObj error)
    {
        // Loading is hidden before the outcome is delivered, so the view handles the result after
        // its spinner is gone; the view-state queue keeps these two calls in this order.
        getViewState().hideLoading();
        getViewState().onAddAutoDepositFailed(message, error);
    }

    @Override
    public void onAddAutoDepositSuccess(ResponseObjectResultDefault responseObjectResultDefault)
    {
        getViewState().hideLoading();
        getViewState().onAddAutoDepositSuccess(responseObjectResultDefault);
    }
}
