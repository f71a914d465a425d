/*
 * Connects the view to the model for the void-cheque PDF request. It shows the loading indicator,
 * then hands the request to a new model that uses this presenter as its listener. On either result
 * it hides the indicator only when BaseModel reports no pending task for that tag, then forwards
 * the result to the view state.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.mvp;

import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.generateVoidChequePDF.objects.GenerateVoidChequePDFRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import retrofit2.Response;

public class GenerateVoidChequePDFPresenter extends BasePresenter<GenerateVoidChequePDFView> implements GenerateVoidChequePDFModel.GenerateVoidChequePDFModelResponse {

    public void generateVoidChequePDF(int componentTag, GenerateVoidChequePDFRequest request) {
        getViewState().showLoading();
        new GenerateVoidChequePDFModel(this).generateDocumentTransactionsPdf(componentTag, request);
    }

    @Override
    public void onGenerateVoidChequePDFSuccess(int componentTag, Response<ResponseBase64> response) {
        // The indicator stays visible while BaseModel still reports a pending task under this tag.
        // Only the response body, not the Retrofit wrapper, reaches the view.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGenerateVoidChequePDFSuccess(componentTag, response.body());
    }

    @Override
    public void onGenerateVoidChequePDFFailed(int componentTag, String errorCode, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGenerateVoidChequePDFFailed(componentTag, errorCode, error);
    }

}
