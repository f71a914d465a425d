/*
 * Sends a transfer to an account at another bank and reports the outcome to an
 * OtherBankTransferCallback. The model acts as its own BaseModel callback: doOtherBankTransfer
 * turns the whole input into a RequestOtherBankTransfer, builds a NetworkService client from the
 * merged headers and the test-mode flag, calls makeInterBankTransfer, and passes itself to
 * executeTask, so results arrive in onTaskFailed and onTaskSuccess and are forwarded to the
 * listener.
 */
package com.obledor.android.core.features.models.transfer.otherBank;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OtherBankTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

    private OtherBankTransferCallback listener;

    public OtherBankTransferModel(OtherBankTransferCallback listener) {
        this.listener = listener;
    }

    public void doOtherBankTransfer(boolean useTestMode, HashMap<String, String> headers, OtherBankTransferInput input) {
        RequestOtherBankTransfer requestOtherBankTransfer = new RequestOtherBankTransfer(input);

        Call<ResponseGenericTransfer> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).makeInterBankTransfer(requestOtherBankTransfer);
        // Passing this ties every request made through one instance to the same listener.
        executeTask(input.getComponentTag(), call, this, ResponseGenericTransfer.class);
    }

    @Override
    public void onTaskFailed(String requestTag, ErrorObj error) {
        listener.onOtherBankTransferFailed(requestTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> result) {
        // The whole Retrofit Response is forwarded, so the listener checks status and body itself.
        listener.onOtherBankTransferSuccess(result);
    }

    public interface OtherBankTransferCallback {

        void onOtherBankTransferFailed(String requestTag, ErrorObj error);

        void onOtherBankTransferSuccess(Response<ResponseGenericTransfer> result);
    }
}
