/*
 * Turns three kinds of PDF request (details, single operation, transactions) into PdfModel calls
 * and relays each outcome to the Moxy view state. Each generate method rejects null input with a
 * localized invalid-input error. Otherwise it stores the input's component tag, builds a fresh
 * PdfModel with this presenter as all three listeners, shows loading unless BaseModel reports
 * pending tasks for that tag, and starts the request. The model answers through the listener
 * methods, which hide loading under the same pending-task check and forward the Retrofit body or
 * the error. Two cache methods remove stored responses for the generation endpoints.
 */
package com.obledor.android.core.features.presenters.pdf;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.pdf.PdfModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.pdf.PDFDocumentsView;
import com.obledor.android.core.model.input.pdf.PDFDocumentDetailsInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentOperationInput;
import com.obledor.android.core.model.input.pdf.PDFDocumentTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PDFDocumentsPresenter extends BasePresenter<PDFDocumentsView> implements
        PdfModel.PdfDetailsListener,
        PdfModel.PdfTransactionsListener,
        PdfModel.PdfOperationListener {

    /**
     * Holds only the model built by the most recent generate call; each call replaces it with a
     * new one.
     */
    private PdfModel pdfModel;
    /**
     * Shared by all three flows and read by every listener callback. If a second request stores
     * tag 9 before the first request's callback runs, that callback checks pending tasks for tag
     * 9, not for the first tag.
     */
    private Integer componentTag;

    /**
     * Asks NetworkService to remove the cached response kept under the generic document generation
     * path; the model and componentTag are left untouched.
     */
    public void cleanCacheGenerateDocument(){
        NetworkService.cleanResponseFromCache("private/documents/generateDocument");
    }

    /**
     * Same as cleanCacheGenerateDocument, but for the statements PDF path.
     */
    public void cleanCacheStatementsPdf(){
        NetworkService.cleanResponseFromCache("private/documents/generateStatementsDocumentPDF");
    }

    public void generateDocumentDetailsPdf(PDFDocumentDetailsInput input) {

        // Null input ends here. The view receives the localized invalid-input text both as the
        // message and inside an ErrorObj, and no tag is stored and no model is built.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGenerateDocumentDetailsPdfFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag must be stored before the loading check below and before the request starts,
        // because the callbacks read this field.
        componentTag = input.getComponentTag();
        pdfModel = new PdfModel(this,this,this);

        // Loading is shown only when BaseModel reports no pending task for this tag, so a
        // component that already has work pending does not get it shown again.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        // Passes true as the first argument, like the transactions request; the operation request
        // passes false.
        pdfModel.generateDetailsPdf(true, null,input);
    }

    public void generateDocumentOperationPdf(PDFDocumentOperationInput input) {

        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGenerateDocumentOperationPdfFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        pdfModel = new PdfModel(this,this,this);

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        pdfModel.generateOperationPdf(false, null,input);
    }

    public void generateDocumentTransactionsPdf(PDFDocumentTransactionsInput input) {

        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGenerateDocumentTransactionsPdfFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        pdfModel = new PdfModel(this,this,this);

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        pdfModel.generateTransactionsPdf(true, null, input);
    }

    @Override
    public void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> responseBase64ApiResponse) {
        // Loading is hidden only once BaseModel no longer reports pending tasks for the stored
        // tag, so it stays visible while the same component still has tasks listed.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // A null Response reaches the view as a null result. Otherwise body() is forwarded, and
        // Retrofit leaves that null for an unsuccessful HTTP status, so the view can receive null
        // either way.
        if (responseBase64ApiResponse != null) {
            getViewState().onGenerateDocumentDetailsPdfSuccess(responseBase64ApiResponse.body());
        }else {
            getViewState().onGenerateDocumentDetailsPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentDetailsPdfFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Message and error go to the view unchanged after the same loading check.
        getViewState().onGenerateDocumentDetailsPdfFailed(message,error);
    }

    @Override
    public void onGenerateDocumentOperationPdfSuccess(Response<ResponseBase64> responseBase64ApiResponse) {
        // Same hide-then-forward steps as the details callback, for the operation PDF.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        if (responseBase64ApiResponse != null) {
            getViewState().onGenerateDocumentOperationPdfSuccess(responseBase64ApiResponse.body());
        }else {
            getViewState().onGenerateDocumentOperationPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentOperationPdfFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Operation failures are forwarded unchanged, like detail failures.
        getViewState().onGenerateDocumentOperationPdfFailed(message,error);
    }

    @Override
    public void onGenerateDocumentTransactionsPdfSuccess(Response<ResponseBase64> responseBase64ApiResponse) {
        // Same steps again for the transactions PDF, using the one shared tag.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        if (responseBase64ApiResponse != null) {
            getViewState().onGenerateDocumentTransactionsPdfSuccess(responseBase64ApiResponse.body());
        }else {
            getViewState().onGenerateDocumentTransactionsPdfSuccess(null);
        }
    }

    @Override
    public void onGenerateDocumentTransactionsPdfFailed(String message, ErrorObj error) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // Transactions failures are forwarded unchanged.
        getViewState().onGenerateDocumentTransactionsPdfFailed(message,error);
    }

}
