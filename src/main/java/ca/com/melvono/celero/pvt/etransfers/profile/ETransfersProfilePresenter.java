/*
 * Presenter that loads and updates the e-Transfers profile through ETransfersProfileModel and
 * relays each result to the view state. Every request and callback carries an interaction id, and
 * the loading indicator is driven by BaseModel.existPendingTasks for that id. A request shows
 * loading only when nothing is pending, and each callback first forwards its result, then hides
 * loading only when nothing remains pending. The presenter registers itself as the listener for
 * both the get and update callbacks, so a fresh model is created per call and results return
 * through the four callback methods.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileView;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ETransfersProfilePresenter extends BasePresenter<ETransfersProfileView> implements ETransfersProfileModel.GetETransfersProfileListener, ETransfersProfileModel.UpdateETransfersProfileListener {

    public void getETransfersProfile(int interactionId) {
        // Loading is shown only if no task is already pending under this interaction id, so
        // concurrent requests sharing an id do not trigger it again.
        if(!BaseModel.existPendingTasks(interactionId)) {
            getViewState().showLoading();
        }

        // A new model is built per request; results come back through
        // onGetETransfersProfileSuccess or onGetETransfersProfileFailed on this presenter.
        ETransfersProfileModel eTransfersProfileModel = new ETransfersProfileModel();
        eTransfersProfileModel.getETransfersProfile(interactionId, this);
    }

    @Override
    public void onGetETransfersProfileFailed(int interactionId, String errorMessage, ErrorObj errorObj) {
        getViewState().onGetETransfersProfileFailed(errorMessage, errorObj);

        // The result is delivered before hiding loading, and loading stays visible while another
        // task under the same id is still pending.
        if(!BaseModel.existPendingTasks(interactionId)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onGetETransfersProfileSuccess(int interactionId, ResponseObjectResult<ETransfersProfileDto> result) {
        getViewState().onGetETransfersProfileSuccess(result);

        if(!BaseModel.existPendingTasks(interactionId)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onUpdateETransfersProfileFailed(int interactionId, String errorMessage, ErrorObj errorObj) {
        getViewState().onUpdateETransfersProfileFailed(errorMessage, errorObj);

        if(!BaseModel.existPendingTasks(interactionId)) {
            getViewState().hideLoading();
        }
    }

    @Override
    public void onUpdateETransfersProfileSuccess(int interactionId, ResponseObjectResultCredentials result) {
        getViewState().onUpdateETransfersProfileSuccess(result);

        if(!BaseModel.existPendingTasks(interactionId)) {
            getViewState().hideLoading();
        }
    }

    /**
     * Package-private entry for submitting profile changes; the SMS code and authorization code
     * travel as extra headers rather than in the DTO.
     */
    void updateETransfersProfile(int interactionId, String authorizationCode, String smsCode, ETransfersProfileDto eTransfersProfileDto) {
        // The SMS code is passed through the interaction-id encryption routine, and the resulting
        // string is trimmed before it goes into the headers.
        smsCode = FetchSecretTask.encryptPasswordInteractionID(smsCode);
        smsCode = smsCode.trim();
        // Headers are built before loading is shown, so an exception thrown while preparing the
        // codes leaves the loading view untouched.
        HashMap<String, String> mHeaders = MobileCredentialsUtils.getExtraHeaders(authorizationCode, smsCode);

        if (!BaseModel.existPendingTasks(interactionId)) {
            getViewState().showLoading();
        }

        ETransfersProfileModel eTransfersProfileModel = new ETransfersProfileModel();
        eTransfersProfileModel.updateETransfersProfile(interactionId, mHeaders, eTransfersProfileDto, this);
    }
}
