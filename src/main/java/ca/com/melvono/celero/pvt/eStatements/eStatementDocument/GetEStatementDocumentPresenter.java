/*
 * Fetches one e-statement document through EStatementsModel and passes the outcome to its view. A
 * call to getEStatements shows the loading indicator, then starts the model request with this
 * presenter as the listener. Each of the two callbacks hides the loader before it forwards either
 * the document string or the failure details.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import ca.com.melvono.celero.pvt.eStatements.EStatementsModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class GetEStatementDocumentPresenter extends BasePresenter<GetEStatementDocumentView> implements EStatementsModel.GetEStatementDocumentListener {

    public void getEStatements(GetEStatementDocumentRequest getEStatementsDocumentRequest) {
        getViewState().showLoading();
        new EStatementsModel().getEStatementDocument(GetEStatementDocumentPresenter.class.hashCode(), getEStatementsDocumentRequest, this);
    }

    @Override
    public void onGetEStatementDocumentFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onGetEStatementDocumentFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetEStatementDocumentSuccess(String pdfFile) {
        getViewState().hideLoading();
        getViewState().onGetEStatementDocumentSuccess(pdfFile);
    }
}
