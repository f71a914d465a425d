/*
 * First step of accepting or declining a received e-transfer: it shows the sender, the amount and
 * an optional security question, collects the answer, and passes the pressed button to the parent
 * manager. The parent fragment is cast to ETransfersAcceptManager in onCreate, and this fragment
 * registers with it as the view and as the content-group listener. onViewCreated requests content.
 * Both content callbacks then check the profile and request the transfer details, which come back
 * through setDetailsUI. Both profile callbacks run buildView, which attaches the click listeners
 * only if the profile check passes.
 */
package ca.com.melvono.celero.pvt.etransfers.accept;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.TextUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.List;

public class ETransfersFormAcceptDeclineStep1 extends ETransfersBaseFragment implements View.OnClickListener,
        ContentGroupInterface, ETransfersAcceptManager.OnReceiveETransferInterface,
        ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Applied to the answer field in onCreateView, so the field holds at most 25 characters.
     */
    public static final int SECURITY_ANSWER_MAX_LENGTH = 25;
    public static final String ETRANSFER_DP_LK = "ETRANSFER_DL";

    private SuperRelativeLayout rootView;

    /**
     * Package-private and set only in onCreate. It is null when there is no parent fragment, and
     * the cast throws if the parent is of another type.
     */
    ETransfersAcceptManager eTransfersAcceptManager;

    private TextView disclaimerTop;
    private TextView disclaimerBottom;

    private TextView senderTV;
    private TextView amountTV;

    private TextView questionTV;
    private TextView questionLabelTV;
    private CeleroEditText inputAnswer;

    private Button confirmButton;
    private Button cancelButton;

    /* ****************************************************
     * Lifecycle
     * ***************************************************/

    @Override


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        rootView = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_etransfers_interact_step1,
                container,
                false);

        rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);

        disclaimerTop = rootView.findViewById(R.id.e_transfers_accept_disclaimer_top);
        disclaimerBottom = rootView.findViewById(R.id.etransfers_accept_disclaimer_bottom);

        senderTV = rootView.findViewById(R.id.etransfers_accept_sender_value_step2);
        amountTV = rootView.findViewById(R.id.etransfers_accept_amount_value);

        questionTV = rootView.findViewById(R.id.e_transfers_accept_question_value);
        questionLabelTV = rootView.findViewById(R.id.etransfers_accept_question_label);
        inputAnswer = rootView.findViewById(R.id.etransfers_accept_decline_reason_input_step1);
        MobileViewUtils.defineMaxInputLength(inputAnswer, SECURITY_ANSWER_MAX_LENGTH);
        // Typed text is checked against invalid words as it changes, with the shared invalid-word
        // message. onClick repeats the check before submitting.
        inputAnswer.addTextChangedListener(MobileViewUtils.getTextWatcherInvalidWord(inputAnswer, getString(R.string.general_invalid_word_query), true));

        confirmButton = rootView.findViewById(R.id.accept_button);
        cancelButton = rootView.findViewById(R.id.decline_button);

        confirmButton.setText(getString(R.string.general_accept));
        cancelButton.setText(getString(R.string.general_decline));

        // Buttons stay disabled until an answer is typed (see formatInputAnswer) or setDetailsUI
        // reports that no answer is needed.
        setButtonsEnable(false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here, before any view exists, means the manager knows its view and content
        // listener before onViewCreated triggers callUmbraco.
        eTransfersAcceptManager = (ETransfersAcceptManager) getParentFragment();

        if (eTransfersAcceptManager != null) {
            eTransfersAcceptManager.setBaseView(this);
            eTransfersAcceptManager.setOnGetContentGroupInterface(this);
        }
    }

    @Override
    public void onDestroy() {
        // The logo is hidden before the superclass tears the fragment down.
        hideInteracLogo();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        showInteracLogo();
        eTransfersAcceptManager.setCustomTitle(getString(R.string.etransfers_accept_form_title));
        // The toolbar navigation icon steps the parent manager back one page instead of leaving
        // the flow.
        setCustomNavigationIconClickListener(view -> eTransfersAcceptManager.previousPage());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (eTransfersAcceptManager != null) {
            showLoading();
            // The result comes back through onGetContentGroupSuccess or onGetContentGroupFailed,
            // because this fragment was registered as the content-group listener in onCreate. The
            // loading view stays up until setDetailsUI or an error hides it.
            eTransfersAcceptManager.callUmbraco(NewBaseTransactionStep1Fragment.COMPONENT_TAG);
        }
    }

    /* ****************************************************
     * UI Helpers
     * ***************************************************/

    private void getDetailsOperation() {
        if (eTransfersAcceptManager != null) {
            showLoading();
            // This fragment is passed as the OnReceiveETransferInterface, whose setDetailsUI fills
            // the sender, amount and question.
            eTransfersAcceptManager.callDetailsOperation(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);
        }
    }

    private void displayUmbracoContent(ResponseContent.ResponseContentResult content, TextView view) {
        // Null or blank content leaves the view exactly as it was, so any visibility set elsewhere
        // (for example GONE after a failed content call) is kept.
        if (content != null && org.apache.commons.lang3.StringUtils.isNotBlank(content.getValueAsHtml())) {
            view.setVisibility(View.VISIBLE);
            // The HTML is parsed into styled text, then trimmed so that trailing or leading blank
            // space from the markup is not shown.
            view.setText(TextUtils.trimSpanned(Html.fromHtml(content.getValueAsHtml())));
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void set2SizesAmountText(TextView amountTV, String stringBigger, int dimenBigger, int dimenSmaller) {
        // The dimension resource ids are turned into pixel sizes first. setDetailsUI passes
        // text_16 for the larger part of the amount and text_12 for the smaller part.
        amountTV.setText(ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(
                stringBigger,
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(dimenBigger),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(dimenSmaller)));
    }

    private void setButtonsEnable(boolean state) {
        confirmButton.setEnabled(state);
        cancelButton.setEnabled(state);
    }

    @SuppressWarnings("DefaultLocale")
    private void formatInputAnswer() {
        // Enables the buttons while the field has text. Deleting the last character gives count 0
        // and empty text, so both buttons become disabled again.
        inputAnswer.setTextWatcherValidator(new TextWatcher() {
            @SuppressWarnings("NullableProblems")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonsEnable(count >= 1 || !inputAnswer.getText().isEmpty());
            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /* ****************************************************
     * Application flow
     * ***************************************************/

    @Override
    protected void buildView() {
        // If the profile check fails, no click listeners are attached and the buttons do nothing
        // when pressed.
        if (validateHasInteracProfile(rootView, eTransfersAcceptManager)) {
            eTransfersAcceptManager.getPageData();
            formatInputAnswer();
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
    }

    /**
     * Left empty; the input is submitted through executeAuth in onClick instead.
     */
    @Override
    protected void fillEtransferWithData(BaseTransactionInput etransferInput) {

    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> schedulingList) {

    }

    /* ****************************************************
     * Overrides
     * ***************************************************/

    @Override
    public void onClick(View view) {
        // An answer containing an invalid word shows the error on the field and sends nothing.
        if (MobileViewUtils.containInvalidWords(inputAnswer)) {
            inputAnswer.setErrorMessage(getString(R.string.general_invalid_word_query));
        } else {
            int resID = view.getId();
            showLoading();
            // The pressed button's id (accept_button or decline_button) tells the manager which
            // action to run, along with the typed answer. hideLoading is passed as the callback
            // that removes the loading view.
            eTransfersAcceptManager.executeAuth(NewBaseTransactionStep1Fragment.COMPONENT_TAG, inputAnswer.getText(), resID, this::hideLoading);
        }
    }

    @Override
    public void hideLoading() {
        // rootView is null before onCreateView, so callbacks that arrive early are ignored.
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }


    @Override
    public void showLoading() {
        // The same null guard applies here, so calling this before the view exists has no effect.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void ShowPopUpError(String message, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(message);
    }



    @Override
    public void setDetailsUI(String senderName, String amount, String question, boolean isSecurityQuestionAnswered) {
        hideLoading();

        senderTV.setText(senderName);
        set2SizesAmountText(amountTV, amount, R.dimen.text_16, R.dimen.text_12);
        if (isSecurityQuestionAnswered) {
            questionTV.setText(question);
        } else {
            questionTV.setVisibility(View.GONE);
            questionLabelTV.setVisibility(View.GONE);
            inputAnswer.setVisibility(View.GONE);
            disclaimerTop.setText(getString(R.string.etransfers_accept_security_question_answered_disclaimer_text));
            rootView.findViewById(R.id.etransfers_accept_separator3).setVisibility(View.GONE);
            setButtonsEnable(true);
        }
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // The disclaimer tag depends on whether the question label is still visible. setDetailsUI
        // hides the label in the no-question case, so the no-answer text is chosen only after
        // details arrive that way.
        displayUmbracoContent(eTransfersAcceptManager.getContentWithID(
                questionLabelTV.getVisibility() == View.VISIBLE
                        ? UmbracoEnum.E_TRANSFERS_RECEIVE_MONEY.getTagName()
                        : UmbracoEnum.E_TRANSFERS_NO_ANSWER_RECEIVE_MONEY.getTagName()),
                disclaimerTop);

        displayUmbracoContent(eTransfersAcceptManager.getContentWithID(
                UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()),
                disclaimerBottom);

        // The logo disclaimer is stored on the manager only when it exists and is not blank.
        if (eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()) != null
                && org.apache.commons.lang3.StringUtils.isNotBlank(eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml())) {

            eTransfersAcceptManager.setLogoDisclaimer(eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml());
        }

        // This fragment is passed as the listener for the profile check. Both profile callbacks
        // lead to buildView.
        validateETransfersProfile(eTransfersAcceptManager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);

        // call for details step
        getDetailsOperation();
    }

    /**
     * Even without content, the details are still requested and the profile is still checked. Only
     * the two disclaimer views are hidden.
     */
    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        // call for details step
        getDetailsOperation();
        disclaimerTop.setVisibility(View.GONE);
        disclaimerBottom.setVisibility(View.GONE);
        validateETransfersProfile(eTransfersAcceptManager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    /**
     * Success and failure both run buildView, which does its own profile check before wiring the
     * buttons.
     */
    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> responseObjectResult) {
        buildView();
    }

    @Override
    public void onGetETransfersProfileFailed(String message, ErrorObj errorObj) {
        buildView();
    }
}
