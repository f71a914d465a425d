/*
 * Runs the first step of sending an e-transfer. The user picks a source account, a contact, an
 * amount and a message, and the result is handed to the parent ETransferSendMoneyManager for the
 * next page. Setup is a chain of callbacks: onCreateView asks for page content, both content
 * callbacks run the profile check, both profile callbacks call buildView, and buildView requests
 * contacts, whose result fills the picker and applies any favourite. Choosing a contact starts a
 * walk over its entries that asks the service about auto-deposit one entry at a time;
 * serviceLoaded, contactIndex, checkedTypes and contactChangedDuringCheck carry that walk's state
 * between callbacks, and its outcome decides which rows show and whether consent is required.
 * Confirming validates the fields, stores a SendMoneyRequest on the manager and, in simulation
 * mode, waits for the service charge before building the confirmation details.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.vdurmont.emoji.EmojiManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ItemContact;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;
import ca.com.melvono.celero.pvt.etransfers.request.ETransfersResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.SendMoneyRequest;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestInput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the listener for its own manager requests: the parent fragment, cast to
 * ETransferSendMoneyManager in onCreate, reports contacts, page content, profile, auto-deposit and
 * send-money results back through the interface methods below.
 */
public class SendMoneyFragment extends ETransfersBaseFragment implements
        ProductChooserInterface,
        ManageContactsView,
        ContentGroupInterface,
        ETransferSendMoneyManager.IsAutoDepositContactInterface,
        ETransferSendMoneyManager.OnSendMoneyInterface,
        ETransfersBaseManager.OnGetETransfersProfileInterface {


    /**
     * Inflated in onCreateView; every view lookup goes through it, and showLoading and hideLoading
     * skip their work while it is still null.
     */
    private SuperRelativeLayout rootView;
    /**
     * The parent fragment cast to ETransferSendMoneyManager; it runs the network calls, holds page
     * content and the send request, and moves the workflow to the next page.
     */
    private ETransferSendMoneyManager manager;
    private ProductChooserFragment sourceProductChooser;

    private CeleroPickerView contactPicker;

    private View contactNameLabel;
    private View contactNameDivider;

    private View contactEmailLabel;
    private View contactEmailDivider;

    private View contactPhoneLabel;
    private View contactPhoneDivider;

    private View securityQuestionLabel;
    private View securityQuestionDivider;

    /**
     * Picker rows built by fillPicker in the same order as the contacts response list, so a picker
     * position doubles as an index into that list; formatContactPicker searches it by description.
     */
    private ArrayList<SelectionItem> listContacts;
    private CeleroAmountEditText amountInput;
    private TextView contactNameValue;
    private TextView contactEmailValue;
    private TextView contactPhoneValue;
    private TextView securityQuestionValue;

    private CeleroEditText messageInput;
    private View messageToolTip;
    private View messageDisclaimer;

    private View agreementsInput;
    private CheckBox agreementCheckbox;

    /**
     * Contact whose entries the auto-deposit walk inspects and whose id, name and secret question
     * feed the request and the details; set by fillPicker's single-contact case or by the picker
     * listener.
     */
    private ContactsResponse selectedContact;

    private ArrayList<Object> detailsList;

    private TransactionWorkflowObject bundleObject;

    private FavouriteInput selectedFavourite;

    /**
     * Source account reported by the product chooser; goToConfirmationStep and proceedToConfirm
     * read its name and number.
     */
    private CustomerProduct selectAccount;

    /**
     * Account to preselect in the product chooser, taken from the manager's page data only when
     * present and not blank; otherwise null.
     */
    private String accountNumber;

    /**
     * Service charge returned by the send-money simulation; when blank, the details row shows an
     * empty value.
     */
    private String serviceCharge;

    EbkButton confirmButton;
    EbkButton cancelButton;

    /**
     * Auto-deposit flag from the latest successful check; the picker listener resets it to false,
     * and it decides whether the legal name is sent and listed.
     */
    private boolean hasAutoDeposit;

    private String selectedContactLegalName;

    /**
     * True only while the auto-deposit layout is shown; validateFields then requires the consent
     * checkbox.
     */
    private boolean isAutodepositContact = false;


    /**
     * Types already queried in the current walk; replaced by a new list at the start of each walk,
     * so an EMAIL entry is queried at most once per walk.
     */
    private ArrayList<String> checkedTypes;
    /**
     * Position in selectedContact.getContacts() of the entry being checked; advanced past skipped
     * entries and after negative answers.
     */
    private int contactIndex = 0;
    /**
     * True when no auto-deposit walk is waiting on the service; it starts true so the first
     * selection can start a walk, goes false when a walk starts and back to true when the walk
     * ends or fails.
     */
    private boolean serviceLoaded = true;
    /**
     * Set when the picker changes during a pending walk; the next auto-deposit callback clears it
     * and restarts the walk for the new selectedContact instead of using its answer.
     */
    private boolean contactChangedDuringCheck = false;


    /**
     * Builds one picker row per contact name, in response-list order, then installs the selection
     * listener that drives the auto-deposit walk.
     */
    private void fillPicker(List<ContactsResponse> contactsResponseList) {

        listContacts = new ArrayList<>();

        for (ContactsResponse contactsResponse : contactsResponseList) {

            listContacts.add(new SelectionItem(contactsResponse.getName()));
        }


        contactPicker.setListItems(listContacts);
        contactPicker.refreshUI();

        // With exactly one contact it is selected in code and its walk starts at once, without
        // waiting for the user; with two or more, nothing is chosen until the user picks.
        if (contactsResponseList.size() == 1) {
            contactPicker.selectOption(0);
            selectedContact = contactsResponseList.get(0);


            contactIndex = 0;

            if (serviceLoaded) {
                serviceLoaded = false;
                checkedTypes = new ArrayList<>();
                contactIndex = 0;
                checkAutoDepositAndShowLayout();
            }

        }
        // Each label change clears the shown email, phone and question and drops the auto-deposit
        // flag, so values from the previous contact can't reach the request before the walk's
        // layout refills them.
        contactPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                hasAutoDeposit = false;

                contactEmailValue.setText("");
                contactPhoneValue.setText("");
                securityQuestionValue.setText("");
                if (!contactPicker.getSelectedPositions().isEmpty()) {
                    // The first selected position indexes contactsResponseList directly, which
                    // holds only because listContacts was built in the same order.
                    Integer selectedItem = contactPicker.getSelectedPositions().get(0);
                    selectedContact = contactsResponseList.get(selectedItem);
                    // A selection made while a walk is still pending updates selectedContact and
                    // starts a new walk once the pending one answers.
                    if (serviceLoaded) {
                        serviceLoaded = false;
                        checkedTypes = new ArrayList<>();
                        contactIndex = 0;
                        checkAutoDepositAndShowLayout();
                    } else {
                        contactChangedDuringCheck = true;
                    }
                }
            }
        });
    }

    // Walks the selected contact's entries one at a time, asking the service whether each active one has auto-deposit
    private void checkAutoDepositAndShowLayout() {

        // Reaching the end of the entries without a positive answer ends the walk with the
        // standard layout; a contact with no entries ends it at once, since index 0 equals size 0.
        if (contactIndex == selectedContact.getContacts().size()) {
            serviceLoaded = true;
            showLayoutWithoutAutodeposit();
        } else {
            // Example: entries [EMAIL inactive, EMAIL a, SMS b]; index 0 is skipped, index 1 sends
            // a and records EMAIL, a negative answer moves to index 2, which sends b, and a second
            // negative answer brings the index to 3, the size, so the standard layout shows.
            IsAutodepositContactRequest request = new IsAutodepositContactRequest();
            ItemContact contact = selectedContact.getContacts().get(contactIndex);
            if (contact.isActive()) {
                // An EMAIL entry is queried only if no EMAIL has been queried in this walk, and an
                // SMS entry's value goes out as the mobile phone; other entries, such as a second
                // EMAIL or an unknown type, are skipped by recursing on the next index.
                if ("EMAIL".equals(contact.getType()) && !checkedTypes.contains(contact.getType())) {
                    request.setEmail(contact.getContact());
                } else if ("SMS".equals(contact.getType()) && !checkedTypes.contains(contact.getContact())) {
                    request.setMobilePhone(contact.getContact());
                } else {
                    contactIndex++;
                    checkAutoDepositAndShowLayout();
                    return;
                }
                // Records the type and hands off to the service; the walk continues only from
                // onIsAutoDepositContactSuccess or onIsAutoDepositContactFailed, so this call
                // returns with the walk still pending.
                checkedTypes.add(contact.getType());
                manager.callHasAutoDeposit(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this, request);
            } else {
                contactIndex++;
                checkAutoDepositAndShowLayout();
            }
        }
    }

    /**
     * Calls selectOption for each row whose description equals the given text, ignoring case, in
     * list order; nothing happens while listContacts is null or empty, as before contacts load.
     */
    private void formatContactPicker(String descriptoin) {

        if (CollectionUtils.isNotEmpty(listContacts)) {

            for (int i = 0; listContacts.size() > i; i++) {
                if (listContacts.get(i).description.equalsIgnoreCase(descriptoin)) {
                    contactPicker.selectOption(i);
                }
            }

        }

    }


    /**
     * Shows the view only when the content has non-blank text, rendering its HTML form; otherwise
     * the view keeps the visibility the layout gave it.
     */
    private void displayUmbracoContent(ResponseContent.ResponseContentResult contentResult, TextView textView) {
        if (contentResult != null && StringUtils.isNotBlank(contentResult.getValueAsText())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(contentResult.getValueAsHtml()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent must be an ETransferSendMoneyManager; a parent of another type makes this
        // cast throw ClassCastException.
        manager = ((ETransferSendMoneyManager) getParentFragment());

        if (manager != null && manager.getPageData() != null && StringUtils.isNotBlank(manager.getPageData().getSelectedProductNumber())) {
            accountNumber = manager.getPageData().getSelectedProductNumber();
        }

        // A favourite held by the workflow presenter makes getFavourite prefill the form once
        // contacts have loaded.
        if (manager.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedFavourite = manager.getTransactionWorkflowPresenter().getFavourite();
        }

        ((NewBaseFragment) getParentFragment()).formatToolbarIcons();
        // Keeps this instance, and with it the walk state and selections held in fields, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    protected void buildView() {

        // Sets up the form only when the profile check passes; otherwise no listeners, contact
        // request or product chooser are set up.
        if (validateHasInteracProfile(rootView, manager)) {
            if (manager != null) {
                manager.setBaseView(this);
                manager.setProductChooserInterface(this);
                // The result returns through onGetETransfersContactsListSuccess or
                // onGetETransfersContactsListFailed, which fill the picker or show the empty view.
                manager.getListContacts(NewBaseTransactionStep1Fragment.COMPONENT_TAG, 0, this);

            }

            // Binds the view fields that the contact listener, the layout methods and
            // validateFields read.
            initializeViews();
            initializeProductChooser();

            ((TextView) rootView.findViewById(R.id.agreement_label)).setText(getString(R.string.etransfers_send_money_form_autodeposit_consent));
            rootView.findViewById(R.id.agreement_link).setVisibility(View.GONE);


            messageToolTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tooltip opens only once the manager holds non-blank tooltip text.
                    if (StringUtils.isNotBlank(manager.getMessageTooltip())) {
                        showTooltipDialog(manager.getMessageTooltip());
                    }
                }
            });

            agreementCheckbox.setOnClickListener(getCheckboxListener());

            confirmButton = rootView.findViewById(R.id.etransfer_send_money_confirm_btn);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All fields are checked before anything is sent; the button is then disabled
                    // for 3000 ms so repeated taps can't start a second request in that window,
                    // and it re-enables after the delay whatever the request's outcome.
                    if (validateFields()) {
                        confirmButton.setEnabled(false);
                        proceedToConfirm();
                        confirmButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                confirmButton.setEnabled(true);
                            }
                        }, 3000);

                    }
                }
            });


            cancelButton = rootView.findViewById(R.id.etransfer_send_money_cancel_button);
            cancelButton.setOnClickListener(view -> {
                showMessageCancel();
            });

            //region keyboard UX
            hideKeyboardFromTouchView(rootView.findViewById(R.id.etransfer_send_money_cl));
            //endregion
        }

    }

    /**
     * Looks up every form view once; these fields must be set before fillPicker, the layout
     * methods and validateFields use them.
     */
    private void initializeViews() {

        contactNameLabel = rootView.findViewById(R.id.etransfer_send_money_product_name_ctc_label);
        contactNameValue = rootView.findViewById(R.id.etransfer_send_money_product_name_ctc_value);
        contactNameDivider = rootView.findViewById(R.id.etransfer_send_money_product_name_divider);

        contactEmailLabel = rootView.findViewById(R.id.etransfer_send_money_product_email_ctc_label);
        contactEmailValue = rootView.findViewById(R.id.etransfer_send_money_product_email_ctc_value);
        contactEmailDivider = rootView.findViewById(R.id.etransfer_send_money_product_email_divider);

        contactPhoneLabel = rootView.findViewById(R.id.etransfer_send_money_product_phone_ctc_label);
        contactPhoneValue = rootView.findViewById(R.id.etransfer_send_money_product_phone_ctc_value);
        contactPhoneDivider = rootView.findViewById(R.id.etransfer_send_money_product_phone_divider);

        agreementsInput = rootView.findViewById(R.id.etransfer_send_money_agreements);
        agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);

        contactPicker = rootView.findViewById(R.id.etransfer_send_money_contact_cpv);

        amountInput = rootView.findViewById(R.id.etransfer_send_money_amount_cet);
        // proceedToConfirm and goToConfirmationStep parse this text with Double.parseDouble, which
        // throws NumberFormatException on text that isn't a number; they run only after
        // validateFields has accepted the amount.
        amountInput.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountInput));

        messageInput = rootView.findViewById(R.id.etransfer_send_money_message_cet);
        // Messages are capped at 400 characters.
        MobileViewUtils.defineMaxInputLength(messageInput, 400);

        messageToolTip = rootView.findViewById(R.id.etransfer_send_money_message_info_iv);
        messageDisclaimer = rootView.findViewById(R.id.etransfer_send_money_message_disclaimer_tv);

        securityQuestionLabel = rootView.findViewById(R.id.etransfer_send_money_product_security_question_ctc_label);
        securityQuestionValue = rootView.findViewById(R.id.etransfer_send_money_product_security_question_ctc_value);
        securityQuestionDivider = rootView.findViewById(R.id.etransfer_send_money_product_security_question_divider);
    }

    /**
     * Any tap on the consent checkbox restores its normal drawable and hides the consent error
     * that validateFields shows.
     */
    private View.OnClickListener getCheckboxListener() {

        return view -> {
            agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
            rootView.findViewById(R.id.agreement_error).setVisibility(View.GONE);
        };
    }

    /**
     * Places a new product chooser in chooser_frame, preselecting accountNumber when set; chosen
     * accounts come back through onProductSelected. Without a fragment manager no chooser is
     * placed and selectAccount stays null.
     */
    private void initializeProductChooser() {
        sourceProductChooser = ProductChooserFragment.newInstance(manager.getTransactionId(),
                accountNumber,
                getString(R.string.product_chooser_my_accounts),
                null,
                getString(R.string.etransfers_request_form_error_no_accounts));

        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, sourceProductChooser)
                    .commit();
        }
    }

    private void initWatchers() {
        messageInput.addTextChangedListener(MobileViewUtils.getTextWatcherInvalidWord(messageInput, getString(R.string.general_invalid_word_query), false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.etransfer_send_money, container, false);
        showInteracLogo();

        rootView.findViewById(R.id.etransfer_send_money_empty).setVisibility(View.GONE);
        // The form shows and the empty view is hidden up front; the contacts callbacks switch to
        // the empty view later if no contacts arrive.
        showForm(true);

        // Starts the setup chain: the content callbacks run the profile check, and the profile
        // callbacks call buildView.
        manager.callUmbraco(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);

        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }


    /**
     * Turns the current form into summary rows and a workflow object for the confirmation page,
     * then advances; it reads selectAccount, so a source account must already be chosen.
     */
    private void goToConfirmationStep() {

        // A blank service charge gives an empty value, and the legal name is passed only when the
        // contact has auto-deposit, so without it generateDetailsList drops that row.
        detailsList = generateDetailsList(selectAccount.getName() + " - " + selectAccount.getNumber(),
                StringUtils.isNotBlank(serviceCharge) ? MobileCurrencyUtils.formatAmountWithCurrency("", serviceCharge) : "",
                selectedContact.getName(),
                hasAutoDeposit ? selectedContactLegalName : "",
                contactEmailValue.getText().toString(),
                contactPhoneValue.getText().toString(),
                securityQuestionValue.getText().toString(),
                MobileCurrencyUtils.formatAmountWithCurrency(Double.parseDouble(amountInput.getText())),
                messageInput.getText());

        bundleObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                manager.getTransactionId(),
                MobileCurrencyUtils.formatAmountWithCurrency(Double.parseDouble(amountInput.getText())),
                null,
                detailsList,
                getString(R.string.etransfers_send_money_title),
                R.drawable.ic_etransfer_send);

        // The OTP, confirmation and conclusion pages all get the logo disclaimer stored in
        // onGetContentGroupSuccess; if that content never loaded they get whatever the manager
        // already held.
        manager.setUmbracoOTPContent(manager.getLogoDisclaimer());
        manager.setUmbracoConfirmContent(manager.getLogoDisclaimer());
        manager.setUmbracoConclusionContent(manager.getLogoDisclaimer());

        manager.setTransactionWorkflowObject(bundleObject);

        manager.nextPage();
    }

    /**
     * Rows are added in a fixed order; account, service charge, contact and amount always appear,
     * the rest only when not blank. Example: legal name and email set, no phone, question or
     * message, gives account, service charge, contact, legal name, email, amount.
     */
    private ArrayList<Object> generateDetailsList(String account, String serviceCharge, String contact, String legalName, String contactEmail, String contactPhone, String securityQuestion, String amount, String message) {

        ArrayList<Object> detailsObjectList = new ArrayList<>();
        detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_account), account));
        detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_request_service_charge), serviceCharge));
        detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_contact), contact));
        if (StringUtils.isNotBlank(legalName)) {
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_contact_legal_name), legalName));
        }
        if (StringUtils.isNotBlank(contactEmail)) {
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_contact_email), contactEmail));
        }
        if (StringUtils.isNotBlank(contactPhone)) {
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_contact_mobile_phone), contactPhone));
        }
        if (StringUtils.isNotBlank(securityQuestion)) {
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_security_question), securityQuestion));
        }
        detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.general_amount), amount));
        if (StringUtils.isNotBlank(message)) {
            detailsObjectList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_send_money_form_message), message));
        }

        return detailsObjectList;
    }

    @Override
    public void onResume() {
        // Each resume switches the manager into simulation mode, so the next confirm runs
        // executeSendMoneySimulation and reaches the confirmation page through OnSendMoneySuccess
        // with a service charge.
        manager.setIsSendMoneySimulation(true);
        getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        updateToolbarMenuForExistingFragment();
        super.onResume();

    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }


    /**
     * Prefills the form from a saved favourite, from contact details stored in page data under the
     * "other" key when present, otherwise by fetching the operation's details by id; it runs after
     * fillPicker so the contact can be matched against picker rows.
     */
    private void getFavourite() {

        if (selectedFavourite == null) {
            return;
        }

        if (getPageData() != null && getPageData().getOtherData() != null) {
            initViewForFavourite(ContactDetailsUtils.convertContactDetailIntoSendMoneyDetail((ArrayList) getPageData().getOtherData().get("other")));
        } else {
            getOperationDetails(selectedFavourite.getOperationId());
        }

    }

    /**
     * Applies an edit input to the form: the account through the chooser, the contact by matching
     * the invoice number against picker descriptions, the amount formatted with Locale.CANADA, and
     * the message; a null account, invoice number or message leaves that field as it was.
     */
    private void initViewForFavourite(ETransferEditRequestInput eTransferEditRequestInput) {

        if (eTransferEditRequestInput.getAccountNumber() != null) {
            sourceProductChooser.onItemClickedAccountNumber(eTransferEditRequestInput.getAccountNumber());
        }

        if (eTransferEditRequestInput.getInvoiceNumber() != null) {
            formatContactPicker(eTransferEditRequestInput.getInvoiceNumber());
        }

        amountInput.setText(String.format(Locale.CANADA, getString(R.string.amount_format), eTransferEditRequestInput.getAmount()));


        if (eTransferEditRequestInput.getMessage() != null) {
            messageInput.setText(eTransferEditRequestInput.getMessage());
        }
    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput baseTransactionInput) {
        // Only ETransferEditRequestInput fills the form; other inputs are ignored.
        if (baseTransactionInput instanceof ETransferEditRequestInput) {
            initViewForFavourite((ETransferEditRequestInput) baseTransactionInput);
        }
    }

    @Override
    public void onProductSelected(Object item) {
        // A null item keeps the previously chosen account.
        if (item != null) {
            selectAccount = (CustomerProduct) item;
        }
    }

    @Override
    public void onGetETransfersContactsListSuccess(ContactsResponseCollection contactsResponseCollection) {
        // A non-empty list shows the form, fills the picker and then applies any favourite, which
        // needs the rows in place; an empty list, like a failed request, shows the empty-contacts
        // view.
        if (CollectionUtils.isNotEmpty(contactsResponseCollection.getContactsResponses())) {
            showForm(true);
            fillPicker(contactsResponseCollection.getContactsResponses());
            getFavourite();
        } else {
            showForm(false);
        }
    }

    @Override
    public void onGetETransfersContactsListFailed(String tag, ErrorObj error) {
        showForm(false);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup contentGroup) {
        // Header and bottom content render when present; the logo disclaimer is also stored for
        // the empty view and the confirmation pages. Both content outcomes go on to the profile
        // check, so missing content doesn't block the form.
        displayUmbracoContent(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_SEND_MONEY.getTagName()), rootView.findViewById(R.id.etransfer_send_money_header_content));
        displayUmbracoContent(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()), rootView.findViewById(R.id.etransfer_send_money_bottom_content_tv));

        if (manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()) != null && StringUtils.isNotBlank(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml())) {
            manager.setLogoDisclaimer(manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml());
        }

        validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    @Override
    public void onGetContentGroupFailed(String tag, ErrorObj error) {
        validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    /**
     * Builds the SendMoneyRequest from the form and stores it on the manager; email, phone and
     * question come from the text views the layout methods filled, the device ANDROID_ID is used
     * when non-blank, else an empty string, and the legal name only when hasAutoDeposit, else
     * null.
     */
    private void proceedToConfirm() {
        String deviceAndroidId = "";
        if (getContext().getContentResolver() != null && StringUtils.isNotBlank(Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID))) {
            deviceAndroidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

       manager.setSendMoneyRequest(new SendMoneyRequest(selectAccount.getNumber(), selectedContact.getId(), selectedContact.getName(), contactEmailValue.getText().toString(), contactPhoneValue.getText().toString(), Double.parseDouble(amountInput.getText()), messageInput.getText(), securityQuestionValue.getText().toString(), hasAutoDeposit, deviceAndroidId, hasAutoDeposit ? selectedContactLegalName : null));

        // In simulation mode the confirmation page waits for OnSendMoneySuccess; otherwise it
        // opens at once with whatever service charge is stored.
        if (manager.isSendMoneySimulation()) {
            manager.executeSendMoneySimulation(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);

        } else {
            goToConfirmationStep();
        }

    }

    /**
     * Runs every check instead of stopping at the first failure, so all errors show together.
     * Example: an auto-deposit contact with consent unchecked and an amount the amount check
     * rejects marks both fields and returns false.
     */
    private boolean validateFields() {
        boolean validated = true;

        if (isAutodepositContact && MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
            rootView.findViewById(R.id.agreement_error).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.agreement_error)).setText(getString(R.string.etransfers_send_money_form_error_select_checkbox));
            validated = false;
        }

        if (contactPicker == null || !MobileViewUtils.validatePicker(contactPicker)) {
            validated = false;
        }

        if (amountInput == null || !MobileViewUtils.validateAmountEditText(amountInput, getString(R.string.general_enter_amount))) {
            validated = false;
        }

        // A message with listed invalid words or any emoji is rejected; an acceptable message
        // clears an earlier error.
        if (MobileViewUtils.containInvalidWords(messageInput) || EmojiManager.containsEmoji(messageInput.getText())) {
            messageInput.setErrorMessage(getString(R.string.general_invalid_words_emojis_query));
            validated = false;
        } else {
            messageInput.hideErrorMessage();
        }

        return validated;
    }

    @Override
    public void onIsAutoDepositContactFailed(String tag, ErrorObj error) {
        // A failed check ends the walk: if the contact changed meanwhile the walk restarts,
        // otherwise the standard layout shows without trying the remaining entries.
        serviceLoaded = true;
        if (restartCheckIfContactChanged()) {
            return;
        }
        showLayoutWithoutAutodeposit();
    }

    /**
     * Returns true, after starting a fresh walk for the current selectedContact, when the picker
     * changed during the pending request; callers then discard the answer they received, since it
     * belongs to the previous contact.
     */
    private boolean restartCheckIfContactChanged() {
        if (!contactChangedDuringCheck) {
            return false;
        }
        contactChangedDuringCheck = false;
        serviceLoaded = false;
        checkedTypes = new ArrayList<>();
        contactIndex = 0;
        checkAutoDepositAndShowLayout();
        return true;
    }

    @Override
    public void onIsAutoDepositContactSuccess(ResponseObjectResult<IsAutodepositContactResponse> autodepositContactResponseResponseObjectResult) {
        // An answer for a replaced contact is dropped before it can touch hasAutoDeposit. A null
        // result leaves hasAutoDeposit and the legal name as they were, which after a picker
        // change means false, so the walk moves on.
        if (restartCheckIfContactChanged()) {
            return;
        }
        if (autodepositContactResponseResponseObjectResult != null && autodepositContactResponseResponseObjectResult.getResult() != null) {
            hasAutoDeposit = autodepositContactResponseResponseObjectResult.getResult().isSuccess();
            selectedContactLegalName = autodepositContactResponseResponseObjectResult.getResult().getLegalName();
        }

        // A positive answer ends the walk with the auto-deposit layout; a negative one continues
        // with the next entry.
        if (hasAutoDeposit) {
            serviceLoaded = true;
            showLayoutWithAutodeposit();
        } else {
            contactIndex++;
            checkAutoDepositAndShowLayout();
        }
    }


    /**
     * Hides the security question and message disclaimer, shows the consent row, and shows the
     * legal-name row only when the service returned a name. Email and phone rows are hidden first
     * and then re-shown by getSelectedContactContacts for active, non-blank entries.
     */
    private void showLayoutWithAutodeposit() {
        isAutodepositContact = true;
        securityQuestionLabel.setVisibility(View.GONE);
        securityQuestionValue.setVisibility(View.GONE);
        securityQuestionDivider.setVisibility(View.GONE);

        messageDisclaimer.setVisibility(View.GONE);

        agreementsInput.setVisibility(View.VISIBLE);

        contactPhoneLabel.setVisibility(View.GONE);
        contactPhoneValue.setVisibility(View.GONE);
        contactPhoneDivider.setVisibility(View.GONE);

        contactEmailLabel.setVisibility(View.GONE);
        contactEmailValue.setVisibility(View.GONE);
        contactEmailDivider.setVisibility(View.GONE);


        if (StringUtils.isNotBlank(selectedContactLegalName)) {
            contactNameLabel.setVisibility(View.VISIBLE);
            contactNameValue.setVisibility(View.VISIBLE);
            contactNameDivider.setVisibility(View.VISIBLE);
            contactNameValue.setText(selectedContactLegalName);
        } else {
            contactNameLabel.setVisibility(View.GONE);
            contactNameValue.setVisibility(View.GONE);
            contactNameDivider.setVisibility(View.GONE);
        }


        if (CollectionUtils.isNotEmpty(selectedContact.getContacts())) {
            getSelectedContactContacts();
        }


    }

    /**
     * Shows and fills the email and phone rows from active, non-blank entries; when several such
     * entries share a type, each overwrites the text and the last one in list order is shown.
     */
    private void getSelectedContactContacts() {

        for (ItemContact itemContact : selectedContact.getContacts()) {
            if ("EMAIL".equals(itemContact.getType()) && StringUtils.isNotBlank(itemContact.getContact()) && itemContact.isActive()) {
                contactEmailLabel.setVisibility(View.VISIBLE);
                contactEmailValue.setVisibility(View.VISIBLE);
                contactEmailDivider.setVisibility(View.VISIBLE);
                contactEmailValue.setText(itemContact.getContact());
            }

            if ("SMS".equals(itemContact.getType()) && StringUtils.isNotBlank(itemContact.getContact()) && itemContact.isActive()) {
                contactPhoneLabel.setVisibility(View.VISIBLE);
                contactPhoneValue.setVisibility(View.VISIBLE);
                contactPhoneDivider.setVisibility(View.VISIBLE);
                contactPhoneValue.setText(itemContact.getContact());
            }
        }

    }

    /**
     * Shows the security question, filled with the contact's secret question, and the message
     * disclaimer, hides the consent and legal-name rows, and re-shows email and phone as the
     * auto-deposit layout does; clearing isAutodepositContact lifts the consent requirement in
     * validateFields.
     */
    private void showLayoutWithoutAutodeposit() {

        isAutodepositContact = false;

        securityQuestionLabel.setVisibility(View.VISIBLE);
        securityQuestionValue.setVisibility(View.VISIBLE);
        securityQuestionDivider.setVisibility(View.VISIBLE);

        messageDisclaimer.setVisibility(View.VISIBLE);

        agreementsInput.setVisibility(View.GONE);

        contactNameLabel.setVisibility(View.GONE);
        contactNameValue.setVisibility(View.GONE);
        contactNameDivider.setVisibility(View.GONE);

        contactPhoneLabel.setVisibility(View.GONE);
        contactPhoneValue.setVisibility(View.GONE);
        contactPhoneDivider.setVisibility(View.GONE);

        contactEmailLabel.setVisibility(View.GONE);
        contactEmailValue.setVisibility(View.GONE);
        contactEmailDivider.setVisibility(View.GONE);

        if (CollectionUtils.isNotEmpty(selectedContact.getContacts())) {
            getSelectedContactContacts();
        }
        securityQuestionValue.setText(selectedContact.getSecretQuestion());
    }

    /**
     * true shows the form and its buttons; false hides the whole form for the empty-contacts view,
     * adding the logo disclaimer only when it has already loaded.
     */
    private void showForm(boolean show) {
        if (show) {
            rootView.findViewById(R.id.etransfer_send_money_cl).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.etransfer_send_money_form).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.etransfer_send_money_confirm_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.etransfer_send_money_cancel_button).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.etransfer_send_money_empty).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.etransfer_send_money_cl).setVisibility(View.GONE);
            rootView.findViewById(R.id.etransfer_send_money_empty).setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(manager.getLogoDisclaimer())) {
                ((TextView) rootView.findViewById(R.id.etransfer_send_money_empty)
                        .findViewById(R.id.acu_empty_view_umbraco_bottom))
                        .setText(Html.fromHtml(manager.getLogoDisclaimer()));
            }
            ((TextView) rootView.findViewById(R.id.etransfer_send_money_empty)
                    .findViewById(R.id.acu_empty_view_title))
                    .setText(getText(R.string.etransfers_send_money_form_empty_contacts_title));
            ((TextView) rootView.findViewById(R.id.etransfer_send_money_empty)
                    .findViewById(R.id.acu_empty_view_description))
                    .setText(getString(R.string.etransfers_send_money_form_empty_contacts_description));
        }
    }

    /**
     * Single-button dialog that shows the text with a close button.
     */
    private void showTooltipDialog(String tooltipText) {
        CeleroDialogBuilder ceDialog = new CeleroDialogBuilder();
        ceDialog.setMessage(tooltipText);
        ceDialog.setSingleButton(true);
        ceDialog.setCloseButtonText(getString(R.string.general_close));
        ceDialog.build().show(getActivity().getSupportFragmentManager(), "CeleroDialog");
    }

    @Override
    public void OnSendMoneySuccess(ResponseObjectResult<ETransfersResponse> eTransfersResponseCollectionResponseObjectResult) {
        // Stores the simulation's service charge before opening the confirmation page, where it is
        // formatted into its details row.
        serviceCharge = eTransfersResponseCollectionResponseObjectResult.getResult().getServiceCharge();

        goToConfirmationStep();
    }

    @Override
    public void OnSendMoneyFailed(String error, ErrorObj errorObj) {
        // Shows the error text; the form keeps its values and the confirm button re-enables after
        // its 3000 ms delay.
        showDialogTopErrorMessageNoTitle(error);
    }

    @Override
    public void formatSchedulingFragment(List items) {
        // Is not being used
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> eTransfersProfileObjectResponseObjectResult) {
        // Both profile outcomes call buildView, which decides through validateHasInteracProfile
        // whether to set up the form.
        buildView();
    }

    @Override
    public void onGetETransfersProfileFailed(String tag, ErrorObj error) {
        buildView();
    }

    @Override
    public void onDestroy() {
        // Removes the logo shown in onCreateView.
        hideInteracLogo();
        super.onDestroy();
    }
}
