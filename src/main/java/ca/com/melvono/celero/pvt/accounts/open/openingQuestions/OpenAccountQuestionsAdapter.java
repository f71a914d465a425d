/*
 * Shows the opening questions as a list of cards, each with a title, a description, an optional
 * tooltip icon and a radio group of its answers. The question list is not stored here.
 * getItemCount, onBindViewHolder and the radio listener each read it from
 * QuestionsChooseCallback.getQuestionList(). When the user checks a button, the selected flags of
 * that question's Answer objects in that list are rewritten, so the list itself carries the
 * choices. onCreateViewHolder captures the Context that fillRadioGroup and showTooltipDialog use,
 * so binding relies on a holder having been created first.
 */
package ca.com.melvono.celero.pvt.accounts.open.openingQuestions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Answer;
import ca.com.melvono.celero.objects.accounts.open.openingQuestions.Question;
import ca.com.melvono.celero.pvt.accounts.open.QuestionsChooseCallback;
import ca.com.melvono.celero.utils.MobileViewUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class OpenAccountQuestionsAdapter extends RecyclerView.Adapter<OpenAccountQuestionsAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder exists.
     */
    private Context context;
    private QuestionsChooseCallback questionsChooseCallback;
    private View view;
    private Activity activity;

    /**
     * Questions with more answers than this get a vertical, full-width group; up to this many are
     * placed side by side.
     */
    private static final Integer RADIO_BUTTON_PER_LINE_NR = 2;

    public OpenAccountQuestionsAdapter(Activity activity, QuestionsChooseCallback questionsChooseCallback) {
        this.questionsChooseCallback = questionsChooseCallback;
        this.activity = activity;
    }

    /**
     * Rebuilds the answer group from questionData on every bind. With three answers the buttons
     * stack vertically at MATCH_PARENT width. With two, each width is the display width divided by
     * the divider resource, so a 1080 px display and a divider of 2 would give 540 px per button.
     * Button height is the size resource converted from dp to pixels.
     */
    private void fillRadioGroup(LinearLayout layoutRadioGroup, Question questionData, int position) {
        List<Answer> answerList = questionData.getAnswers();
        int size = answerList.size();
        int radioButtonSize = context.getResources().getInteger(R.integer.open_account_radio_button_size);
        int margin = context.getResources().getInteger(R.integer.open_account_radio_group_top_margin);
        int lineNoDivider = context.getResources().getInteger(R.integer.open_account_radio_screen_divider);

        LinearLayout.LayoutParams radioGroupLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        radioGroupLayoutParams.topMargin = MobileViewUtils.getMarginInPixelsFromDpValue(margin, context);

        LinearLayout.LayoutParams layoutParams;
        int rgOrientation;
        if (size > RADIO_BUTTON_PER_LINE_NR) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MobileViewUtils.getMarginInPixelsFromDpValue(radioButtonSize, context));
            rgOrientation = LinearLayout.VERTICAL;
        } else {
            int width = MobileViewUtils.getDisplayWidthPixels(activity);
            width = width / lineNoDivider;
            layoutParams = new LinearLayout.LayoutParams(width, MobileViewUtils.getMarginInPixelsFromDpValue(radioButtonSize, context));
            rgOrientation = LinearLayout.HORIZONTAL;
        }

        RadioGroup rg;
        rg = new RadioGroup(context);
        rg.setOrientation(rgOrientation);
        rg.setLayoutParams(radioGroupLayoutParams);
        rg.setTag(position);
        // The list position is stored as the tag, and the change listener reads it back to find
        // which question in the callback's list to update.
        rg.setId(questionData.getQuestionId() + 1);

        for (int i = 0; i < answerList.size(); i++) {
            if (rgOrientation == LinearLayout.VERTICAL && i == size - 1)
                layoutParams.bottomMargin = MobileViewUtils.getMarginInPixelsFromDpValue(0, context);
            Answer answer = answerList.get(i);
            RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radio_button, null, false);
            // Each answer value must parse as an integer, or parseInt throws
            // NumberFormatException; the parsed value becomes the button id that the listener
            // later receives as checkedId.
            rb.setId(Integer.parseInt(answer.getValue()));
            rb.setText(answer.getDescription());
            rb.setChecked(answer.isSelected());
            rb.setLayoutParams(layoutParams);
            rg.addView(rb);
        }

        // Clears the group left by an earlier bind of a recycled holder, so only the current
        // question's group is shown.
        layoutRadioGroup.removeAllViews();
        layoutRadioGroup.addView(rg);

        // The listener is attached after the buttons were checked from the model, so restoring
        // saved choices does not write back into the answers.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int rgPosition = Integer.valueOf(group.getTag().toString());
                Question question = questionsChooseCallback.getQuestionList().get(rgPosition);
                for (Answer answer : question.getAnswers()) {
                    // Marks each answer whose value string equals the checked id and clears the
                    // rest. With checkedId 3, the value "3" is selected, while a value such as
                    // "03" would not match even though it parsed to 3.
                    answer.setSelected(answer.getValue().equals(String.valueOf(checkedId)));
                }
            }
        });

    }

    private void showTooltipDialog(String message) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setSingleButton(true);
        celeroDialogBuilder.setCloseButtonText(context.getString(R.string.general_close));
        // The adapter's Context is cast to FragmentActivity, so the adapter must be shown inside
        // one; the dialog is added under the tag CeleroDialog.
        celeroDialogBuilder.build().show(((FragmentActivity) context).getSupportFragmentManager(), "CeleroDialog");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (questionsChooseCallback.getQuestionList() == null) {
            return 0;
        }
        return questionsChooseCallback.getQuestionList().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Question questionData = questionsChooseCallback.getQuestionList().get(position);

        // A null entry leaves the holder's views as they were from any earlier bind.
        if (questionData != null) {
            holder.title.setText(questionData.getDisplayValue());
            holder.description.setText(questionData.getDescription());

            fillRadioGroup(holder.radioGroupLt, questionData, position);
            // The icon shows only for non-blank tooltip text; otherwise GONE hides it so it takes
            // no space in the card.
            if (StringUtils.isNotBlank(questionData.getTooltip())) {
                holder.tooltip.setVisibility(View.VISIBLE);
                holder.tooltip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTooltipDialog(questionData.getTooltip());
                    }
                });
            } else {
                holder.tooltip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's Context for the helper methods and inflates the card without
        // attaching it, since RecyclerView attaches it itself.
        context = parent.getContext();
        view = (LayoutInflater.from(context)).inflate(R.layout.item_open_account_question, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView tooltip;
        LinearLayout radioGroupLt;

        public ViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.open_account_question_title_tv);
            description = view.findViewById(R.id.open_account_question_desc_tv);
            tooltip = view.findViewById(R.id.open_account_question_tooltip);
            radioGroupLt = view.findViewById(R.id.open_account_question_radio_group_lt);
        }
    }
}
