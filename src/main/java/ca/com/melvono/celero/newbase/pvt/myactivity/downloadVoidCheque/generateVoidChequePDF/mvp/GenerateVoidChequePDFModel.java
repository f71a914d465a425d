/*
 * Sends a void-cheque PDF request over the network and passes the outcome to one listener, which
 * is fixed when the model is constructed. Each call to generateDocumentTransactionsPdf builds a
 * fresh callback, and executeTask in the base class runs the call with it. The callback forwards
 * the result to onGenerateVoidChequePDFSuccess or onGenerateVoidChequePDFFailed, always with the
 * componentTag the caller passed in, so a listener handling several requests can tell the results
 * apart.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects.GenerateVoidChequePDFRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public class GenerateVoidChequePDFModel extends BaseModel {
    public GenerateVoidChequePDFModelResponse generateVoidChequePDFModelResponse;

    public GenerateVoidChequePDFModel(GenerateVoidChequePDFModelResponse generateVoidChequePDFModelResponse) {
        this.generateVoidChequePDFModelResponse = generateVoidChequePDFModelResponse;
    }

    /**
     * Result contract for whoever receives this model's outcome; GenerateVoidChequePDFPresenter
     * implements it and passes itself to the constructor.
     */
    public interface GenerateVoidChequePDFModelResponse {
        void onGenerateVoidChequePDFSuccess(int componentTag, Response<ResponseBase64> response);

        void onGenerateVoidChequePDFFailed(int componentTag, String errorCode, ErrorObj error);
    }

    /**
     * The same componentTag goes to executeTask and is captured by the callback, so one tag
     * identifies the task in the base class and in the result callbacks.
     */
    public void generateDocumentTransactionsPdf(final int componentTag, GenerateVoidChequePDFRequest request) {
        BaseModelInterface<ResponseBase64> callback = new BaseModelInterface<ResponseBase64>() {
            @Override
            public void onTaskFailed(String errorCode, ErrorObj error) {
                generateVoidChequePDFModelResponse.onGenerateVoidChequePDFFailed(componentTag, errorCode, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
                generateVoidChequePDFModelResponse.onGenerateVoidChequePDFSuccess(componentTag, response);
            }
        };

        // A new service proxy is built from DownloadVoidChequeInterface on every call, and the
        // request object is passed unchanged to its generateVoidChequePDF method.
        CeleroConstants.DownloadVoidChequeInterface serviceManager = NetworkService.createCustomService(null, false, CeleroConstants.DownloadVoidChequeInterface.class, null);
        executeTask(componentTag, serviceManager.generateVoidChequePDF(request), callback, ResponseObjectResult.class);
    }
}
