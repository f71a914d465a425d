/*
 * Fetches a group of security questions and defines the user's chosen ones, sending both requests
 * through a PasswordRecoveryModel and relaying results to SecurityQuestionsView. Each public
 * method rejects null input with an error sent straight to the view, stores the input's component
 * tag, shows loading and starts the request. The model answers through the four listener
 * overrides, which hide loading and forward the outcome. Both request types share componentTag, so
 * the callback checks use whichever tag was set last.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordrecovery.PasswordRecoveryModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import retrofit2.Response;

import moxy.InjectViewState;

/**
 * Same flow as the no-credentials presenter, but built on PasswordRecoveryModel. Here the model is
 * created once and reused across calls.
 */
@InjectViewState
public class SecurityQuestionsPresenter extends BasePresenter<SecurityQuestionsView> implements PasswordRecoveryModel.RecoverQuestionsGroupListener, PasswordRecoveryModel.DefineRecoverQuestionsListener {
    public static final int TRANSACTION_ID = 2066;
    private static final String TAG = SecurityQuestionsPresenter.class.getSimpleName();
    /**
     * Set by each public call and read by every callback; a second request started before the
     * first returns replaces it.
     */
    private Integer componentTag;

    /**
     * Null until the first public call; registered with this presenter as both its group listener
     * and its define listener.
     */
    private PasswordRecoveryModel securityQuestionsModel;

    public void defineRecoverQuestions(DefineRecoverQuestionsInput input) {
        if (input == null) {
            // The message text is read once into a local and reused both as the view message and
            // inside the ErrorObj, which carries code "5".
            final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, invalidPresenterInput, null, false);
            getViewState().onDefineRecoverQuestionsFailed(invalidPresenterInput, errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // Checked here and again in getRecoverQuestionGroup because either method may be the first
        // one called.
        if (securityQuestionsModel == null) {
            securityQuestionsModel = new PasswordRecoveryModel(this, this);
        }
        // Loading appears only when BaseModel reports nothing pending for this tag; each callback
        // applies the same test before hiding it, so while tasks remain pending it stays visible.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Request goes out with no headers map, unlike the header-carrying calls elsewhere on this
        // model.
        securityQuestionsModel.defineRecoverQuestions(false, null, input);

    }

    /**
     * Mirrors defineRecoverQuestions but requests the question group; a null input is reported
     * through onGetRecoverQuestionsGroupFailed instead.
     */
    public void getRecoverQuestionGroup(BaseInput input) {
        if (input == null) {
            final String invalidPresenterInput = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, invalidPresenterInput, null, false);
            getViewState().onGetRecoverQuestionsGroupFailed(invalidPresenterInput, errorObj);
            return;
        }

        componentTag = input.getComponentTag();


        if (securityQuestionsModel == null) {
            securityQuestionsModel = new PasswordRecoveryModel(this, this);
        }
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        securityQuestionsModel.getRecoverQuestionsGroup(false, null, input);

    }

    /**
     * Failure callbacks pass the model's message and ErrorObj through unchanged after the loading
     * check.
     */
    @Override
    public void onDefineRecoverQuestionsFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDefineRecoverQuestionsFailed(userMessage, errorObj);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(Response<ResponseGeneric> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Without a response the view is told the definition did not succeed, with false sent in
        // place of the body's result flag.
        if (result != null)
            getViewState().onDefineRecoverQuestionsSuccess(result.body().getResult());
        else
            getViewState().onDefineRecoverQuestionsSuccess(false);
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String userMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetRecoverQuestionsGroupFailed(userMessage, errorObj);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing response is forwarded as null, so the view receives no group body.
        if (result != null)
            getViewState().onGetRecoverQuestionsGroupSuccess(result.body());
        else
            getViewState().onGetRecoverQuestionsGroupSuccess(null);
    }
}
