/*
 * Sends a statements-document request over the network and reports the result to the listener
 * given at construction. generateDocumentTransactionsPdf builds an adapter that forwards
 * BaseModel's failure and success callbacks to that listener. It then creates the Retrofit call
 * from a custom service for CeleroConstants.GenerateStatementsDocument and hands the call and the
 * adapter to executeTask.
 */
package ca.com.melvono.celero.components.bottomMenu.pdfCustom;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.pdfCustom.PDFDocumentTransactionsObject;
import ca.com.melvono.celero.objects.pdfCustom.PDFInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

public class PDFCustomDocumentModel extends BaseModel {

    /**
     * This field is public and can be reassigned, so whichever listener it holds when a callback
     * fires gets the result.
     */
    public PDFCustomDocumentModelResponse pdfCustomDocumentModelResponse;

    public PDFCustomDocumentModel(PDFCustomDocumentModelResponse pdfCustomDocumentModelResponse) {
        this.pdfCustomDocumentModelResponse = pdfCustomDocumentModelResponse;
    }

    public interface PDFCustomDocumentModelResponse {

        void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj);

        void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> response);
    }

    public void generateDocumentTransactionsPdf(PDFDocumentTransactionsObject PDFCustomDocumentObject) {

        BaseModel.BaseModelInterface baseModelInterface = new BaseModel.BaseModelInterface<ResponseBase64>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                pdfCustomDocumentModelResponse.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> response) {
                // The full Retrofit Response is forwarded, so the listener decides whether to read
                // the body, the headers or the status code.
                pdfCustomDocumentModelResponse.onGenerateDocumentDetailsPdfSuccess(response);
            }
        };

        Call<ResponseBase64> responseCall = NetworkService.createCustomService(null, false, CeleroConstants.GenerateStatementsDocument.class, null).generateStatementsDocument(PDFCustomDocumentObject);

        // The task key is PDFInput.class.hashCode(), which depends only on the class and not on
        // the request, so every call made here uses the same key.
        executeTask(PDFInput.class.hashCode(), responseCall, baseModelInterface, ResponseObjectResult.class);
    }
}
