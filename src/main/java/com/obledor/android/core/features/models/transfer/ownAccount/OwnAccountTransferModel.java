/*
 * Sends a transfer between the user's own accounts and reports the outcome to an
 * OwnAccountTransferCallback. doOwnAccountTransfer turns the whole input into a
 * RequestOwnAccountTransfer, builds a NetworkService client from the merged headers and the
 * test-mode flag, calls makeOwnAccountTransfer, and passes the model itself to executeTask, so its
 * onTaskFailed and onTaskSuccess receive the result and forward it to the listener.
 */
package com.obledor.android.core.features.models.transfer.ownAccount;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.transfers.OwnAccountTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestOwnAccountTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OwnAccountTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

	private OwnAccountTransferCallback listener;

	public OwnAccountTransferModel(OwnAccountTransferCallback listener) {
		this.listener = listener;
	}

	public void doOwnAccountTransfer(boolean useTestMode, HashMap<String, String> headers, OwnAccountTransferInput input) {
		RequestOwnAccountTransfer requestOwnAccountTransfer = new RequestOwnAccountTransfer(input);

		Call<ResponseGenericTransfer> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).makeOwnAccountTransfer(requestOwnAccountTransfer);
		// Using this as the callback means every request from one instance reports to the same
		// listener.
		executeTask(input.getComponentTag(), call, this, ResponseGenericTransfer.class);
	}

	@Override
	public void onTaskFailed(String requestTag, ErrorObj error) {
		listener.onOwnAccountTransferFailed(requestTag, error);
	}

	@Override
	public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> result) {
		// Forwards the full Retrofit Response, so the listener reads the status and body itself.
		listener.onOnwAccountTransferSuccess(result);
	}

	public interface OwnAccountTransferCallback {

		void onOwnAccountTransferFailed(String requestTag, ErrorObj error);

		void onOnwAccountTransferSuccess(Response<ResponseGenericTransfer> result);
	}
}
