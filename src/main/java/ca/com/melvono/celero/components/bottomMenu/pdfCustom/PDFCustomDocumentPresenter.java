/*
 * Drives PDF document generation for a PDFCustomDocumentsView. generateDocumentPDF shows the
 * loading state and starts a new PDFCustomDocumentModel with this presenter as its listener. The
 * model's failure or success callback then hides loading and passes the outcome on to the view
 * state.
 */
package ca.com.melvono.celero.components.bottomMenu.pdfCustom;

import ca.com.melvono.celero.objects.pdfCustom.PDFDocumentTransactionsObject;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PDFCustomDocumentPresenter extends BasePresenter<PDFCustomDocumentsView> implements PDFCustomDocumentModel.PDFCustomDocumentModelResponse{


      /**
       * A new model is made for each call, so overlapping calls each report back separately, and
       * each one hides the loading state when it finishes.
       */
      public void generateDocumentPDF(PDFDocumentTransactionsObject transactionsObject){
        getViewState().showLoading();
        new PDFCustomDocumentModel(this).generateDocumentTransactionsPdf(transactionsObject);

    }

    @Override
    public void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
    }

    @Override
    public void onGenerateDocumentDetailsPdfSuccess(Response<ResponseBase64> response) {
        getViewState().hideLoading();
        // The view receives response.body() rather than the response wrapper.
        getViewState().onGenerateDocumentDetailsPdfSuccess(response.body());

    }
}
