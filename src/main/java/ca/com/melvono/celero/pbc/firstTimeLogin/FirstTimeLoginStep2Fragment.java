/*
 * Second first-time-login screen, hosted inside a FirstTimeLoginManager parent fragment, where the
 * user picks a username and a password and accepts an agreement. The title, welcome text and
 * agreement link come from content the manager supplies, and the customer and business names are
 * set in bold. Confirm first runs local checks, then sends the username to VerifyAliasPresenter.
 * The username and the encrypted password are written into the manager's details, and the next
 * page is requested, only when the alias check succeeds and the username has at least 5
 * characters. Alias errors appear on the username field, and other errors appear in a top dialog.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasView;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginStep2Fragment extends NewBaseFragment implements VerifyAliasView, DefinePasswordCallbackInterface {

    private static final int MAX_LENGTH_35 = 35;
    private TextView titleMessage, welcomeMessage;
    private CeleroEditText username;
    private TextView agreementLink;
    private TextView agreementError;
    private CheckBox agreementCheckbox;
    /**
     * link holds the agreement URL that the clickable span opens. passwordString is filled by
     * validateData and read by getDataFromUI, so it is only current after a validation pass.
     */
    private String link, passwordString;
    private DefinePasswordView definePasswordView;
    private SuperRelativeLayout rootView;
    /**
     * The parent fragment, set in onCreate. onCreateView, the listeners and the callbacks all use
     * it without a null check, so this fragment only works as a child of a FirstTimeLoginManager.
     */
    private FirstTimeLoginManager firstTimeLoginManager;

    /**
     * The presenters binder assigns this field directly, so it must not be made private.
     */
    @InjectPresenter
    VerifyAliasPresenter verifyAliasPresenter;
    private boolean lengthRequirement;
    private boolean characterRequirement;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent is a different fragment type, and the
        // result is null when there is no parent.
        firstTimeLoginManager = ((FirstTimeLoginManager) getParentFragment());

        if (firstTimeLoginManager != null) {
            firstTimeLoginManager.setBaseView(this);
        }
    }

    public static FirstTimeLoginStep2Fragment newInstance() {
        Bundle args = new Bundle();
        FirstTimeLoginStep2Fragment fragment = new FirstTimeLoginStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.first_time_login_step2, container, false);

        // Starts with the loading overlay hidden; showLoading and hideLoading toggle it later
        // during the alias request.
        rootView.hideLoadingView();

        titleMessage = rootView.findViewById(R.id.first_time_login_header);
        welcomeMessage = rootView.findViewById(R.id.welcome_message);
        username = rootView.findViewById(R.id.username);
        // Caps input at 34 characters and allows only characters permitted by the USERNAME_SYMBOLS
        // filter. Together with the 5-character minimum in isNotValidUserAliasLength, this means
        // accepted usernames are 5 to 34 characters long.
        username.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34), MobileFilterUtils.getInputFilterWithSymbols(MobileFilterUtils.USERNAME_SYMBOLS)});
        agreementLink = rootView.findViewById(R.id.agreement_link);
        agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
        agreementError = rootView.findViewById(R.id.agreement_error);
        EbkButton confirmButton = rootView.findViewById(R.id.confirm_button);
        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);
        definePasswordView = rootView.findViewById(R.id.password_define_new_password);

        // The password view reports back through this fragment's callback methods, such as
        // warningMessage.
        definePasswordView.setCallback(this);

        confirmButton.setOnClickListener(getConfirmListener());
        cancelButton.setOnClickListener(v -> firstTimeLoginManager.onCancel());

        // Must run after the view lookups above, because it writes to titleMessage and
        // welcomeMessage.
        getUmbracoContent();
        hideKeyboardFromTouchView(rootView.findViewById(R.id.ftl_second_step_cl));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Called here because it needs agreementCheckbox and agreementLink, which onCreateView has
        // already bound.
        setAgreementLink();
        agreementCheckbox.setOnClickListener(getCheckboxListener());
    }

    private View.OnClickListener getConfirmListener() {
        return v -> {
            // validateData shows every local error at once; only a fully valid form reaches the
            // alias request.
            if (validateData()) {
                execute();
            }
        };
    }

    private void getDataFromUI() {
        // These keys must match what FirstTimeLoginStep4Fragment reads. It displays "Username",
        // and when registering it sends both values, passing "Password" on unchanged as the
        // encrypted password.
        firstTimeLoginManager.updateList("Username", username.getText());
        // passwordString comes from the last validateData call. It is trimmed and then encrypted
        // before being stored, so the plain password never enters the manager's list.
        firstTimeLoginManager.updateList("Password", FetchSecretTask.encryptPasswordInteractionID(passwordString.trim()));

    }

    private void execute() {
        hideKeyboard();
        // The outcome is handled by onVerifyAliasSuccess and onVerifyAliasFailed below.
        verifyAliasPresenter.verifyAlias(username.getText());
    }


    private View.OnClickListener getCancelListener() {
        return v -> {
            if (getActivity() != null) {
                firstTimeLoginManager.getHideLoadingInterface().setResultToHideLoading();

                getActivity().finish();
            }
        };
    }


    private void getUmbracoContent() {
        // The content lookup may return null, which the check below handles.
        ResponseContent.ResponseContentResult contentResult = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_STEP_2, UmbracoEnum.SB_FTL_STEP_2);

        // The title and welcome text keep their layout defaults unless the content exists and both
        // its text and its title pass the StringUtils.isBlank check.
        if (contentResult != null && !StringUtils.isBlank(contentResult.getValueAsText()) && !StringUtils.isBlank(contentResult.getTitle())) {
            titleMessage.setText(contentResult.getTitle());

            defineWelcomeMessage(contentResult);
        }
    }

    private void defineWelcomeMessage(ResponseContent.ResponseContentResult contentResult) {
        String message = contentResult.getValueAsText();

        String customerName = firstTimeLoginManager.getDetail("Name");
        String businessName = firstTimeLoginManager.getDetail("Business name");

        // Every "{0}" is replaced. For a small business, the replacement is a formatted string
        // built from both names; otherwise it is the customer name alone.
        message = message.replace("{0}", (firstTimeLoginManager.isSmallBusiness() ? getString(R.string.first_login_sb_welcome_message, customerName, businessName) : customerName));

        // The bold ranges are found by searching the final message. For example, with "Welcome
        // {0}!" and the customer "Ann", the message becomes "Welcome Ann!", so the start is 8 and
        // the end is 11. indexOf finds only the first occurrence, so if the name already appears
        // earlier in the text, that earlier spot is the one bolded.
        int userNameStartIndex = message.indexOf(customerName);
        int userNameEndIndex = userNameStartIndex + customerName.length();
        int businessNameStartIndex = message.indexOf(businessName);
        int businessNameEndIndex = businessNameStartIndex + businessName.length();

        Spannable spannable = new SpannableString(message);
        // EXCLUSIVE_INCLUSIVE lets text inserted directly after the name join the bold span, but
        // text inserted before it does not.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), userNameStartIndex, userNameEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), businessNameStartIndex, businessNameEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        welcomeMessage.setText(spannable);
    }

    private void setAgreementLink() {
        ResponseContent.ResponseContentResult dsaContent = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_DSA, UmbracoEnum.SB_FTL_DSA);

        // && binds tighter than ||, so the checkbox is disabled when the content is missing, or
        // when both the link and the title fail the StringUtils.isBlank check.
        if (dsaContent == null || StringUtils.isBlank(dsaContent.getLink()) && StringUtils.isBlank(dsaContent.getTitle())) {
            agreementCheckbox.setEnabled(false);
        }

        // Without this movement method, the ClickableSpan in the agreement text would not receive
        // taps.
        agreementLink.setMovementMethod(LinkMovementMethod.getInstance());

        // When the content has no link, link keeps its previous value (null at first), and the
        // span's click then does nothing.
        if (dsaContent != null && StringUtils.isNoneBlank(dsaContent.getLink())) {
            link = dsaContent.getLink();
        }

        // A missing title yields an empty string, so the span below covers zero characters and
        // nothing can be tapped.
        String linkAgreement = dsaContent != null && StringUtils.isNoneBlank(dsaContent.getTitle()) ? dsaContent.getTitle() : "";

        SpannableString spannableLinkText = new SpannableString(linkAgreement);

        ClickableSpan termsServiceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (!TextUtils.isEmpty(link)) {
                    // Hands the URI to whichever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the agreement title in the tertiary colour and underlined, so it reads as
                // a link.
                ds.setColor(getResources().getColor(R.color.colorTertiary));
                ds.setUnderlineText(true);
            }
        };

        spannableLinkText.setSpan(termsServiceClickableSpan, 0, linkAgreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementLink.setText(spannableLinkText);
    }

    private View.OnClickListener getCheckboxListener() {
        // hideKeyboard runs once, when onViewCreated builds the listener, and not on each tap of
        // the checkbox.
        hideKeyboard();
        return v -> {
            // Clears the error state that validateData sets for an unchecked box. This runs on
            // every click, whether the box becomes checked or unchecked.
            agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
            agreementError.setVisibility(View.GONE);
        };
    }

    private Boolean validateData() {
        cleanAllErrors();

        // The password view receives the current username; a blank result marks the password as
        // invalid below.
        passwordString = definePasswordView.getValidPassword(username.getText());

        // The non-short-circuit & keeps both checks evaluated. The checkbox test after it also
        // runs regardless, so all errors appear in one pass.
        boolean isValid = MobileViewUtils.validateEditText(username) & !StringUtils.isBlank(passwordString);
        if (MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
            agreementError.setText(getString(R.string.dsa_top_error_message));
            agreementError.setVisibility(View.VISIBLE);
            isValid = false;

        }
        return isValid;
    }

    private void cleanAllErrors() {
        username.hideErrorMessage();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onVerifyAliasFailed(String errorMessage, ErrorObj errorObj) {
        // Only the two alias messages, matched by exact equality with the localized strings, go on
        // the username field; any other message goes to a top error dialog.
        if (!getString(R.string.first_time_login_alias_error).equals(errorMessage) &&
                !getString(R.string.first_time_login_alias_length_error).equals(errorMessage))
            showDialogTopErrorMessageNoTitle(errorMessage);
        else {
            username.showErrorMessage(errorMessage);
        }
    }

    @Override
    public void onVerifyAliasSuccess(ResponseObjectResultDefault response) {
        // A successful call can still be rejected here. A username shorter than 5 characters, such
        // as "abcd" with length 4, shows the length error and stays on this page.
        if (response.getResult().isSuccess()) {
            if (isNotValidUserAliasLength())
                username.showErrorMessage(getString(R.string.first_time_login_alias_length_error));
            else {
                getDataFromUI();
                firstTimeLoginManager.nextPage();
            }
        } else {
            // An unsuccessful result shows the server's message on the username field rather than
            // in a dialog.
            username.showErrorMessage(response.getResult().getMessage());
        }
    }

    private boolean isNotValidUserAliasLength() {
        return username.getText().length() < 5;
    }

    @Override
    public void warningMessage(String messageToShow) {
        // Shows the warning as a top dialog, the same way non-alias failures are shown.
        showDialogTopErrorMessageNoTitle(messageToShow);
    }
}
