/*
 * Callbacks a view implements to receive either a fetched statement document as a string or the
 * failure message with its error object.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface GetEStatementDocumentView extends BaseView {
    void onGetEStatementDocumentFailed(String errorMessage, ErrorObj errorObj);
    void onGetEStatementDocumentSuccess(String pdfFile);
}
