/*
 * Shows and collects the user's security questions as the first page of the
 * change-security-questions transaction. On creation it asks the parent
 * ChangeSecurityQuestionsManagerFragment for the question groups. The list shows one group per
 * row, does not scroll itself and is sized to fit every row. On confirm, the adapter's answers
 * become a DefineRecoverQuestionsInput and a list of question and answer pairs for review. Both go
 * to the manager before it moves to the next page. The fragment retains its instance, so the
 * adapter and groups survive view recreation and are attached again.
 */
package ca.com.melvono.celero.pvt.settings.securityQuestions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.securityQuestions.SecurityQuestionsListAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;

import java.util.ArrayList;
import java.util.List;

public class ChangeSecurityQuestionsStep1Fragment extends BaseTransactionStep1Fragment {
    private SuperRelativeLayout rootView;
    private RecyclerView securityQuestionsLv;
    private SecurityQuestionsListAdapter adapter;

    private List<QuestionGroup> questionGroups;

    private ChangeSecurityQuestionsManagerFragment managerFragment;
    /**
     * Built once when the fragment is created, so the retry button can pass this same instance
     * back to the manager.
     */
    private BaseTransactionManagerFragment.TransactionManagerResult<List<QuestionGroup>> getRecoverQuestionGroupManagerResult = onGetRecoverQuestionGroup();

    private BaseTransactionManagerFragment.TransactionManagerResult<List<QuestionGroup>> onGetRecoverQuestionGroup() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<List<QuestionGroup>>() {
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj errorObj) {
                // Retry requests the groups again with the same callback; the other button leaves
                // the flow for the home page.
                AlertButtonListener firstButtonClick = () ->
                        managerFragment.getRecoverQuestionGroup(COMPONENT_TAG, getRecoverQuestionGroupManagerResult);
                AlertButtonListener secondButtonClick = () ->
                        goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                showAlertWithTwoButtons(null, message
                        , new EbkAlertButton(getResources().getString(R.string.error_retry), firstButtonClick)
                        , new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), secondButtonClick)
                        , AlertDialogFragment.AlertType.ERROR.getValue(), true);
            }

            @Override
            public void onInterfaceResultSuccess(List<QuestionGroup> response) {
                // A null response is ignored, which leaves any earlier list and groups as they
                // were.
                if (response != null) {
                    // Kept for generateDetailsList and for resizing the list after the view is
                    // recreated.
                    questionGroups = response;
                    formatListView(response);
                }
            }
        };
    }

    private void formatListView(List<QuestionGroup> response) {
        // A fresh adapter is built on each load, so answers typed into an earlier adapter are
        // discarded.
        adapter = new SecurityQuestionsListAdapter(R.layout.adapter_security_questions_list, response);

        securityQuestionsLv.setAdapter(adapter);

        // Because the layout manager never scrolls, the height is set to row height times row
        // count so every row is visible; for example, 3 groups at 120 px per row give 360 px.
        int height = (int) getResources().getDimension(R.dimen.security_questions_height_adapter);
        securityQuestionsLv.getLayoutParams().height = height * response.size();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is the parent fragment, and setBaseView registers this step as the manager's
        // current view.
        managerFragment = (ChangeSecurityQuestionsManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
        }
        formatToolbarIcons();
        // With a retained instance, onCreate and the request run once, while onCreateView runs
        // again after recreation and relies on the retained adapter.
        setRetainInstance(true);

        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_security_questions_step_1, container, false);
        initializeElementsFromUI();
        return rootView;
    }

    private void initializeElementsFromUI() {
        securityQuestionsLv = rootView.findViewById(R.id.questions_list);
        // The list is sized to show every question, so it never scrolls on its own
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        securityQuestionsLv.setLayoutManager(linearLayoutManager);
        securityQuestionsLv.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        // A non-null adapter means groups were loaded before this view existed, so it is
        // reattached and resized with the same formula as formatListView.
        if (adapter != null) {
            securityQuestionsLv.setAdapter(adapter);
            int height = (int) getResources().getDimension(R.dimen.security_questions_height_adapter);
            securityQuestionsLv.getLayoutParams().height = height * questionGroups.size();
        }
        Button confirmButton = rootView.findViewById(R.id.define_security_questions_confirm_bt);

        confirmButton.setOnClickListener(getConfirmTransactionClickEventListener());
    }

    public static ChangeSecurityQuestionsStep1Fragment newInstance() {
        return new ChangeSecurityQuestionsStep1Fragment();
    }

    private View.OnClickListener getConfirmTransactionClickEventListener() {
        return v -> {
            // Confirming needs a loaded adapter whose fields pass validation; otherwise a warning
            // is shown.
            if (adapter != null && adapter.validateCommonFields()) {
                DefineRecoverQuestionsInput input = new DefineRecoverQuestionsInput(adapter.getFilledData());
                // When the base class marks the transaction unavailable, the click does nothing.
                if (!isTransactionAvailable)
                    return;
                TransactionWorkflowObject settingsChangeSecurityQuestionsObject =
                        TransactionWorkflowObject.buildChangeSecurityQuestionsObject(generateDetailsList(input),
                                getResources().getString(R.string.main_menu_settings_change_security_questions),
                                R.drawable.tr_settings_security_questions);
                // The workflow object and input are set before nextPage so that the later steps
                // and the execute methods can read them.
                managerFragment.setTransactionWorkflowObject(settingsChangeSecurityQuestionsObject);
                managerFragment.getTransactionWorkflowPresenter().setTransactionInput(input);
                managerFragment.nextPage();
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
            }
        };
    }

    /**
     * Pairs answer i with question group i, so there must be at least as many groups as answers.
     * For each one, the question whose value matches the chosen value gives the label text; if
     * several match, the last one wins. Both labels are skipped when empty, and the answer text is
     * read from the description of the input's entry. For example, two complete answers give four
     * entries: Question 1, Answer, Question 2, Answer.
     */
    private ArrayList<Object> generateDetailsList(DefineRecoverQuestionsInput input) {
        ArrayList<Object> details = new ArrayList<>();
        for (int i = 0; i < input.getQuestionsList().size(); i++) {
            String description = "";
            for (Question q : questionGroups.get(i).getListOfQuestion()) {
                if (q.getValue().equals(input.getQuestionsList().get(i).getValue()))
                    description = q.getDescription();
            }
            if (!TextUtils.isEmpty(description))
                details.add(new ObjectDetailValue(getActivity().getString(R.string.settings_private_change_security_questions_question) + " " + (i + 1), description));
            if (!TextUtils.isEmpty(input.getQuestionsList().get(i).getDescription()))
                details.add(new ObjectDetailValue(getActivity().getString(R.string.settings_private_change_security_questions_answer), input.getQuestionsList().get(i).getDescription()));
        }

        return details;
    }

    private void requestData() {
        // COMPONENT_TAG comes from the base step fragment, and the reply arrives through the
        // callback built above.
        managerFragment.getRecoverQuestionGroup(COMPONENT_TAG, getRecoverQuestionGroupManagerResult);
    }

    @Override
    public void fillWithData(BaseTransactionInput baseTransactionInput) {

    }

    @Override
    public void formatSchedulingFragment(List schedulingOutput) {

    }
}
