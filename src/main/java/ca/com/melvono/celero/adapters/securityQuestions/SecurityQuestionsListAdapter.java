/*
 * RecyclerView adapter that shows one row per QuestionGroup: a picker listing the group's question
 * descriptions and an answer field that must be non-empty. Each ViewHolder created is appended to
 * allViews. Validation and data collection walk that list by index and pair the i-th created
 * holder with the i-th question group, so they rely on holders being created once per row, in row
 * order. validateCommonFields flags empty pickers and invalid answers. getFilledData turns each
 * row that has a selection into a Question holding the typed answer and the chosen question's
 * value.
 */
package ca.com.melvono.celero.adapters.securityQuestions;

import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.Constraint;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.obledor.com.uicomponents.editTextView.validation.rules.LengthValidationConstraint;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.passwordRecovery.Question;
import com.obledor.android.core.model.network.objects.passwordRecovery.defineQuestions.QuestionGroup;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionsListAdapter extends RecyclerView.Adapter<SecurityQuestionsListAdapter.ViewHolder> {

    private List<QuestionGroup> questionGroupList;
    private int layoutId;
    /**
     * Starts at 1 and grows by one on every bind. The ViewHolder constructor uses it for the
     * initial picker label, which onBindViewHolder then replaces with position + 1.
     */
    private int currentQuestionGroupPosition = 1;
    /**
     * Holders in creation order; the index-based loops below rely on this matching the order of
     * questionGroupList.
     */
    private ArrayList<ViewHolder> allViews = new ArrayList<>();

    public SecurityQuestionsListAdapter(int layout, List<QuestionGroup> qtList) {
        super();
        this.layoutId = layout;
        questionGroupList = qtList;
    }

    /**
     * Only answer errors are cleared; picker errors shown by an earlier validation are not hidden
     * here.
     */
    private void cleanAllErrors() {
        cleanAnswerError();
    }

    private void cleanAnswerError() {
        for (int i = 0; i < allViews.size(); i++) {
            allViews.get(i).answerCetv.hideErrorMessage();
        }
    }

    public void clear() {
        int size = questionGroupList.size();
        questionGroupList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Rows with no selection are skipped. Otherwise the first selected index picks a question from
     * the group at the same index; for example, holder 0 with index 2 selected yields group 0's
     * question 2 value plus holder 0's answer text.
     */
    public List<Question> getFilledData() {
        List<Question> result = new ArrayList<>();

        for (int i = 0; i < allViews.size(); i++) {
            if (!allViews.get(i).changeSecurityQuestionPicker.getSelectedPositions().isEmpty()) {
                Integer selectedPosition = allViews.get(i).changeSecurityQuestionPicker.getSelectedPositions().get(0);
                Question question = new Question(allViews.get(i).answerCetv.getText(), questionGroupList.get(i).getListOfQuestion().get(selectedPosition).getValue());
                result.add(question);
            }
        }

        return result;
    }

    @Override
    public int getItemCount() {
        questionGroupList.size();
        return questionGroupList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picker items follow the group's question order, so a picker index maps straight to a
        // question in getFilledData.
        List<Question> questions = questionGroupList.get(position).getListOfQuestion();
        ArrayList<SelectionItem> selectionItemsList = new ArrayList<>();

        for (Question question : questions) {
            selectionItemsList.add(new SelectionItem(question.getDescription()));
        }

        holder.changeSecurityQuestionPicker.setListItems(selectionItemsList);
        // Rows are numbered from 1, so position 0 gets the title and label ending in " 1".
        holder.changeSecurityQuestionPicker.setPickerDialogToolbarTitle(holder.itemView.getContext().getString(R
                .string.settings_private_change_security_questions_question) + " " + (position + 1));
        holder.changeSecurityQuestionPicker.setPickerFloatingLabelText(holder.itemView.getContext().getString(R.string
                .settings_private_change_security_questions_question) + " " + (position + 1));
        holder.changeSecurityQuestionPicker.refreshUI();

        currentQuestionGroupPosition++;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Kept so validation and getFilledData can read every row's widgets later.
        allViews.add(vh);

        return vh;
    }

    /**
     * Checks every holder without stopping at the first failure, so all errors are shown at once.
     * Returns false if any picker has no selection or any answer fails its length rule.
     */
    public boolean validateCommonFields() {
        cleanAllErrors();
        boolean areFieldsValid = true;
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i).changeSecurityQuestionPicker.getSelectedItems() == null || allViews.get(i)
                    .changeSecurityQuestionPicker.getSelectedItems().isEmpty()) {
                allViews.get(i).changeSecurityQuestionPicker.showError();
                areFieldsValid = false;
            }

            if (!allViews.get(i).answerCetv.validateText()) {
                areFieldsValid = false;
            }
        }

        return areFieldsValid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EbkPickerView changeSecurityQuestionPicker;
        EbkEditTextView answerCetv;

        public ViewHolder(View itemView) {
            super(itemView);
            changeSecurityQuestionPicker = (EbkPickerView) itemView.findViewById(R.id.adapter_picker);
            // The counter value at creation time, not the row position; onBindViewHolder sets the
            // final label.
            changeSecurityQuestionPicker.setPickerFloatingLabelText(itemView.getContext().getString(R.string
                    .settings_private_change_security_questions_question) + " " + currentQuestionGroupPosition);
            changeSecurityQuestionPicker.refreshUI();

            answerCetv = (EbkEditTextView) itemView.findViewById(R.id.change_security_answer_cetv);
            // Text length must be greater than 0, so an empty answer fails validateText.
            Constraint validateObject = new LengthValidationConstraint(Constraint.Comparison.GreaterThan, 0, null);

            ArrayList<Constraint> constraints = new ArrayList<>();
            constraints.add(validateObject);
            ConstraintValidator validator = new ConstraintValidator(constraints);

            answerCetv.setGenericValidator(validator);
            answerCetv.refreshUI();
        }
    }
}
