/*
 * Checks whether an alias is available and reports the result to AliasAvailableView.
 * checkAliasAvailable validates the input, stores its component tag, and shows loading when
 * BaseModel has no pending tasks for that tag. It then starts the check on a new
 * AliasAvailableModel that calls back into this presenter. The success callback turns the raw
 * confirmation response into a GenericOutput, and the failure callback forwards the message and
 * ErrorObj. Both callbacks hide loading only when no tasks remain pending for the stored tag.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.onboarding.AliasAvailableModel;
import com.obledor.android.core.features.models.onboarding.AliasAvailableModel.AliasAvailableCallback;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.AliasAvailableView;
import com.obledor.android.core.model.input.onBoarding.AliasAvailableInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class AliasAvailablePresenter extends BasePresenter<AliasAvailableView> implements AliasAvailableCallback {

    /**
     * Set by each accepted checkAliasAvailable call and read by both callbacks; it stays null
     * until the first valid request.
     */
    private Integer componentTag;

    public void checkAliasAvailable(AliasAvailableInput aliasAvailableInput) {
        if (aliasAvailableInput == null) {
            invalidPresenterInputErrorOnCheckAliasAvailable();
            return;
        }

        // An input that is present but has a null alias takes the same invalid-input path as a
        // null input, so no request is sent and loading is never shown.
        if (aliasAvailableInput.getAlias() == null) {
            invalidPresenterInputErrorOnCheckAliasAvailable();
            return;
        }

        this.componentTag = aliasAvailableInput.getComponentTag();
        AliasAvailableModel aliasAvailableModel = new AliasAvailableModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The input's own custom extra headers go to the model as the second argument.
        aliasAvailableModel.checkAliasAvailable(false, aliasAvailableInput.getCustomExtraHeaders(), aliasAvailableInput);
    }

    /**
     * Builds an ErrorObj with code "5" and the invalid-input string, and sends that same string as
     * the failure message, so the view receives it through the same callback as a model failure.
     */
    private void invalidPresenterInputErrorOnCheckAliasAvailable() {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAliasAvailableFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    @Override
    public void onAliasAvailableFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onAliasAvailableFailed(message, errorObj);
    }

    /**
     * Loading is hidden before the output is built, and only when existPendingTasks returns false
     * for the stored tag.
     */
    @Override
    public void onAliasAvailableSuccess(Response<ResponseGenericConfirmation> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The output combines error, status and headers from response.body() with the extended
        // properties and operation result of its result. The view gets null when response.body() is
        // null.
        if (response.body() != null) {

            GenericOutput output = new GenericOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getOperationResult());

            getViewState().onAliasAvailableSuccess(output);
        } else {
            getViewState().onAliasAvailableSuccess(null);
        }
    }
}
