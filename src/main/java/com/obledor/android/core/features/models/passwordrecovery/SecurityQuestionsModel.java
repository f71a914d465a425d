/*
 * Loads the security question group and saves the chosen security questions, passing each result
 * to a dedicated listener. It uses the same input and request types as the password recovery model
 * and the same group endpoint, getRecoverQuestionGroup. Definitions, however, go to
 * defineSecurityQuestions instead of defineRecoverQuestions. Each method builds its request,
 * creates a call through NetworkService.create with the merged headers and cache flag, and passes
 * it to executeTask with an anonymous callback that forwards to the listener.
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

public class SecurityQuestionsModel extends BaseModel {

    public interface SecurityQuestionsGroupListener {
        void onGetSecurityQuestionsGroupFailed(String componentTag, ErrorObj error);

        void onGetSecurityQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> responseRecoverQuestionGroup);
    }

    public interface DefineSecurityQuestionsListener {
        void onDefineSecurityQuestionsFailed(String componentTag, ErrorObj error);

        void onDefineSecurityQuestionsSuccess(Response<ResponseGeneric> responseGeneric);
    }

    /**
     * Both listeners come from the single constructor; the code allows null for either, but the
     * matching method's callback would then throw a NullPointerException.
     */
    private SecurityQuestionsGroupListener securityQuestionsGroupListener;
    private DefineSecurityQuestionsListener securityQuestionsDefineListener;

    /**
     * Unlike the password recovery model, there is only one constructor, so every instance takes
     * both listeners at once.
     */
    public SecurityQuestionsModel(SecurityQuestionsGroupListener securityGroupListener, DefineSecurityQuestionsListener securityQuestionsListener) {
        this.securityQuestionsGroupListener = securityGroupListener;
        this.securityQuestionsDefineListener = securityQuestionsListener;
    }


    public void getSecurityQuestionsGroup(boolean useCache, HashMap<String, String> headers, BaseInput input) {
        // The callback is created per request and reads the group listener field when it runs, not
        // when it is created.
        BaseModelInterface<ResponseRecoverQuestionGroup> callback = new BaseModelInterface<ResponseRecoverQuestionGroup>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                securityQuestionsGroupListener.onGetSecurityQuestionsGroupFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseRecoverQuestionGroup> call, Response<ResponseRecoverQuestionGroup> result) {
                securityQuestionsGroupListener.onGetSecurityQuestionsGroupSuccess(result);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // Only the listener interface and method names differ from the password recovery flow
        // here; the endpoint and response type are shared.
        Call<ResponseRecoverQuestionGroup> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).getRecoverQuestionGroup(request);

        executeTask(input.getComponentTag(), call, callback, ResponseRecoverQuestionGroup.class);
    }

    public void defineSecurityQuestions(boolean useCache, HashMap<String, String> headers, DefineRecoverQuestionsInput input) {
        BaseModelInterface<ResponseGeneric> callback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                securityQuestionsDefineListener.onDefineSecurityQuestionsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> result) {
                securityQuestionsDefineListener.onDefineSecurityQuestionsSuccess(result);
            }
        };
        RequestDefineRecoverQuestions request = new RequestDefineRecoverQuestions(input.getExtendedProperties(), input.getQuestionsList());
        // The body is a RequestDefineRecoverQuestions holding the extended properties and
        // questions list, but it goes to the service's defineSecurityQuestions endpoint.
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).defineSecurityQuestions(request);

        executeTask(input.getComponentTag(), call, callback, ResponseGeneric.class);
    }
}
