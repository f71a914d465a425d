/*
 * Deletes one or more open banking consents and reports the outcome to DeleteConsentView.
 * deleteConsent rejects input that lacks a bank id, a bank name or any consents. Otherwise it
 * stores the component tag, shows loading when BaseModel has no pending tasks for it, and calls
 * deleteConsents on a new DeleteConsentModel that answers through this presenter's listener
 * callbacks. Those callbacks hide loading under the same check and forward either the error or a
 * GenericOutput.
 */
package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.openbanking.DeleteConsentModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.DeleteConsentView;
import com.obledor.android.core.model.input.openBanking.DeleteConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;

import retrofit2.Response;

public class DeleteConsentPresenter extends BasePresenter<DeleteConsentView> implements DeleteConsentModel.DeleteConsentsListener {

    /**
     * Set by each accepted deleteConsent call and read by both callbacks; null beforehand.
     */
    private Integer componentTag;

    public void deleteConsent(DeleteConsentInput deleteConsentInput) {
        // Example: an input with bank id and bank name set but an empty consents collection still
        // fails here, so nothing is sent to the model.
        if (deleteConsentInput == null || deleteConsentInput.getBankId() == null || deleteConsentInput.getBankName() == null || CollectionUtils.isEmpty(deleteConsentInput.getConsents())) {
            invalidPresenterInputErrorOnDeleteConsent();
            return;
        }

        componentTag = deleteConsentInput.getComponentTag();
        DeleteConsentModel model = new DeleteConsentModel(this);

        // Loading is shown after the tag is stored so the check uses this request's tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.deleteConsents(false, null, deleteConsentInput);
    }

    /**
     * Reports code "5" with the invalid-input string as both the error text and the message.
     */
    private void invalidPresenterInputErrorOnDeleteConsent() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                R.string.error_invalid_presenter_input), null, false);
        getViewState().onDeleteConsentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * The model's plural-named callback maps to the view's onDeleteConsentFailed; loading is
     * hidden first, and only when no tasks remain pending for the stored tag.
     */
    @Override
    public void onDeleteConsentsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onDeleteConsentFailed(message, errorObj);
    }

    /**
     * The same pending-task check runs before the body is read.
     */
    @Override
    public void onDeleteConsentsSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Extended properties are left null and the result is passed whole. A null response.body()
        // gives the view null.
        if (response.body() != null) {
            GenericOutput genericOutput = new GenericOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    null,
                    response.body().getHeaders(),
                    response.body().getResult());
            getViewState().onDeleteConsentSuccess(genericOutput);
        } else {
            getViewState().onDeleteConsentSuccess(null);
        }
    }
}
