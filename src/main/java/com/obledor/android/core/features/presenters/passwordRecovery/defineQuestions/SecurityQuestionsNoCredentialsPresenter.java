/*
 * Fetches the group of security questions and submits the user's chosen questions, sending each
 * request to a SecurityQuestionsModel and passing the outcome to
 * SecurityQuestionsNoCredentialsView. Each public call checks its input, stores the input's
 * component tag, builds a fresh model with this presenter as both listeners, shows loading and
 * starts the request. The model answers through one of four listener methods, which hide loading
 * and forward the result or error to the view. The shared componentTag field is overwritten by
 * every call, so callbacks test pending tasks against the latest request's tag.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordrecovery.SecurityQuestionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Moxy's annotation routes every getViewState() command below through a generated view state to
 * the attached view.
 */
@InjectViewState
public class SecurityQuestionsNoCredentialsPresenter extends BasePresenter<SecurityQuestionsNoCredentialsView>
        implements SecurityQuestionsModel.SecurityQuestionsGroupListener, SecurityQuestionsModel.DefineSecurityQuestionsListener {
    private static final String TAG = SecurityQuestionsNoCredentialsPresenter.class.getSimpleName();
    /**
     * Tag of the most recent request; every callback reads it to decide whether loading may be
     * hidden.
     */
    private Integer componentTag;

    /**
     * Rebuilt by every public call; the previous instance is simply dropped from this field.
     */
    private SecurityQuestionsModel securityQuestionsNoCredentialsModel;

    public void defineRecoverQuestions(DefineRecoverQuestionsInput input) {
        if (input == null) {
            // Null input never reaches the model: the view gets the invalid-input text both as the
            // message and inside an ErrorObj with code "5", and loading is not touched.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineSecurityQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // Passing this twice registers the presenter as both the group listener and the define
        // listener.
        securityQuestionsNoCredentialsModel = new SecurityQuestionsModel(this, this);
        // Loading is shown only when BaseModel reports no pending task for this tag, the same
        // check the callbacks make before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        securityQuestionsNoCredentialsModel.defineSecurityQuestions(false, null, input);

    }

    /**
     * Same steps as defineRecoverQuestions, but it asks the model for the question group, and a
     * null input goes to onGetSecurityQuestionsGroupFailed.
     */
    public void getSecurityQuestionGroup(BaseInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSecurityQuestionsGroupFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }


        componentTag = input.getComponentTag();
        securityQuestionsNoCredentialsModel = new SecurityQuestionsModel(this, this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        securityQuestionsNoCredentialsModel.getSecurityQuestionsGroup(false, null, input);

    }

    /**
     * Each callback first hides loading if no task remains pending for the stored tag, then
     * forwards to the view method of the same name.
     */
    @Override
    public void onDefineSecurityQuestionsFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDefineSecurityQuestionsFailed(userMessage, errorObj);
    }

    @Override
    public void onDefineSecurityQuestionsSuccess(Response<ResponseGeneric> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is reported as an unsuccessful definition, passing false in place of the
        // body's result flag.
        if (result != null)
            getViewState().onDefineSecurityQuestionsSuccess(result.body().getResult());
        else
            getViewState().onDefineSecurityQuestionsSuccess(false);
    }

    @Override
    public void onGetSecurityQuestionsGroupFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSecurityQuestionsGroupFailed(userMessage, errorObj);
    }

    @Override
    public void onGetSecurityQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a null group rather than a body.
        if (result != null)
            getViewState().onGetSecurityQuestionsGroupSuccess(result.body());
        else
            getViewState().onGetSecurityQuestionsGroupSuccess(null);
    }
}
