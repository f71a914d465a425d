/*
 * Connects the digital documents screen to DigitalDocumentsModel for three requests: loading
 * document types, loading the document list and printing a document. Each request method checks
 * its input, stores the input's component tag, creates a new model that reports back to this
 * presenter, shows loading unless tasks are already pending for that tag, and starts the call. The
 * listener callbacks hide loading once the model reports nothing pending for the stored tag, then
 * pass the response body or the error to the view. Two helpers clear cached responses for specific
 * endpoint paths.
 */
package com.obledor.android.core.features.presenters.digitalDocuments;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.digitalDocuments.DigitalDocumentsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Moxy builds the view state for this presenter, so commands sent through getViewState() reach
 * whichever DigitalDocumentsView is attached.
 */
@InjectViewState
public class DigitalDocumentsPresenter extends BasePresenter<DigitalDocumentsView> implements DigitalDocumentsModel.GetDigitalDocumentsListener, DigitalDocumentsModel.DigitalDocumentTypesListener, DigitalDocumentsModel.PrintDigitalDocumentListener {

    private final static String TAG = DigitalDocumentsPresenter.class.getSimpleName();

    /**
     * Replaced on every request, so it refers only to the most recent model; each model still
     * calls back into this presenter.
     */
    private DigitalDocumentsModel digitalDocumentsModel;
    /**
     * Set from the input of the latest request and read by every callback to decide whether
     * loading can be hidden; a later request overwrites it even if an earlier one has not
     * finished.
     */
    private Integer componentTag;

    public void getDigitalDocumentTypes(BaseInput digitalDocumentTypesInput) {

        if (digitalDocumentTypesInput != null) {

            componentTag = digitalDocumentTypesInput.getComponentTag();

            // The presenter fills all three listener roles, so every result of this model arrives
            // in the callbacks below, whichever request produced it.
            digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

            // Loading is shown only when nothing is already pending for this tag, so a second
            // request on the same component does not show it again.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            // Unlike the list request, this call and the print call pass true as the first model
            // argument.
            digitalDocumentsModel.getDigitalDocumentTypes(true, null, digitalDocumentTypesInput);
        } else {
            // A null input never reaches the model: an ErrorObj with code "5" and the
            // invalid-input message is built, and the failure goes straight to the view without
            // showing or hiding loading.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDigitalDocumentTypesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    public void getDigitalDocuments(DigitalDocumentsInput digitalDocumentsInput) {

        if (digitalDocumentsInput != null) {

            componentTag = digitalDocumentsInput.getComponentTag();

            digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            digitalDocumentsModel.getDigitalDocuments(false, null, digitalDocumentsInput);
        } else {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDigitalDocumentsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    public void printDigitalDocument(PrintDigitalDocumentInput printDigitalDocumentInput) {

        if (printDigitalDocumentInput != null) {

            componentTag = printDigitalDocumentInput.getComponentTag();

            digitalDocumentsModel = new DigitalDocumentsModel(this, this, this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            digitalDocumentsModel.printDigitalDocument(true, null, printDigitalDocumentInput);
        } else {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onPrintDigitalDocumentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
        }
    }

    @Override
    public void onDigitalDocumentTypesFailed(String message, ErrorObj error) {
        // Checked again on completion, so loading stays visible while the model still reports
        // pending tasks for the stored tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDigitalDocumentTypesFailed(message, error);
    }

    @Override
    public void onDigitalDocumentTypesSuccess(Response<ResponseDigitalDocumentTypes> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response becomes a null body instead of an exception, so the view's success
        // handler must accept null; Retrofit's body() is also null for a response that was not
        // successful.
        if (responseApi != null) {
            getViewState().onDigitalDocumentTypesSuccess(responseApi.body());
        } else {
            getViewState().onDigitalDocumentTypesSuccess(null);
        }
    }

    @Override
    public void onGetDigitalDocumentsFailed(String message, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetDigitalDocumentsFailed(message, error);
    }

    @Override
    public void onGetDigitalDocumentsSuccess(Response<ResponseDigitalDocuments> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseApi != null) {
            getViewState().onGetDigitalDocumentsSuccess(responseApi.body());
        } else {
            getViewState().onGetDigitalDocumentsSuccess(null);
        }
    }

    @Override
    public void onPrintDigitalDocumentFailed(String message, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onPrintDigitalDocumentFailed(message, error);
    }

    @Override
    public void onPrintDigitalDocumentSuccess(Response<ResponseDocumentPrint> responseApi) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (responseApi != null) {
            getViewState().onPrintDigitalDocumentSuccess(responseApi.body());
        } else {
            getViewState().onPrintDigitalDocumentSuccess(null);
        }
    }

    /**
     * Clears only the cached entry for the document types endpoint path; the list and print
     * requests are unaffected.
     */
    public void cleanCacheDigitalDocumentTypes() {
        NetworkService.cleanResponseFromCache("private/documents/getDigitalDocumentTypes");
    }

    /**
     * Same as above, but for the print endpoint path.
     */
    public void cleanCacheDocumentPrint() {
        NetworkService.cleanResponseFromCache("private/documents/documentPrint");
    }
}
