/*
 * Fetches the consent list and submits new consents through ConsentsModel, turning raw Retrofit
 * responses into output objects for a ConsentsView. Each public method checks its input first and
 * reports bad input straight to the view's failure method without touching the model. Otherwise it
 * records the input's componentTag, builds a fresh ConsentsModel with this presenter as listener,
 * may show loading and starts the request. The matching callbacks use the same componentTag to
 * decide whether to hide loading, then forward failures as received and successes as mapped
 * outputs.
 */
package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.consents.ConsentsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ConsentsPresenter extends BasePresenter<ConsentsView> implements ConsentsModel.GetConsentsListener, ConsentsModel.InsertConsentsListener {

    private static final String TAG = ConsentsPresenter.class.getSimpleName();

    /**
     * Shared by the get and insert flows and overwritten by each accepted request, so a request
     * started before an earlier one answers changes the tag that the earlier request's callbacks
     * check.
     */
    private Integer componentTag;


    /**
     * Builds an ErrorObj with code "5" and the localized error_invalid_presenter_input text, and
     * passes that same text as the message. Validation fails before showLoading, so no loading
     * indicator needs clearing.
     */
    private void invalidPresenterInputErrorOnGetConsents() {
        ErrorObj err = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        ConsentsPresenter.this.getViewState().onGetConsentsFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                err);
    }

    private void invalidPresenterInputErrorOnInsertConsents() {
        ErrorObj err = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        ConsentsPresenter.this.getViewState().onInsertConsentsFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                err);
    }

    public void getConsents(GetConsentsInput getConsentsInput) {

        // Rejects null input and a null default area; the null check must come first because the
        // second check dereferences the input. On rejection componentTag keeps its previous value.
        if (getConsentsInput == null) {
            invalidPresenterInputErrorOnGetConsents();
            return;
        }
        if (getConsentsInput.getDefaultArea() == null) {
            invalidPresenterInputErrorOnGetConsents();
            return;
        }

        // Set before the loading check below, which reads it.
        componentTag = getConsentsInput.getComponentTag();

        // The cast fixes the argument's static type to GetConsentsListener, and that static type
        // decides which constructor overload the call resolves to, since this class implements two
        // listener interfaces.
        ConsentsModel model = new ConsentsModel((ConsentsModel.GetConsentsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            ConsentsPresenter.this.getViewState().showLoading();
        }
        model.getConsents(false, null, getConsentsInput);
    }

    @Override
    public void onGetConsentsFailed(String message, ErrorObj errorObj) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            ConsentsPresenter.this.getViewState().hideLoading();
        }
        ConsentsPresenter.this.getViewState().onGetConsentsFailed(message, errorObj);
    }

    @Override
    public void onGetConsentsSuccess(Response<ResponseConsents> response) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            ConsentsPresenter.this.getViewState().hideLoading();
        }
        ConsentsListOutput output = null;
        // output stays null when response.body() or its result is null, so the view must accept a
        // null output on the success path.
        if (response.body() != null && response.body().getResult() != null) {
            // Extended properties and the consent list come from the result, while error, status
            // and headers come from the body itself.
            output = new ConsentsListOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getListConsents());
        }
        ConsentsPresenter.this.getViewState().onGetConsentsSuccess(output);
    }

    public void insertConsents(ManageConsentsInput manageConsentsInput) {

        if (manageConsentsInput == null) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }
        if (manageConsentsInput.getConsents() == null) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }
        // An empty consents list is rejected like a null one; null is tested first because isEmpty
        // would throw on it.
        if (manageConsentsInput.getConsents().isEmpty()) {
            invalidPresenterInputErrorOnInsertConsents();
            return;
        }

        componentTag = manageConsentsInput.getComponentTag();

        ConsentsModel model = new ConsentsModel((ConsentsModel.InsertConsentsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            ConsentsPresenter.this.getViewState().showLoading();
        }
        model.insertConsents(false, null, manageConsentsInput);
    }

    @Override
    public void onInsertConsentsFailed(String message, ErrorObj errorObj) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            ConsentsPresenter.this.getViewState().hideLoading();
        }
        ConsentsPresenter.this.getViewState().onInsertConsentsFailed(message, errorObj);
    }

    @Override
    public void onInsertConsentsSuccess(Response<ResponseGeneric> response) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            ConsentsPresenter.this.getViewState().hideLoading();
        }
        GenericOutput genericOutput = null;
        // Extended properties are passed as null. When response.body() is null, the view receives a
        // null output.
        if (response.body() != null) {
            // The body's result becomes the output's last argument, and error and status are
            // copied even on this success path.
            genericOutput = new GenericOutput(response.body().getError(),
                    response.body().getStatus(),
                    null,
                    response.body().getHeaders(),
                    response.body().getResult());
        }
        ConsentsPresenter.this.getViewState().onInsertConsentsSuccess(genericOutput);
    }
}
