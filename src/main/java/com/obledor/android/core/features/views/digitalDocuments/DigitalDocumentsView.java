/*
 * Declares success and failure callbacks for three digital-document requests: listing documents,
 * printing one document and loading document types. Each success receives its own response type,
 * and every failure gets a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.digitalDocuments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

public interface DigitalDocumentsView extends BaseView {

    void onGetDigitalDocumentsSuccess(ResponseDigitalDocuments response);

    void onGetDigitalDocumentsFailed(String errorMessage, ErrorObj errorObj);

    void onPrintDigitalDocumentSuccess(ResponseDocumentPrint response);

    void onPrintDigitalDocumentFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Document types come back through their own callback pair, separate from the document list
     * callbacks above.
     */
    void onDigitalDocumentTypesSuccess(ResponseDigitalDocumentTypes response);

    void onDigitalDocumentTypesFailed(String errorMessage, ErrorObj errorObj);

}
