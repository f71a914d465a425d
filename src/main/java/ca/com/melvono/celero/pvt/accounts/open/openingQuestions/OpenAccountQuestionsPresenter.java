/*
 * Drives the opening-questions screen. getQuestions shows loading and asks a new
 * OpenAccountQuestionsModel for the questions, with this presenter as its listener. The model's
 * success or failure callback hides loading and then hands the result or error to the view state.
 * The view state forwards it to the attached view or holds it until one attaches.
 */
package ca.com.melvono.celero.pvt.accounts.open.openingQuestions;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountQuestionsPresenter extends BasePresenter<OpenAccountQuestionsView> implements OpenAccountQuestionsModel.OpenAccountQuestionsListener {

    public void getQuestions()
    {
        getViewState().showLoading();

        Integer idTask = 0;

        // A fresh model per call, with this presenter receiving its callbacks.
        OpenAccountQuestionsModel questionsModel = new OpenAccountQuestionsModel(this);
        if (BaseModel.existPendingTasks(idTask))
            getViewState().showLoading();

        // Task id 0, no forced service set-up and no extra headers.
        questionsModel.getQuestions(idTask, false, null);
    }

    @Override
    public void onGetQuestionsSuccess(ResponseObjectResult<List<Question>> openAccountQuestionsResult) {
        // Loading is hidden before the result is passed on, so the view gets the data with the
        // indicator already gone.
        getViewState().hideLoading();
        getViewState().onGetQuestionsSuccess(openAccountQuestionsResult);
    }

    @Override
    public void onGetQuestionsFailed(String errorMessage, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onGetQuestionsFailed(errorMessage,error);
    }
}
