/*
 * Drives an access-code change for a ChangeAccessCodeCustomView through Moxy's view state.
 * changeAccessCode shows loading and calls callService. callService builds a new model with this
 * presenter as its listener, sets the simulation flag, access-code type and encrypted token as
 * headers, and sends the request under task id zero. Both listener callbacks hide loading and then
 * pass the result to the view state, which delivers it to attached views.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ChangeAccessCodeCustomPresenter extends BasePresenter<ChangeAccessCodeCustomView> implements ChangeAccessCodeCustomModel.ChangeAccessCodeListener {

    /**
     * Task id used for every request; changeAccessCode sets it to 0 before each call, so all
     * requests share that id.
     */
    private Integer iTask = 0;
    private static final String OBLEDOR_ACCESSCODE_TYPE = "OBLEDOR-ACCESSCODETYPE";
    private static final String TOKEN = "ITSAPP-TOKEN";

    public ChangeAccessCodeCustomPresenter() {
        super();
    }

    private void callService(ChangeAccessCodeCustomInput changeAccessCodeInput, boolean isSimulation, String accessCodeTypeId, String token) {
        // A new model is created per call, so no listener or state carries over between requests.
        ChangeAccessCodeCustomModel changeAccessCodeModel = new ChangeAccessCodeCustomModel(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isSimulation));
        headers.put(OBLEDOR_ACCESSCODE_TYPE, accessCodeTypeId);
        // Only the token header is encrypted; the other two go as plain strings, for example
        // isSimulation false becomes "false".
        headers.put(TOKEN, FetchSecretTask.encryptPasswordInteractionID(token));
        changeAccessCodeModel.changeAccessCode(iTask, headers, changeAccessCodeInput);
    }

    public void changeAccessCode(ChangeAccessCodeCustomInput changeAccessCodeInput, boolean isSimulation, String accessCodeTypeId, String token) {
        getViewState().showLoading();
        iTask = 0;
        boolean existPendingTasks = BaseModel.existPendingTasks(iTask);
        if (existPendingTasks) {
            getViewState().showLoading();
        }
        callService(changeAccessCodeInput, isSimulation, accessCodeTypeId, token);
    }

    @Override
    public void onChangeAccessCodeFailed(String message, ErrorObj errorObj) {
        // Both outcomes hide loading first, so the view is never left with the loading view shown
        // after a result.
        getViewState().hideLoading();
        getViewState().onChangeAccessCodeFailed(message, errorObj);
    }

    @Override
    public void onChangeAccessCodeSuccess(ResponseObjectResultCredentials response) {
        getViewState().hideLoading();
        getViewState().onChangeAccessCodeSuccess(response);
    }

}
