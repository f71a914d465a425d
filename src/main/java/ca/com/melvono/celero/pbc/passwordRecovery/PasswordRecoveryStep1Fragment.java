/*
 * Drives the first password-recovery step: the user enters a username and an email or phone
 * contact, and the parent PasswordRecoveryManagerFragment is asked to validate them. onCreate
 * gives the parent three result callbacks and starts updateContactInfo, whose success requests the
 * forgot-password options table, the identity keys and the countries table. The options table sets
 * isEmailEnabled and isSMSEnabled, which filter the identity keys shown in the picker. Confirm
 * validates the visible fields, builds a RecoverDataItem and calls validateRecoverUser, and a true
 * result moves the parent to its next page.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.SpinnerOptionsPopUp;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pbc.passwordRecovery.service.UpdateContactInfoPresenter;
import ca.com.melvono.celero.pbc.passwordRecovery.service.UpdateContactInfoView;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverIdentityKey;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PasswordRecoveryStep1Fragment extends NewBaseFragment implements SpinnerOptionsPopUp.IdentificationDataOptionsPopUpInterface, GenericTableView, UpdateContactInfoView {

    /**
     * MAIL_DATA and IDENTIFICATION_METHOD_EMAIL hold the same text, and keys are compared against
     * one or the other depending on the method.
     */
    private static final String MAIL_DATA = "EMAIL";
    private static final String PHONE_DATA = "PHONE";
    private static final String IDENTIFICATION_METHOD_EMAIL = "EMAIL";
    /**
     * Used only to match the options table description; identity keys for the phone method are
     * matched with PHONE_DATA instead.
     */
    private static final String IDENTIFICATION_METHOD_SMS = "SMS";
    private SuperRelativeLayout rootView;
    private EbkPickerView identificationDataOptionsPicker;

    private PasswordRecoveryManagerFragment managerFragment;
    private CeleroEditText usernameCetv;
    private CeleroEditText emailCetv;
    private CeleroEditText telephoneCetv;
    private EbkPickerView countryCodePv;
    /**
     * Null until the countries table arrives; its indexes line up with the items in countryCodePv.
     */
    private List<GenericItem> countryCodeList;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    @InjectPresenter
    UpdateContactInfoPresenter updateContactInfoPresenter;

    /**
     * identityKeys and identityValues hold every received key and value in response order.
     * listedKeys holds only the keys shown in the picker, so picker positions index listedKeys.
     */
    private ArrayList<String> identityKeys;
    private ArrayList<String> identityValues;
    private ArrayList<String> listedKeys;

    /**
     * Both flags stay true until the forgot-password options table overrides them.
     */
    private boolean isEmailEnabled = true;
    private boolean isSMSEnabled = true;

    public PasswordRecoveryStep1Fragment newInstance() {
        return new PasswordRecoveryStep1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_password_recovery_step_1, container, false);
        rootView.hideLoadingView();

        usernameCetv = rootView.findViewById(R.id.username_cetv);
        MobileViewUtils.defineMaxInputLength(usernameCetv, 34);
        // Both helpers look up their views in rootView, so they must run after the inflation
        // above.
        formatEmailCETView();
        formatTelephoneCETView();

        identificationDataOptionsPicker = rootView.findViewById(R.id.identification_data_picker);
        // The selected option's key decides: an EMAIL key shows the email input and a PHONE key the
        // phone input with country code. With no selection both text inputs are hidden.
        identificationDataOptionsPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                if (!identificationDataOptionsPicker.getSelectedPositions().isEmpty()) {
                    int position = identificationDataOptionsPicker.getSelectedPositions().get(0);
                    // Positions match listedKeys because the picker items and listedKeys are
                    // filled in the same loop of the identity-keys handler.
                    String key = listedKeys.get(position);
                    if (MAIL_DATA.equalsIgnoreCase(key)) {
                        emailCetv.setVisibility(View.VISIBLE);
                        telephoneCetv.setVisibility(View.GONE);
                        countryCodePv.setVisibility(View.GONE);
                    } else if (PHONE_DATA.equalsIgnoreCase(key)) {
                        emailCetv.setVisibility(View.GONE);
                        telephoneCetv.setVisibility(View.VISIBLE);
                        countryCodePv.setVisibility(View.VISIBLE);
                    }
                } else {
                    emailCetv.setVisibility(View.GONE);
                    telephoneCetv.setVisibility(View.GONE);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, and with it the loaded lists and flags, across
        // configuration changes.
        setRetainInstance(true);
        // Needs rootView from onCreateView to find the two buttons.
        formatButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent that is not a PasswordRecoveryManagerFragment fails the cast. With no parent,
        // no callbacks are registered and no request is started.
        managerFragment = (PasswordRecoveryManagerFragment) getParentFragment();
        if (managerFragment != null) {
            // The callbacks are handed over before any request, so each response the parent
            // receives has a handler in this fragment.
            managerFragment.setUserLoginManagerResult(getUserLoginQuestionsManagerResult());
            managerFragment.setGetIdentityKeysResult(getGetIdentityKeysManagerResult());
            managerFragment.setValidateRecoverUserResult(getValidateRecoverManagerResult());

            // Its success callback, onUpdateContactInfoSuccess, starts every further load on this
            // screen.
            updateContactInfoPresenter.updateContactInfo();
        }
    }

    // UPDATE CONTACT INFO
    @Override
    public void onUpdateContactInfoSuccess(ResponseObjectResultDefault result) {
        // A null response or null inner result is shown as a generic server error. A non-success
        // result shows the server's own message.
        if (result != null && result.getResult() != null) {
            if (result.getResult().isSuccess()) {
                // Nothing waits for the options table before the identity keys are requested. If
                // the keys come back first, the picker is filtered with both flags still true.
                // Both table requests pass this class's hash code, and their responses are told
                // apart by tableId.
                genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.FORGOT_PASSWORD_OPTIONS_TABlE_ID.getTableType());
                managerFragment.getIdentityKeys();
                genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
            } else {
                showDialogTopErrorMessage(result.getResult().getMessage());
            }
        } else {
            showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onUpdateContactInfoFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorMessage);
    }

    private void formatButtons() {
        ((Button) rootView.findViewById(R.id.confirm_btn)).setOnClickListener(v -> confirmChanges());
        ((EbkButton) rootView.findViewById(R.id.cancel_btn)).setOnClickListener(v -> showMessageCancel());
    }

    @Override
    public void getIdentificationDataSelection(int groupPosition, int dataPosition, String description) {
        // dataPosition indexes identityKeys, the full key list, not the filtered listedKeys.
        String identification = identityKeys.get(dataPosition);
        selectVisibleFields(identification);
    }

    /**
     * Matches by case-sensitive substring, unlike the picker listener's equalsIgnoreCase. An empty
     * or unmatched value leaves visibility unchanged, and countryCodePv is never touched here.
     */
    private void selectVisibleFields(String identification) {
        if (!TextUtils.isEmpty(identification)) {
            if (identification.contains(MAIL_DATA)) {
                emailCetv.setVisibility(View.VISIBLE);
                telephoneCetv.setVisibility(View.GONE);
            } else if (identification.contains(PHONE_DATA)) {
                emailCetv.setVisibility(View.GONE);
                telephoneCetv.setVisibility(View.VISIBLE);
            }
        }
    }

    // FIELDS VALIDATION
    private boolean validateFields() {
        // Earlier errors are cleared first, so only the messages from this pass remain.
        cleanAllErrors();
        boolean areFieldsValid = true;

        // No check returns early: each one runs even after an earlier one fails.
        if (!MobileViewUtils.validateEditText(usernameCetv))
            areFieldsValid = false;

        // Only visible contact fields are checked, so a hidden email or phone input never blocks
        // confirming. Email passes only when validateText succeeds and the top-level domain check
        // finds no fault.
        if (emailCetv.getVisibility() == View.VISIBLE) {
            if (!emailCetv.validateText() || MobileViewUtils.isTopLevelDomainInvalid(emailCetv.getText()))
                areFieldsValid = false;
        }

        if (telephoneCetv.getVisibility() == View.VISIBLE) {
            if (!MobileViewUtils.validateEditText(telephoneCetv))
                areFieldsValid = false;
        }

        return areFieldsValid;
    }

    private void cleanAllErrors() {
        usernameCetv.hideErrorMessage();
        emailCetv.hideErrorMessage();
        telephoneCetv.hideErrorMessage();
    }

    //
    // EMAIL Field Formatting
    //
    private void formatEmailCETView() {
        this.emailCetv = rootView.findViewById(R.id.email_cetv);
        MobileViewUtils.addEmailValidator(emailCetv);
        MobileViewUtils.topLevelDomainValidTextWatcher(emailCetv);
    }

    //
    // TELEPHONE Field Formatting
    //
    private void formatTelephoneCETView() {
        this.telephoneCetv = rootView.findViewById(R.id.telephone_cetv);
        this.countryCodePv = rootView.findViewById(R.id.country_code_pv);

        countryCodePv.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // Until the countries table arrives there is no item to map the position to.
                if (countryCodeList == null)
                    return;

                // Relies on a selection existing. onGetGenericTablesResultSuccess selects option 0
                // right after filling the list.
                int selectedItem = countryCodePv.getSelectedPositions().get(0);

                GenericItem selectedGenericItem = countryCodeList.get(selectedItem);
                // The label shows only the description, while list items show display then
                // description. So for an item with display X and description Y the list reads "X
                // Y" and the label "Y", and confirmChanges takes the phone prefix from this label.
                countryCodePv.getPickerLabel().setText(selectedGenericItem.getDescription());
            }
        });
    }

    private void confirmChanges() {
        if (validateFields()) {
            String identification;
            String baseUrl;

            // With no picker selection the method falls back to isEmailEnabled, the same flag the
            // identity-keys handler uses to pick the visible field when the picker is hidden.
            if (!identificationDataOptionsPicker.getSelectedPositions().isEmpty()) {
                int position = identificationDataOptionsPicker.getSelectedPositions().get(0);

                identification = listedKeys.get(position);
            } else {
                if (isEmailEnabled)
                    identification = MAIL_DATA;
                else
                    identification = PHONE_DATA;
            }

            // Only an EMAIL key uses the email text. Any other key, such as PHONE, builds the
            // country-code label followed by the trimmed phone text with no separator. Example:
            // label "A" and phone " 555 " give "A555".
            if (identification.equalsIgnoreCase(IDENTIFICATION_METHOD_EMAIL)) {
                baseUrl = emailCetv.getText().trim();
            } else {
                baseUrl = String.format("%s%s", countryCodePv.getPickerLabel().getText(), telephoneCetv.getText().trim());
            }

            RecoverDataItem recoverDataItem = new RecoverDataItem(4, baseUrl, identification);
            // The username is stored before the request and stored again on a successful result.
            managerFragment.setUsername(usernameCetv.getText());
            managerFragment.validateRecoverUser(recoverDataItem);
        } else {
            // Any invalid field produces this single warning and no request.
            String warningMessage = getResources().getString(R.string.warning_incorrect_fields);
            showDialogTopWarningMessage(warningMessage);
        }
    }

    // WEB SERVICE HANDLERS
    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseValidateRecoverUser> getValidateRecoverManagerResult() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<ResponseValidateRecoverUser>() {
            @Override
            public void onInterfaceResultSuccess(ResponseValidateRecoverUser result) {
                // The loading view is hidden on both outcomes. A false result counts as a mismatch
                // and keeps the user on this step.
                hideLoading();

                if (result.getResult()) {
                    managerFragment.setUsername(usernameCetv.getText());
                    managerFragment.nextPage();
                } else {
                    showDialogTopErrorMessage(getString(R.string.password_recovery_match_error));
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                hideLoading();
                // Every failure shows the same mismatch text. errorMessage is not shown, and only
                // a fixed line is logged.
                showDialogTopErrorMessage(getString(R.string.password_recovery_match_error));
                LogUtils.d(PasswordRecoveryStep1Fragment.class.getName(), "onValidateRecoverUserFailed");
            }
        };
    }

    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseUserLoginQuestions> getUserLoginQuestionsManagerResult() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<ResponseUserLoginQuestions>() {
            @Override
            public void onInterfaceResultSuccess(ResponseUserLoginQuestions result) {
                // A login-questions success also stores the username and advances the parent, with
                // no check of the result.
                managerFragment.setUsername(usernameCetv.getText());
                managerFragment.nextPage();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                showDialogTopErrorMessage(errorMessage);
            }
        };
    }

    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseIdentityKeys> getGetIdentityKeysManagerResult() {
        return new BaseTransactionManagerFragment.TransactionManagerResult<ResponseIdentityKeys>() {
            @Override
            public void onInterfaceResultSuccess(ResponseIdentityKeys result) {
                // A null at any level leaves the earlier lists and the picker as they were.
                if (result != null && result.getResult() != null && result.getResult().getIdentityKeysList() != null) {
                    // All three lists are rebuilt on each successful response, so a retry replaces
                    // the old entries instead of appending to them.
                    identityKeys = new ArrayList<>();
                    identityValues = new ArrayList<>();
                    listedKeys = new ArrayList<>();
                    ArrayList<SelectionItem> listitems = new ArrayList<>();

                    for (RecoverIdentityKey item : result.getResult().getIdentityKeysList()) {
                        identityKeys.add(item.getKey());
                        identityValues.add(item.getValue());

                        // A key is listed when its method is enabled, and every key of any name is
                        // listed when both methods are disabled. Example: keys EMAIL and PHONE
                        // with email disabled and SMS enabled list only PHONE.
                        if (IDENTIFICATION_METHOD_EMAIL.equalsIgnoreCase(item.getKey()) && isEmailEnabled) {
                            listitems.add(new SelectionItem(item.getValue()));
                            listedKeys.add(item.getKey());
                        } else if (PHONE_DATA.equalsIgnoreCase(item.getKey()) && isSMSEnabled) {
                            listitems.add(new SelectionItem(item.getValue()));
                            listedKeys.add(item.getKey());
                        } else if (!isEmailEnabled && !isSMSEnabled) {
                            listitems.add(new SelectionItem(item.getValue()));
                            listedKeys.add(item.getKey());
                        }
                    }

                    // With two or more listed items, the second is pre-checked and the picker is
                    // shown. With one or none, the picker is hidden and only isEmailEnabled
                    // decides the field. Example: zero items with email disabled show the phone
                    // input and the country code.
                    if (listitems.size() > 1) {
                        listitems.get(1).isChecked = true;
                        identificationDataOptionsPicker.setListItems(listitems);
                        identificationDataOptionsPicker.refreshUI();
                    } else {
                        identificationDataOptionsPicker.setVisibility(View.GONE);

                        if (isEmailEnabled) {
                            emailCetv.setVisibility(View.VISIBLE);
                            countryCodePv.setVisibility(View.GONE);
                            telephoneCetv.setVisibility(View.GONE);
                        } else {
                            countryCodePv.setVisibility(View.VISIBLE);
                            telephoneCetv.setVisibility(View.VISIBLE);
                            emailCetv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                AlertButtonListener retryListener = new AlertButtonListener() {
                    @Override
                    public void buttonClicked() {
                        // Re-requests through the parent, and the same callback handles the new
                        // response.
                        managerFragment.getIdentityKeys();
                    }
                };

                AlertButtonListener backListener = new AlertButtonListener() {
                    @Override
                    public void buttonClicked() {
                        // getActivity is null once the fragment is detached, so finishing is
                        // skipped then.
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                };

                showAlertWithTwoButtons(null, errorMessage,
                        new EbkAlertButton(getResources().getString(R.string.error_retry), retryListener),
                        new EbkAlertButton(getResources().getString(R.string.general_back), backListener),
                        AlertDialogFragment.AlertType.ERROR.getValue(), true);
            }
        };
    }

    // GENERIC TABLES HANDLERS
    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> result, int tableId) {
        ArrayList<SelectionItem> selectionItems = new ArrayList<>();

        if (result != null) {
            // The two table checks are separate ifs. An unknown tableId or a null result changes
            // nothing, although the empty selection list is still built.
            if (GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType() == tableId) {
                // Kept so the country label listener can map picker positions back to items.
                countryCodeList = result;

                for (int i = 0; i < result.size(); i++) {
                    String description = String.format("%s %s", result.get(i).getDisplay(), result.get(i).getDescription());
                    selectionItems.add(new SelectionItem(description));
                }

                countryCodePv.setListItems(selectionItems);
                // Starts with the first country selected, so the label listener always finds a
                // position.
                countryCodePv.selectOption(0);
                countryCodePv.setPickerDialogToolbarTitle(getString(R.string.country_code_dialog_toolbar_title));
            }

            if (GenericTableModel.GenericTables.FORGOT_PASSWORD_OPTIONS_TABlE_ID.getTableType() == tableId) {
                for (int i = 0; i < result.size(); i++) {
                    // Description names the method, and display carries its flag as text.
                    // Boolean.parseBoolean returns true only for "true" in any case, so any other
                    // value, null included, disables the method. A method missing from the table
                    // keeps its current flag.
                    if (IDENTIFICATION_METHOD_EMAIL.equalsIgnoreCase(result.get(i).getDescription()))
                        isEmailEnabled = Boolean.parseBoolean(result.get(i).getDisplay());

                    if (IDENTIFICATION_METHOD_SMS.equalsIgnoreCase(result.get(i).getDescription()))
                        isSMSEnabled = Boolean.parseBoolean(result.get(i).getDisplay());
                }
            }
        }
    }

    @Override
    public void onGetGenericTablesResultFailed(String errorMessage, ErrorObj errorObj, int tableId) {
        // A failure of either table only shows a warning, and the flags and country list keep
        // their current values.
        showDialogTopWarningMessage(errorMessage);
    }
}
