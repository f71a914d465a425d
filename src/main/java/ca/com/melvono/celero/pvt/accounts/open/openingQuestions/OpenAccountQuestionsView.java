/*
 * Declares the two callbacks the opening-questions presenter sends to its screen, one with the
 * ResponseObjectResult wrapping the question list and one with the error message and ErrorObj; the
 * loading calls are inherited through BaseView.
 */
package ca.com.melvono.celero.pvt.accounts.open.openingQuestions;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

public interface OpenAccountQuestionsView extends BaseView {
    void onGetQuestionsSuccess(ResponseObjectResult<List<Question>> openAccountQuestionsResult);

    void onGetQuestionsFailed(String errorMessage, ErrorObj error);
}
