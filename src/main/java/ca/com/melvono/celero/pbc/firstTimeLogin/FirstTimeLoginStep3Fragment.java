/*
 * Third first-time-login step, where the user confirms either a mobile number (with a country
 * picked from a loaded countries table) or an email address. A confirm click first calls the email
 * or mobile presenter. If that result is not successful, the fragment starts a contact validation
 * whose dialog collects a code, and onValidateCodeSuccess records the confirmed value. The
 * confirmed* fields, the green "confirmed" buttons and the gray "confirm" buttons form shared
 * state: text watchers and the picker listener switch the buttons by comparing current input with
 * those fields. The next button only proceeds when the green button of the chosen mode is visible,
 * then copies the values into the parent FirstTimeLoginManager.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import ca.com.melvono.celero.pbc.validateContact.ValidateContactDialog;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactView;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailInput;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailPresenter;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailView;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobileInput;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobilePresenter;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobileView;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.TextUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginStep3Fragment extends NewBaseFragment implements GenericTableView, ValidateContactView,
        ValidateEmailView, ValidateMobileView {

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    @InjectPresenter
    ValidateContactPresenter validateContactPresenter;

    @InjectPresenter
    ValidateEmailPresenter validateEmailPresenter;

    @InjectPresenter
    ValidateMobilePresenter validateMobilePresenter;

    /**
     * Maximum typed length for the email field.
     */
    private static final int MAX_LENGTH_50 = 50;
    /**
     * Maximum typed length for the mobile number field.
     */
    private static final int MAX_LENGTH_35 = 35;

    private TextView titleMessage;
    private TextView welcomeMessage;
    private RadioGroup contactsRadioGroup;
    private RadioButton emailRadioButton;
    private RadioButton phoneRadioButton;
    private Button confirmPhoneGray;
    private Button confirmedPhoneGreen;
    private Button confirmEmailGray;
    private Button confirmedEmailGreen;
    private CeleroEditText emailInput;
    private CeleroEditText mobilePhoneInput;
    private CeleroPickerView mobilePhoneCountryCode;

    private EbkButton confirmButton;
    private EbkButton cancelButton;
    /**
     * Countries from the generic table. Their indexes line up with picker positions, because the
     * picker is filled from this list in the same order.
     */
    private List<GenericItem> genericItems;
    private SuperRelativeLayout rootView;
    private FirstTimeLoginManager firstTimeLoginManager;
    /**
     * Maps each country's entity id to its index in genericItems. It is created lazily and never
     * cleared.
     */
    private TreeMap<String, Integer> codePosition;

    /**
     * The confirmed* values stay null until a validation succeeds. The watchers compare the
     * current input against them case-insensitively.
     */
    private String confirmedPhoneNumber;
    /**
     * Holds the picker tag, a country entity id, not the label text.
     */
    private String confirmedCountryCode;
    private String confirmedEmail;

    public FirstTimeLoginStep3Fragment() {
    }

    public static FirstTimeLoginStep3Fragment newInstance() {
        Bundle args = new Bundle();
        FirstTimeLoginStep3Fragment fragment = new FirstTimeLoginStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the same fragment instance, and with it the confirmed* fields and the loaded
        // countries, across activity recreation.
        setRetainInstance(true);
        setActionBarTitle(getString(R.string.on_boarding_welcome));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is expected to be a FirstTimeLoginManager; any other parent type
        // throws ClassCastException. Countries are only requested when a parent exists.
        firstTimeLoginManager = (FirstTimeLoginManager) getParentFragment();
        if (firstTimeLoginManager != null) {
            firstTimeLoginManager.setBaseView(this);
            // The class hash code is the request id that comes back in the generic table
            // callbacks.
            genericTablePresenter.getGenericTables(this.getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.first_time_login_step3, container, false);

        titleMessage = rootView.findViewById(R.id.header_label);
        welcomeMessage = rootView.findViewById(R.id.welcome_message);
        contactsRadioGroup = rootView.findViewById(R.id.contacts_radio_group);
        phoneRadioButton = rootView.findViewById(R.id.mobile_phone_radio_button);
        emailRadioButton = rootView.findViewById(R.id.email_radio_button);
        confirmPhoneGray = rootView.findViewById(R.id.validate_contacts_confirm_phone_gray);
        confirmedPhoneGreen = rootView.findViewById(R.id.validate_contacts_confirmed_phone_green);
        confirmEmailGray = rootView.findViewById(R.id.validate_contacts_confirm_email_gray);
        confirmedEmailGreen = rootView.findViewById(R.id.validate_contacts_confirmed_email_green);
        mobilePhoneCountryCode = rootView.findViewById(R.id.validate_contacts_mobile_phone_country_code);
        // The listener is attached before any countries exist. It returns early while nothing is
        // selected.
        mobilePhoneCountryCode.setPickerLabelChangeListener(getPickerLabelListener());
        mobilePhoneInput = rootView.findViewById(R.id.validate_contacts_mobile_phone_input);
        MobileViewUtils.defineMaxInputLength(mobilePhoneInput, MAX_LENGTH_35);
        emailInput = rootView.findViewById(R.id.validate_contacts_email_input);
        MobileViewUtils.defineMaxInputLength(emailInput, MAX_LENGTH_50);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        // Runs after titleMessage and welcomeMessage are looked up, because it writes into them.
        defineWelcomeMessage();
        hideKeyboardFromTouchView(rootView.findViewById(R.id.ftl_third_step_cl));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in phone mode, matching the phone radio case: email is disabled and cleared, the
        // phone field is enabled and the country picker is usable.
        disableGroup(confirmEmailGray, confirmedEmailGreen, emailInput, mobilePhoneInput, true);
        MobileViewUtils.addEmailValidator(emailInput);
        contactsRadioGroup.setOnCheckedChangeListener(getRadioButtonCheckedListener());
        confirmPhoneGray.setOnClickListener(getValidateMobileListener());
        confirmEmailGray.setOnClickListener(getValidateEmailListener());
        // The watchers receive the gray and green buttons so they can toggle them as text changes.
        mobilePhoneInput.setTextWatcherValidator(getPhoneWatcher(confirmPhoneGray, confirmedPhoneGreen));
        emailInput.setTextWatcherValidator(getEmailWatcher(confirmEmailGray, confirmedEmailGreen));
        confirmButton.setOnClickListener(getGoToNextPageListener());
        cancelButton.setOnClickListener(v -> firstTimeLoginManager.onCancel());
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.first_time_login_setup_title));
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
    public void onGetGenericTablesResultSuccess(List<GenericItem> countries, int requestId) {
        hideLoading();
        // genericItems is assigned before the picker is filled, because the label listener indexes
        // into it once an option is selected.
        genericItems = countries;
        populateCodeCountryPicker(mobilePhoneCountryCode);
        createMapForCodeCountries(genericItems);
    }

    @Override
    public void onGetGenericTablesResultFailed(String errorMessage, ErrorObj errorObj, int requestId) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onValidateContactFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        // The dialog holds the original request. Its confirm and resend callbacks rebuild requests
        // from it.
        final ValidateContactDialog dialog = new ValidateContactDialog();
        dialog.hasUnderline(true);
        dialog.setRequest(request);
        dialog.show(getChildFragmentManager(), "ValidateContactDialog");
        // The listener is set after show. The callbacks read only the captured request, so they do
        // not depend on the dialog's state.
        dialog.setValidateListener(new ValidateContactDialog.ValidateContactDialogListener() {
            @Override
            public void onClickOnConfirm(String code) {
                // The four-argument request carries the code the user typed, so the presenter
                // checks the code rather than sending a new one.
                ValidateContactRequest validateContactRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(), request.getContact(), code);
                validateContactPresenter.validateContactPublic(validateContactRequest);
            }

            @Override
            public void onClickResendCode() {
                // Without a code argument the request is built like the first one, which asks for
                // a code to be sent again.
                ValidateContactRequest validateContactRequest = new ValidateContactRequest(request.getContactMethod(), request.getInternationalDialingCode(), request.getContact());
                validateContactPresenter.validateContactPublic(validateContactRequest);
            }
        });
    }

    /**
     * Sets the confirm buttons for the contact type in the request. Example: phone with a failed
     * result makes the gray button visible, hides the green one and ends with the error message;
     * on success it stores the confirmed values and shows the success message. Contact methods
     * other than phone or email return without any change or message.
     */
    @Override
    public void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request) {
        hideKeyboard();
        hideLoading();
        if (request.getContactMethod() == ValidateContactModel.ContactType.PHONE.getType()) {
            if (response.getResult().isSuccess()) {
                confirmedPhoneNumber = request.getContact();
                // The country code is read from the picker's current tag, not from the request,
                // whose dialing code is the picker label text.
                confirmedCountryCode = mobilePhoneCountryCode.getTag().toString();
            }
            confirmedPhoneGreen.setVisibility(response.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            confirmPhoneGray.setVisibility(response.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);
            if (response.getResult().isSuccess()) {
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_mobile_phone));
                return;
            }
        } else if (request.getContactMethod() == ValidateContactModel.ContactType.EMAIL.getType()) {
            if (response.getResult().isSuccess()) {
                confirmedEmail = request.getContact();
            }
            confirmedEmailGreen.setVisibility(response.getResult().isSuccess() ? View.VISIBLE : View.INVISIBLE);
            confirmEmailGray.setVisibility(response.getResult().isSuccess() ? View.INVISIBLE : View.VISIBLE);
            if (response.getResult().isSuccess()) {
                showDialogTopSuccessMessage(getResources().getString(R.string.update_contact_validated_email));
                return;
            }
        } else {
            // Unknown contact types end here, so the shared error message below only follows a
            // failed phone or email result.
            return;
        }
        showDialogTopErrorMessage(getResources().getString(R.string.update_contact_validate_error));
    }

    @Override
    public void onValidateEmailFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onValidateEmailSuccess(ResponseObjectResultDefault response) {
        // Clears field errors before the result decides between confirmed and fallback.
        cleanErrors();
        if (response.getResult().isSuccess()) {
            confirmedEmailGreen.setVisibility(View.VISIBLE);
            // GONE here, while the watchers and the code path use INVISIBLE. Both hide the gray
            // button, and both leave isAllFieldsValid relying only on the green button's
            // visibility.
            confirmEmailGray.setVisibility(View.GONE);
            confirmedEmail = emailInput.getText();
        } else {
            // The email fallback sends no dialing code.
            ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.EMAIL.getType(), null, emailInput.getText());
            validateContactPresenter.validateContactPublic(request);
        }
    }

    @Override
    public void onValidateMobileFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onValidateMobileSuccess(ResponseObjectResultDefault response) {
        cleanErrors();
        if (response.getResult().isSuccess()) {
            confirmedPhoneGreen.setVisibility(View.VISIBLE);
            confirmPhoneGray.setVisibility(View.GONE);
            confirmedPhoneNumber = mobilePhoneInput.getText();
            // Requires the picker tag set by the label listener; otherwise getTag() is null.
            confirmedCountryCode = mobilePhoneCountryCode.getTag().toString();
        } else {
            // The fallback uses the picker label text, which the label listener sets to the
            // country description, as the dialing code. The direct mobile check uses the tag's
            // entity id instead.
            ValidateContactRequest request = new ValidateContactRequest(ValidateContactModel.ContactType.PHONE.getType(), mobilePhoneCountryCode.getPickerLabel().getText().toString(), mobilePhoneInput.getText());
            validateContactPresenter.validateContactPublic(request);
        }
    }

    @Override
    public void hideContactKeyboard() {
        hideKeyboard();
    }

    private void cleanErrors() {
        mobilePhoneInput.hideErrorMessage();
        emailInput.hideErrorMessage();
    }

    /**
     * Formats each option as "display description". With no countries it returns before setting
     * the list, so the picker keeps its earlier items. Otherwise it selects the first option.
     */
    private void populateCodeCountryPicker(final EbkPickerView pickerView) {
        ArrayList<SelectionItem> items = new ArrayList<>();
        if (CollectionUtils.isEmpty(genericItems)) return;
        for (int i = 0; i < genericItems.size(); i++) {
            String item = String.format("%s %s", genericItems.get(i).getDisplay(), genericItems.get(i).getDescription());
            items.add(new SelectionItem(item));
        }
        pickerView.setListItems(items);
        pickerView.selectOption(0);
    }

    /**
     * Phone mode clears and disables email and enables the picker. Email mode clears and disables
     * phone, disables the picker and resets it to the first country. Any other id is ignored.
     */
    private RadioGroup.OnCheckedChangeListener getRadioButtonCheckedListener() {
        return (group, checkedId) -> {
            switch (checkedId) {
                case R.id.mobile_phone_radio_button: {
                    disableGroup(confirmEmailGray, confirmedEmailGreen,
                            emailInput, mobilePhoneInput, true);
                    break;
                }
                case R.id.email_radio_button: {
                    disableGroup(confirmPhoneGray, confirmedPhoneGreen, mobilePhoneInput, emailInput, false);
                    mobilePhoneCountryCode.selectOption(0);
                    break;
                }
            }
        };
    }

    private View.OnClickListener getValidateEmailListener() {
        return v -> {
            // Sends nothing unless the field passes its own validation and the top-level-domain
            // check. The party id comes from the manager's details.
            if (emailInput.validateText() && !MobileViewUtils.isTopLevelDomainInvalid(emailInput.getText())) {
                ValidateEmailInput request = new ValidateEmailInput(firstTimeLoginManager.getDetail("PartyId"), emailInput.getText());
                validateEmailPresenter.validateEmail(request);
            }
        };
    }

    private View.OnClickListener getValidateMobileListener() {
        return v -> {
            // Returns early when the number fails validation, so no request is sent.
            if (!MobileViewUtils.validateEditText(mobilePhoneInput)) return;

            ValidateMobileInput request = new ValidateMobileInput(firstTimeLoginManager.getDetail("PartyId"),
                    mobilePhoneCountryCode.getTag().toString(), mobilePhoneInput.getText());
            validateMobilePresenter.validateMobile(request);
        };
    }

    /**
     * Clearing disabledTextInput fires its watcher. An emptied field sets its gray button visible
     * and disabled, and the watchers re-enable the gray button once text is typed. Posted to the
     * UI thread, so it needs an attached activity.
     */
    private void disableGroup(Button confirmGray, Button confirmedGreen, CeleroEditText disabledTextInput,
                              CeleroEditText enabledTextInput, boolean enablePickedCode) {
        getActivity().runOnUiThread(() -> {
            confirmGray.setVisibility(View.VISIBLE);
            confirmGray.setEnabled(false);
            confirmedGreen.setVisibility(View.INVISIBLE);
            disabledTextInput.setEnabled(false);
            disabledTextInput.setText("");
            enabledTextInput.setEnabled(true);
            enabledTextInput.cleanAllStates();
            if (!enablePickedCode) {
                // A disabled picker is also dimmed to 0.4 alpha so it looks inactive.
                mobilePhoneCountryCode.setEnabled(false);
                // Swallows clicks so the disabled picker cannot be opened
                mobilePhoneCountryCode.setOnClickListener(view -> {
                });
                mobilePhoneCountryCode.setAlpha(0.4f);
            } else {
                mobilePhoneCountryCode.setEnabled(true);
                // Removes the click-swallowing listener set in the disabled branch.
                mobilePhoneCountryCode.setOnClickListener(null);
                mobilePhoneCountryCode.setAlpha(1.0f);
            }
        });
    }

    private TextWatcher getPhoneWatcher(Button confirmButton, Button confirmedButton) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Example: a confirmed "12345" under the same country with the same text typed again
            // gives isNumberChanged false and isCodeChanged false, so green shows. Changing one
            // digit shows gray. While confirmedPhoneNumber is null, equalsIgnoreCase(null) is
            // false, so gray always shows.
            @Override
            public void afterTextChanged(Editable s) {
                boolean isCodeChanged = isCodeChanged();
                boolean isNumberChanged = !s.toString().equalsIgnoreCase(confirmedPhoneNumber);
                boolean isPhoneEmpty = android.text.TextUtils.isEmpty(s);
                // The gray button is clickable only while the number has text. Visibility is
                // decided separately below.
                confirmButton.setEnabled(!isPhoneEmpty);
                if (isCodeChanged || isNumberChanged) {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmedButton.setVisibility(View.INVISIBLE);
                } else {
                    confirmButton.setVisibility(View.INVISIBLE);
                    confirmedButton.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private TextWatcher getEmailWatcher(Button confirmButton, Button confirmedButton) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Empty text shows a disabled gray button. Changed text shows an enabled gray button.
            // Text equal to confirmedEmail shows green.
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmailEmpty = android.text.TextUtils.isEmpty(s);
                boolean isEmailChanged = !s.toString().equalsIgnoreCase(confirmedEmail);
                confirmButton.setEnabled(!isEmailEmpty);
                if (isEmailEmpty) {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);
                    confirmedButton.setVisibility(View.INVISIBLE);
                    // The empty case returns early, so the domain check below only runs on
                    // non-empty text.
                    return;
                } else if (isEmailChanged) {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                    confirmedButton.setVisibility(View.INVISIBLE);
                } else {
                    confirmButton.setVisibility(View.INVISIBLE);
                    confirmedButton.setVisibility(View.VISIBLE);
                }
                // This only adds an error message. It does not change which button is shown.
                if (MobileViewUtils.isTopLevelDomainInvalid(s.toString())) {
                    emailInput.showErrorMessage(getResources().getString(R.string.error_invalid_email));
                }
            }
        };
    }

    private boolean isCodeChanged() {
        // Without a confirmed country the code always counts as changed, which keeps the phone in
        // the unconfirmed state.
        if (confirmedCountryCode == null) return true;
        return !mobilePhoneCountryCode.getTag().toString().equalsIgnoreCase(confirmedCountryCode);
    }

    private void defineWelcomeMessage() {
        ResponseContent.ResponseContentResult umbracoContent = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_STEP_3, UmbracoEnum.SB_FTL_STEP_3);
        // The header text is replaced only when the content exists and both its body and title are
        // non-blank; otherwise the layout's own texts stay.
        if (umbracoContent != null && !StringUtils.isBlank(umbracoContent.getValueAsText()) && !StringUtils.isBlank(umbracoContent.getTitle())) {
            titleMessage.setText(umbracoContent.getTitle());
            // The HTML body is turned into styled text and trimmed before display.
            welcomeMessage.setText(TextUtils.trimSpanned(Html.fromHtml(umbracoContent.getValueAsHtml())));
        }
    }

    private View.OnClickListener getGoToNextPageListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves data and moves to the next page only when the active mode is confirmed.
                if (isAllFieldsValid()) {
                    getDataFromUI();
                    firstTimeLoginManager.nextPage();
                }
            }
        };
    }

    /**
     * The mode comes from the phone radio button. A visible green button passes. An enabled gray
     * button means text was entered but not confirmed, which gets the confirm-first dialog. A
     * disabled gray button means the field is empty, which gets the field's error.
     */
    private boolean isAllFieldsValid() {
        if (phoneRadioButton.isChecked()) {
            if (confirmedPhoneGreen.getVisibility() == View.VISIBLE) return true;
            if (confirmPhoneGray.isEnabled()) {
                showDialogTopErrorMessageNoTitle(getString(R.string.first_time_login_phone_email_confirm));
            } else mobilePhoneInput.showErrorMessage();
        } else {
            if (confirmedEmailGreen.getVisibility() == View.VISIBLE) return true;
            if (confirmEmailGray.isEnabled()) {
                showDialogTopErrorMessageNoTitle(getString(R.string.first_time_login_phone_email_confirm));
            } else emailInput.showErrorMessage();
        }
        return false;
    }

    /**
     * Writes whichever contact is confirmed and removes the other one's keys from the manager. If
     * both greens were visible, the phone block runs last and removes Email.
     */
    private void getDataFromUI() {
        if (confirmedEmailGreen.getVisibility() == View.VISIBLE) {
            firstTimeLoginManager.updateList("Email", emailInput.getText());
            firstTimeLoginManager.removeDetail("Mobile phone number");
            firstTimeLoginManager.removeDetail("International Dial Code");
            firstTimeLoginManager.removeDetail("Mobile phone to input");
        }
        if (confirmedPhoneGreen.getVisibility() == View.VISIBLE) {
            // Stores the formatted label-plus-number string, the country entity id and the raw
            // number under separate keys.
            firstTimeLoginManager.updateList("Mobile phone number", getString(R.string.on_boarding_mobile_code_and_phone,
                    this.mobilePhoneCountryCode.getPickerLabel().getText(), this.mobilePhoneInput.getText()));
            firstTimeLoginManager.updateList("International Dial Code", mobilePhoneCountryCode.getTag().toString());
            firstTimeLoginManager.updateList("Mobile phone to input", this.mobilePhoneInput.getText());
            firstTimeLoginManager.removeDetail("Email");
        }
    }

    /**
     * A null confirmed number counts as changed. Empty input counts as unchanged here; the label
     * listener checks emptiness separately.
     */
    private boolean isContactChanged() {
        if (confirmedPhoneNumber == null) return true;
        return !android.text.TextUtils.isEmpty(mobilePhoneInput.getText()) && !mobilePhoneInput.getText().equalsIgnoreCase(confirmedPhoneNumber);
    }

    private EbkPickerView.PickerLabelChangeListener getPickerLabelListener() {
        return new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // Returns early until an option is selected.
                if (mobilePhoneCountryCode.getSelectedPositions().isEmpty()) return;
                int selectedIndex = mobilePhoneCountryCode.getSelectedPositions().get(0);
                // The first selected position indexes genericItems, which relies on the picker
                // being filled from that list in the same order.
                GenericItem item = genericItems.get(selectedIndex);
                String content = item.getDescription();
                // Replaces the label with the country description and stores the entity id as the
                // tag, which later requests and comparisons read.
                mobilePhoneCountryCode.getPickerLabel().setText(content);
                mobilePhoneCountryCode.setTag(item.getEntityId());
                // Green only shows when the selected country and the typed number both match the
                // confirmed pair and the number is not empty; otherwise gray shows.
                if (isCodeChanged() || isContactChanged() || android.text.TextUtils.isEmpty(mobilePhoneInput.getText())) {
                    confirmPhoneGray.setVisibility(View.VISIBLE);
                    confirmedPhoneGreen.setVisibility(View.INVISIBLE);
                } else {
                    confirmPhoneGray.setVisibility(View.INVISIBLE);
                    confirmedPhoneGreen.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void createMapForCodeCountries(List<GenericItem> codes) {
        int i = 0;
        // Reuses an existing map, so a later load overwrites positions for repeated ids and keeps
        // ids that are no longer in the list.
        if (codePosition == null) codePosition = new TreeMap<>();
        for (GenericItem code : codes) {
            codePosition.put(code.getEntityId(), i);
            i++;
        }
    }
}
