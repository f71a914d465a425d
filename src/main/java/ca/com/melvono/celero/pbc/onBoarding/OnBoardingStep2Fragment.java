/*
 * Runs the second onboarding step, where the user picks a username and password and accepts an
 * agreement before moving on. The parent fragment, cast to OnBoardingManager, supplies content
 * texts and stored details and receives the collected values. Confirm first validates the fields
 * locally, then asks VerifyAliasPresenter to check the alias. Only its success callback, after a
 * minimum-length check, copies the data to the manager and advances the page. The header is filled
 * in onCreateView and the agreement link in onViewCreated, so both rely on the manager found in
 * onCreate.
 */
package ca.com.melvono.celero.pbc.onBoarding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.DefinePasswordCallbackInterface;
import ca.com.melvono.celero.components.DefinePasswordView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import moxy.presenter.InjectPresenter;

public class OnBoardingStep2Fragment extends NewBaseFragment implements VerifyAliasView, ContentView, DefinePasswordCallbackInterface {

    private static final int MAX_LENGTH_35 = 35;

    private SuperRelativeLayout rootView;

    @InjectPresenter
    VerifyAliasPresenter verifyAliasPresenter;

    private CheckBox agreementCheckbox;
    private TextView agreementLink;
    private TextView agreementError;
    private TextView welcomeMessage;
    private CeleroEditText username;
    private TextView titleMessage;
    private DefinePasswordView definePasswordView;

    /**
     * Set by isAllInputFieldsValid on each confirm click and read later by getDataFromUI; a blank
     * value is treated as an invalid password.
     */
    private String passwordString;

    private OnBoardingManager onBoardingManager;

    private boolean characterRequirement;
    private boolean lengthRequirement;
    @InjectPresenter
    ContentPresenter contentPresenter;
    /**
     * Agreement URL opened by the clickable span; it stays empty, which makes a tap do nothing,
     * unless the content has a non-blank link.
     */
    private String link = "";

    public static OnBoardingStep2Fragment newInstance() {
        Bundle args = new Bundle();
        OnBoardingStep2Fragment fragment = new OnBoardingStep2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment is null when this fragment is not nested, and then nothing is
        // registered; a parent of another type fails this cast.
        onBoardingManager = (OnBoardingManager) getParentFragment();

        if (onBoardingManager != null) {
            onBoardingManager.setBaseView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.on_boarding_step2, container, false);
        rootView.hideLoadingView();

        titleMessage = rootView.findViewById(R.id.first_time_login_header);
        welcomeMessage = rootView.findViewById(R.id.welcome_message);

        username = rootView.findViewById(R.id.username);

        // Caps the username at 34 characters and restricts its characters through
        // MobileFilterUtils with USERNAME_SYMBOLS; the alias check and the 5-character minimum in
        // onVerifyAliasSuccess cover the rest.
        username.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34), MobileFilterUtils
                .getInputFilterWithSymbols(MobileFilterUtils.USERNAME_SYMBOLS)});

        EbkButton confirmButton = rootView.findViewById(R.id.confirm_button);
        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(getConfirmListener());
        cancelButton.setOnClickListener(getCancelListener());

        definePasswordView = rootView.findViewById(R.id.password_define_new_password);
        // Registering this fragment as the callback lets the password view reach warningMessage,
        // which shows its text in a top dialog.
        definePasswordView.setCallback(this);

        agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
        agreementLink = rootView.findViewById(R.id.agreement_link);
        agreementError = rootView.findViewById(R.id.agreement_error);
        // The error text is set once here; validation and the checkbox listener only toggle its
        // visibility.
        agreementError.setText(R.string.dsa_top_error_message);

        // Must run after titleMessage and welcomeMessage are found above, since it writes into
        // both.
        getUmbracoContent();

        hideKeyboardFromTouchView(rootView.findViewById(R.id.on_boarding_step2_cl));
        return rootView;
    }

    @Nullable
    private View.OnClickListener getCancelListener() {
        return view -> {
            // Acts only when hosted by OnBoardingActivity; the manager's hide-loading result is
            // set before returning to login.
            if (getActivity() != null && getActivity() instanceof OnBoardingActivity) {
                onBoardingManager.getHideLoadingInterface().setResultToHideLoading();
                ((OnBoardingActivity) getActivity()).returnToLogin();
            }
        };
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // This local link is separate from the field used by the agreement span; an empty or null
        // value opens nothing, otherwise ACTION_VIEW hands it to an external viewer.
        String link = responseContent.getResult().getLink();

        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));

            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.first_time_login_setup_title));
    }

    @Override
    public void onVerifyAliasFailed(String errorMessage, ErrorObj error) {

        // Only these two alias messages, matched by exact text against the string resources,
        // appear inline under the username; any other message goes to a top dialog.
        if (getString(R.string.first_time_login_alias_error).equals(errorMessage) || getString(R.string.first_time_login_alias_length_error).equals(errorMessage)) {
            username.showErrorMessage(errorMessage);
        } else {
            showDialogTopErrorMessageNoTitle(errorMessage);
        }

    }

    @Override
    public void onVerifyAliasSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        // A result that is not successful shows its message inline. On success the length rule
        // still runs before anything is stored, so a 4-character alias is stopped here even after
        // the presenter accepted it.
        if (responseObjectResultDefault.getResult().isSuccess()) {
            if (isNotValidUserAliasLength()){
                username.showErrorMessage(getString(R.string.first_time_login_alias_length_error));
            } else {
                getDataFromUI();
                // getDataFromUI must run before nextPage so that later steps see the username,
                // password and contact details.
                onBoardingManager.nextPage();
            }
        } else {
            username.showErrorMessage(responseObjectResultDefault.getResult().getMessage());
        }
    }

    private boolean isNotValidUserAliasLength() {
        // Fewer than 5 characters counts as too short: 4 characters gives true and 5 gives false.
        return username.getText().length() < 5;
    }

    private void getDataFromUI() {
        onBoardingManager.updateList("Username", username.getText());
        // Relies on passwordString having been filled by isAllInputFieldsValid during the same
        // confirm flow; surrounding spaces are trimmed before encryption, and only the encrypted
        // form is handed to the manager.
        onBoardingManager.updateList("Password", FetchSecretTask.encryptPasswordInteractionID(passwordString.trim()));

        // Each contact detail is passed to updateList under its own key; nothing is copied when
        // the collection is empty.
        if (CollectionUtils.isNotEmpty(onBoardingManager.getContactDetailsList())) {
            for (String key : onBoardingManager.getContactDetailsList().keySet()) {
                onBoardingManager.updateList(key, onBoardingManager.getContactDetail(key));
            }
        }
    }

    @Override
    public void warningMessage(String message) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView, after agreementLink and agreementCheckbox have
        // been found.
        setAgreementLink();
        agreementCheckbox.setOnClickListener(getCheckboxListener());

    }

    private void getUmbracoContent() {
        // The manager chooses between the two content keys. When the content, its text or its
        // title fails the StringUtils.isBlank check, a top error with no message is shown instead of the header.
        ResponseContent.ResponseContentResult responseContentResult = onBoardingManager.getUmbracoContent(UmbracoEnum.ONBOARDING_STEP_2, UmbracoEnum.SB_ONBOARDING_STEP_2);

        if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsText()) && !StringUtils.isBlank(responseContentResult.getTitle())) {
            titleMessage.setText(responseContentResult.getTitle());

            setWelcomeMessage(responseContentResult);

        } else {
            showDialogTopErrorMessage(null);
        }
    }

    private void setAgreementLink() {
        ResponseContent.ResponseContentResult responseContentResult = onBoardingManager.getUmbracoContent(UmbracoEnum.ONBOARDING_DSA, UmbracoEnum.SB_ONBOARDING_DSA);

        // With no usable title, message stays empty, so the span covers nothing and the agreement
        // text is blank.
        String message = "";

        // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
        agreementLink.setMovementMethod(LinkMovementMethod.getInstance());

        if (responseContentResult != null && StringUtils.isNoneBlank(responseContentResult.getLink())) {
            link = responseContentResult.getLink();
        }

        if(responseContentResult != null && StringUtils.isNoneBlank(responseContentResult.getTitle())) {
            message = responseContentResult.getTitle();
        }

        SpannableString spannableString = new SpannableString(message);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The link field is read at tap time; when it is empty the tap is ignored.
                if (!TextUtils.isEmpty(link)) {
                    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                    startActivity(i);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the span underlined in the tertiary color instead of the default link
                // style.
                ds.setColor(getResources().getColor(R.color.colorTertiary));
                ds.setUnderlineText(true);
            }
        };

        // The span runs from 0 to the message length, so the whole title is clickable; a
        // 12-character title gives a span from 0 to 12.
        spannableString.setSpan(clickableSpan, 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementLink.setText(spannableString);
    }

    private void setWelcomeMessage(ResponseContent.ResponseContentResult responseContentResult) {
        String message = responseContentResult.getValueAsText();

        String userName = onBoardingManager.getDetail("Name");

        String businessName = onBoardingManager.getDetail("Business name");

        // Every {0} in the content is replaced: for a small business with the welcome string
        // formatted with both names, otherwise with the user's name alone.
        String fullMessage = message.replace("{0}", onBoardingManager.isSmallBusiness()
                ? getString(R.string.first_login_sb_welcome_message, userName, businessName) : userName);

        // Bold ranges come from the first occurrence of each name in the final text; for example,
        // after the 8-character "Welcome ", a 3-character name spans 8 to 11.
        int userNameIndexInMessage = fullMessage.indexOf(userName);
        int userNameEndIndex = userNameIndexInMessage + userName.length();

        int businessNameIndexInMessage = fullMessage.indexOf(businessName);
        int businessNameEndIndex = businessNameIndexInMessage + businessName.length();

        Spannable spannable = new SpannableString(fullMessage);

        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after a name bold too, but not text
        // inserted before it.
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                userNameIndexInMessage, userNameEndIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                businessNameIndexInMessage, businessNameEndIndex,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        welcomeMessage.setText(spannable);
    }

    @Nullable
    private View.OnClickListener getCheckboxListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click, whether it checks or unchecks the box, restores the normal drawable
                // and hides the agreement error; the error returns on the next confirm if the box
                // is still unchecked.
                agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
                agreementError.setVisibility(View.GONE);
            }
        };
    }

    @Nullable
    private View.OnClickListener getConfirmListener() {
        return view -> {
            // Nothing is sent when local validation fails, and the errors it showed stay visible.
            if (isAllInputFieldsValid()) {
                hideKeyboard();
                // The answer arrives in onVerifyAliasSuccess or onVerifyAliasFailed.
                verifyAliasPresenter.verifyAlias(username.getText());
            }
        };

    }

    private Boolean isAllInputFieldsValid() {
        // Errors from the previous attempt are cleared first so only current problems show.
        cleanAllErrors();

        // getValidPassword receives the username text, and its result is kept in the field for
        // getDataFromUI.
        passwordString = definePasswordView.getValidPassword(username.getText());

        boolean isFormValid = MobileViewUtils.validateEditText(username);

        boolean isStringEmpty = StringUtils.isBlank(passwordString);

        // Either a failed username check or a blank password makes the form invalid.
        if (!isFormValid | isStringEmpty) {
            isFormValid = false;
        }

        // Checked after the other fields so the agreement error appears even when they have
        // already failed.
        if (MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
            agreementError.setVisibility(View.VISIBLE);
            isFormValid = false;
        }

        return isFormValid;
    }

    private void cleanAllErrors() {
        username.hideErrorMessage();
        agreementError.setVisibility(View.GONE);
    }

}
