/*
 * Runs the second step of password recovery. It sends the user's answers to the security questions
 * and reports the server's verdict to the view. validateRecoverQuestions records the component
 * tag, builds the request and hands it to a lazily created RecoverQuestionsModel. That model calls
 * back into the two listener methods here, which hide the loading indicator when no task is
 * pending for that tag.
 */
package com.obledor.android.core.features.presenters.passwordRecovery.recovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordRecovery.RecoverQuestionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep2View;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class PasswordRecoveryStep2Presenter extends BasePresenter<PasswordRecoveryStep2View>
        implements RecoverQuestionsModel.RecoverQuestionsListener {

    private static final String TAG = PasswordRecoveryStep2Presenter.class.getSimpleName();

    /**
     * Created on the first validation call and reused after that, with this presenter as its only
     * listener.
     */
    private RecoverQuestionsModel passwordRecoveryStep2Model;
    /**
     * Holds the tag from the latest call. The callbacks use it for the pending-task test.
     */
    private Integer componentTag;

    @Override
    public void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onValidateRecoverQuestionsFailed(errorMessage, errorObj);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // Success reaches the view only when the response exists and its body's result is true.
        // Any other case, including a false result, goes to the failure path with an empty message
        // and a null ErrorObj.
        if (response != null && response.body().getResult()) {
            getViewState().onValidateRecoverQuestionsSuccess(response.body().getResult());
        } else {
            getViewState().onValidateRecoverQuestionsFailed("", null);
        }
    }

    /**
     * The answers are wrapped in a request object. The alias is sent as a header rather than in
     * the request body.
     */
    public void validateRecoverQuestions(final Integer componentTag, final String alias,
                                         final List<SecurityAnswer> securityAnswers) {
        this.componentTag = componentTag;

        RequestValidateRecoverQuestions requestValidateRecovery = new RequestValidateRecoverQuestions(securityAnswers);

        if (passwordRecoveryStep2Model == null)
            passwordRecoveryStep2Model = new RecoverQuestionsModel(this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // One-entry header map built with an anonymous HashMap subclass, holding the alias under
        // the header name used by this request.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("ITSAPP-USER", alias);
        }};
        passwordRecoveryStep2Model.validateRecoverQuestions(requestValidateRecovery,
                componentTag, false, headers);
    }
}
