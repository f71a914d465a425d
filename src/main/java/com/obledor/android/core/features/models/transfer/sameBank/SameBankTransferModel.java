/*
 * Sends a transfer to another account at the same bank and reports the outcome to a
 * SameBankTransferCallback. doSameBankTransfer turns the whole input into a
 * RequestSameBankTransfer, builds a NetworkService client from the merged headers and the
 * test-mode flag, calls makeSameBankTransfer, and passes the model itself to executeTask, so
 * onTaskFailed and onTaskSuccess receive the result and hand it to the listener.
 */
package com.obledor.android.core.features.models.transfer.sameBank;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SameBankTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

    private SameBankTransferCallback listener;

    public SameBankTransferModel(SameBankTransferCallback listener) {
        this.listener = listener;
    }

    public void doSameBankTransfer(boolean useTestMode, HashMap<String, String> headers, SameBankTransferInput input) {
        RequestSameBankTransfer requestSameBankTransfer = new RequestSameBankTransfer(input);

        // The input's custom extra headers are combined with the caller's headers by
        // BaseModel.mergeHeaders before the client is created.
        Call<ResponseGenericTransfer> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).makeSameBankTransfer(requestSameBankTransfer);
        executeTask(input.getComponentTag(), call, this, ResponseGenericTransfer.class);
    }

    @Override
    public void onTaskFailed(String requestTag, ErrorObj error) {
        listener.onSameBankTransferFailed(requestTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> result) {
        // The full Retrofit Response is passed on unchanged, so the listener inspects status and
        // body.
        listener.onSameBankTransferSuccess(result);
    }

    public interface SameBankTransferCallback {

        void onSameBankTransferFailed(String requestTag, ErrorObj error);

        void onSameBankTransferSuccess(Response<ResponseGenericTransfer> result);
    }
}
