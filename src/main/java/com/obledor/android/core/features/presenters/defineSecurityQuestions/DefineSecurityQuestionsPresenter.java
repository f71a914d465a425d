/*
 * Presenter for setting up security questions, backed by PasswordRecoveryModel and reporting to
 * DefineSecurityQuestionsView. It starts three requests: fetching the question group, and defining
 * the chosen questions either with credential headers or without them. Each request stores the
 * input's component tag in the shared field, shows loading only if BaseModel has no pending task
 * for that tag, and hands a new model this presenter as the matching listener. The callbacks hide
 * loading under the same check and wrap response bodies in output objects before passing them on.
 */
package com.obledor.android.core.features.presenters.defineSecurityQuestions;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.passwordrecovery.PasswordRecoveryModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class DefineSecurityQuestionsPresenter extends BasePresenter<DefineSecurityQuestionsView> implements PasswordRecoveryModel.DefineRecoverQuestionsListener, PasswordRecoveryModel.RecoverQuestionsGroupListener {

    public static final int TRANSACTION_ID = 2066;

    /**
     * Shared by all three requests; the most recent call's tag is the one every callback checks.
     */
    private int componentTag;


    /**
     * Builds the transaction authentication data as a single "Questions" entry holding the
     * question count as a string, so a list of three questions gives {"Questions"="3"}. The input
     * and its question list must be non-null, since both are dereferenced.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        final HashMap<String, String> hashMapTransaction = new HashMap<>();
        hashMapTransaction.put("Questions", String.valueOf(defineRecoverQuestionsInput.getQuestionsList().size()));

        return hashMapTransaction;
    }

    public void defineRecoverQuestions(DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        if (defineRecoverQuestionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineRecoverQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = defineRecoverQuestionsInput.getComponentTag();
        // The cast picks which listener interface the model is given, since this presenter
        // implements both.
        PasswordRecoveryModel model = new PasswordRecoveryModel((PasswordRecoveryModel.DefineRecoverQuestionsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        // Headers are built in an anonymous HashMap initializer: the credential type as given, and
        // the token value encrypted by FetchSecretTask with surrounding whitespace trimmed.
        model.defineRecoverQuestions(false, new HashMap<String, String>(){{
            put("OBLEDOR-ACCESSCODETYPE", defineRecoverQuestionsInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(defineRecoverQuestionsInput.getTokenValue()).trim());
        }}, defineRecoverQuestionsInput);
    }


    public void getRecoverQuestionGroup(BaseTransactionInput baseTransactionInput) {
        // There is no null check here: the input is dereferenced at once, so callers must pass a
        // non-null value.
        this.componentTag = baseTransactionInput.getComponentTag();
        PasswordRecoveryModel model = new PasswordRecoveryModel((PasswordRecoveryModel.RecoverQuestionsGroupListener) this);
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        model.getRecoverQuestionsGroup(false,null, baseTransactionInput);
    }

    @Override
    public void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onDefineRecoverQuestionsFailed(errorMessage, error);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(Response<ResponseGeneric> result) {

        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // A null response reaches the view as null; otherwise the body is wrapped in
        // DefineSecurityQuestionsOutput.
        if(result != null) {
            getViewState().onDefineRecoverQuestionsSuccess(new DefineSecurityQuestionsOutput(result.body()));
        }else{
            getViewState().onDefineRecoverQuestionsSuccess(null);
        }

    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetRecoverQuestionsGroupFailed(errorMessage, error);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(Response<ResponseRecoverQuestionGroup> result) {
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // Same null handling as the define callback, with the body wrapped in
        // RecoverQuestionGroupOutput.
        if(result != null) {
            getViewState().onGetRecoverQuestionsGroupSuccess(new RecoverQuestionGroupOutput(result.body()));
        }else{
            getViewState().onGetRecoverQuestionsGroupSuccess(null);
        }
    }

    /**
     * Same validation and loading rules as defineRecoverQuestions, but the model gets null instead
     * of the credential header map, and results arrive through the same define callbacks.
     */
    public void defineRecoverQuestionsWithoutCredentials(DefineRecoverQuestionsInput defineRecoverQuestionsInput) {
        if (defineRecoverQuestionsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDefineRecoverQuestionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = defineRecoverQuestionsInput.getComponentTag();
        PasswordRecoveryModel model = new PasswordRecoveryModel((PasswordRecoveryModel.DefineRecoverQuestionsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.defineRecoverQuestions(false, null, defineRecoverQuestionsInput);
    }


    /**
     * Returns a one-entry map from "1" to "Answers" for the SMS token step.
     */
    public HashMap<String, String> getHashMapForSmsToken(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("1", "Answers");
        return hashMap;

    }
}
