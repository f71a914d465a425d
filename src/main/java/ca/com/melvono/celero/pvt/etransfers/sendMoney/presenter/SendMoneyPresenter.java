/*
 * Presenter that drives sending money and passes the outcome to its view. Both entry points set
 * the ITSAPP-ISSIMULATION header and pass the headers and request to a new SendMoneyModel. The
 * credential variant also adds headers from MobileCredentialsUtils, built from the user name and
 * an encrypted password. Loading is shown and hidden only when BaseModel.existPendingTasks reports
 * false for the tag, so overlapping requests under one tag share one indicator.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.SendMoneyModel;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.SendMoneyRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.SendMoneyView;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class SendMoneyPresenter extends BasePresenter<SendMoneyView>
        implements SendMoneyModel.SendMoneyModelListener{

    /**
     * Replaced on every send, so only the latest model is held. Earlier models still report to
     * this presenter as their listener.
     */
    private SendMoneyModel sendMoneyModel;


    public void sendMoney(
            int componentTag, SendMoneyRequest request, boolean withLogin){

        sendMoneyModel = new SendMoneyModel(this);

        // If a task under this tag is already pending, loading is assumed to be on already and is
        // not shown again.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extraHeaders = new HashMap<>();
        // String.valueOf yields "true" or "false", taken from the withLogin argument; for example,
        // withLogin false sends the header value "false".
        extraHeaders.put("ITSAPP-ISSIMULATION", String.valueOf(withLogin));

        sendMoneyModel.sendMoney(componentTag, extraHeaders, request);
    }

    public void sendMoneyWithCredentials(
            int componentTag, String userName, String password, SendMoneyRequest
            sendMoneyRequest, boolean isSimulation) {

        sendMoneyModel = new SendMoneyModel(this);
        // The password is encrypted before any header is built, and trim strips leading and
        // trailing whitespace from the result.
        final String encryptedPassword = FetchSecretTask.encryptPasswordInteractionID(password).trim();

        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Copying into a new HashMap keeps the put below from changing the map that
        // getExtraHeaders returned. put replaces any ITSAPP-ISSIMULATION entry already present.
        HashMap<String, String> extraHeaders = new HashMap<>(MobileCredentialsUtils.getExtraHeaders(userName, encryptedPassword));
        extraHeaders.put("ITSAPP-ISSIMULATION", String.valueOf(isSimulation));

        sendMoneyModel.sendMoney(componentTag, extraHeaders, sendMoneyRequest);
    }

    @Override
    public void onSendMoneyFailed(int componentTag, String message, ErrorObj error) {
        // Loading is hidden only when no task is pending for this tag; the failure goes to the
        // view either way.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendMoneyFailed(message, error);
    }

    @Override
    public void onSendMoneySuccess(int componentTag, ResponseObjectResult<ETransfersResponse> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSendMoneySuccess(response);
    }
}
