/*
 * Runs the change-security-questions transaction on top of the shared transaction manager. Step 1
 * stores a DefineRecoverQuestionsInput in the workflow presenter. The execute methods take that
 * input back, add the component tag, favourite id and, when present, credentials, store it again
 * and ask DefineSecurityQuestionsPresenter to submit it. The presenter reports through the
 * DefineSecurityQuestionsView callbacks, which forward to the TransactionManagerResult saved when
 * the call was made. Loading the question groups follows the same pattern with a second saved
 * callback.
 */
package ca.com.melvono.celero.pvt.settings.securityQuestions;

import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep2Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep3Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep4Fragment;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;
import com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput;
import com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ChangeSecurityQuestionsManagerFragment extends BaseTransactionManagerFragment implements DefineSecurityQuestionsView {

    @InjectPresenter
    DefineSecurityQuestionsPresenter presenter;

    /**
     * Each field holds only the callback from the latest request, and a new request replaces it.
     * Both fields stay null until their first request, which is why the view callbacks check for
     * null.
     */
    private BaseTransactionManagerFragment.TransactionManagerResult<BaseTransactionOutput> transactionManagerResult;
    private BaseTransactionManagerFragment.TransactionManagerResult<List<QuestionGroup>> getQuestionGroupManagerResult;

    /**
     * A new list is built on each call. Step 1 is the fragment specific to this transaction, and
     * steps 2 to 4 are the shared transaction fragments.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(ChangeSecurityQuestionsStep1Fragment.class);
        pages.add(BaseTransactionStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(BaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public String getTransactionTag() {
        return "changeSecurityQuestions";
    }

    @Override
    public int getTransactionId() {
        return 2066;
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String credentialType, String credentialValue,
                                                  TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {
        // Saved so that onDefineRecoverQuestionsSuccess or Failed can report to the caller.
        this.transactionManagerResult = transactionManagerResult;

        // The cast depends on step 1 having stored a DefineRecoverQuestionsInput before calling
        // nextPage; any other input type throws ClassCastException here.
        DefineRecoverQuestionsInput input = (DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setCredentialType(credentialType);
        // The credential value is sent in the input's token field.
        input.setTokenValue(credentialValue);
        input.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        // Writes the completed input back so that later reads from the workflow presenter, such as
        // getHashMapForTransactionAuthentication, see the credential fields.
        setDefineSecurityQuestionsInput(input);

        // The outcome comes back through onDefineRecoverQuestionsSuccess or
        // onDefineRecoverQuestionsFailed.
        presenter.defineRecoverQuestions(input);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {
        this.transactionManagerResult = transactionManagerResult;

        // Same flow as the credential path, but only the component tag and favourite id are added.
        DefineRecoverQuestionsInput input = (DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput();
        input.setComponentTag(componentTag);
        input.setFavoriteId(transactionWorkflowObject.getFavoriteId());
        setDefineSecurityQuestionsInput(input);

        presenter.defineRecoverQuestionsWithoutCredentials(input);
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date date, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult) {

    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> list) {

    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        // The operation id from the stored transaction output keys both the PDF and email share
        // options.
        String favoriteModulesKey = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> bottomBarsOptions = new ArrayList<>();
        bottomBarsOptions.add(BottomTabsController.BottomBarButtonType.Operations.id());
        bottomBarsOptions.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        bottomBarsOptions.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        bottomBarsOptions.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());
        // The page for the bottom bar is looked up by its go-to tag.
        ApplicationPage applicationPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("securityQuestionsPage");
        EmailOperationObject emailInput = new EmailOperationObject(null, favoriteModulesKey);
        return BottomTabsController.newInstance(applicationPage, bottomBarsOptions, BottomTabsController.BottomBarPDFType.OperationPDF, BottomTabsController.BottomBarEmailType.OperationEmail, favoriteModulesKey, null, null, emailInput, null, null);
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // Authentication parameters are built from the input currently held by the workflow
        // presenter, including any credential fields set above.
        return presenter.buildHashMapForTransactionAuthentication((DefineRecoverQuestionsInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return presenter.getHashMapForSmsToken();
    }

    @Override
    public void onDefineRecoverQuestionsFailed(String message, ErrorObj errorObj) {
        // Without a saved callback the failure is dropped.
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultFailed(message, errorObj);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(DefineSecurityQuestionsOutput response) {
        // The output is stored before the listener is notified, so getBottomBarOptions can read
        // its operation id afterwards.
        setTransactionOutput(response);
        if (transactionManagerResult != null)
            transactionManagerResult.onInterfaceResultSuccess(response);
    }

    public void getRecoverQuestionGroup(Integer componentTag, BaseTransactionManagerFragment.TransactionManagerResult<List<QuestionGroup>> getQuestionGroupManagerResult) {
        // The request carries only the component tag.
        BaseTransactionInput input = new BaseTransactionInput(componentTag, null);
        // Replaces any earlier group callback, so only this caller receives the answer.
        this.getQuestionGroupManagerResult = getQuestionGroupManagerResult;
        presenter.getRecoverQuestionGroup(input);
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String message, ErrorObj errorObj) {
        if (getQuestionGroupManagerResult != null)
            getQuestionGroupManagerResult.onInterfaceResultFailed(message, errorObj);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(RecoverQuestionGroupOutput response) {
        if (getQuestionGroupManagerResult != null)
            getQuestionGroupManagerResult.onInterfaceResultSuccess(response.getQuestionGroup());
    }

    /**
     * Used by both execute paths to replace the workflow presenter's input.
     */
    public void setDefineSecurityQuestionsInput(DefineRecoverQuestionsInput input) {
        getTransactionWorkflowPresenter().setTransactionInput(input);
    }
}
