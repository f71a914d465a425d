/*
 * The fragment builds its view in code and asks the presenter for the consents once that view
 * exists. The consents list, the answers list and the currentConsent index are shared by every
 * handler. answers holds one entry per consent already answered, in the same order as consents.
 * showCurrentConsent either draws consents[currentConsent] or, once the index passes the end,
 * hands the answers to sendAnswers. Each way the step can end calls the ConsentManageActions
 * callback (when one is set) and then removes the fragment from its manager.
 */
package ca.com.melvono.celero.newbase.pvt.consentsManagement;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.UnitConverterClass;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Login workflow step in which the user answers the consents the bank asks for. The consents are
 * shown one at a time; each is accepted or declined. Declining a mandatory consent leaves the
 * workflow (closeConsentDialog). When every consent has an answer the answers are stored and the
 * workflow goes on (finishAllConsents).
 */
public class ConsentsManagerFragment extends NewBaseFragment implements ConsentsView {

    /**
     * Area whose consents are asked for, as in the automatic consents of the login workflow.
     */
    private static final String CONSENTS_AREA = "DefaultArea";
    /**
     * Class.hashCode is the identity hash of the Class object. It is the same for every instance
     * during one process run, so it works as a fixed tag for the presenter requests.
     */
    private static final Integer COMPONENT_TAG = ConsentsManagerFragment.class.hashCode();

    /**
     * Told how the consents step ends.
     */
    public interface ConsentManageActions {
        /**
         * Called after the answers are stored, and also when there were no answers to send.
         */
        void finishAllConsents();

        /**
         * Called when a mandatory consent is declined.
         */
        void closeConsentDialog();

        /**
         * Passes on a failure to load the consents.
         */
        void onGetConsentsFailed(String message, ErrorObj errorObj);
    }

    /**
     * Filled in by the generated presenter binder, so this field must not be private.
     */
    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    /**
     * May be null. Every use is guarded, so the fragment still removes itself when no callback was
     * set.
     */
    private ConsentManageActions consentManageActions;
    /**
     * Not final, because a load replaces the whole list. Until then it is empty.
     */
    private List<Consent> consents = new ArrayList<>();
    /**
     * The entry at index i is the answer to consents[i], so the size equals currentConsent after
     * each answer.
     */
    private final List<ConsentInput> answers = new ArrayList<>();
    /**
     * Index of the consent on screen. It equals consents.size() once all consents are answered.
     */
    private int currentConsent = 0;

    private TextView titleView;
    private TextView contentView;
    private Button acceptButton;
    private Button declineButton;

    public static ConsentsManagerFragment newInstance() {
        return new ConsentsManagerFragment();
    }

    public void setConsentManageActions(ConsentManageActions consentManageActions) {
        this.consentManageActions = consentManageActions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 24 dp converted to pixels for this context's screen density.
        int padding = UnitConverterClass.convertDpToPx(24f, inflater.getContext());

        LinearLayout rootLayout = new LinearLayout(inflater.getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(padding, padding, padding, padding);
        rootLayout.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.appBackgroundColor));
        // The step covers the login screen under it, so touches must not reach that screen.
        rootLayout.setClickable(true);

        titleView = new TextView(inflater.getContext());
        titleView.setTextSize(20);
        titleView.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.text_dark));
        rootLayout.addView(titleView);

        ScrollView scrollView = new ScrollView(inflater.getContext());
        contentView = new TextView(inflater.getContext());
        contentView.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.text_dark));
        scrollView.addView(contentView);
        // Height 0 with weight 1 gives the scroll view whatever height is left between the title
        // and the buttons, so long text scrolls and the buttons stay visible.
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Decline is added first, so it sits to the left of accept, and both are pushed to the end
        // edge.
        buttons.setGravity(Gravity.END);
        declineButton = new Button(inflater.getContext());
        acceptButton = new Button(inflater.getContext());
        buttons.addView(declineButton);
        buttons.addView(acceptButton);
        rootLayout.addView(buttons);

        acceptButton.setOnClickListener(v -> answerCurrentConsent(true));
        declineButton.setOnClickListener(v -> answerCurrentConsent(false));
        // Disabled until the first consent is drawn. A tap before then would call consents.get(0)
        // on an empty list and throw.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent every time the view is created. The answer arrives in onGetConsentsSuccess or
        // onGetConsentsFailed.
        consentsPresenter.getConsents(new GetConsentsInput(COMPONENT_TAG, null, null, CONSENTS_AREA));
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput result) {
        // A null result or a null list counts as empty. Then showCurrentConsent sees 0 >= 0, and
        // sendAnswers with no answers calls onInsertConsentsSuccess itself, so the step ends
        // without a request.
        consents = result != null && result.getListConsents() != null ? result.getListConsents() : new ArrayList<>();
        // Resetting both makes a reload start again from the first consent with no answers.
        answers.clear();
        currentConsent = 0;
        showCurrentConsent();
    }

    @Override
    public void onGetConsentsFailed(String message, ErrorObj errorObj) {
        if (consentManageActions != null) {
            consentManageActions.onGetConsentsFailed(message, errorObj);
        }
        close();
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput result) {
        if (consentManageActions != null) {
            consentManageActions.finishAllConsents();
        }
        close();
    }

    /**
     * The answers stay, but the last one: the last consent is shown again, and answering it sends
     * them again.
     */
    @Override
    public void onInsertConsentsFailed(String message, ErrorObj errorObj) {
        // For example, with 3 consents answered, currentConsent goes from 3 to 2 and answers[2] is
        // removed, leaving size 2. This path is only reached after insertConsents, which needs at
        // least one answer, so the index never drops below 0.
        currentConsent--;
        answers.remove(currentConsent);
        showCurrentConsent();
        // The error is shown after the consent is drawn again and the buttons are re-enabled.
        showDialogTopErrorMessage(message);
    }

    private void showCurrentConsent() {
        // Also true at once for an empty list, so an empty list goes straight to sending.
        if (currentConsent >= consents.size()) {
            sendAnswers();
            return;
        }
        Consent consent = consents.get(currentConsent);
        titleView.setText(consent.getDescription());
        // Missing content shows as empty text. Html.fromHtml turns markup into styled text.
        String content = consent.getContent() != null ? consent.getContent().getContent() : null;
        contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        String acceptText = consent.getContent() != null ? consent.getContent().getAcceptContent() : null;
        String declineText = consent.getContent() != null ? consent.getContent().getDeclineContent() : null;
        // An empty or missing label from the server falls back to the app's own strings.
        acceptButton.setText(TextUtils.isEmpty(acceptText) ? getString(R.string.general_accept) : acceptText);
        declineButton.setText(TextUtils.isEmpty(declineText) ? getString(R.string.general_decline) : declineText);
        // Re-enabled on each draw, because sendAnswers disables the buttons.
        acceptButton.setEnabled(true);
        declineButton.setEnabled(true);
    }

    private void answerCurrentConsent(boolean accepted) {
        // Needs currentConsent < consents.size(). The buttons are disabled whenever that does not
        // hold.
        Consent consent = consents.get(currentConsent);
        // getMandatory is a Boolean, and Boolean.TRUE.equals treats null as not mandatory.
        if (!accepted && Boolean.TRUE.equals(consent.getMandatory())) {
            // A mandatory consent that is declined ends the login.
            if (consentManageActions != null) {
                consentManageActions.closeConsentDialog();
            }
            close();
            return;
        }
        // Adds an answer only when this index has none yet, which keeps answers[i] matched to
        // consents[i]. Otherwise the consent is only drawn again.
        if (answers.size() == currentConsent) {
            answers.add(new ConsentInput(consent.getConsentId(), consent.getVersionId(), accepted));
            // The next showCurrentConsent either shows the following consent or sends the answers.
            currentConsent++;
        }
        showCurrentConsent();
    }

    private void sendAnswers() {
        // Stops taps while the answers are sent. Only the failure path draws a consent again and
        // re-enables the buttons.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(false);
        if (answers.isEmpty()) {
            // null is passed as the result because onInsertConsentsSuccess does not read its
            // argument.
            onInsertConsentsSuccess(null);
            return;
        }
        // A copy is passed, so the request keeps its own list when a later failure removes the
        // last answer.
        consentsPresenter.insertConsents(new ManageConsentsInput(COMPONENT_TAG, null, null, new ArrayList<>(answers), null, null, null, null));
    }

    private void close() {
        // The isAdded check makes a second close, or a close after the fragment has left, do
        // nothing. commitAllowingStateLoss lets the removal run after the state is saved, such as
        // when a result arrives in the background, but that removal is not kept in saved state.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
