/*
 * Declares the callbacks a view implements for PDF generation: failure, with a message and an
 * error object, or success, with the ResponseBase64 body.
 */
package ca.com.melvono.celero.components.bottomMenu.pdfCustom;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

public interface PDFCustomDocumentsView extends BaseView {

    void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj);

    void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response);
}
