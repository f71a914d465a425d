/*
 * Callbacks for three PDF generations: document details, an operation, and a transactions list.
 * Each success delivers a ResponseBase64 and each failure delivers a message plus an ErrorObj, so
 * one handler can serve all three successes.
 */
package com.obledor.android.core.features.views.pdf;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

public interface PDFDocumentsView extends BaseView {

    void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj error);

    void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response);

    void onGenerateDocumentOperationPdfFailed(String errorMessage, ErrorObj error);

    void onGenerateDocumentOperationPdfSuccess(ResponseBase64 response);

    void onGenerateDocumentTransactionsPdfFailed(String errorMessage, ErrorObj error);

    void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 response);

}
