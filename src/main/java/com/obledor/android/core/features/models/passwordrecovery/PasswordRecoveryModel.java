/*
 * Fetches the group of password recovery questions and saves the user's chosen recovery questions,
 * and each operation reports to its own listener. Both methods follow the same path: build a
 * request from the input, create a call through NetworkService.create with the merged headers and
 * cache flag, then hand it to executeTask. The anonymous callback given to executeTask forwards
 * either the component tag and error, or the raw response, to the matching listener. Three
 * constructors decide which listeners are set, and any listener not passed stays null.
 */
package com.obledor.android.core.features.models.passwordrecovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class PasswordRecoveryModel extends BaseModel {

    public interface RecoverQuestionsGroupListener {
        void onGetRecoverQuestionsGroupFailed(String componentTag, ErrorObj error);

        void onGetRecoverQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> responseRecoverQuestionGroup);
    }

    public interface DefineRecoverQuestionsListener {
        void onDefineRecoverQuestionsFailed(String componentTag, ErrorObj error);

        void onDefineRecoverQuestionsSuccess(Response<ResponseGeneric> responseGeneric);
    }

    /**
     * Either field may be null depending on the constructor used; only the two-argument
     * constructor sets both.
     */
    private RecoverQuestionsGroupListener recoverQuestionsGroupListener;
    private DefineRecoverQuestionsListener defineQuestionsListener;

    /**
     * An instance made here supports getRecoverQuestionsGroup only; defineRecoverQuestions would
     * reach a null defineQuestionsListener in its callback.
     */
    public PasswordRecoveryModel(RecoverQuestionsGroupListener recoverQuestionsGroupListener) {
        this.recoverQuestionsGroupListener = recoverQuestionsGroupListener;
    }

    /**
     * An instance made here supports defineRecoverQuestions only, because the group listener stays
     * null.
     */
    public PasswordRecoveryModel(DefineRecoverQuestionsListener recoverQuestionsGroupListener) {
        this.defineQuestionsListener = recoverQuestionsGroupListener;
    }

    /**
     * Sets both listeners, so one instance can load the question group and then submit the chosen
     * questions.
     */
    public PasswordRecoveryModel(RecoverQuestionsGroupListener recoverQuestionsGroupListener, DefineRecoverQuestionsListener recoverQuestionsListener) {
        this.recoverQuestionsGroupListener = recoverQuestionsGroupListener;
        this.defineQuestionsListener = recoverQuestionsListener;
    }

    public void getRecoverQuestionsGroup(boolean useCache, HashMap<String, String> headers, BaseInput input) {
        BaseModelInterface<ResponseRecoverQuestionGroup> callback = new BaseModelInterface<ResponseRecoverQuestionGroup>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                recoverQuestionsGroupListener.onGetRecoverQuestionsGroupFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseRecoverQuestionGroup> call, Response<ResponseRecoverQuestionGroup> result) {
                recoverQuestionsGroupListener.onGetRecoverQuestionsGroupSuccess(result);
            }
        };
        // The group request body is a RequestEmpty holding just the extended properties; nothing
        // else from BaseInput goes into the body.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseRecoverQuestionGroup> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).getRecoverQuestionGroup(request);

        executeTask(input.getComponentTag(), call, callback, ResponseRecoverQuestionGroup.class);
    }

    public void defineRecoverQuestions(boolean useCache, HashMap<String, String> headers, DefineRecoverQuestionsInput input) {
        BaseModelInterface<ResponseGeneric> callback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                defineQuestionsListener.onDefineRecoverQuestionsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> result) {
                defineQuestionsListener.onDefineRecoverQuestionsSuccess(result);
            }
        };
        // The chosen questions list is sent as given, together with the extended properties; no
        // size or duplicate check happens here.
        RequestDefineRecoverQuestions request = new RequestDefineRecoverQuestions(input.getExtendedProperties(), input.getQuestionsList());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).defineRecoverQuestions(request);

        // The input's component tag is handed to executeTask, and the callback forwards whatever
        // tag onTaskFailed receives on to the listener.
        executeTask(input.getComponentTag(), call, callback, ResponseGeneric.class);
    }
}
