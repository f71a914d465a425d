/*
 * Runs the first step of username recovery. The user picks phone or email, proves ownership with a
 * one-time code, then asks the server for the usernames tied to that contact. onCreate requests
 * the country table and the welcome text. Once the table loads, the dialing-code picker is filled
 * and the radio listener is attached. A validate button sends the contact; on success a code
 * dialog opens and a seconds counter starts. A correct code reveals a green button, and that
 * visibility is what the confirm button checks before calling the lookup with the stored request,
 * whose result goes to the parent manager fragment.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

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
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactPresenter;
import ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactResponse;
import ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername.RecoverUsernameByContactView;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernamePresenter;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameRequest;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameResponse;
import ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername.ValidateRecoverUsernameView;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactDialog;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactModel;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactRequest;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import moxy.presenter.InjectPresenter;

public class AliasRecoveryStep1Fragment extends NewBaseFragment implements GenericTableView, ValidateRecoverUsernameView, RecoverUsernameByContactView, ContentGroupView {

    private static final String PHONE_DATA = "PHONE";
    private static final String MAIL_DATA = "EMAIL";

    /**
     * Parent fragment that holds the state shared between steps: chosen contact type, contact
     * text, welcome text and the recovered usernames.
     */
    private AliasRecoveryManagerFragment managerFragment;
    private TextView welcomeTV;
    private RadioGroup contactsRadioGroup;

    private Button confirmPhoneGray;
    private Button confirmedPhoneGreen;
    private Button confirmEmailGray;
    private Button confirmedEmailGreen;
    private RadioButton mobileRadioButton;
    private RadioButton emailRadioButton;
    private CeleroPickerView mobilePhoneCountryCode;
    private CeleroEditText mobilePhoneInput;
    private CeleroEditText emailInput;
    private EbkButton confirmButton;
    private EbkButton cancelButton;

    private SuperRelativeLayout rootView;
    private List<GenericItem> genericItems;
    private List<GenericItem> countryCodeList;

    /**
     * Holds dialing code plus digits exactly as sent for validation; the phone watcher and picker
     * listener compare against it ignoring case.
     */
    private String confirmedPhoneNumber;
    private String confirmedEmail;
    /**
     * Entity id of the country selected when the phone was confirmed; stays null until the first
     * phone confirmation, which isCodeChanged treats as changed.
     */
    private String confirmedCountryCode;
    private int typeContactChoosed = -1;
    /**
     * Maps each country entity id to its position in genericItems.
     */
    private TreeMap<String, Integer> codePosition;


    private CeleroPickerView countryCodePv;

    /**
     * Injected presenters are package-visible because the generated binder assigns them directly.
     */
    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    @InjectPresenter
    ValidateRecoverUsernamePresenter validateRecoverUsernamePresenter;

    @InjectPresenter
    RecoverUsernameByContactPresenter recoverUsernameByContactPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    /**
     * The last request sent for validation; the resend action reuses it, and the final lookup
     * sends it once a contact shows as confirmed.
     */
    private ValidateRecoverUsernameRequest validateRecoverUsernameRequest;

    /**
     * Maximum number of characters accepted in the phone input.
     */
    private int MAX_LENGTH_35 = 35;

    private int TIME_SECONDS_TO_MIN = 60;
    private int COUNT_TIME_SECOND_IN_MILIS = 1000;
    /**
     * Seconds elapsed since the last code was sent; reset on each validation success and advanced
     * by countDownTimer.
     */
    private int count = 0;
    private Timer countDownTimer;



    public AliasRecoveryStep1Fragment newInstance() {
        return new AliasRecoveryStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be an AliasRecoveryManagerFragment or this cast throws; it is read here
        // so every later callback can use it.
        managerFragment = (AliasRecoveryManagerFragment) getParentFragment();
        // The table's success handler also attaches the radio listener, so switching contact type
        // has no effect until the country table has loaded.
        genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(getClass().hashCode(), UmbracoEnum.RECOVER_USER_NAME));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alias_recovery_step_1, container, false);
        // The loading view stays until the country table request either succeeds or fails.
        rootView.showLoadingView();

        hideKeyboardFromTouchView(rootView.findViewById(R.id.on_boarding_step1_cl));
        // Keeps this fragment instance, and with it the confirmed values and timer, across
        // configuration changes.
        setRetainInstance(true);

        welcomeTV = rootView.findViewById(R.id.welcome_message);
        contactsRadioGroup = rootView.findViewById(R.id.contacts_radio_group);
        mobileRadioButton = rootView.findViewById(R.id.mobile_phone_radio_button);
        confirmPhoneGray = rootView.findViewById(R.id.validate_contacts_confirm_phone_gray);
        confirmedPhoneGreen = rootView.findViewById(R.id.validate_contacts_confirmed_phone_green);
        confirmEmailGray = rootView.findViewById(R.id.validate_contacts_confirm_email_gray);
        confirmedEmailGreen = rootView.findViewById(R.id.validate_contacts_confirmed_email_green);
        emailRadioButton = rootView.findViewById(R.id.email_radio_button);
        mobilePhoneCountryCode = rootView.findViewById(R.id.validate_contacts_mobile_phone_country_code);
        // Attached before the picker has items; the listener returns early while nothing is
        // selected.
        mobilePhoneCountryCode.setPickerLabelChangeListener(getCountryCodePickerLabelListener());
        mobilePhoneInput = rootView.findViewById(R.id.validate_contacts_mobile_phone_input);
        emailInput = rootView.findViewById(R.id.validate_contacts_email_input);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        MobileViewUtils.addEmailValidator(emailInput);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the phone inputs active and the email inputs disabled and cleared.
        enableGroup(true);
        MobileViewUtils.defineMaxInputLength(mobilePhoneInput, MAX_LENGTH_35);
        // Both watchers compare the input against the confirmed value, so editing a verified
        // contact drops it back to the unconfirmed state.
        mobilePhoneInput.addTextChangedListener(getPhoneWatcher(confirmPhoneGray, confirmedPhoneGreen));
        emailInput.addTextChangedListener(getEmailWatcher(confirmEmailGray, confirmedEmailGreen));
        confirmButton.setOnClickListener(goToNextPageListener());
        // Cancel assumes the host activity is an AliasRecoveryActivity.
        cancelButton.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((AliasRecoveryActivity)getActivity()).returnToLogin();
            }
        });

    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj) {
        welcomeTV.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup result) {
        // The welcome text is shown only when the first content item has non-blank text; it is
        // stored in the manager and read back from there.
        if (CollectionUtils.isNotEmpty(result.getResult().getContent()) && StringUtils.isNoneBlank(result.getResult().getContent().get(0).getValueAsText())) {
            managerFragment.setUmbracoText(result.getResult().getContent().get(0).getValueAsText());
            welcomeTV.setVisibility(View.VISIBLE);
            welcomeTV.setText(managerFragment.getUmbracoText());
        } else {
            welcomeTV.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onGetGenericTablesResultFailed(String errorMessage, ErrorObj errorObj, int tableType) {
        // On failure the picker stays empty and the radio listener is never attached, but the
        // loading view is still hidden.
        showDialogTopWarningMessage(errorMessage);
        rootView.hideLoadingView();
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> genericItems, int tableType) {
        this.genericItems = genericItems;
        // Picker items are built in genericItems order, which is also the order the label listener
        // indexes by position.
        populateCodeCountryPicker(mobilePhoneCountryCode);
        createMapForCodeCountries(genericItems);
        contactsRadioGroup.setOnCheckedChangeListener(getRadioButtonCheckedListener());
        rootView.hideLoadingView();
    }


    @Override
    public void onValidateContactUsernameFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
        rootView.hideLoadingView();
    }

    @Override
    public void onValidateContactUsernameSuccess(ResponseObjectResult<ValidateRecoverUsernameResponse> result) {
        // The dialog's request takes its type from the manager and its contact from the request
        // that was just validated.
        ValidateContactRequest request = new ValidateContactRequest(managerFragment.getTypeChoosed(), "", validateRecoverUsernameRequest.getContact());
        ValidateContactDialog validateContactDialog = new ValidateContactDialog();
        validateContactDialog.setRequest(request);
        validateContactDialog.hasUnderline(true);
        // Any type other than phone gets the email wording.
        validateContactDialog.setCodeText(managerFragment.getTypeChoosed() == ValidateContactModel.ContactType.PHONE.getType()
                ? getResources().getString(R.string.alias_recovery_sms_code_otp_new_ui)
                : getResources().getString(R.string.alias_recovery_email_code_otp_new_ui));
        // The resend text embeds the response's time value, the same value that the expiry check
        // compares against below.
        validateContactDialog.setResendDescription(managerFragment.getTypeChoosed() == ValidateContactModel.ContactType.PHONE.getType()
                ? getResources().getString(R.string.alias_recovery_sms_resend_otp, String.valueOf(result.getResult().getTime()))
                : getResources().getString(R.string.alias_recovery_email_resend_otp, String.valueOf(result.getResult().getTime())));
        validateContactDialog.hasUnderline(true);
        rootView.hideLoadingView();
        // Resetting here also runs after a resend, so expiry is measured from the most recently
        // sent code.
        count = 0;
        startCountDownTime();
        validateContactDialog.show(getChildFragmentManager(), "ValidateContactDialog");
        validateContactDialog.setValidateListener(new ValidateContactDialog.ValidateContactDialogListener() {
            @Override
            public void onClickOnConfirm(String token) {
                if (managerFragment.getTypeChoosed() == ValidateContactModel.ContactType.PHONE.getType()) {
                    // Expiry uses whole minutes from integer division: with a time value of 5,
                    // count 299 gives 4 and is accepted, while count 300 gives 5 and is rejected.
                    if((count/TIME_SECONDS_TO_MIN) >= result.getResult().getTime()) {
                        showDialogTopErrorMessage(getResources().getString(R.string.alias_recovery_expired_otp));
                        return;
                    }
                    // The typed token must match the response token exactly, case included.
                    if (token.equals(result.getResult().getEncryptedToken())) {
                        // Stores the contact in the same code-plus-digits form the phone watcher
                        // builds, and the picker's entity id for isCodeChanged.
                        confirmedPhoneNumber = validateRecoverUsernameRequest.getContact();
                        confirmedCountryCode = mobilePhoneCountryCode.getTag().toString();
                        confirmedPhoneGreen.setVisibility(View.VISIBLE);
                        confirmPhoneGray.setVisibility(View.INVISIBLE);
                    } else {
                        confirmedPhoneGreen.setVisibility(View.INVISIBLE);
                        confirmPhoneGray.setVisibility(View.VISIBLE);
                        showDialogTopErrorMessage(getResources().getString(R.string.alias_recovery_invalid_otp));
                    }
                } else if (managerFragment.getTypeChoosed() == ValidateContactModel.ContactType.EMAIL.getType()) {
                    // Same minute-based expiry check as the phone branch.
                    if((count/TIME_SECONDS_TO_MIN) >= result.getResult().getTime()) {
                        showDialogTopErrorMessage(getResources().getString(R.string.alias_recovery_expired_otp));
                        return;
                    }
                    // On a match the email is recorded, and the email watcher keeps the green
                    // button while the input still equals it.
                    if (token.equals(result.getResult().getEncryptedToken())) {
                        confirmedEmail = validateRecoverUsernameRequest.getContact();
                        confirmedEmailGreen.setVisibility(View.VISIBLE);
                        confirmEmailGray.setVisibility(View.INVISIBLE);
                    } else {
                        confirmedEmailGreen.setVisibility(View.INVISIBLE);
                        confirmEmailGray.setVisibility(View.VISIBLE);
                        showDialogTopErrorMessage(getResources().getString(R.string.alias_recovery_invalid_otp));
                    }
                }
            }

            @Override
            public void onClickResendCode() {
                // Resends the same request; its success comes back through
                // onValidateContactUsernameSuccess, which opens a new dialog and restarts the
                // count.
                rootView.showLoadingView();
                validateRecoverUsernamePresenter.validateContactUsername(validateRecoverUsernameRequest);
            }
        });
    }

    @Override
    public void onRecoverUsernameByContactsFailed(String errorMessage, ErrorObj errorObj) {
        rootView.hideLoadingView();
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onRecoverUsernameByContactsSuccess(ResponseObjectResult<RecoverUsernameByContactResponse> result) {
        rootView.hideLoadingView();
        // Hands the usernames to the manager before it advances to the next page.
        managerFragment.setAliasContact(result.getResult().getListUsernames());
        managerFragment.nextPage();
    }

    /**
     *          Auxiliary Methods
     */

    private void cleanAllErrors() {
        mobilePhoneInput.hideErrorMessage();
        emailInput.hideErrorMessage();
    }

    /**
     * Example: entity ids CA and US map to 0 and 1; if an id repeats, the later index is kept.
     */
    private void createMapForCodeCountries(List<GenericItem> genericItems) {
        if (codePosition == null) {
            codePosition = new TreeMap<>();
        }
        int index = 0;
        for (GenericItem codeCountry : genericItems) {
            codePosition.put(codeCountry.getEntityId(), index);
            index++;
        }
    }

    /**
     * Turns one contact group on and the other off. Only the active gray button gets a click
     * listener, and both green buttons become GONE. Clearing the inactive input fires its watcher,
     * which shows that group's gray button disabled. The confirmed values are kept, so retyping a
     * confirmed contact brings its green button back.
     */
    private void enableGroup(boolean phone) {
        confirmedPhoneGreen.setVisibility(View.GONE);
        confirmPhoneGray.setOnClickListener(phone ? getValidateMobileListener() : null);
        confirmPhoneGray.setEnabled(phone);
        mobilePhoneInput.setFocusable(phone);
        mobilePhoneInput.setEnabled(phone);
        mobilePhoneCountryCode.setEnabled(phone);

        confirmedEmailGreen.setVisibility(View.GONE);
        confirmEmailGray.setOnClickListener(phone ? null : getValidateEmailListener());
        confirmEmailGray.setEnabled(!phone);
        emailInput.setEnabled(!phone);
        emailInput.setFocusable(!phone);

        (phone ? emailInput : mobilePhoneInput).setText("");

    }

    /**
     * Shows the selected country's dialing code (its description) on the picker label and keeps
     * its entity id in the tag. The green phone button appears only if the country is unchanged
     * since confirmation and the code plus input equals confirmedPhoneNumber; for example, a code
     * of +1 with input 5551234 must equal +15551234.
     */
    private EbkPickerView.PickerLabelChangeListener getCountryCodePickerLabelListener() {
        return () -> {
            List<Integer> positions = mobilePhoneCountryCode.getSelectedPositions();
            // Leaves the label and tag untouched while nothing is selected.
            if (positions.isEmpty()) {
                return;
            }
            int position = mobilePhoneCountryCode.getSelectedPositions().get(0);
            GenericItem genericItem = genericItems.get(position);
            String dialingCode = genericItem.getDescription();

            mobilePhoneCountryCode.getPickerLabel().setText(dialingCode);
            mobilePhoneCountryCode.setTag(genericItem.getEntityId());

            if(!isCodeChanged() && !TextUtils.isEmpty(mobilePhoneInput.getText())
                    && (dialingCode + mobilePhoneInput.getText()).equalsIgnoreCase(confirmedPhoneNumber)) {
                confirmPhoneGray.setVisibility(View.INVISIBLE);
                confirmedPhoneGreen.setVisibility(View.VISIBLE);
            } else {
                confirmPhoneGray.setVisibility(View.VISIBLE);
                confirmedPhoneGreen.setVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * Three checks run in order and the last one that applies wins. An empty input shows the gray
     * button disabled. A non-empty input that differs from the confirmed email enables the gray
     * button. An input equal to a non-blank confirmed email shows the green button instead. While
     * confirmedEmail is null, any input counts as changed.
     */
    private TextWatcher getEmailWatcher(Button confirm, Button confirmed) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean empty = TextUtils.isEmpty(editable);
                boolean numChanged = !editable.toString().equalsIgnoreCase(confirmedEmail);
                confirm.setEnabled(!empty);

                if (empty) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm.setEnabled(false);
                    confirmed.setVisibility(View.INVISIBLE);
                }
                if (numChanged && !empty) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm.setEnabled(true);
                    confirmed.setVisibility(View.INVISIBLE);
                }

                if (StringUtils.isNotBlank(confirmedEmail) && !numChanged) {
                    confirm.setVisibility(View.INVISIBLE);
                    confirm.setEnabled(false);
                    confirmed.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private TextWatcher getPhoneWatcher(Button confirm, Button confirmed) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean empty = TextUtils.isEmpty(editable);
                // Builds the same label-plus-digits string as the validate listener; unlike the
                // picker listener, it does not check the country tag.
                boolean numChanged = !(mobilePhoneCountryCode.getPickerLabel().getText() + editable.toString()).equalsIgnoreCase(confirmedPhoneNumber);
                confirm.setEnabled(!empty);

                if (empty) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm.setEnabled(false);
                    confirmed.setVisibility(View.INVISIBLE);
                }
                if (numChanged && !empty) {
                    confirm.setVisibility(View.VISIBLE);
                    confirm.setEnabled(true);
                    confirmed.setVisibility(View.INVISIBLE);
                }

                if (StringUtils.isNotBlank(confirmedPhoneNumber) && !numChanged) {
                    confirm.setVisibility(View.INVISIBLE);
                    confirm.setEnabled(false);
                    confirmed.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * Mobile reselects the first country. Email clears the selection and sets the tag to an empty
     * string, so a later isCodeChanged sees a different code from any confirmed one.
     */
    private RadioGroup.OnCheckedChangeListener getRadioButtonCheckedListener() {
        return (group, checkedId) -> {
            if (checkedId == R.id.mobile_phone_radio_button) {
                enableGroup(true);
                mobilePhoneCountryCode.selectOption(0);
            } else if (checkedId == R.id.email_radio_button) {
                enableGroup(false);
                mobilePhoneCountryCode.selectOption(-1);
                mobilePhoneCountryCode.setTag("");
            }
        };
    }

    private View.OnClickListener getValidateEmailListener() {
        return v -> {
            // Both checks must pass; otherwise no request is sent and no loading view is shown.
            if (!MobileViewUtils.validateEditText(emailInput)) {
                return;
            }
            if (!emailInput.validateText()) {
                return;
            }
            rootView.showLoadingView();
            // The manager's type decides which branch the code dialog checks later.
            managerFragment.setTypeChoosed(ValidateContactModel.ContactType.EMAIL.getType());
            managerFragment.setContact(emailInput.getText());
            validateRecoverUsernameRequest = new ValidateRecoverUsernameRequest(emailInput.getText());
            validateRecoverUsernamePresenter.validateContactUsername(validateRecoverUsernameRequest);
        };
    }

    private View.OnClickListener getValidateMobileListener() {
        return v -> {
            if (!MobileViewUtils.validateEditText(mobilePhoneInput)) {
                return;
            }

            rootView.showLoadingView();
            managerFragment.setTypeChoosed(ValidateContactModel.ContactType.PHONE.getType());
            // The manager gets a display form with a space and a formatted number. The request
            // gets the raw concatenation, which is also the form later stored as
            // confirmedPhoneNumber.
            managerFragment.setContact(mobilePhoneCountryCode.getPickerLabel().getText() + " " + FormatterUtils.formatPhoneNumber(mobilePhoneInput.getText()));
            validateRecoverUsernameRequest = new ValidateRecoverUsernameRequest(mobilePhoneCountryCode.getPickerLabel().getText() + mobilePhoneInput.getText());
            validateRecoverUsernamePresenter.validateContactUsername(validateRecoverUsernameRequest);
        };
    }

    private View.OnClickListener goToNextPageListener() {
        return v -> {
            // A visible green button is the only confirmed flag; the lookup sends the last
            // validation request.
            if (confirmedEmailGreen.getVisibility() == View.VISIBLE || confirmedPhoneGreen.getVisibility() == View.VISIBLE) {
                rootView.showLoadingView();
                recoverUsernameByContactPresenter.getAliasByContact(validateRecoverUsernameRequest);
            } else {
                // Positions 2 and 0 are the child indexes checked for email and mobile. With
                // nothing checked, findViewById(-1) yields null, indexOfChild returns -1, and no
                // error is shown.
                if (contactsRadioGroup.indexOfChild(contactsRadioGroup.findViewById(contactsRadioGroup.getCheckedRadioButtonId())) == 2
                                    && TextUtils.isEmpty(emailInput.getText())) {
                        emailInput.setErrorMessage(getString(R.string.alias_recovery_error_field_label));
                        emailInput.showErrorMessage();
                }
                if (contactsRadioGroup.indexOfChild(contactsRadioGroup.findViewById(contactsRadioGroup.getCheckedRadioButtonId())) == 0
                        && TextUtils.isEmpty(mobilePhoneInput.getText())) {
                    mobilePhoneInput.setErrorMessage(getString(R.string.alias_recovery_error_field_label));
                    mobilePhoneInput.showErrorMessage();
                }
            }
        };
    }

    private boolean isCodeChanged() {
        // Before any phone confirmation the code counts as changed, so the picker listener cannot
        // show the green button.
        if(confirmedCountryCode == null) {
            return true;
        }
        // Compares the picker tag, the current entity id, against the confirmed one, ignoring
        // case.
        return !mobilePhoneCountryCode.getTag().toString().equalsIgnoreCase(confirmedCountryCode);
    }


    private void populateCodeCountryPicker(CeleroPickerView mobilePhoneCountryCode) {
        ArrayList<SelectionItem> list = new ArrayList<>();

        if (genericItems != null) {
            for (int i = 0; i < genericItems.size(); i++) {
                // Each entry reads as the display value and the description separated by a space.
                String item = String.format("%s %s", genericItems.get(i).getDisplay(), genericItems.get(i).getDescription());
                SelectionItem selectionItem = new SelectionItem(item);
                list.add(selectionItem);
            }
            mobilePhoneCountryCode.setListItems(list);
            // Defaults the picker to the first country.
            mobilePhoneCountryCode.selectOption(0);
        }
    }

    // Counts the seconds elapsed since the code was sent.
    private void startCountDownTime() {
        // Cancels any earlier timer so only one timer advances count.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Timer timer = new Timer();
        countDownTimer = timer;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The increment is posted to the main looper, so count only changes on the main
                // thread, where the dialog listener reads it.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> count++);
            }
        };
        // The first tick comes after one second and then every second, so count tracks seconds
        // since the code was sent.
        timer.scheduleAtFixedRate(task, COUNT_TIME_SECOND_IN_MILIS, COUNT_TIME_SECOND_IN_MILIS);
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no further increments are posted after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
