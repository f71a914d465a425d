/*
 * Runs the first step of adding or editing an auto-deposit registration, inside a parent manager
 * fragment that owns the shared flow state. onCreate attaches to the manager, registers as its
 * view and products callback, and asks it for current accounts. The accounts arrive through
 * onProductsSuccess or onProductsFailed, which either fill the account picker or show an empty
 * view. In add mode the user picks a register type, enters an email or phone and ticks the
 * agreement; in edit mode the saved contact is shown read-only. Confirm runs validateFields, then
 * proceedToContinue stores a request and a workflow object on the manager and advances the page.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.ProductsListInterface;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ETransfersAutoDepositAddStep1 extends NewBaseFragment implements ProductsListInterface {

    private SuperRelativeLayout rootView;

    private View emptyView;
    private View mainContentCl;
    private TextView agreementError;
    private CheckBox agreementCheckbox;
    private View agreementLayout;
    private CeleroPickerView registerTypePicker;
    private CeleroPickerView accountPicker;
    /**
     * Written only by the checked-change listener set in setAgreementLink and read by
     * validateCheckDisclaimer, so it stays false in edit mode.
     */
    private boolean isCheckedAgreement = false;
    /**
     * Set once in onCreate from the manager; it decides which views exist, which validations run
     * and where the contact comes from in proceedToContinue.
     */
    private boolean isEditAutoDeposit;
    private ETransfersAutoDepositAddManager eTransferAutoDepositAddManager;
    private CeleroEditText phoneNumber;
    private CeleroEditText email;
    private TextView agreementLabel;

    private TextView contactRegisterLabelTv;
    private TextView contactRegisterValueTv;
    private View contactRegisterDivider;

    /**
     * Positions in this list match accountPicker positions one to one, because
     * fillDataAccountPicker builds the labels from it in order; proceedToContinue relies on that
     * to map a selection back to an account number.
     */
    private ArrayList<CustomerProduct> mCustomerProductList;

    /**
     * Compared with the saved contact type; any value other than this one is treated as a phone
     * contact.
     */
    private static final String EMAIL_TYPE = "EMAIL";
    private static final String PHONE_TYPE = "PHONE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showInteracLogo();
        // The parent must be an ETransfersAutoDepositAddManager, or the cast throws; the null
        // check below guards only the registration calls.
        eTransferAutoDepositAddManager = (ETransfersAutoDepositAddManager) getParentFragment();
        if (eTransferAutoDepositAddManager != null) {
            eTransferAutoDepositAddManager.setBaseView(this);
            eTransferAutoDepositAddManager.getCurrentAccounts();
            eTransferAutoDepositAddManager.setProductsInterface(this);
        }

        // Assigns the edit flag and branches on it in one step, so the title and every later
        // isEditAutoDeposit check agree.
        if (isEditAutoDeposit = eTransferAutoDepositAddManager.isEditAutoDeposit()) {
            eTransferAutoDepositAddManager.setCustomTitle(getString(R.string.etransfers_autodeposit_add_edit_title));
        } else {
            eTransferAutoDepositAddManager.setCustomTitle(getString(R.string.etransfers_autodeposit_add_title));
        }

        // Retaining the instance keeps fields such as mCustomerProductList across view recreation,
        // which lets onCreateView refill the account picker without a new request.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.etransfer_auto_deposit_add, container, false);
        rootView.hideLoadingView();

        emptyView = rootView.findViewById(R.id.empty_view);
        mainContentCl = rootView.findViewById(R.id.etransfers_add_ad_cl);


        registerTypePicker = rootView.findViewById(R.id.auto_deposit_add_register_type_cpv);

        contactRegisterLabelTv = rootView.findViewById(R.id.contact_register_label);
        contactRegisterValueTv = rootView.findViewById(R.id.contact_register_value);
        contactRegisterDivider = rootView.findViewById(R.id.contact_register_divider);

        phoneNumber = rootView.findViewById(R.id.auto_deposit_add_register_phone_cet);
        // Caps the local phone input at 32 characters; the country code sits in a separate, fixed
        // field.
        MobileViewUtils.defineMaxInputLength(phoneNumber, 32);
        initCountryCode();

        email = rootView.findViewById(R.id.auto_deposit_add_register_email_cet);
        // Trims the email text on every focus change, whether the field gains or loses focus.
        email.setOnFocusChangeListener((view, b) -> {
            email.setText(email.getText().trim());
        });
        MobileViewUtils.defineMaxInputLength(email, 50);
        MobileViewUtils.addEmailValidator(email);
        MobileViewUtils.topLevelDomainValidTextWatcher(email);
        accountPicker = rootView.findViewById(R.id.auto_deposit_add_register_account_cpv);
        // Products that arrived before this view existed, or were retained from an earlier view,
        // are applied at once; otherwise onProductsSuccess fills the picker later.
        if (mCustomerProductList != null) {
            emptyView.setVisibility(View.GONE);
            mainContentCl.setVisibility(View.VISIBLE);
            fillDataAccountPicker(mCustomerProductList);
        }

        // Agreement views are looked up only in add mode, so in edit mode agreementCheckbox and
        // agreementError stay null and every use of them is gated on isEditAutoDeposit.
        if (!isEditAutoDeposit) {
            agreementLayout = rootView.findViewById(R.id.auto_deposit_add_agreement);
            agreementLabel = agreementLayout.findViewById(R.id.agreement_label);
            agreementCheckbox = agreementLayout.findViewById(R.id.agreement_checkbox);
            agreementCheckbox.setOnClickListener(getCheckboxListener());
            agreementError = agreementLayout.findViewById(R.id.agreement_error);
            setAgreementLink();
        }

        // umbraco

        if (isEditAutoDeposit && eTransferAutoDepositAddManager.getUmbracoContent() != null)
            setHeaderUmbracoText(eTransferAutoDepositAddManager.getUmbracoContent().get(UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_EDIT.getTagName()));
        else if (eTransferAutoDepositAddManager.getUmbracoContent() != null) {
            String umbracoTextTag;
            umbracoTextTag = UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_ADD.getTagName();
            setHeaderUmbracoText(eTransferAutoDepositAddManager.getUmbracoContent().get(umbracoTextTag));
        }

        // The footer disclaimer is shown in both add and edit mode, independent of the header
        // branch above.
        if (eTransferAutoDepositAddManager.getUmbracoContent() != null) {
            String umbracoTextTag;
            umbracoTextTag = UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName();
            setBottomUmbracoText(eTransferAutoDepositAddManager.getUmbracoContent().get(umbracoTextTag));
        }

        rootView.findViewById(R.id.auto_deposit_add_confirm_button).setOnClickListener(view -> {
            validateFields();
        });

        rootView.findViewById(R.id.auto_deposit_add_cancel_button).setOnClickListener(view -> {
            showMessageCancel();
        });

        // Edit mode without saved information falls into the add branch and gets the register type
        // picker.
        if (isEditAutoDeposit && eTransferAutoDepositAddManager.getAutoDepositInformation() != null) {
            fillFieldsWithResponseInfo();
        } else {
            registerTypePicker.setPickerLabelChangeListener(getPickerRegisterTypeLabelListener());
            populateRegisterTypePicker(registerTypePicker);
        }
        hideKeyboardFromTouchView(rootView.findViewById(R.id.etransfers_add_ad_cl));
        // The view returned by the superclass is ignored; rootView is always returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     *
     * This function init header Umbracoh
     * @param message String with umbraco message
     */
    public void setHeaderUmbracoText(String message) {
        // The header view is only made visible when the message passes StringUtils.isNotBlank. Trailing whitespace
        // is trimmed because Html.fromHtml can leave trailing newlines after block tags.
        if (StringUtils.isNotBlank(message)) {
            rootView.findViewById(R.id.auto_deposit_add_header_content_tv).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.auto_deposit_add_header_content_tv)).setText(FormatterUtils.trimTrailingWhitespace(Html.fromHtml(message)));
        }
    }

    /**
     *
     * This function init footer Umbracoh
     * @param message String with umbraco message
     */
    public void setBottomUmbracoText(String message) {
        // A blank message leaves the footer view with whatever visibility the layout gives it.
        if (StringUtils.isNotBlank(message)) {
            rootView.findViewById(R.id.auto_deposit_add_footer_content_tv).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.auto_deposit_add_footer_content_tv)).setText(Html.fromHtml(message));
        }
    }

    /**
     * Builds one label per product as name, " - " and number, for example "Chequing - 1234"; in
     * edit mode it then selects the first product whose number equals the saved account, and
     * leaves no selection if none matches.
     */
    private void fillDataAccountPicker(ArrayList<CustomerProduct> customerProductList) {
        mCustomerProductList = customerProductList;

        ArrayList<SelectionItem> spinnerAccountList = new ArrayList<>();
        for (CustomerProduct product : customerProductList) {
            spinnerAccountList.add(new SelectionItem(product.getName() + " - " + product.getNumber()));
        }
        accountPicker.setListItems(spinnerAccountList);
        accountPicker.refreshUI();
        if (isEditAutoDeposit && eTransferAutoDepositAddManager.getAutoDepositInformation() != null) {
            for (int i = 0; i < customerProductList.size(); i++) {
                if (customerProductList.get(i).getNumber().equals(eTransferAutoDepositAddManager.getAutoDepositInformation().getAccount())) {
                    accountPicker.selectOption(i);
                    break;
                }
            }
        }
    }

    /**
     * Swaps the register type picker for a fixed label, value and divider, since the contact type
     * cannot change when editing.
     */
    private void fillFieldsWithResponseInfo() {
        registerTypePicker.setVisibility(View.GONE);
        contactRegisterLabelTv.setVisibility(View.VISIBLE);
        contactRegisterValueTv.setVisibility(View.VISIBLE);
        contactRegisterDivider.setVisibility(View.VISIBLE);

        ResponseListContact info = eTransferAutoDepositAddManager.getAutoDepositInformation();
        // When the saved contact is blank the label and value keep their layout text.
        if (StringUtils.isNotBlank(info.getContact())) {
            contactRegisterValueTv.setText(info.getContact());
            contactRegisterLabelTv.setText(getString(info.getContactType().equals(EMAIL_TYPE) ?
                    R.string.etransfer_autodeposit_register_type_option1 :
                    R.string.etransfer_autodeposit_register_type_option2));
        }
    }

    /**
     * Builds the confirmation rows in order: register type if given, email if not blank, phone
     * with the Canadian indicator if not blank, and always the account. In edit mode registerType
     * is "" so the type row is skipped.
     */
    private ArrayList<Object> generateDetailsList(String registerType, String email, String phoneNumber, String accountNumber) {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (StringUtils.isNotBlank(registerType)) {

            // The phone option is matched case-insensitively against the picker description and
            // shown with the phone value string instead of the raw option text.
            if (registerType.equalsIgnoreCase(getString(R.string.etransfer_autodeposit_register_type_option2)))
                detailsList.add(new ObjectDetailValue(getString(R.string.etransfer_autodeposit_register_type_label_option), getString(R.string.etransfer_autodeposit_register_type_value_phone)));
            else
                detailsList.add(new ObjectDetailValue(getString(R.string.etransfer_autodeposit_register_type_label_option), registerType));
        }


        if (StringUtils.isNotBlank(email))
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfer_autodeposit_register_type_option1), email));

        if (StringUtils.isNotBlank(phoneNumber))
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfer_autodeposit_register_type_value_phone), getResources().getString(R.string.general_phone_indicator_canada, FormatterUtils.formatPhoneNumber(phoneNumber))));

        // The account row is added unconditionally, even when accountNumber is null.
        detailsList.add(new ObjectDetailValue(getString(R.string.general_account), accountNumber));

        return detailsList;
    }

    /**
     * hideKeyboard runs once when the listener is built, not on each click; the click itself
     * restores the normal checkbox drawable that validateCheckDisclaimer may have replaced with
     * the error one.
     */
    private View.OnClickListener getCheckboxListener() {
        hideKeyboard();

        return v -> agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
    }

    private EbkPickerView.PickerLabelChangeListener getPickerRegisterTypeLabelListener() {
        return () -> {
            // Both inputs are cleared on every type change, so text typed for the other type
            // cannot reach proceedToContinue, which takes any field that validates.
            int pickerPosition = registerTypePicker.getSelectedPositions().get(0);
            email.setText("");
            phoneNumber.setText("");
            manageOptionPicker(pickerPosition);
        };
    }

    /**
     * The country code field always shows "+1", centred, and is disabled so it cannot be edited.
     */
    private void initCountryCode() {
        CeleroEditText phoneNumberIndicator = rootView.findViewById(R.id.auto_deposit_add_register_phone_ind_cet);
        phoneNumberIndicator.setEnabled(false);
        phoneNumberIndicator.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        phoneNumberIndicator.setText("+1");
    }

    /**
     * Position 0 shows the email input, 1 the phone input, and -1 hides all; any other position
     * leaves visibility unchanged.
     */
    private void manageOptionPicker(int position) {
        switch (position) {
            case 0:
                showInputLayout(View.VISIBLE);
                showEmailLayout(View.VISIBLE);
                showPhoneLayout(View.GONE);
                break;
            case 1:
                showInputLayout(View.VISIBLE);
                showEmailLayout(View.GONE);
                showPhoneLayout(View.VISIBLE);
                break;
            case -1:
                showInputLayout(View.GONE);
                showEmailLayout(View.GONE);
                showPhoneLayout(View.GONE);
                break;
        }
    }

    private void populateRegisterTypePicker(EbkPickerView pickerView) {
        ArrayList<SelectionItem> registerTypes = eTransferAutoDepositAddManager.getRegisterTypes();

        // If CollectionUtils.isEmpty holds, the picker keeps whatever items it already had.
        if (org.springframework.util.CollectionUtils.isEmpty(registerTypes))
            return;

        pickerView.setListItems(registerTypes);
    }

    /**
     * Gathers the contact, account and id for the request, then the confirmation details. Callers
     * must have passed validateFields first, since this reads the first selected position of both
     * pickers.
     */
    private void proceedToContinue() {
        String email = null;
        String celPhone = null;
        String registerType = "";

        String autoDepositId = null;
        if (isEditAutoDeposit) {
            // In edit mode the contact comes from the saved information: an "EMAIL" type fills
            // email, anything else fills celPhone.
            if (!eTransferAutoDepositAddManager.getAutoDepositInformation().getContactType().equals(EMAIL_TYPE))
                celPhone = eTransferAutoDepositAddManager.getAutoDepositInformation().getContact();
            else
                email = eTransferAutoDepositAddManager.getAutoDepositInformation().getContact();
        } else {
            // In add mode the register type is the picker description, and email and phone are
            // each taken only when their field validates.
            registerType = registerTypePicker.getSelectedItems().get(0).description;
            if (MobileViewUtils.validateEditText(this.email))
                email = this.email.getText();

            if (MobileViewUtils.validateEditText(phoneNumber))
                celPhone = phoneNumber.getText();
        }

        // The id stays null in add mode, so the request carries no Id for a new registration.
        if (isEditAutoDeposit && eTransferAutoDepositAddManager.getAutoDepositInformation() != null)
            autoDepositId = eTransferAutoDepositAddManager.getAutoDepositInformation().getId();


        RequestAddAutoDeposit requestBody = new RequestAddAutoDeposit();
        // Maps the selected picker position back to the account number through
        // mCustomerProductList, for example position 1 gives the second filtered product's number.
        requestBody.setSelectedAccount(mCustomerProductList.get(accountPicker.getSelectedPositions().get(0)).getNumber());
        requestBody.setAutoDepositId(autoDepositId);
        requestBody.setMail(email);
        requestBody.setMobilePhone(celPhone);
        eTransferAutoDepositAddManager.setAddAutodepositRequest(requestBody);
        HashMap<String, String> content = eTransferAutoDepositAddManager.getUmbracoContent();
        // Stays "" when the manager has no content, but becomes null when the content lacks the
        // disclaimer tag.
        String contentText = "";

        if (content != null)
            contentText = content.get(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName());
        // The same disclaimer text is handed to the confirm, OTP and conclusion steps.
        eTransferAutoDepositAddManager.setUmbracoConfirmContent(contentText);
        eTransferAutoDepositAddManager.setUmbracoOTPContent(contentText);
        eTransferAutoDepositAddManager.setUmbracoConclusionContent(contentText);

        // The account row shows the picker label, name and number, not the bare number sent in the
        // request.
        ArrayList<Object> etransferList = generateDetailsList(registerType, email, celPhone, accountPicker.getSelectedItems().get(0).description);
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                eTransferAutoDepositAddManager.getTransactionId(),
                "",
                "",
                etransferList,
                null,
                getString(isEditAutoDeposit ? R.string.etransfers_autodeposit_add_edit_title : R.string.etransfers_autodeposit_add_title),
                eTransferAutoDepositAddManager.getTransactionIcon()
        );
        eTransferAutoDepositAddManager.setTransactionWorkflowObject(transactionWorkflowObject);
        // Advances only after the manager holds both the request body and the workflow object the
        // next steps read.
        eTransferAutoDepositAddManager.nextPage();
    }

    /**
     *   This function shows the agreement layout with its label and error text,
     *   hides the agreement link and presets the checkbox listener
     */
    private void setAgreementLink() {
        agreementLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.agreement_link).setVisibility(View.GONE);
        agreementLabel.setText(getString(R.string.etransfers_autodeposit_add_register_disclaimer));
        agreementError.setText(getString(R.string.etransfers_autodeposit_add_empty_checkbox_validation));
        agreementError.setVisibility(View.GONE);
        // Ticking or unticking hides the error text and records the state that
        // validateCheckDisclaimer reads.
        agreementCheckbox.setOnCheckedChangeListener((CompoundButton checkBox, boolean checked) -> {
            agreementError.setVisibility(View.GONE);
            isCheckedAgreement = checked;
        });
    }

    /**
     *
     * This function manage the email input layout
     * @param visibility  The visibility of the view
     */
    private void showEmailLayout(int visibility) {
        rootView.findViewById(R.id.auto_deposit_add_register_email_cet).setVisibility(visibility);
    }

    /**
     *
     * This function manage the input layout
     * @param visibility  The visibility of the view
     */
    private void showInputLayout(int visibility) {
        rootView.findViewById(R.id.auto_deposit_phone_group).setVisibility(visibility);
    }

    /**
     * Replaces the form with the empty view and hides the logo shown in onCreate.
     */
    private void showNoEligibleAccountsEmptyView() {
        mainContentCl.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        hideInteracLogo();
        ((TextView) emptyView.findViewById(R.id.acu_empty_view_title)).setText(getString(R.string.etransfers_autodeposit_add_empty_account_validation));
    }

    /**
     *
     * This function manage the phone input layout
     * @param visibility  The visibility of the view
     */
    private void showPhoneLayout(int visibility) {
        rootView.findViewById(R.id.auto_deposit_phone_group).setVisibility(visibility);
    }

    /**
     * This function perform the account picker validation
     */
    private boolean validateAccount() {
        // An empty selection lets validatePicker mark the picker as invalid before returning
        // false.
        if ((accountPicker.getSelectedPositions().size() == 0)) {
            MobileViewUtils.validatePicker(accountPicker);
            return false;
        }
        return true;
    }

    /**
     * This function performs agreement checkbox validation
     */
    private boolean validateCheckDisclaimer() {
        // Edit mode always passes, since no agreement is shown there.
        if (!isCheckedAgreement && !isEditAutoDeposit) {
            agreementCheckbox.setButtonDrawable(R.drawable.checkbox_error);
            agreementError.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /* This function is responsible of making the validations and preparing the objects
     * that are used by the manager to give it to next page
     */
    private void validateFields() {
        // The non-short-circuit & makes every validator run, so one tap can flag a missing
        // register type, a missing account and an unticked box together.
        boolean successValidation0 = validateRegisterTypeAndField() & validateAccount();
        boolean successValidation1 = validateCheckDisclaimer();

        if (successValidation0 & successValidation1)
            proceedToContinue();

    }

    /**
     * This function performs the register type picker and Email or phone validation
     */
    private boolean validateRegisterTypeAndField() {
        // Edit mode skips this check because the contact is fixed and read from the saved
        // information.
        if (isEditAutoDeposit) {
            return true;
        }

        if (MobileViewUtils.validatePicker(registerTypePicker)) {
            int optionPicker = registerTypePicker.getSelectedPositions().get(0);
            switch (optionPicker) {
                case 0:
                    // An email must pass the field's own validation and must not have an invalid
                    // top-level domain.
                    return email.validateText() && !MobileViewUtils.isTopLevelDomainInvalid(email.getText());
                case 1:
                    return MobileViewUtils.validateEditText(phoneNumber);
                default:
                    // Positions other than email and phone, such as -1, fail validation.
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        // Hides the add option before the superclass resume runs.
        hideAddOption();
        super.onResume();
    }

    @Override
    public void onProductsSuccess(ArrayList<CustomerProduct> customerProductList) {
        // Only accounts that pass the e-transfer filter are offered, and that filtered list
        // becomes mCustomerProductList; no eligible account shows the empty view instead.
        if (CollectionUtils.isNotEmpty(ProductChooserFragment.filterProductsByEtransfers(customerProductList))) {
            emptyView.setVisibility(View.GONE);
            mainContentCl.setVisibility(View.VISIBLE);
            fillDataAccountPicker(ProductChooserFragment.filterProductsByEtransfers(customerProductList));
        } else {
            showNoEligibleAccountsEmptyView();
        }
    }

    @Override
    public void onProductsFailed(String message, ErrorObj error) {
        // A failed account request is shown the same way as having no eligible accounts.
        showNoEligibleAccountsEmptyView();
    }
}
