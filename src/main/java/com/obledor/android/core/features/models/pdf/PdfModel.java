/*
 * Asks the server to generate three kinds of PDF document, each returned as a ResponseBase64, and
 * routes each kind's outcome to its own listener. Every generate method builds a fresh anonymous
 * callback and stores it in the matching field. It then builds a request from its input and
 * creates a call with NetworkService.create, using the caller's headers merged with the input's
 * custom headers. Finally it passes the call and the callback to executeTask. Repeating one kind
 * of request overwrites that kind's stored callback, but the other two kinds are left untouched.
 */
package com.obledor.android.core.features.models.pdf;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PdfModel extends BaseModel {

    /**
     * Each listener is read only by callbacks of its own kind, so the listener for a kind that is
     * never generated can be null.
     */
    private PdfOperationListener operationListener;
    private PdfTransactionsListener transactionsListener;
    private PdfDetailsListener detailsListener;
    /**
     * Replaced on each generateOperationPdf call; the object handed to executeTask is the new one,
     * so this field holds only the callback of the latest operation request.
     */
    private BaseModelInterface<ResponseBase64> operationCallback;
    private BaseModelInterface<ResponseBase64> transactionsCallback;
    private BaseModelInterface<ResponseBase64> detailsCallback;


    public PdfModel(PdfOperationListener operationListener, PdfTransactionsListener transactionsListener, PdfDetailsListener detailsListener) {
        this.operationListener = operationListener;
        this.transactionsListener = transactionsListener;
        this.detailsListener = detailsListener;
    }


    /**
     * Each document kind has its own listener with one success and one failure method, both using
     * the same ResponseBase64 type.
     */
    public interface PdfOperationListener {
        void onGenerateDocumentOperationPdfSuccess(Response<ResponseBase64> responseObject);

        void onGenerateDocumentOperationPdfFailed(String componentTag, ErrorObj error);
    }

    public interface PdfTransactionsListener {
        void onGenerateDocumentTransactionsPdfSuccess(Response<ResponseBase64> responseObject);

        void onGenerateDocumentTransactionsPdfFailed(String componentTag, ErrorObj error);
    }

    public interface PdfDetailsListener {
        void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> responseObject);

        void onGenerateDocumentDetailsPdfFailed(String componentTag, ErrorObj error);
    }


    /**
     * Builds the request from extended properties, operation id and subject name, and the
     * generated file comes back through operationListener.
     */
    public void generateOperationPdf(boolean checkNewVersion, HashMap<String, String> extraHeaders, PDFDocumentOperationInput input) {
        operationCallback = new BaseModelInterface<ResponseBase64>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                operationListener.onGenerateDocumentOperationPdfFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> result) {
                operationListener.onGenerateDocumentOperationPdfSuccess(result);
            }
        };
        RequestDocumentOperationPdf request = new RequestDocumentOperationPdf(input.getExtendedProperties(), input.getOperationId(), input.getSubjectName());
        Call<ResponseBase64> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), checkNewVersion).generateOperationPdf(request);
        executeTask(input.getComponentTag(), call, operationCallback, ResponseBase64.class);
    }


    /**
     * Goes to the generateStatementsPdf service method; the request carries the input's extended
     * properties, title, type and nested input.
     */
    public void generateTransactionsPdf(boolean checkNewVersion, HashMap<String, String> extraHeaders, PDFDocumentTransactionsInput input) {
        transactionsCallback = new BaseModelInterface<ResponseBase64>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                transactionsListener.onGenerateDocumentTransactionsPdfFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> result) {
                transactionsListener.onGenerateDocumentTransactionsPdfSuccess(result);
            }
        };
        RequestDocumentTransactionsPdf request = new RequestDocumentTransactionsPdf(input.getExtendedProperties(), input.getTitle(), input.getType(), input.getInput());
        Call<ResponseBase64> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), checkNewVersion).generateStatementsPdf(request);
        executeTask(input.getComponentTag(), call, transactionsCallback, ResponseBase64.class);
    }


    /**
     * The details callback is stored like the other two, and results reach detailsListener only.
     */
    public void generateDetailsPdf(boolean checkNewVersion, HashMap<String, String> extraHeaders, PDFDocumentDetailsInput input) {
        detailsCallback = new BaseModelInterface<ResponseBase64>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                detailsListener.onGenerateDocumentDetailsPdfFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseBase64> call, Response<ResponseBase64> result) {
                detailsListener.onGenerateDocumentDetailsPdfSuccess(result);
            }
        };
        // The second and third constructor arguments are fixed literals here; only print id,
        // operation number, title, elements and extended properties vary with the input.
        RequestDetailsPdf request = new RequestDetailsPdf(input.getExtendedProperties(), "pdf", "GenericProof", input.getPrintId(), input.getOperationNumber(), input.getTitle(), input.getElements());
        Call<ResponseBase64> call = NetworkService.create(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), checkNewVersion).generateDocumentPdf(request);
        executeTask(input.getComponentTag(), call, detailsCallback, ResponseBase64.class);
    }
}
