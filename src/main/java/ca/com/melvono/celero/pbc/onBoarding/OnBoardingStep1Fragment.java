/*
 * Runs the first onboarding step: it shows the PAN taken from the parent OnBoardingManager, asks
 * for a birth date and lets the user choose either a mobile number or an email as contact, which
 * must be confirmed before moving on. On create it requests the country dial-code table and the
 * screen's content texts; the table fills the country picker and the content fills the title and
 * welcome text. Confirming a contact goes through ValidateContactPresenter and a code dialog, and
 * the number, dial code or email recorded on success is what the text watchers compare against to
 * choose the gray or green mark. The confirm button validates all fields, pushes the entered data
 * to the manager and calls the legacy login, whose success saves client details and moves the
 * manager to the next page.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginInput;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginPresenter;
import ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin.OnBoardingLegacyLoginView;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactDialog;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactView;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailView;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobilePresenter;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobileView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import moxy.presenter.InjectPresenter;

public class OnBoardingStep1Fragment extends NewBaseFragment implements GenericTableView,
        ValidateContactView, ValidateMobileView, ValidateEmailView, OnBoardingLegacyLoginView, ContentGroupView {
    /**
     * Longest mobile number the phone input accepts, applied in defineMaxInputLength.
     */
    private static final int MAX_LENGTH_35 = 35;
    /**
     * Longest email the email input accepts.
     */
    private static final int MAX_LENGTH_50 = 50;

    /**
     * Tag for the content request. Since it is the class's hashCode, every instance of this
     * fragment shares the same value within one process.
     */
    private static final Integer COMPONENT_TAG = OnBoardingStep1Fragment.class.hashCode();

    /**
     * Count of finished loads. Only onGetGenericTablesResultSuccess raises it, and loading is
     * hidden when it reaches 2.
     */
    private int servicesFinished = 0;

    private SuperRelativeLayout rootView;

    private CeleroEditText pan;
    private CeleroPickerView birthDatePicker;
    private EbkButton cancelButton;
    private EbkButton confirmButton;

    private CeleroPickerView mobilePhoneCountryCode;
    private CeleroEditText mobilePhoneInput;
    private CeleroEditText emailInput;
    private RadioButton mobileRadioButton;
    private RadioButton emailRadioButton;
    private TextView welcomeTV;

    private Button confirmPhoneGray;
    private Button confirmedPhoneGreen;
    private Button confirmEmailGray;
    private Button confirmedEmailGreen;

    /**
     * Last number confirmed. The phone watcher and the picker listener compare the input to it,
     * ignoring case, to pick the gray or green mark.
     */
    private String confirmedPhoneNumber;
    /**
     * Picker tag (country entity id) at the moment a number was confirmed by code. Null means no
     * code is confirmed yet, so isCodeChanged reports a change.
     */
    private String confirmedCountryCode;
    /**
     * Last email confirmed. While it is null or blank the email watcher never shows the green
     * mark.
     */
    private String confirmedEmail;

    /**
     * Country rows from the generic table, in picker order. The picker label listener indexes into
     * this list by selected position, so it must be set before the picker has a selection.
     */
    private List<GenericItem> genericItems;
    /**
     * Maps a country entity id to its picker position; filled by createMapForCodeCountries.
     */
    private TreeMap<String, Integer> codePosition;

    /**
     * Parent fragment, set in onCreate. It supplies the PAN and receives this step's collected
     * data and the page change.
     */
    private OnBoardingManager onBoardingManager;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    @InjectPresenter
    ValidateMobilePresenter validateMobilePresenter;

    @InjectPresenter
    ValidateEmailPresenter validateEmailPresenter;

    @InjectPresenter
    ValidateContactPresenter validateContactPresenter;

    @InjectPresenter
    OnBoardingLegacyLoginPresenter legacyLoginPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    public static OnBoardingStep1Fragment newInstance() {

        Bundle args = new Bundle();

        OnBoardingStep1Fragment fragment = new OnBoardingStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across activity re-creation, so the confirmed contact
        // fields and loaded countries survive a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement OnBoardingManager; any other parent throws
        // ClassCastException. With no parent the manager stays null and the country request is
        // skipped.
        onBoardingManager = (OnBoardingManager) getParentFragment();

        if (onBoardingManager != null) {
            onBoardingManager.setBaseView(this);

            // The presenter must already be bound once super.onCreate returns. The result arrives
            // in onGetGenericTablesResultSuccess, which fills the dial-code picker.
            genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
        }
        // The content request runs even without a manager, yet its success handler writes to the
        // manager.
        callUmbraco();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.on_boarding_step1, container, false);
        pan = rootView.findViewById(R.id.on_boarding_step1_debit_pan_cet);
        // definePan reads the username from onBoardingManager, so onCreate must have set it; a
        // null manager throws NullPointerException here.
        definePan();
        birthDatePicker = rootView.findViewById(R.id.date_of_birth);
        RadioGroup contactsRadioGroup = rootView.findViewById(R.id.contacts_radio_group);
        mobileRadioButton = rootView.findViewById(R.id.mobile_phone_radio_button);
        confirmPhoneGray = rootView.findViewById(R.id.validate_contacts_confirm_phone_gray);
        confirmedPhoneGreen = rootView.findViewById(R.id.validate_contacts_confirmed_phone_green);
        confirmEmailGray = rootView.findViewById(R.id.validate_contacts_confirm_email_gray);
        confirmedEmailGreen = rootView.findViewById(R.id.validate_contacts_confirmed_email_green);
        emailRadioButton = rootView.findViewById(R.id.email_radio_button);
        mobilePhoneCountryCode = rootView.findViewById(R.id.validate_contacts_mobile_phone_country_code);
        // The listener is set before the countries arrive, and it returns early while nothing is
        // selected.
        mobilePhoneCountryCode.setPickerLabelChangeListener(getCountryCodePickerLabelListener());
        mobilePhoneInput = rootView.findViewById(R.id.validate_contacts_mobile_phone_input);
        emailInput = rootView.findViewById(R.id.validate_contacts_email_input);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);

        MobileViewUtils.addEmailValidator(emailInput);

        defineMaxInputLength();

        // All four marks start GONE. onViewCreated then shows the disabled email gray mark. The
        // phone gray mark appears only once the phone watcher or the picker listener sets it.
        hideValidateContactsButtons();

        contactsRadioGroup.setOnCheckedChangeListener(getRadioButtonCheckedListener());
        hideKeyboardFromTouchView(rootView.findViewById(R.id.on_boarding_step1_cl));
        welcomeTV = rootView.findViewById(R.id.welcome_message);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts in mobile mode: the email input is cleared and disabled, its gray mark is shown
        // but disabled, and the phone input and country picker are enabled.
        disableGroup(confirmEmailGray, confirmedEmailGreen, emailInput, mobilePhoneInput, true);

        confirmPhoneGray.setOnClickListener(getValidateMobileListener());
        confirmEmailGray.setOnClickListener(getValidateEmailListener());
        mobilePhoneInput.setTextWatcherValidator(getPhoneWatcher(confirmPhoneGray, confirmedPhoneGreen));
        emailInput.setTextWatcherValidator(getEmailWatcher(confirmEmailGray, confirmedEmailGreen));

        confirmButton.setOnClickListener(goToNextPageListener());
        cancelButton.setOnClickListener(getCancelListener());
    }

    private void callUmbraco() {
        // The answer comes back in onGetContentGroupSuccess or onGetContentGroupFailed. The retry
        // button of the error dialog calls this method again.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.ONBOARDING));
    }

    private EbkPickerView.PickerLabelChangeListener getCountryCodePickerLabelListener() {

        // Shows the selected country's description as the label and keeps its entity id in the
        // tag. The tag is what isCodeChanged and the legacy login read. The green mark stays only
        // if the code and the number still match the confirmed ones.
        return () -> {
            // With no selection there is no row to read, for example after selectOption(-1) in
            // email mode.
            if (mobilePhoneCountryCode.getSelectedPositions().isEmpty()) {
                return;
            }
            int selectedPosition = mobilePhoneCountryCode.getSelectedPositions().get(0);
            // The position indexes genericItems directly, so the picker list and genericItems must
            // keep the same order, as populateCodeCountryPicker builds them.
            GenericItem genericItem = genericItems.get(selectedPosition);
            String countryCodeText = genericItem.getDescription();
            mobilePhoneCountryCode.getPickerLabel().setText(countryCodeText);
            mobilePhoneCountryCode.setTag(genericItem.getEntityId());
            // Example: with 5551234 confirmed under the same code and the input still 5551234,
            // green shows. Switching the country or editing the digits brings the gray mark back.
            if (isCodeChanged() || TextUtils.isEmpty(mobilePhoneInput.getText())
                    || !mobilePhoneInput.getText().equalsIgnoreCase(confirmedPhoneNumber)) {
                confirmPhoneGray.setVisibility(View.VISIBLE);
                confirmedPhoneGreen.setVisibility(View.INVISIBLE);
            } else {
                confirmPhoneGray.setVisibility(View.INVISIBLE);
                confirmedPhoneGreen.setVisibility(View.VISIBLE);
            }
        };
    }

    private void defineMaxInputLength() {
        MobileViewUtils.defineMaxInputLength(mobilePhoneInput, MAX_LENGTH_35);
        MobileViewUtils.defineMaxInputLength(emailInput, MAX_LENGTH_50);
    }

    /**
     * Looks the marks up again by id; they are the same views held in the confirm fields.
     */
    private void hideValidateContactsButtons() {
        rootView.findViewById(R.id.validate_contacts_confirm_phone_gray).setVisibility(View.GONE);
        rootView.findViewById(R.id.validate_contacts_confirmed_phone_green).setVisibility(View.GONE);
        rootView.findViewById(R.id.validate_contacts_confirm_email_gray).setVisibility(View.GONE);
        rootView.findViewById(R.id.validate_contacts_confirmed_email_green).setVisibility(View.GONE);
    }

    private void definePan() {
        // The PAN comes from the manager's username and is shown read-only.
        pan.setText(onBoardingManager.getUsername());
        pan.disableView();
    }

    private boolean isCodeChanged() {
        // No confirmed dial code counts as changed, so the phone watcher cannot show green through
        // the code path until a code check succeeds.
        if (confirmedCountryCode == null) {
            return true;
        }
        // getTag() holds the entity id set by the picker listener, or "" in email mode; a null tag
        // would throw here.
        return !(mobilePhoneCountryCode.getTag().toString().equalsIgnoreCase(confirmedCountryCode));
    }

    private void createMapForCodeCountries(List<GenericItem> genericItems) {
        // The map is reused across table loads. An id seen again is overwritten with its new
        // position, and older ids stay. Example: [A,B] gives {A:0,B:1}; a later [B,C] leaves
        // {A:0,B:0,C:1}.
        if (codePosition == null) {
            codePosition = new TreeMap<>();
        }
        int i = 0;
        for (GenericItem item : genericItems) {
            codePosition.put(item.getEntityId(), i);
            i++;
        }
    }

    private RadioGroup.OnCheckedChangeListener getRadioButtonCheckedListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case clears and disables the other contact field and resets its marks
                // through disableGroup.
                switch (checkedId) {
                    case R.id.email_radio_button:
                        disableGroup(confirmPhoneGray, confirmedPhoneGreen, mobilePhoneInput, emailInput, false);
                        // Email mode drops the country selection and empties the tag, so
                        // isCodeChanged compares against "" and the legacy login sends an empty
                        // dial code.
                        mobilePhoneCountryCode.selectOption(-1);
                        mobilePhoneCountryCode.setTag("");
                        break;
                    case R.id.mobile_phone_radio_button:
                        disableGroup(confirmEmailGray, confirmedEmailGreen, emailInput, mobilePhoneInput, true);
                        // Mobile mode reselects the first country in the list.
                        mobilePhoneCountryCode.selectOption(0);
                        break;
                }

            }
        };
    }

    /**
     * gray and green are the marks of the field being turned off. disableInput is cleared and
     * disabled, and enableInput is enabled with its states cleaned. countryCodeEnabled chooses
     * whether the picker is active or dimmed. The work runs through getActivity(), so the fragment
     * must be attached.
     */
    private void disableGroup(final Button gray, final Button green, final CeleroEditText disableInput,
                              final CeleroEditText enableInput, final boolean countryCodeEnabled) {
        getActivity().runOnUiThread(() -> {
            gray.setVisibility(View.VISIBLE);
            gray.setEnabled(false);
            green.setVisibility(View.INVISIBLE);
            disableInput.setEnabled(false);
            disableInput.setText("");
            enableInput.setEnabled(true);
            enableInput.cleanAllStates();

            if (!countryCodeEnabled) {
                mobilePhoneCountryCode.setEnabled(false);
                // An empty click listener takes taps on the dimmed picker as well as
                // setEnabled(false). The other branch removes it again.
                mobilePhoneCountryCode.setOnClickListener($ -> {
                });
                mobilePhoneCountryCode.setAlpha(0.4f);
            } else {
                mobilePhoneCountryCode.setEnabled(true);
                mobilePhoneCountryCode.setOnClickListener(null);
                mobilePhoneCountryCode.setAlpha(1);
            }
        });
    }

    private View.OnClickListener getCancelListener() {
        return v -> {
            // Acts only when hosted by OnBoardingActivity: it has the manager hide loading, then
            // returns to login. Also used as the back action of the content error dialog.
            if (getActivity() != null && getActivity() instanceof OnBoardingActivity) {
                onBoardingManager.getHideLoadingInterface().setResultToHideLoading();
                ((OnBoardingActivity) getActivity()).returnToLogin();
            }
        };
    }

    private View.OnClickListener goToNextPageListener() {
        return view -> {
            // Shows its own errors and returns false for any invalid or unconfirmed field, so no
            // login is sent then.
            if (isAllInputFieldsValid()) {
                getDataFromUI();//TODO necessary?
                // Spaces are stripped from the PAN before encryption, so "4500 1234" becomes
                // "45001234". The dial code sent is the picker tag, which is empty in email mode.
                // The unused contact field is sent as its cleared empty text.
                OnBoardingLegacyLoginInput input = new OnBoardingLegacyLoginInput(
                        FetchSecretTask.encryptPasswordInteractionID(pan.getText().replaceAll(" ", "")),
                        birthDatePicker.getSelectedDateWithoutTimeAsString(),
                        mobilePhoneCountryCode.getTag().toString(),
                        mobilePhoneInput.getText(),
                        emailInput.getText());

                // The result returns in onLegacyLoginSuccess or onLegacyLoginFailed.
                legacyLoginPresenter.legacyLogin(input);
            }
        };
    }

    /**
     * Stores the PAN and the contacts on the manager for later pages. Only contacts whose green
     * mark is visible are added, and LinkedHashMap keeps them in insertion order.
     */
    private void getDataFromUI() {
        onBoardingManager.updateList("PAN", pan.getText());
        LinkedHashMap<String, String> contactCodeList = new LinkedHashMap<>();
        if (confirmedPhoneGreen.getVisibility() == View.VISIBLE) {
            // The display entry uses the picker label, while the dial-code entry keeps the tag's
            // entity id.
            contactCodeList.put("Mobile phone number", getString(R.string.on_boarding_mobile_code_and_phone,
                    mobilePhoneCountryCode.getPickerLabel().getText(), mobilePhoneInput.getText()));
            contactCodeList.put("International Dial Code", mobilePhoneCountryCode.getTag().toString());
            contactCodeList.put("Mobile phone to input", mobilePhoneInput.getText());
        }

        if (confirmedEmailGreen.getVisibility() == View.VISIBLE) {
            contactCodeList.put("Email", emailInput.getText());
        }
        onBoardingManager.setContactDetailsList(contactCodeList);
    }

    private boolean isAllInputFieldsValid() {
        // Only phone and date errors are cleared first.
        cleanAllErrors();
        // isContactFieldsValid may run twice, and each call sets its own field error. Both failing
        // gives the general warning, the contact alone gives the onboarding warning, and the date
        // alone marks the picker.
        if (!isContactFieldsValid() && !MobileViewUtils.isDatePickerValid(birthDatePicker)) {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
            return false;
        } else if (!isContactFieldsValid()) {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields_onboarding));
            return false;
        } else if (!MobileViewUtils.isDatePickerValid(birthDatePicker)) {
            birthDatePicker.showError();
            return false;
        }
        // After the fields pass, the chosen contact must also be confirmed. With neither radio
        // checked, control falls to the email branch.
        if (mobileRadioButton.isChecked()) {
            if (confirmedPhoneGreen.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                // An enabled gray mark means there is text not yet confirmed, so the user is asked
                // to confirm it. A disabled one means the field is empty, so the field itself
                // shows the error.
                if (confirmPhoneGray.isEnabled()) {
                    showDialogTopErrorMessageNoTitle(getString(R.string.first_time_login_phone_email_confirm));
                } else {
                    mobilePhoneInput.showErrorMessage();
                }

                return false;
            }
        } else {
            if (confirmedEmailGreen.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                if (confirmEmailGray.isEnabled()) {
                    showDialogTopErrorMessageNoTitle(getString(R.string.first_time_login_phone_email_confirm));
                } else {
                    emailInput.showErrorMessage();
                }
                return false;
            }
        }
    }

    /**
     * Decides which mark shows after each phone edit; the three checks run in order and the last
     * that matches wins. Example with 5551234 confirmed and the code unchanged: "" gives a
     * disabled gray mark, "555123" an enabled gray mark, and "5551234" the green mark.
     */
    private TextWatcher getPhoneWatcher(final Button confirmGray, final Button confirmedGreen) {
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean noText = TextUtils.isEmpty(s);
                // A changed country code also counts as changed text, so the same digits under
                // another code need confirming again.
                boolean textHasChanged = !s.toString().equalsIgnoreCase(confirmedPhoneNumber) || isCodeChanged();

                confirmGray.setEnabled(!noText);

                if (noText) {
                    confirmGray.setVisibility(View.VISIBLE);
                    confirmGray.setEnabled(false);
                    confirmedGreen.setVisibility(View.INVISIBLE);
                }
                if (textHasChanged && !noText) {
                    confirmGray.setVisibility(View.VISIBLE);
                    confirmGray.setEnabled(true);
                    confirmedGreen.setVisibility(View.INVISIBLE);
                }
                if (org.apache.commons.lang3.StringUtils.isNotBlank(confirmedPhoneNumber) && !textHasChanged) {
                    confirmGray.setVisibility(View.INVISIBLE);
                    confirmGray.setEnabled(false);
                    confirmedGreen.setVisibility(View.VISIBLE);
                }
            }
        };
        return phoneWatcher;
    }

    private View.OnClickListener getValidateMobileListener() {
        return v -> {
            // The dial code sent here is the picker's label text (the country description), not
            // the entity id kept in the tag.
            if (MobileViewUtils.validateEditText(mobilePhoneInput)) {
                ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.PHONE.getType(),
                        mobilePhoneCountryCode.getPickerLabel().getText().toString(), mobilePhoneInput.getText());
                validateContactPresenter.validateContactPublic(request);
            }
        };
    }

    private TextWatcher getEmailWatcher(final Button confirmGray, final Button confirmedGreen) {

        TextWatcher emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean noText = TextUtils.isEmpty(s);
                // Unlike the phone watcher, the email comparison has no code part.
                boolean textHasChanged = !s.toString().equalsIgnoreCase(confirmedEmail);

                confirmGray.setEnabled(!noText);

                if (noText) {
                    confirmGray.setVisibility(View.VISIBLE);
                    confirmGray.setEnabled(false);
                    confirmedGreen.setVisibility(View.INVISIBLE);
                }
                if (textHasChanged && !noText) {
                    confirmGray.setVisibility(View.VISIBLE);
                    confirmGray.setEnabled(true);
                    confirmedGreen.setVisibility(View.INVISIBLE);
                }
                if (org.apache.commons.lang3.StringUtils.isNotBlank(confirmedEmail) && !textHasChanged) {
                    confirmGray.setVisibility(View.INVISIBLE);
                    confirmGray.setEnabled(false);
                    confirmedGreen.setVisibility(View.VISIBLE);
                }

                // Runs after the mark update, so an email with an invalid top-level domain can
                // show its error next to the enabled gray mark. The confirm click checks the
                // domain again and stops.
                if (MobileViewUtils.isTopLevelDomainInvalid(s.toString())) {
                    emailInput.showErrorMessage(getResources().getString(R.string.error_invalid_email));
                }
            }
        };
        return emailWatcher;
    }

    private View.OnClickListener getValidateEmailListener() {
        return v -> {
            if (MobileViewUtils.validateEditText(emailInput)) {
                // Besides being non-empty, the text must pass the field's own validation and the
                // top-level domain check, otherwise the click does nothing.
                if (!emailInput.validateText() || MobileViewUtils.isTopLevelDomainInvalid(emailInput.getText())) {
                    return;
                }
                // Email requests carry no dial code.
                ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.EMAIL.getType(), null,
                        emailInput.getText());
                validateContactPresenter.validateContactPublic(request);
            }
        };
    }

    @Override
    public void onValidateEmailFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessage(message);
    }

    /**
     * A successful result marks the current email confirmed at once. Otherwise it falls back to a
     * contact check through validateContactPublic with the same email.
     */
    @Override
    public void onValidateEmailSuccess(ResponseObjectResultDefault response) {
        cleanAllErrors();
        if (response.getResult().isSuccess()) {
            confirmedEmailGreen.setVisibility(View.VISIBLE);
            confirmEmailGray.setVisibility(View.GONE);
            confirmedEmail = emailInput.getText();
        } else {
            ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.EMAIL.getType(), null, emailInput.getText());
            validateContactPresenter.validateContactPublic(request);
        }
    }

    /**
     * Clears only the phone input and birth date picker errors; email errors are left as they are.
     */
    private void cleanAllErrors() {
        mobilePhoneInput.hideErrorMessage();
        birthDatePicker.hideError();
    }

    @Override
    public void onValidateMobileFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessage(message);
    }

    /**
     * Like onValidateEmailSuccess, but success records only the number and not
     * confirmedCountryCode, so isCodeChanged keeps its earlier answer.
     */
    @Override
    public void onValidateMobileSuccess(ResponseObjectResultDefault response) {
        cleanAllErrors();
        if (response.getResult().isSuccess()) {
            confirmedPhoneGreen.setVisibility(View.VISIBLE);
            confirmPhoneGray.setVisibility(View.GONE);
            confirmedPhoneNumber = mobilePhoneInput.getText();
        } else {
            ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.PHONE.getType(),
                    mobilePhoneCountryCode.getPickerLabel().getText().toString(), mobilePhoneInput.getText());
            validateContactPresenter.validateContactPublic(request);
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void showErrorMessage(String message) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void hideContactKeyboard() {
        hideKeyboard();
    }

    /**
     * On success the request's contact becomes the confirmed value; for phone, the current picker
     * tag also becomes confirmedCountryCode. Marks and the message follow the result either way.
     */
    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        hideKeyboard();
        hideLoading();
        if (request.getContactMethod() == ValidateContactModel.ContactType.PHONE.getType()) {
            if (response.getResult().isSuccess()) {
                confirmedPhoneNumber = request.getContact();
                // Reads the picker's tag at this moment, not a value carried by the request.
                confirmedCountryCode = mobilePhoneCountryCode.getTag().toString();
            }
            confirmedPhoneGreen.setVisibility(response.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            confirmPhoneGray.setVisibility(response.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);
            if (!response.getResult().isSuccess()) {
                showDialogTopErrorMessage(getResources().getString(R.string.update_contact_validate_error));
            } else {
                showDialogTopSuccessMessageNoTitle(getResources().getString(R.string.update_contact_validated_mobile_phone));
            }
        } else if (request.getContactMethod() == ValidateContactModel.ContactType.EMAIL.getType()) {
            if (response.getResult().isSuccess()) {
                confirmedEmail = request.getContact();
            }
            confirmedEmailGreen.setVisibility(response.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            confirmEmailGray.setVisibility(response.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);

            if (!response.getResult().isSuccess()) {
                showDialogTopErrorMessageNoTitle(getResources().getString(R.string.update_contact_validate_error));
            } else {
                showDialogTopSuccessMessageNoTitle(getResources().getString(R.string.update_contact_validated_email));
            }
        }
    }

    @Override
    public void onValidateContactFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    /**
     * Opens the code dialog for the request just answered. Confirm sends the same method, dial
     * code and contact plus the typed code. Resend repeats them without a code. Nothing is shown
     * when the fragment manager is null.
     */
    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        ValidateContactDialog validateContactDialog = new ValidateContactDialog();
        validateContactDialog.hasUnderline(true);
        validateContactDialog.setRequest(request);
        if (getFragmentManager() != null) {
            validateContactDialog.show(getFragmentManager(), "ValidateContactDialog");
            validateContactDialog.setValidateListener(new ValidateContactDialog.ValidateContactDialogListener() {
                @Override
                public void onClickOnConfirm(String code) {
                    ValidateContactRequest validateCodeRequest = new ValidateContactRequest(request.getContactMethod(),
                            request.getInternationalDialingCode(), request.getContact(), code);
                    validateContactPresenter.validateContactPublic(validateCodeRequest);
                }

                @Override
                public void onClickResendCode() {
                    ValidateContactRequest resendCode = new ValidateContactRequest(request.getContactMethod(),
                            request.getInternationalDialingCode(), request.getContact());
                    validateContactPresenter.validateContactPublic(resendCode);
                }
            });
        }
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj errorObj, int typeTable) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> genericItems, int typeTable) {
        // Loading is hidden on the second successful table load, not the first.
        servicesFinished++;
        if (servicesFinished == 2) {
            hideLoading();
        }
        // Stored before populating, because populateCodeCountryPicker and the picker label
        // listener both read this field.
        this.genericItems = genericItems;
        populateCodeCountryPicker(mobilePhoneCountryCode);
        createMapForCodeCountries(genericItems);
    }

    private void populateCodeCountryPicker(EbkPickerView pickerView) {
        ArrayList<SelectionItem> options = new ArrayList<>();
        if (genericItems != null) {
            for (int i = 0; i < genericItems.size(); i++) {
                // Each row reads as display, then description, joined by a space; the picker label
                // later shows only the description.
                String country = String.format("%s %s", genericItems.get(i).getDisplay(), genericItems.get(i).getDescription());
                options.add(new SelectionItem(country));
            }
            pickerView.setListItems(options);
            // Preselects the first country. A null list leaves the picker untouched.
            pickerView.selectOption(0);
        }
    }

    @Override
    public void onLegacyLoginSuccess(ResponseObjectResultDefault response) {
        // Only a successful result saves client details and moves the manager on; otherwise the
        // result's message is shown.
        if (response.getResult().isSuccess()) {
            saveClientInfo(response);
            onBoardingManager.nextPage();
        } else {
            showDialogTopErrorMessageNoTitle(response.getResult().getMessage());
        }
    }

    /**
     * Each item's description names the field and its value holds the data. For example,
     * description "OrgId" with value "123" calls updateList("OrgId", "123"). "ClientName" and
     * "OrganizationName" are stored as "Name" and "Business name", and other descriptions are
     * ignored.
     */
    private void saveClientInfo(ResponseObjectResultDefault response) {
        for (GenericItem item : response.getResult().getItems()) {
            String key = item.getValue();
            String value = item.getDescription();
            switch (value) {
                case "ClientName":
                    onBoardingManager.updateList("Name", key);
                    break;
                case "PartyId":
                    onBoardingManager.updateList("PartyId", key);
                    break;
                case "OrgId":
                    onBoardingManager.updateList("OrgId", key);
                    break;
                case "OrganizationName":
                    onBoardingManager.updateList("Business name", key);
                    break;
            }
        }
    }

    @Override
    public void onLegacyLoginFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    /**
     * Mobile mode requires a picker selection and valid phone text. Email mode fails with the FTL
     * error when the StringUtils.isBlank check on the text passes, else it defers to the field's own validation.
     * With neither radio checked it is true.
     */
    private boolean isContactFieldsValid() {
        if (mobileRadioButton.isChecked()) {
            if (!MobileViewUtils.validatePicker(mobilePhoneCountryCode) || !MobileViewUtils.validateEditText(mobilePhoneInput)) {
                // The phone input shows the error even when it is the picker that failed.
                mobilePhoneInput.showErrorMessage();
                return false;
            }
        }
        if (emailRadioButton.isChecked()) {
            if (org.apache.commons.lang3.StringUtils.isBlank(emailInput.getText())) {
                emailInput.setErrorMessage(getString(R.string.error_invalid_email_ftl));
                return false;
            }
            return emailInput.validateText();
        }
        return true;
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // A null response, a null result or an empty content list offers retry or back instead.
        if (response == null || response.getResult() == null || !CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            showErrorRetryOrBack(null);
            return;
        }
        // All returned content is kept on the manager, and this step then reads its own entry from
        // it.
        onBoardingManager.setUmbracoGroupContent(response.getResult().getContent());
        ResponseContent.ResponseContentResult texts = onBoardingManager
                .getUmbracoContent(UmbracoEnum.ONBOARDING_STEP_1, UmbracoEnum.SB_ONBOARDING_STEP_1);
        // Title and welcome text are applied only when both StringUtils.isNotBlank checks pass. Trailing whitespace
        // is trimmed from the rendered HTML.
        if (texts != null && org.apache.commons.lang3.StringUtils.isNotBlank(texts.getValueAsText()) && org.apache.commons.lang3.StringUtils.isNotBlank(texts.getTitle())) {
            setActionBarTitle(texts.getTitle());
            welcomeTV.setText(FormatterUtils.trimTrailingWhitespace(FormatterUtils.getHTMLText(texts.getValueAsHtml())));
        }
    }

    @Override
    public void onGetContentGroupFailed(String error, ErrorObj errorObj) {
        showErrorRetryOrBack(null);
    }

    /**
     * Retry repeats the content request. Back uses the cancel action, which returns to login only
     * under OnBoardingActivity.
     */
    private void showErrorRetryOrBack(String errorMessage) {
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUmbraco();
            }
        };
        super.showMessageErrorRetryOrBack(errorMessage, getCancelListener(), retryListener);
    }
}
