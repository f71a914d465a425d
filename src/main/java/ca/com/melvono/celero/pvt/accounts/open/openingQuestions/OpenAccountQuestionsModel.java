/*
 * Loads the opening questions over the network and reports the outcome to the one listener given
 * at construction. getQuestions builds a Retrofit call to getOpeningQuestions on a custom service
 * and wraps the listener in a BaseModelInterface callback. It passes both to the inherited
 * executeTask under the given task id. A success forwards the ResponseObjectResult body, and a
 * failure forwards the message and ErrorObj.
 */
package ca.com.melvono.celero.pvt.accounts.open.openingQuestions;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class OpenAccountQuestionsModel extends BaseModel {


    /**
     * Target of both callbacks; set once in the constructor.
     */
    private OpenAccountQuestionsListener openAccountQuestionsListener;

    public OpenAccountQuestionsModel(OpenAccountQuestionsListener openAccountQuestionsListener) {
        this.openAccountQuestionsListener = openAccountQuestionsListener;
    }

    /**
     * headers and forceInitService are handed to NetworkService.createCustomService unchanged.
     */
    public void getQuestions(Integer idTask, boolean forceInitService, HashMap<String, String> headers) {

        BaseModelInterface<ResponseObjectResult<List<Question>>> finalCall = new BaseModelInterface<ResponseObjectResult<List<Question>>>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                openAccountQuestionsListener.onGetQuestionsFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<List<Question>>> call, Response<ResponseObjectResult<List<Question>>> response) {
                openAccountQuestionsListener.onGetQuestionsSuccess(response.body());
            }
        };
        Call<ResponseObjectResult<List<Question>>> apiServiceCall = NetworkService.createCustomService(headers, forceInitService, CeleroConstants.OpenAccountInterface.class, null).getOpeningQuestions();

        // The raw ResponseObjectResult class is passed because Java has no class literal for a
        // parameterized type such as ResponseObjectResult<List<Question>>.
        executeTask(idTask, apiServiceCall, finalCall, ResponseObjectResult.class);

    }


    public interface OpenAccountQuestionsListener {
        public void onGetQuestionsSuccess(ResponseObjectResult<List<Question>> openAccountQuestionsResult);

        public void onGetQuestionsFailed(String errorMessage, ErrorObj error);

    }
}
