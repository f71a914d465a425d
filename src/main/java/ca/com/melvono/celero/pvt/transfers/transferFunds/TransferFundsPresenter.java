/*
 * Sends transfer requests for the view and relays their outcome. Each make method builds a fresh
 * TransferFundsModel with this presenter as listener, and it shows loading unless the base model
 * already has tasks pending for the tag. It then sends the dto with an "ITSAPP-ISSIMULATION"
 * header set to "true" or "false". The model's callbacks are passed on to the view state.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class TransferFundsPresenter extends BasePresenter<TransferFundsView> implements TransferFundsModel.TransferFundsModelListener{

    private Integer componentTag;
    private TransferFundsModel transferFundsModel;

    public void makeTransferFundsWithCredentials(String username, String password, TransferFundsDto transferFundsDto, boolean isTransferFundsSimulation ){
        componentTag = 0;
        transferFundsModel = new TransferFundsModel(this);
        // The password is replaced by its encrypted, trimmed form before it goes into the
        // credential headers.
        password = FetchSecretTask.encryptPasswordInteractionID(password).trim();
        // Loading is shown only when no task is pending for the tag, so a request sent while
        // another runs does not show it again.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        HashMap<String, String> headers = MobileCredentialsUtils.getExtraHeaders(username, password);
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isTransferFundsSimulation));
        // isLogged is always false here.
        transferFundsModel.makeCustomTransfer(componentTag,false,headers, transferFundsDto);
    }

    public void makeTransferFundsWithoutCredentials(Integer componentTag, TransferFundsDto transferFundsDto, boolean isTransferFundsSimulation ){
        this.componentTag = 0;
        transferFundsModel = new TransferFundsModel(this);
        // The pending check and the request both use the componentTag argument.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        HashMap<String, String> headers  = new HashMap<>();
        headers.put("ITSAPP-ISSIMULATION", String.valueOf(isTransferFundsSimulation));
        transferFundsModel.makeCustomTransfer(componentTag,false,headers, transferFundsDto);
    }

    @Override
    public void onTransferFundsFailed(String errorMessage, ErrorObj errorObj) {
        // On failure, loading is hidden before the view is told.
        getViewState().hideLoading();
        getViewState().onTransferFundsFailed(errorMessage, errorObj);
    }

    @Override
    public void onTransferFundsSuccess(ResponseObjectResultCredentials response) {
        getViewState().onTransferFundsSuccess(response);
    }
}
