/*
 * Sends the user's answers to recovery questions for validation and passes the result to the
 * listener given at construction. Each call to validateRecoverQuestions builds a new anonymous
 * callback that forwards failure or success to that listener, then hands it to executeTask
 * together with the call.
 */
package com.obledor.android.core.features.models.passwordRecovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class RecoverQuestionsModel extends BaseModel {

    private RecoverQuestionsListener validateRecoverQuestionsListener;
    /**
     * Holds only the latest request's callback and is replaced on every call; earlier requests
     * still report through the instance executeTask was given, and since that instance uses the
     * listener field, results still reach the same listener.
     */
    private BaseModelInterface<ResponseGeneric> validateRecoverQuestionsCallback;

    public RecoverQuestionsModel(RecoverQuestionsListener validateRecoverQuestionsListener) {
        this.validateRecoverQuestionsListener = validateRecoverQuestionsListener;
    }

    public void validateRecoverQuestions(RequestValidateRecoverQuestions item, Integer componentTag, boolean isShowSpinner, HashMap<String, String> customHeaders) {
        validateRecoverQuestionsCallback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                validateRecoverQuestionsListener.onValidateRecoverQuestionsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                validateRecoverQuestionsListener.onValidateRecoverQuestionsSuccess(response);
            }
        };
        // The caller's request object is sent as it is, and only the caller's headers are used,
        // with nothing merged in.
        Call<ResponseGeneric> call = NetworkService.create(customHeaders, isShowSpinner).validateRecoverQuestions(item);
        executeTask(componentTag, call, validateRecoverQuestionsCallback, ResponseGeneric.class);
    }

    public interface RecoverQuestionsListener {
        void onValidateRecoverQuestionsFailed(String componentTag, ErrorObj error);
        void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response);
    }

}
