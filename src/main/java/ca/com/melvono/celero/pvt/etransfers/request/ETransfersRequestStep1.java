/*
 * Runs the first step of an outgoing money request: a form for amount, invoice number, message,
 * due date, the contact to request from and the account to deposit to, shown either as a new
 * request or as an edit of an existing one. The parent fragment acts as the manager; onCreate
 * registers this fragment's callbacks on it and asks it for page content, and onCreateView starts
 * a profile check whose success and failure callbacks both call buildView. buildView binds the
 * views, starts the contacts and products requests, and replays any content groups that arrived
 * before the views existed. The contacts and products callbacks build the two pickers and apply
 * favourite or edit data through the shared fields customerProducts, favouriteAccountNumber and
 * listContacts. The confirm button validates the form and either sends a new request, which
 * continues in onETransfersRequestSuccess, or builds an edit request through the manager.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroAmountEditText;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ItemContact;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.ContactDetailsUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ETransfersRequestStep1 extends ETransfersBaseFragment implements ETransfersRequestManager.OnGetContentGroupInterface,
        ETransfersRequestManager.OnETransfersRequestInterface,
        ManageContactsView, ETransfersRequestManager.OnProductsRequestInterface, ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Identity hash of the Class object, so it stays fixed within one process but is not
     * guaranteed to be the same from one run to the next.
     */
    public static final int TAG = ETransfersRequestStep1.class.hashCode();

    /**
     * Character limits that buildView applies through MobileViewUtils.defineMaxInputLength to the
     * message and invoice fields.
     */
    private static final int MAX_LENGTH_MESSAGE = 400;
    private static final int MAX_LENGTH_INVOICE_NUMBER = 120;

    /**
     * Null until onCreateView inflates the layout, which is why showLoading and hideLoading check
     * it before use.
     */
    SuperRelativeLayout rootView;
    /**
     * The parent fragment cast in onCreate; every network call, selection and page change in this
     * step goes through it.
     */
    ETransfersRequestManager manager;

    CeleroAmountEditText amountInput;
    private View undoButton;
    CeleroEditText invoiceNumberInput;
    CeleroEditText messageInput;

    TextView disclaimerTop;
    TextView disclaimerBottom;
    private View invoiceTooltipIcon;
    private View messageTooltipIcon;
    private View paymentDueDateTooltipIcon;

    CheckBox agreementCheckbox;
    TextView agreementLabel;
    TextView agreementError;
    View agreementLayout;

    TextView depositToLabel;
    CeleroPickerView contactsPicker;
    CeleroPickerView accountsPicker;

    TextView requestFromHeader;
    TextView editRequestFromHeader;
    TextView editRequestContactName;
    TextView editRequestContactEmail;
    TextView editRequestContactPhone;

    CeleroPickerView paymentDatePicker;

    private EbkButton confirmButton;
    private EbkButton cancelButton;

    /**
     * Copied in onCreate from the workflow presenter's favourite; getFavourite returns at once
     * while it is null.
     */
    private FavouriteInput selectedfavorite;

    private TextView emailLabeTv;
    private TextView emailValueTv;
    private View emailContactDivider;

    private TextView phoneLabelTv;
    private TextView phoneValueTv;
    private View phoneContactDivider;

    /**
     * Assigned only in showLayoutToEdit and passed to buildEditRequest, so it is set only on the
     * edit path.
     */
    private String requestId;
    /**
     * These three tooltip texts are filled by setUmbracoContent; while one is blank, tapping its
     * icon opens no dialog.
     */
    private String invoiceNumberTooltipMessage;
    private String paymentDueDateTooltipMessage;
    private String messageTooltipMessage;
    /**
     * Read from the hosting activity in buildView; it is the earliest selectable due date and the
     * base of the 30-day limit.
     */
    private Date coreDate;

    private ETransfersRequestInput favoriteDetails;

    /**
     * Holds one item per contact in the same order as the contact picker, so an index found here
     * by name can be passed to contactsPicker.selectOption.
     */
    private ArrayList<SelectionItem> listContacts;
    /**
     * Stays null until the products callback runs; initViewForFavourite uses that null to decide
     * whether to select an account now or defer it through favouriteAccountNumber.
     */
    private ArrayList<CustomerProduct> customerProducts;
    /**
     * A favourite's account that arrived before the products; buildProductsPicker selects it.
     */
    private String favouriteAccountNumber;
    private String serviceCharge;
    /**
     * Stays null when no logo disclaimer content arrives; onETransfersRequestSuccess hands the
     * value on for the confirm, conclusion and OTP pages.
     */
    private String logoDisclaimerString;
    private View emptyViewLayout;
    private TextView emptyViewMessage;

    /**
     * Collects every content group from onGetContentGroupSuccess and is never cleared, so
     * buildView can apply groups that arrived before its views were bound.
     */
    private final ArrayList<ResponseContentGroup> responseArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The logo and title are set before the manager is read, so they do not depend on the
        // parent fragment.
        super.onCreate(savedInstanceState);

        showInteracLogo();
        setActionBarTitle(getString(R.string.etransfers_request_page_title));

        // The parent fragment must implement ETransfersRequestManager, otherwise this cast throws
        // ClassCastException.
        manager = (ETransfersRequestManager) getParentFragment();

        if(manager != null) {
            // Edit data is read from the application page here; onDestroy clears that page data.
            PageData pageData = getApplicationPage().getPageData();
            if(pageData != null && CollectionUtils.isNotEmpty(pageData.getOtherData())){
                setupEtransferEdit(pageData.getOtherData());
            }
            // The callbacks are registered before the content request so that
            // onGetContentGroupSuccess and onGetContentGroupFailed reach this fragment.
            manager.setBaseView(this);
            manager.setOnGetContentGroupInterface(this);
            manager.setETransfersRequestInterface(this);
            manager.getUmbracoContent(NewBaseTransactionStep1Fragment.COMPONENT_TAG);
        }

        if (manager.getTransactionWorkflowPresenter().getFavourite() != null) {
            selectedfavorite = manager.getTransactionWorkflowPresenter().getFavourite();
        }

        ((NewBaseFragment) getParentFragment()).formatToolbarIcons();
    }

    /**
     * Either key starts the edit setup; when both values are null nothing changes, otherwise both
     * are passed to the manager even if one of them is null, for example an edited request with no
     * selected transaction sets a null transaction as the return target.
     */
    private void setupEtransferEdit(HashMap<String, Object> otherData) {
        if (otherData.containsKey("etransfer_edit") || otherData.containsKey("etransfer_transaction_selected")) {
            ETransferOutgoingRequestOutput.Result editedTransaction = (ETransferOutgoingRequestOutput.Result) otherData.get("etransfer_edit");
            TransactionResponse transaction = (TransactionResponse) otherData.get("etransfer_transaction_selected");

            if (editedTransaction == null && transaction == null) {
                return;
            }

            manager.setTransactionResponse(editedTransaction);
            manager.setGoBackToTransactionInfo(transaction);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_e_transfers_request, container, false);

        // Called after rootView is assigned so the null check inside showLoading passes and the
        // loading view appears during the profile check.
        showLoading();
        View loaderView = rootView.findViewById(ca.com.melvono.celero.R.id.empty_view);
        // The empty view stays hidden until showEmptyView reports missing contacts or accounts.
        loaderView.setVisibility(View.GONE);
        // The result comes back through onGetETransfersProfileSuccess or
        // onGetETransfersProfileFailed, and both of them call buildView.
        validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);

        return rootView;
    }

    @Override
    protected void buildView() {
        // When this check fails nothing is bound and no contacts or products are requested.
        if (validateHasInteracProfile(rootView, manager)) {
            // The requests start before the views below are looked up; their callbacks use
            // contactsPicker, accountsPicker and the contact text views, which are assigned
            // further down in this method.
            manager.getContactsList(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);
            manager.getProductsList(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);

            coreDate = ((PrivateActivityWithNavigation) getActivity()).getCoreDate();

            emailLabeTv = rootView.findViewById(R.id.e_transfers_request_contact_email_label);
            emailValueTv = rootView.findViewById(R.id.e_transfers_request_contact_email_value);
            emailContactDivider = rootView.findViewById(R.id.contact_email_divider);

            phoneLabelTv = rootView.findViewById(R.id.e_transfers_request_contact_phone_label);
            phoneValueTv = rootView.findViewById(R.id.e_transfers_request_contact_phone_value);
            phoneContactDivider = rootView.findViewById(R.id.contact_phone_divider);

            amountInput = rootView.findViewById(R.id.e_transfers_request_amount_input);
            amountInput.addTextChangedListener(MobileViewUtils.getAmountTextWatcher(amountInput));

            invoiceNumberInput = rootView.findViewById(R.id.e_transfers_request_invoice_input);
            MobileViewUtils.defineMaxInputLength(invoiceNumberInput, MAX_LENGTH_INVOICE_NUMBER);

            messageInput = rootView.findViewById(R.id.e_transfers_request_message_input);
            MobileViewUtils.defineMaxInputLength(messageInput, MAX_LENGTH_MESSAGE);

            invoiceTooltipIcon = rootView.findViewById(R.id.e_transfers_request_invoice_tooltip);
            messageTooltipIcon = rootView.findViewById(R.id.e_transfers_request_message_tooltip);
            paymentDueDateTooltipIcon = rootView.findViewById(R.id.e_transfers_request_payment_due_date_tooltip);

            emptyViewLayout = rootView.findViewById(R.id.empty_view);
            emptyViewMessage = emptyViewLayout.findViewById(R.id.acu_empty_view_description);

            agreementLayout = rootView.findViewById(R.id.e_transfers_request_agreement);
            agreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
            agreementLabel = rootView.findViewById(R.id.agreement_label);
            agreementLabel.setText(getString(R.string.etransfers_request_form_consent));
            agreementError = rootView.findViewById(R.id.agreement_error);
            agreementError.setText(getString(R.string.etransfers_request_form_error_select_checkbox));
            // The terms-of-use link in the shared agreement layout is hidden for this form.
            View TOULinkView = rootView.findViewById(R.id.agreement_link);
            TOULinkView.setVisibility(View.GONE);
            // A tap on the checkbox restores its normal drawable and hides the error that
            // isInputDataValid shows when the box is unchecked.
            agreementCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementCheckbox.setButtonDrawable(R.drawable.checkbox);
                    agreementError.setVisibility(View.GONE);
                }
            });

            disclaimerTop = rootView.findViewById(R.id.e_transfers_request_disclaimer_top);
            disclaimerBottom = rootView.findViewById(R.id.e_transfers_request_disclaimer_bottom);

            contactsPicker = rootView.findViewById(R.id.e_transfers_request_contact);

            accountsPicker = rootView.findViewById(R.id.e_transfers_request_deposit_to_picker);

            // Content groups that arrived while disclaimerTop was still null were only stored, so
            // they are applied now.
            if (CollectionUtils.isNotEmpty(responseArrayList)) {
                setUmbracoContent(responseArrayList);
            }

            paymentDatePicker = rootView.findViewById(R.id.e_transfers_request_payment_due_date_picker);
            // The due date range runs from the core date to 30 days after it; with a core date of
            // March 1 the latest selectable date is March 31.
            paymentDatePicker.setMinDate(coreDate);
            paymentDatePicker.setMaxDate(MobileDateUtils.datePlusDays(coreDate, 30));

            depositToLabel = rootView.findViewById(R.id.e_transfers_request_deposit_to_header);
            requestFromHeader = rootView.findViewById(R.id.e_transfers_request_request_from_header);
            editRequestFromHeader = rootView.findViewById(R.id.e_transfers_request_edit_request_from_header);
            editRequestContactName = rootView.findViewById(R.id.e_transfers_request_edit_contact_name);
            editRequestContactEmail = rootView.findViewById(R.id.e_transfers_request_edit_contact_email);
            editRequestContactPhone = rootView.findViewById(R.id.e_transfers_request_edit_contact_phone);

            // Edit mode is decided by the manager, which received the edited transaction in
            // setupEtransferEdit.
            if (manager.isEditTransaction()) {
                showLayoutToEdit();
            }

            confirmButton = rootView.findViewById(R.id.e_transfers_request_continue_button);

            cancelButton = rootView.findViewById(R.id.etransfer_request_cancel_button);
            cancelButton.setOnClickListener(v -> showMessageCancel());

            // After a valid submit the button is disabled for 3000 ms to absorb repeated taps,
            // then enabled again whatever the request's outcome.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isInputDataValid()) {
                        confirmButton.setEnabled(false);
                        confirmOperation();

                        confirmButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                confirmButton.setEnabled(true);
                            }
                        }, 3000);
                    }
                }
            });

            // Only the message field gets an invalid-word watcher; isInputDataValid repeats the
            // same check on submit.
            initWatchers();

            // Touches on this container hide the soft keyboard.
            hideKeyboardFromTouchView(rootView.findViewById(R.id.etransfer_request_money_cl));

            setTooltipListeners();
        }
    }

    /**
     * Sends an empty string as the date when no due date is picked, and otherwise the picker's
     * date formatted by MobileDateUtils.formatStringDate.
     */
    private void confirmOperation() {

        String date = "";
        if (paymentDatePicker.getSelectedDate() != null) {
            date = MobileDateUtils.formatStringDate(paymentDatePicker.getSelectedDate());
        }

        // Edit path: the manager builds the edit request and the workflow object is set at once;
        // the new-request path instead continues in onETransfersRequestSuccess or
        // onETransfersRequestFailed.
        if (manager.isEditTransaction()) {
            manager.buildEditRequest(requestId, amountInput.getText(), invoiceNumberInput.getText(), date, messageInput.getText());
            manager.setTransactionWorkflowObject(buildTransactionWorkFlowObject());
        } else {
            manager.executeRequest(amountInput.getText(), invoiceNumberInput.getText(), date, messageInput.getText(), "");
        }
    }

    /**
     * Parses the amount field's raw text with Double.parseDouble and reads the currency of the
     * manager's selected product, which is set by the accounts picker listener or by a default,
     * favourite or edit selection.
     */
    private TransactionWorkflowObject buildTransactionWorkFlowObject() {
        return TransactionWorkflowObject.buildTransactionWorkflowObject(
                manager.getTransactionId(),
                FormatterUtils.formatNumberToDisplay(Double.parseDouble(amountInput.getText())),
                manager.getSelectedCustomerProduct().getCurrency(),
                manager.generateDetailsList(null),
                getResources().getString(R.string.etransfers_request_page_title),
                R.drawable.ic_etransfer_receive
        );
    }

    /**
     * Runs every check before returning so that each failing field shows its own error; for
     * example an invalid amount and an unchecked agreement box show both errors and return false.
     */
    private boolean isInputDataValid() {
        boolean isValid = amountInput != null && MobileViewUtils.validateAmountEditText(amountInput, getString(R.string.general_enter_amount));
        if (accountsPicker == null || !MobileViewUtils.validatePicker(accountsPicker)) {
            isValid = false;
        }
        // The message check runs in both modes, and its error is cleared whenever the text passes.
        if (MobileViewUtils.containInvalidWords(messageInput)) {
            isValid = false;
            messageInput.setErrorMessage(getString(R.string.general_invalid_word_query));
            messageInput.showErrorMessage();
        } else {
            messageInput.hideErrorMessage();
        }

        // In edit mode the contact picker and agreement layout are hidden by showLayoutToEdit, so
        // they are checked only for new requests.
        if (!manager.isEditTransaction()) {
            if (contactsPicker == null || !MobileViewUtils.validatePicker(contactsPicker)) {
                isValid = false;
            }
            if (MobileViewUtils.isCheckboxNotChecked(agreementCheckbox)) {
                agreementError.setVisibility(View.VISIBLE);
                // An unchecked agreement returns false at once, regardless of the other results.
                return false;
            }
        }
        return isValid;
    }

    /**
     * Hides and empties both contact rows first so that nothing from a previously selected contact
     * remains, then shows one row per EMAIL or SMS entry; with two EMAIL entries the later one's
     * text stays, and other types are ignored.
     */
    private void setupContactLayout(ContactsResponse contactsResponse) {
        emailLabeTv.setVisibility(View.GONE);
        emailValueTv.setVisibility(View.GONE);
        emailContactDivider.setVisibility(View.GONE);
        emailValueTv.setText("");

        phoneLabelTv.setVisibility(View.GONE);
        phoneValueTv.setVisibility(View.GONE);
        phoneContactDivider.setVisibility(View.GONE);
        phoneValueTv.setText("");

        for (ItemContact itemContact : contactsResponse.getContacts()) {
            if ("EMAIL".equals(itemContact.getType())) {
                emailLabeTv.setVisibility(View.VISIBLE);
                emailValueTv.setVisibility(View.VISIBLE);
                emailContactDivider.setVisibility(View.VISIBLE);
                emailValueTv.setText(itemContact.getContact());
            } else if ("SMS".equals(itemContact.getType())) {
                phoneLabelTv.setVisibility(View.VISIBLE);
                phoneValueTv.setVisibility(View.VISIBLE);
                phoneContactDivider.setVisibility(View.VISIBLE);
                // The phone number is formatted by FormatterUtils and placed into the
                // general_phone_indicator_canada format string.
                phoneValueTv.setText(String.format(getResources().getString(R.string.general_phone_indicator_canada), FormatterUtils.formatPhoneNumber(itemContact.getContact())));
            }
        }

    }

    private void initWatchers() {
        messageInput.addTextChangedListener(MobileViewUtils.getTextWatcherInvalidWord(messageInput, getString(R.string.general_invalid_word_query), true));
    }

    /**
     * Picker items are built in the same order as the response list, so the first selected
     * position indexes straight into contactsResponseList.
     */
    private void buildContactPicker(final List<ContactsResponse> contactsResponseList) {
        if (contactsResponseList != null) {
            ArrayList<SelectionItem> contacts = new ArrayList<>();
            for (ContactsResponse contactsResponse : contactsResponseList) {
                contacts.add(new SelectionItem(contactsResponse.getName()));
            }

            contactsPicker.setListItems(contacts);
            contactsPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                @Override
                public void onTextChanged() {
                    // Both manager setters receive the same contact; setupContactLayout then reads
                    // it back through getSelectedContact.
                    manager.setContact(contactsResponseList.get(contactsPicker.getSelectedPositions().get(0)));
                    manager.setSelectedContact(contactsResponseList.get(contactsPicker.getSelectedPositions().get(0)));
                    setupContactLayout(manager.getSelectedContact());
                }
            });

        }
    }

    /**
     * Stores the list in customerProducts so that later favourite data can select an account by
     * index.
     */
    private void buildProductsPicker(final ArrayList<CustomerProduct> responseCustomerProducts){
        ArrayList<SelectionItem> products = new ArrayList<>();
        customerProducts = responseCustomerProducts;
        for(CustomerProduct customerProduct: responseCustomerProducts){
            products.add(new SelectionItem(getResources().getString(R.string.favourite_details_transfer_from_value,
                    customerProduct.getName(), customerProduct.getNumber())));
        }

        accountsPicker.setListItems(products);
        accountsPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // Both setters receive the product at the first selected position, which lines up
                // with responseCustomerProducts because the items were built in the same order.
                manager.setContract(responseCustomerProducts.get(accountsPicker.getSelectedPositions().get(0)));
                manager.setSelectedCustomerProduct(responseCustomerProducts.get(accountsPicker.getSelectedPositions().get(0)));
            }
        });

        // For a new request the first product flagged as default is selected, then a deferred
        // favourite account overrides it; for example with products A (default) and B and a
        // favourite account B, B ends up selected.
        if (!manager.isEditTransaction()) {
            for(int index = 0; index < responseCustomerProducts.size(); index++) {
                if(responseCustomerProducts.get(index).getDefault()){
                    accountsPicker.selectOption(index);
                    break;
                }
            }
            // The null check in the loop condition skips the favourite search entirely when no
            // favourite account was deferred.
            for(int index = 0; favouriteAccountNumber != null && index < responseCustomerProducts.size(); index++) {
                if(responseCustomerProducts.get(index).getNumber().equalsIgnoreCase(favouriteAccountNumber)){
                    accountsPicker.selectOption(index);
                    break;
                }
            }
        } else {
            // Without a break every product matching the edited account number is selected in
            // turn, so the last match stays selected.
            for(int index = 0; index < responseCustomerProducts.size(); index++) {
                if(responseCustomerProducts.get(index).getNumber().equalsIgnoreCase(manager.getTransactionResponse().getAccountNumber())){
                    accountsPicker.selectOption(index);
                }
            }
        }
    }

    /**
     * Each listener reads its tooltip field at tap time, so text that arrives after buildView is
     * still shown.
     */
    private void setTooltipListeners() {
        invoiceTooltipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(invoiceNumberTooltipMessage)) {
                    showTooltipDialog(invoiceNumberTooltipMessage);
                }
            }
        });
        messageTooltipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(messageTooltipMessage)) {
                    showTooltipDialog(messageTooltipMessage);
                }
            }
        });
        paymentDueDateTooltipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotBlank(paymentDueDateTooltipMessage)) {
                    showTooltipDialog(paymentDueDateTooltipMessage);
                }
            }
        });
    }

    /**
     * The context is cast to FragmentActivity to reach its support fragment manager; the dialog
     * shows the message with a single close button.
     */
    private void showTooltipDialog(String message) {
        CeleroDialogBuilder dialogBuilder = new CeleroDialogBuilder();
        dialogBuilder.setMessage(message);
        dialogBuilder.setSingleButton(true);
        dialogBuilder.setCloseButtonText(getContext().getString(R.string.general_close));
        dialogBuilder.build().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CeleroDialog");
    }

    /**
     * A null group, a null result or an empty group content list (by CollectionUtils.isEmpty) stops processing
     * of all later groups, not just the current one.
     */
    private void setUmbracoContent(ArrayList<ResponseContentGroup> responseArrayList) {
        if (CollectionUtils.isNotEmpty(responseArrayList)) {
            for (ResponseContentGroup group : responseArrayList) {
                if (group == null || group.getResult() == null || org.springframework.util.CollectionUtils.isEmpty(group.getResult().getContent()))
                    return;

                for (ResponseContent.ResponseContentResult content : group.getResult().getContent()) {
                    // Entries for which StringUtils.isBlank holds on the text value are skipped. Matching is by
                    // content id, and later matches overwrite earlier ones.
                    if (StringUtils.isBlank(content.getValueAsText())) {
                        continue;
                    } else if (content.getContentId().equals(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName())) {
                        // The logo disclaimer is kept as HTML and rendered through Html.fromHtml,
                        // while the other entries use the plain text value.
                        logoDisclaimerString = content.getValueAsHtml();
                        disclaimerBottom.setVisibility(View.VISIBLE);
                        disclaimerBottom.setText(Html.fromHtml(logoDisclaimerString));
                        manager.setLogoDisclaimer(logoDisclaimerString);
                    } else if (content.getContentId().equals((UmbracoEnum.E_TRANSFERS_REQUEST_MONEY.getTagName()))) {
                        disclaimerTop.setVisibility(View.VISIBLE);
                        disclaimerTop.setText(content.getValueAsText());
                    } else if (content.getContentId().equals((UmbracoEnum.TOOLTIPS_E_TRANSFERS_INVOICE.getTagName()))) {
                        invoiceNumberTooltipMessage = content.getValueAsText();
                    } else if (content.getContentId().equals((UmbracoEnum.TOOLTIPS_E_TRANSFERS_PAYMENT_DUE_DATE.getTagName()))) {
                        paymentDueDateTooltipMessage = content.getValueAsText();
                    } else if (content.getContentId().equals((UmbracoEnum.TOOLTIPS_E_TRANSFERS_MESSAGE.getTagName()))) {
                        messageTooltipMessage = content.getValueAsText();
                    }
                }
            }
        }
    }

    /**
     * Favourite details come first from the manager's page data under the "other" key; only when
     * that page data or its map is null does it fall back to getOperationDetails with the
     * favourite's operation id.
     */
    private void getFavourite(){
        if(selectedfavorite == null){
            return;
        }
        if(manager.getPageData() != null && manager.getPageData().getOtherData() != null){
            favoriteDetails = ContactDetailsUtils.convertContactDetailIntoRequestMoneyDetail(
                    (ArrayList) manager.getPageData().getOtherData().get("other"));
            // A null conversion result leaves the form unfilled.
            if(favoriteDetails != null){
                initViewForFavourite(favoriteDetails);
            }
        } else {
            getOperationDetails(selectedfavorite.getOperationId());
        }
    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput input) {
        // Inputs of any other type are ignored.
        if (input instanceof ETransfersRequestInput) {
            ETransfersRequestInput etransfersRequestInput = (ETransfersRequestInput) input;
            this.initViewForFavourite(etransfersRequestInput);
        }
    }

    /**
     * Account numbers and contact names are compared without regard to case, and the first match
     * is selected. A null account number or a contact name rejected by StringUtils.isNotBlank leaves that picker as
     * it is.
     */
    private void initViewForFavourite(ETransfersRequestInput etransfersRequestInput) {
        // When products have not arrived yet the account number is kept for buildProductsPicker to
        // select later.
        if(etransfersRequestInput.getAccountNumber() != null && customerProducts == null){
            favouriteAccountNumber = etransfersRequestInput.getAccountNumber();
        } else if(etransfersRequestInput.getAccountNumber() != null){
            for(int index = 0; index < customerProducts.size(); index++){
                if(customerProducts.get(index).getNumber().equalsIgnoreCase(etransfersRequestInput.getAccountNumber())){
                    accountsPicker.selectOption(index);
                    break;
                }
            }
        }
        // The amount is always written, formatted with currency by MobileCurrencyUtils.
        amountInput.setText(MobileCurrencyUtils.formatAmountWithCurrency(etransfersRequestInput.getAmount()));
        if(StringUtils.isNotBlank(etransfersRequestInput.getInvoiceNumber())){
            invoiceNumberInput.setText(etransfersRequestInput.getInvoiceNumber());
        }
        if(StringUtils.isNotBlank(etransfersRequestInput.getMessage())){
            messageInput.setText(etransfersRequestInput.getMessage());
        }
        if(StringUtils.isNotBlank(etransfersRequestInput.getPaymentDueDate())){
            paymentDatePicker.setSelectedDate(MobileDateUtils.displayToDateStringDefaultFormat(etransfersRequestInput.getPaymentDueDate()));
            paymentDatePicker.refreshUI();
        }
        if(StringUtils.isNotBlank(etransfersRequestInput.getContactName())){
            // The loop reads listContacts, which onGetETransfersContactsListSuccess fills just
            // before it calls getFavourite.
            for(int index = 0; index < listContacts.size(); index++){
                if(listContacts.get(index).description.equalsIgnoreCase(etransfersRequestInput.getContactName())){
                    contactsPicker.selectOption(index);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The navigation icon is shown again each time the fragment resumes, before the toolbar
        // menu is refreshed.
        getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        updateToolbarMenuForExistingFragment();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        hideInteracLogo();
        // Clearing the page data removes the edit and favourite data that onCreate and
        // getFavourite read.
        getApplicationPage().setPageData(null);
        super.onDestroy();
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

    @Override
    public void onGetETransfersContactsListFailed(String s, ErrorObj errorObj) {
        // A failed contacts request replaces the form with the no-contacts message.
        showEmptyView(getString(R.string.etransfers_request_form_error_no_contacts));
    }

    @Override
    public void onGetETransfersContactsListSuccess(ContactsResponseCollection contactsResponseCollection) {
        // An empty contacts list is treated like a failure; otherwise the names list and picker
        // are built before getFavourite, which depends on both.
        if (CollectionUtils.isNotEmpty(contactsResponseCollection.getContactsResponses())) {
            listContacts = new ArrayList<>();
            for (ContactsResponse contactsResponse : contactsResponseCollection.getContactsResponses()) {
                listContacts.add(new SelectionItem(contactsResponse.getName()));
            }
            buildContactPicker(contactsResponseCollection.getContactsResponses());
            getFavourite();
        } else {
            showEmptyView(getString(R.string.etransfers_request_form_error_no_contacts));
        }
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup group) {
        // Shows the loading view on every content group response, whether or not the group is
        // applied.
        showLoading();
        responseArrayList.add(group);
        // A null disclaimerTop means buildView has not bound the views yet, so the group is only
        // stored; otherwise the whole list is reapplied and later values overwrite earlier ones.
        if (disclaimerTop != null && CollectionUtils.isNotEmpty(responseArrayList)) {
            setUmbracoContent(responseArrayList);
        }
    }

    @Override
    public void onGetContentGroupFailed(String s, ErrorObj errorObj) {
        // A failed content request only shows the loading view; tooltips and disclaimers keep
        // whatever was set before.
        showLoading();
    }

    @Override
    public void onETransfersRequestFailed(String s, ErrorObj errorObj) {
        // The loading view is hidden before the error dialog so the form stays usable for another
        // attempt.
        hideLoading();
        showDialogTopErrorMessageNoTitle(s);
    }

    @Override
    public void onETransfersRequestSuccess(ETransfersResponse eTransfersResponse) {
        // The service charge is copied onto the manager's request input and the logo disclaimer is
        // handed to the later pages before the workflow object is built and the next page opens.
        serviceCharge = eTransfersResponse.getServiceCharge();
        manager.setUmbracoConfirmContent(logoDisclaimerString);
        manager.setUmbracoConclusionContent(logoDisclaimerString);
        manager.setUmbracoOTPContent(logoDisclaimerString);
        manager.getETransfersRequestInput().setServiceCharge(serviceCharge);
        manager.setTransactionWorkflowObject(buildTransactionWorkFlowObject());
        manager.nextPage();
    }

    /**
     * The main content is hidden before the empty-view check, so before buildView has run this
     * only hides the form.
     */
    private void showEmptyView(String message) {
        rootView.findViewById(R.id.main_content).setVisibility(View.GONE);
        if (emptyViewLayout == null) {
            return;
        }

        emptyViewLayout.setVisibility(View.VISIBLE);
        emptyViewMessage.setText(Html.fromHtml(message));
    }

    @Override
    public void onProductsRequestSuccess(ArrayList<CustomerProduct> response) {
        // An empty product list shows the same message as a failed products request.
        if (CollectionUtils.isNotEmpty(response)){
            buildProductsPicker(response);
        } else{
            showEmptyView(getString(R.string.etransfers_request_form_error_no_accounts));
        }
    }

    @Override
    public void onProductsRequestFailed(String message, ErrorObj error) {
        showEmptyView(getString(R.string.etransfers_request_form_error_no_accounts));
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> output) {

    }

    /**
     * Success and failure both continue to buildView, whose own profile check decides whether the
     * form is built.
     */
    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response) {
        buildView();
    }

    @Override
    public void onGetETransfersProfileFailed(String errorTitleResult, ErrorObj error) {
        buildView();
    }

    /**
     * Called from buildView before products may have arrived; when customerProducts is still empty
     * the account is selected later by the edit branch of buildProductsPicker.
     */
    private void showLayoutToEdit() {
        ETransferOutgoingRequestOutput.Result item = manager.getTransactionResponse();
        // The request id is kept for confirmOperation, which passes it to buildEditRequest.
        requestId = item.getRequestId();

        editRequestFromHeader.setVisibility(View.VISIBLE);
        requestFromHeader.setVisibility(View.GONE);
        // In edit mode the contact cannot be changed, so the picker and agreement are hidden and
        // the contact is shown as plain text below.
        contactsPicker.setVisibility(View.GONE);

        agreementLayout.setVisibility(View.GONE);

        depositToLabel.setVisibility(View.GONE);
        // With the deposit header hidden, its text moves onto the accounts picker's dialog label,
        // toolbar title and floating label.
        accountsPicker.setPickerDialogTopLabelText(getString(R.string.etransfers_request_deposit_to_header));
        accountsPicker.setPickerDialogToolbarTitle(getString(R.string.etransfers_request_deposit_to_header));
        accountsPicker.setPickerFloatingLabelText(getString(R.string.etransfers_request_deposit_to_header));

        if (CollectionUtils.isNotEmpty(customerProducts)) {
            for (int index = 0; index < customerProducts.size(); index++) {
                if (customerProducts.get(index).getNumber().equalsIgnoreCase(item.getAccountNumber())) {
                    accountsPicker.selectOption(index);
                }
            }
        }

        // The stored amount is a string, parsed with Double.parseDouble before being formatted
        // with currency.
        amountInput.setText(MobileCurrencyUtils.formatAmountWithCurrency(Double.parseDouble(item.getAmount())));

        if (StringUtils.isNotBlank(item.getMessage())) {
            messageInput.setText(item.getMessage());
        }
        if (StringUtils.isNotBlank(item.getPaymentDueDate())) {
            // Writes the formatted stored date into the picker's label text.
            paymentDatePicker.getPickerLabel().setText(MobileDateUtils.formatStringDate(item.getPaymentDueDate()));
        }

        // Each contact field is shown only when StringUtils.isNotBlank holds for it; otherwise its
        // view keeps its layout visibility.
        if (StringUtils.isNotBlank(item.getContactName())) {
            editRequestContactName.setVisibility(View.VISIBLE);
            editRequestContactName.setText(item.getContactName());
        }

        if (StringUtils.isNotBlank(item.getEmail())) {
            editRequestContactEmail.setVisibility(View.VISIBLE);
            editRequestContactEmail.setText(item.getEmail());
        }

        if (StringUtils.isNotBlank(item.getMobilePhone())) {
            editRequestContactPhone.setVisibility(View.VISIBLE);
            editRequestContactPhone.setText(item.getMobilePhone());
        }
    }
}
