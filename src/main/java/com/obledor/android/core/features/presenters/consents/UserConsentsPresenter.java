/*
 * Fetches user consents and updates them through ConsentsModel, converting Retrofit responses into
 * outputs for a UserConsentsView. Both public methods send invalid input straight to the view's
 * failure method. Otherwise they save the input's componentTag, build a new ConsentsModel with
 * this presenter as listener, show loading only when no tasks are pending for that tag, and start
 * the call. The callbacks repeat the pending-task check to decide whether to hide loading, then
 * forward the failure or a mapped output.
 */
package com.obledor.android.core.features.presenters.consents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.consents.ConsentsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.consents.UserConsentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class UserConsentsPresenter extends BasePresenter<UserConsentsView> implements ConsentsModel.GetUserConsentsListener, ConsentsModel.UpdateConsentsListener {

    private static final String TAG = UserConsentsPresenter.class.getSimpleName();

    /**
     * One tag serves both flows: the latest accepted getUserConsents or updateConsents call sets
     * it, and all four callbacks read it.
     */
    private Integer componentTag;


    /**
     * Reports invalid input with an ErrorObj coded "5" and the localized
     * error_invalid_presenter_input string, which is also passed as the message argument.
     */
    private void invalidPresenterInputErrorOnGetUserConsents() {
        ErrorObj err = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        UserConsentsPresenter.this.getViewState().onGetUserConsentsFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                err);
    }

    private void invalidPresenterInputErrorOnUpdateConsents() {
        ErrorObj err = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                null, false);
        UserConsentsPresenter.this.getViewState().onUpdateConsentsFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                err);
    }

    public void getUserConsents(BaseInput baseInput) {

        // Only a null BaseInput is rejected; unlike the update path, none of its fields are
        // checked.
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetUserConsents();
            return;
        }

        componentTag = baseInput.getComponentTag();
        // Casting to GetUserConsentsListener pins the argument's static type, and that type picks
        // the constructor overload, because the class implements two listener interfaces.
        ConsentsModel model = new ConsentsModel((ConsentsModel.GetUserConsentsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            UserConsentsPresenter.this.getViewState().showLoading();
        }
        model.getUserConsents(false, null, baseInput);
    }

    @Override
    public void onGetUserConsentsFailed(String message, ErrorObj errorObj) {
        // The failure is forwarded whether or not the pending-task check lets loading be hidden.
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            UserConsentsPresenter.this.getViewState().hideLoading();
        }
        UserConsentsPresenter.this.getViewState().onGetUserConsentsFailed(message, errorObj);
    }

    @Override
    public void onGetUserConsentsSuccess(Response<ResponseConsents> response) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            UserConsentsPresenter.this.getViewState().hideLoading();
        }
        ConsentsListOutput output = null;
        // output stays null when response.body() or its result is null, and the view still receives
        // the success call.
        if (response.body() != null && response.body().getResult() != null) {
            // The consent list and extended properties are read from the result; error, status and
            // headers come from the body.
            output = new ConsentsListOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getListConsents());
        }
        UserConsentsPresenter.this.getViewState().onGetUserConsentsSuccess(output);
    }

    @Override
    public void onUpdateConsentsFailed(String message, ErrorObj errorObj) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            UserConsentsPresenter.this.getViewState().hideLoading();
        }
        UserConsentsPresenter.this.getViewState().onUpdateConsentsFailed(message, errorObj);
    }

    @Override
    public void onUpdateConsentsSuccess(Response<ResponseGeneric> response) {
        if (BaseModel.existPendingTasks(componentTag)) {
            // do nothing
        } else {
            UserConsentsPresenter.this.getViewState().hideLoading();
        }
        GenericOutput genericOutput = null;
        // No extended properties are passed. A null response.body() gives the view a null output.
        if (response.body() != null) {
            // GenericOutput gets the body's raw result as its last argument.
            genericOutput = new GenericOutput(response.body().getError(),
                    response.body().getStatus(),
                    null,
                    response.body().getHeaders(),
                    response.body().getResult());
        }
        UserConsentsPresenter.this.getViewState().onUpdateConsentsSuccess(genericOutput);
    }

    public void updateConsents(ManageConsentsInput manageConsentsInput) {

        // Rejects null input, null consents and an empty consents list, tested in that order so
        // that neither getConsents nor isEmpty runs on null.
        if (manageConsentsInput == null) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }
        if (manageConsentsInput.getConsents() == null) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }
        if (manageConsentsInput.getConsents().isEmpty()) {
            invalidPresenterInputErrorOnUpdateConsents();
            return;
        }

        // Recorded only after validation passes, so a rejected call leaves the previous request's
        // tag in place.
        componentTag = manageConsentsInput.getComponentTag();
        ConsentsModel model = new ConsentsModel((ConsentsModel.UpdateConsentsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            UserConsentsPresenter.this.getViewState().showLoading();
        }
        model.updateConsents(false, null, manageConsentsInput);
    }
}
