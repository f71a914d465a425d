/*
 * Wraps three e-statement network calls behind listener interfaces: listing statements, fetching
 * one statement document, and updating account statement delivery. Each public method follows the
 * same path. It builds a BaseModelInterface callback that unwraps the successful response body and
 * hands part of it to the caller's listener. It then creates the call from
 * CeleroConstants.EStatementsInterface through NetworkService and passes the call, the caller's
 * tag and a response class to executeTask. Failures reach the listener with the message and
 * ErrorObj exactly as received, and the model keeps no state of its own between calls.
 */
package ca.com.melvono.celero.pvt.eStatements;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentRequest;
import ca.com.melvono.celero.pvt.eStatements.eStatementDocument.GetEStatementDocumentResponse;
import ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery.UpdateAccountStatementsDeliveryRequest;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsRequest;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.ViewEStatementsResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class EStatementsModel extends BaseModel {

	/**
	 * Receives the outcome of getEStatements: on success, the ViewEStatementsResponse already
	 * taken out of its ResponseObjectResult wrapper; on failure, the message and ErrorObj.
	 */
	public interface GetEStatementsListener {

		void onGetEstatementsSuccess(ViewEStatementsResponse response);

		void onGetEstatementsFailed(String message, ErrorObj errorObj);
	}

	public interface UpdateAccountStatementsDeliveryListener {

		void onUpdateAccountStatementsDeliverySuccess(ResponseObjectResultDefault response);

		void onUpdateAccountStatementsDeliveryFailed(String message, ErrorObj errorObj);
	}

	/**
	 * The success callback gets only the document string read from the response result, never the
	 * wrapper object around it.
	 */
	public interface GetEStatementDocumentListener {

		void onGetEStatementDocumentSuccess(String pdfBase4);

		void onGetEStatementDocumentFailed(String message, ErrorObj errorObj);
	}

	/**
	 * Sends the request as given. On success it reads body, then getResult, then
	 * getEStatementDocument, so the listener never sees the ResponseObjectResult wrapper. The tag
	 * goes to executeTask unchanged.
	 */
	public void getEStatementDocument(Integer tag, GetEStatementDocumentRequest getEStatementDocumentRequest, final GetEStatementDocumentListener getEStatementDocumentListener) {
		BaseModelInterface<ResponseObjectResult<GetEStatementDocumentResponse>> callback = new BaseModelInterface<ResponseObjectResult<GetEStatementDocumentResponse>>() {

			@Override
			public void onTaskSuccess(Call<ResponseObjectResult<GetEStatementDocumentResponse>> call, Response<ResponseObjectResult<GetEStatementDocumentResponse>> response) {
				getEStatementDocumentListener.onGetEStatementDocumentSuccess(response.body().getResult().getEStatementDocument());
			}

			@Override
			public void onTaskFailed(String message, ErrorObj errorObj) {
				getEStatementDocumentListener.onGetEStatementDocumentFailed(message, errorObj);
			}
		};

		Call<ResponseObjectResult<GetEStatementDocumentResponse>> call = NetworkService.createCustomService(null, false, CeleroConstants.EStatementsInterface.class, null).getEStatementDocument(getEStatementDocumentRequest);
		// The raw ResponseObjectResult class matches the wrapper type of this call, the same
		// wrapper getEStatements uses.
		executeTask(tag, call, callback, ResponseObjectResult.class);
	}

	/**
	 * Same flow as getEStatementDocument, except that the listener gets the whole result object
	 * instead of one field from it.
	 */
	public void getEStatements(Integer tag, ViewEStatementsRequest viewEStatementsRequest, final GetEStatementsListener getEStatementsListener) {
		BaseModelInterface<ResponseObjectResult<ViewEStatementsResponse>> callback = new BaseModelInterface<ResponseObjectResult<ViewEStatementsResponse>>() {

			@Override
			public void onTaskSuccess(Call<ResponseObjectResult<ViewEStatementsResponse>> call, Response<ResponseObjectResult<ViewEStatementsResponse>> response) {
				getEStatementsListener.onGetEstatementsSuccess(response.body().getResult());
			}

			@Override
			public void onTaskFailed(String message, ErrorObj errorObj) {
				getEStatementsListener.onGetEstatementsFailed(message, errorObj);
			}
		};

		Call<ResponseObjectResult<ViewEStatementsResponse>> call = NetworkService.createCustomService(null, false, CeleroConstants.EStatementsInterface.class, null).getEStatements(viewEStatementsRequest);
		executeTask(tag, call, callback, ResponseObjectResult.class);
	}

	/**
	 * Unlike the other two methods, the success path forwards the entire
	 * ResponseObjectResultDefault body, and the fragment later reads its result message from it.
	 */
	public void updateAccountStatementsDelivery(Integer tag, UpdateAccountStatementsDeliveryRequest request, final UpdateAccountStatementsDeliveryListener updateAccountStatementsDeliveryListener) {
		BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {

			@Override
			public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
				updateAccountStatementsDeliveryListener.onUpdateAccountStatementsDeliverySuccess(response.body());
			}

			@Override
			public void onTaskFailed(String message, ErrorObj errorObj) {
				updateAccountStatementsDeliveryListener.onUpdateAccountStatementsDeliveryFailed(message, errorObj);
			}
		};

		Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null, false, CeleroConstants.EStatementsInterface.class, null).updateAccountStatementsDelivery(request);
		executeTask(tag, call, callback, ResponseObjectResultDefault.class);
	}

}
