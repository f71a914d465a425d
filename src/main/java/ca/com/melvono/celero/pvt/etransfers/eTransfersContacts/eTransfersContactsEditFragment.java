/*
 * Form for adding or editing an e-Transfer contact, shown as a child of a manager fragment that
 * holds the shared state of the flow. onCreateView wires the fields, pre-fills them from the
 * manager's contact response when editing, and then sends three presenter requests. Their
 * callbacks fill the notification-method picker, the header, footer and disclaimer texts, and the
 * tooltip text. The picker listener sets itemValue and the two validation flags, and Continue
 * reads them to choose which fields to check and send. Continue builds summary rows and an
 * AddContactRequest, stores both in the manager and moves to the phone details page; onResume
 * copies any device contact the manager holds into the form.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.etransfers.PreferredLanguageEnum;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.AddContactRequest;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ItemContact;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactObject;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.PermissionsUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.utils.FormatterClass;

import org.apache.commons.lang3.StringUtils;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class eTransfersContactsEditFragment extends NewBaseFragment implements ContentGroupView, ContentView, GenericTableView {


    /**
     * Hash of the class object, passed as the tag of every presenter request from this fragment.
     * It is the same for every instance within one process run.
     */
    private static final Integer COMPONENT_TAG = eTransfersContactsEditFragment.class.hashCode();

    /**
     * Lengths applied by defineMaxInputLength to the number, email and question fields. The name
     * limit is applied with a LengthFilter instead, and the answer fields use a literal 25.
     */
    private final static int MAX_LENGTH_NUMBER = 32;
    private final static int MAX_LENGTH_EMAIL = 50;
    private final static int MAX_LENGTH_SECRET_QUESTION = 40;
    private final static int MAX_LENGTH_NAME = 40;

    /**
     * Both flags start true, so before any notification method is chosen, both email and phone are
     * validated and sent. The picker listener resets them on each selection.
     */
    private boolean validatePhoneNumber = true;
    private boolean validateEmail = true;

    /**
     * Value of the chosen notification-method table item. It stays null until the picker listener
     * runs, and Continue parses it with Integer.valueOf.
     */
    private String itemValue;
    /**
     * Summary rows rebuilt on every valid Continue and wrapped into bundleObject for the workflow
     * pages.
     */
    private ArrayList<Object> detailsList;
    private TransactionWorkflowObject bundleObject;

    private SuperRelativeLayout rootView;

    // Generic Views
    private EbkButton continueBtn;
    private EbkButton cancelButton;

    // Edit Texts
    private CeleroEditText contactNameEt;
    private CeleroEditText contactEmailEt;
    private CeleroEditText contactNumberEt;
    private CeleroEditText secretQuestionEt;
    private CeleroEditText answerEt;
    private CeleroEditText reenterAnswerEt;
    private CeleroEditText countryEt;

    private CeleroPickerView notificationMethodPv;
    private RadioGroup preferredLanguageRg;
    private ImageView toolTipSecurityDetailsIv;

    private TextView headerTv;
    private TextView footerTv;
    private TextView securityQuestionDisclaimerTv;


    /**
     * Package-visible so the presenter binder can assign the presenter Moxy supplies.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    @InjectPresenter
    ContentPresenter contentPresenter;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    /**
     * The parent fragment. It holds flow state such as edit mode, the contact response, texts
     * loaded from content, and navigation between pages.
     */
    private eTransfersContactsManager manager;

    public eTransfersContactsEditFragment() {
    }

    public static eTransfersContactsEditFragment newInstance() {
        return new eTransfersContactsEditFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be a child of an eTransfersContactsManager, or this cast fails.
        // Registering as the base view happens before any view exists.
        manager = (eTransfersContactsManager) getParentFragment();
        manager.setBaseView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout root must be a SuperRelativeLayout, because showLoading and hideLoading call
        // its loading-view methods.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfers_contacts_edit, container, false);

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }

        initializeUI();
        setListeners();

        // Runs after initializeUI because it writes into the fields found there. It only fills the
        // form in edit mode with a contact response present.
        if (manager.isEditContact() && manager.getContactsResponse() != null) {
            fillFormFromResponseInfo();
        }

        //Calls api from presenter
        genericTablePresenter.getGenericTables(COMPONENT_TAG, GenericTableModel.GenericTables.E_TRANSFERS_CONTACT_NOTIFICATION_METHOD_TABlE_ID.getTableType());
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.E_TRANSFERS));
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.TOOLTIPS, UmbracoEnum.E_TRANSFERS_ADD_CONTACT_TOOLTIP));

        hideKeyboardFromTouchView(rootView.findViewById(R.id.etransfers_contact_form_cl));

        return rootView;

    }

    // Init UI views
    private void initializeUI() {

        // Text views
        headerTv = rootView.findViewById(R.id.etransfers_contact_edit_form_header_tv);
        footerTv = rootView.findViewById(R.id.etransfers_contact_edit_form_footer_tv);
        securityQuestionDisclaimerTv = rootView.findViewById(R.id.etransfers_contact_edit_form_secury_question_disclaimer_tv);

        // Init generic views
        continueBtn = rootView.findViewById(R.id.etransfers_contact_edit_form_continue_btn);
        cancelButton = rootView.findViewById(R.id.etransfers_contact_edit_form_cancel_button);

        // Init Pickers
        notificationMethodPv = rootView.findViewById(R.id.etransfers_contact_edit_form_notification_method);

        // Init Edit text
        contactNameEt = rootView.findViewById(R.id.etransfers_contact_edit_form_name_et);
        // setFilters replaces the field's filter array, so the 40-character limit and the filter
        // that allows spaces are the only ones on the name.
        contactNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_NAME), MobileFilterUtils.getInputFilterWithSpaces()});
        contactEmailEt = rootView.findViewById(R.id.etransfers_contact_edit_form_email_et);
        // Attaches the email check that isEmailValid later triggers through validateText on
        // non-blank input.
        MobileViewUtils.addEmailValidator(contactEmailEt);
        contactNumberEt = rootView.findViewById(R.id.etransfers_contact_edit_form_phone_et);
        secretQuestionEt = rootView.findViewById(R.id.etransfers_contact_edit_form_secret_question_et);
        answerEt = rootView.findViewById(R.id.etransfers_contact_edit_form_answer_et);
        // Both answer fields get the same 25-character limit and the filter that rejects spaces
        // and symbols, so the two entries can be compared exactly on Continue.
        answerEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), MobileFilterUtils.getInputFilterWithoutSpacesAndSymbols()});
        reenterAnswerEt = rootView.findViewById(R.id.etransfers_contact_edit_form_reenter_answer_et);
        reenterAnswerEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), MobileFilterUtils.getInputFilterWithoutSpacesAndSymbols()});

        countryEt = (CeleroEditText) rootView.findViewById(R.id.etransfers_contact_edit_form_country_code);
        // The country code is fixed at +1 and cannot be edited. It appears only in the formatted
        // phone of the summary rows; the request gets the bare number.
        countryEt.setText("+1");
        countryEt.setEnabled(false);

        // Tooltip details
        toolTipSecurityDetailsIv = rootView.findViewById(R.id.etransfers_contact_edit_form_security_details_tooltip);

        // Preferred Language
        preferredLanguageRg = rootView.findViewById(R.id.etransfers_contact_edit_form_language_rg);

        // Called last because it needs the number, email and question fields to be found already.
        defineMaxInputLength();
    }

    private void defineMaxInputLength() {
        MobileViewUtils.defineMaxInputLength(contactNumberEt, MAX_LENGTH_NUMBER);
        MobileViewUtils.defineMaxInputLength(contactEmailEt, MAX_LENGTH_EMAIL);
        MobileViewUtils.defineMaxInputLength(secretQuestionEt, MAX_LENGTH_SECRET_QUESTION);
    }

    private void setListeners() {
        // The tooltip text is set by onGetContentSuccess. Until that text is non-blank, taps on
        // the icon do nothing.
        toolTipSecurityDetailsIv.setOnClickListener(v -> {
            if (StringUtils.isNotBlank(manager.getAnswerTooltipText()))
                showTooltipDialog();
        });

        continueBtn.setOnClickListener(v -> {
                    // Clears the errors of the previous attempt first, so only failures from this
                    // attempt are shown.
                    clearAllErrors();
                    if (!validateAllFields()) {
                        return;
                    }

                    PreferredLanguageEnum preferredLanguage;

                    // Child 0 of the group must be a RadioButton. If it is checked the language is
                    // English; otherwise, including when no button is checked, it is French.
                    if (((RadioButton) preferredLanguageRg.getChildAt(0)).isChecked()) {
                        preferredLanguage = PreferredLanguageEnum.ENGLISH_LANGUAGE;
                    } else {
                        preferredLanguage = PreferredLanguageEnum.FRENCH_LANGUAGE;
                    }

                    // Email and phone are passed as null when their flag is false, so
                    // generateDetailsList leaves those rows out. The phone row uses the country
                    // code plus the formatted number. The language label is chosen by comparing
                    // codes, and the answer is shown masked.
                    detailsList = generateDetailsList(contactNameEt.getText(), validateEmail ? contactEmailEt.getText() : null,
                            validatePhoneNumber ? getString(R.string.etransfers_profile_mobile_phone_format, countryEt.getText(),
                                    FormatterUtils.formatPhoneNumber(contactNumberEt.getText())) : null,
                            getString(preferredLanguage.getCode() == PreferredLanguageEnum.ENGLISH_LANGUAGE.getCode() ? R.string.etransfers_contacts_edit_form_english : R.string.etransfers_contacts_edit_form_french),
                            notificationMethodPv.getSelectedItems().get(0).description, secretQuestionEt.getText(),
                            FormatterClass.formatStringToMaskedPassword(answerEt.getText()));

                    // The same edit-or-add choice as the toolbar title in onResume. It becomes the
                    // header of the workflow pages.
                    String headerTitle = getString(manager.isEditContact() ? R.string.etransfers_contacts_edit_form_title : R.string.etransfers_contacts_edit_form_add_title);
                    bundleObject = TransactionWorkflowObject.buildTransactionWorkflowObject(manager.getTransactionId(), null, null, detailsList, null, headerTitle, manager.getTransactionIcon());

                    hideAddContactOption();
                    // A null id marks a new contact. In edit mode the id of the loaded response is
                    // sent, so the existing contact is targeted.
                    String contactId = manager.isEditContact() && manager.getContactsResponse() != null ? manager.getContactsResponse().getId() : null;
                    // Unlike the summary rows, the request carries the raw answer and the number
                    // without country code. itemValue must already hold numeric text, because
                    // Integer.valueOf throws on null or non-numeric input.
                    manager.setAddETransferContactRequest(new AddContactRequest(
                                    contactId,
                                    contactNameEt.getText(),
                                    validateEmail ? contactEmailEt.getText() : null,
                                    validatePhoneNumber ? contactNumberEt.getText() : null,
                                    preferredLanguage.getCountryCode(),
                                    Integer.valueOf(itemValue),
                                    secretQuestionEt.getText(),
                                    answerEt.getText())
                    );

                    // The same logo disclaimer, stored by onGetContentGroupSuccess, is used as the
                    // content of the confirm, OTP and conclusion steps.
                    manager.setUmbracoConfirmContent(manager.getLogoDisclaimer());
                    manager.setUmbracoOTPContent(manager.getLogoDisclaimer());
                    manager.setUmbracoConclusionContent(manager.getLogoDisclaimer());

                    // The workflow object is stored before navigating, so the next page can read
                    // it from the manager.
                    manager.setTransactionWorkflowObject(bundleObject);
                    manager.goToPage(eTransfersContactsManager.PAGE_PHONE_DETAILS);
                }

        );

        cancelButton.setOnClickListener(v ->
                showMessageCancel());
    }


    // Builds the detail rows shown in the transaction workflow
    private ArrayList<Object> generateDetailsList(String name, String email, String mobilePhone, String preferredLanguage, String notificationMethod, String secretQuestion, String secretQuestionAnswer) {
        // Rows are added in this order: name, email, phone, language, notification method,
        // question, answer. Email and phone are skipped when null or blank.
        ArrayList<Object> detailsList = new ArrayList<>();

        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_name), name));
        if (StringUtils.isNotBlank(email))
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_email), email));
        if (StringUtils.isNotBlank(mobilePhone))
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_mobile_phone), mobilePhone));
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_preferred_language), preferredLanguage));
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_notification_method), notificationMethod));
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_secret_question), secretQuestion));
        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.etransfers_contacts_edit_form_secret_question_answer), secretQuestionAnswer));

        return detailsList;
    }

    // ----------------------------------------- Field Validation  -----------------------------------------
    private boolean validateAllFields() {
        // The &= operator does not short-circuit, so every validator runs and marks its own field
        // even after an earlier one fails. For example, with a blank name and a blank question,
        // both fields show errors at once.
        boolean isValid;
        isValid = MobileViewUtils.validateEditText(contactNameEt);

        // The phone is skipped only when picker position 0 was chosen, and the email only when
        // position 1 was chosen.
        if (validatePhoneNumber) {
            isValid &= MobileViewUtils.validateEditText(contactNumberEt);
        }
        if (validateEmail) {
            isValid &= isEmailValid();
        }
        isValid &= MobileViewUtils.validatePicker(notificationMethodPv);

        isValid &= MobileViewUtils.validateEditText(secretQuestionEt);
        // Each answer needs at least 3 characters. Together with the 25-character filter, valid
        // answers are 3 to 25 characters long.
        isValid &= MobileViewUtils.validateEditTextMinSize(answerEt, 3, getString(R.string.etransfers_contact_edit_form_error_answers_invalid));
        isValid &= MobileViewUtils.validateEditTextMinSize(reenterAnswerEt, 3, getString(R.string.etransfers_contact_edit_form_error_answers_invalid));

        // The match check runs only when both answers are non-blank, since blank ones already fail
        // the minimum-size checks. The comparison is case-sensitive, and a mismatch is shown as a
        // top dialog, not as a field error.
        if (StringUtils.isNotBlank(answerEt.getText()) && StringUtils.isNotBlank(reenterAnswerEt.getText()) && !answerEt.getText().equals(reenterAnswerEt.getText())) {
            showDialogTopErrorMessageNoTitle(getString(R.string.etransfers_contact_edit_form_error_answers_match));
            isValid = false;
        }

        return isValid;
    }

    private boolean isEmailValid() {
        // A blank email shows the field's error directly. Non-blank input is left to the field's
        // own validateText.
        if (StringUtils.isBlank(contactEmailEt.getText())) {
            contactEmailEt.showErrorMessage();
            return false;
        } else {
            return contactEmailEt.validateText();
        }
    }

    /**
     * The picker has no error to clear here. Its validation state comes only from validatePicker.
     */
    private void clearAllErrors() {
        contactNameEt.hideErrorMessage();
        contactNumberEt.hideErrorMessage();
        contactEmailEt.hideErrorMessage();
        secretQuestionEt.hideErrorMessage();
        answerEt.hideErrorMessage();
        reenterAnswerEt.hideErrorMessage();
    }

    // ----------------------------------------------  UI methods   ----------------------------------------------
    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }


    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }


    // ----------------------------------------- Callbacks/Successes/Failures ------------------------------------
    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> genericItems, int tableID) {

        // A null or empty table shows a generic server error and leaves the picker without items,
        // so the picker check fails on Continue.
        if (CollectionUtils.isNotEmpty(genericItems)) {
            ArrayList<SelectionItem> selectionItemList = new ArrayList<>();
            // The list is sorted by value string, so "10" comes before "2". The sort changes the
            // same list the listener later indexes, which keeps each picker position equal to its
            // list index.
            Collections.sort(genericItems, new Comparator<GenericItem>() {
                @Override
                public int compare(GenericItem genericItem, GenericItem genericItem2) {
                    return genericItem.getValue().compareTo(genericItem2.getValue());
                }
            });
            for (GenericItem item : genericItems) {
                selectionItemList.add(new SelectionItem(item.getDisplay()));
            }

            notificationMethodPv.setListItems(selectionItemList);
            EbkPickerView.PickerLabelChangeListener pickerLabelChangeListener = new EbkPickerView.PickerLabelChangeListener() {
                @Override
                public void onTextChanged() {
                    // The selected position maps back into the sorted list. Position 0 validates
                    // email only, position 1 validates phone only, and any other position
                    // validates both. For example, position 2 leaves both flags true.
                    itemValue = genericItems.get(notificationMethodPv.getSelectedPositions().get(0)).getValue();
                    // Errors on email and phone are cleared because which of them is required has
                    // just changed.
                    contactEmailEt.hideErrorMessage();
                    contactNumberEt.hideErrorMessage();
                    validateEmail = notificationMethodPv.getSelectedPositions().get(0) != 1;
                    validatePhoneNumber = notificationMethodPv.getSelectedPositions().get(0) != 0;

                    notificationMethodPv.setTag(itemValue);
                }
            };
            notificationMethodPv.setPickerLabelChangeListener(pickerLabelChangeListener);

        } else {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj error, int tableID) {
        // Shows the failure message as a top dialog. The picker stays empty.
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // Only runs when the result has content items. If not, the header, footer and disclaimer
        // views keep their layout visibility.
        if (response != null && response.getResult() != null && !org.springframework.util.CollectionUtils.isEmpty(response.getResult().getContent())) {
            for (ResponseContent.ResponseContentResult responseContentResult : response.getResult().getContent()) {
                // The disclaimer is stored in the manager as HTML for the later workflow steps,
                // and shown here rendered from that HTML.
                if (responseContentResult.getContentId().equalsIgnoreCase(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()) && StringUtils.isNotBlank(responseContentResult.getValueAsText())) { // this is for footer
                    manager.setLogoDisclaimer(responseContentResult.getValueAsHtml());
                    footerTv.setText(Html.fromHtml(responseContentResult.getValueAsHtml()));
                }
                // The security-question disclaimer is only taken in edit mode. The header uses the
                // edit content id or the add content id depending on the mode.
                if (responseContentResult.getContentId().equalsIgnoreCase(UmbracoEnum.E_TRANSFERS_EDIT_CONTACTS_BOTTOM.getTagName()) && StringUtils.isNotBlank(responseContentResult.getValueAsText()) && manager.isEditContact()) { // this is for sub header
                    manager.setSecurityQuestionDisclaimerText(responseContentResult.getValueAsText());
                    securityQuestionDisclaimerTv.setText(manager.getSecurityQuestionDisclaimerText());
                }
                if (manager.isEditContact() && responseContentResult.getContentId().equalsIgnoreCase(UmbracoEnum.E_TRANSFERS_EDIT_CONTACT.getTagName()) && StringUtils.isNotBlank(responseContentResult.getValueAsText())) { // this is for header
                    manager.setAddContactHeaderText(responseContentResult.getValueAsText());
                    headerTv.setText(responseContentResult.getValueAsText());
                }
                if (!manager.isEditContact() && responseContentResult.getContentId().equalsIgnoreCase(UmbracoEnum.E_TRANSFERS_ADD_CONTACT.getTagName()) && StringUtils.isNotBlank(responseContentResult.getValueAsText())) { // this is for header
                    manager.setAddContactHeaderText(responseContentResult.getValueAsText());
                    headerTv.setText(responseContentResult.getValueAsText());
                }
            }

            // Views that no content filled are hidden, so no empty text blocks remain in the
            // layout.
            if (StringUtils.isBlank(footerTv.getText()))
                footerTv.setVisibility(View.GONE);
            if (StringUtils.isBlank(securityQuestionDisclaimerTv.getText()))
                securityQuestionDisclaimerTv.setVisibility(View.GONE);
            if (StringUtils.isBlank(headerTv.getText()))
                headerTv.setVisibility(View.GONE);
        }
    }

    /**
     * Failure is ignored. The views keep their layout defaults.
     */
    @Override
    public void onGetContentGroupFailed(String message, ErrorObj exception) {
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        // Only non-blank text is stored, so the tooltip icon stays inactive otherwise.
        if (response != null && response.getResult() != null && StringUtils.isNotBlank(response.getResult().getValueAsText()))
            manager.setAnswerTooltipText(response.getResult().getValueAsText());
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj exception) {
    }


    // ------------------------------------ Navigation Method Override ---------------------------------
    @Override
    public void onClickBackPressed() {
        // Returns to the contact list through resetGoToPage.
        manager.resetGoToPage(eTransfersContactsManager.PAGE_LIST);
    }


    // ----------------------------------------- Toolbar Actions -----------------------------------------
    @SuppressLint("MissingPermission")
    private View.OnClickListener addToolbarAddAction() {

        return v -> {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showGoToSettingsDialog();
            } else if (ValidatePermissions.permissionsAreAllowed(Manifest.permission.READ_CONTACTS)) {
                manager.goToPage(eTransfersContactsManager.PAGE_EDIT);
            } else {
                String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
                PermissionsUtils.requestMultiplePermissionsIfNeeded(eTransfersContactsEditFragment.this, permissions, 55);
            }
        };


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. Any successful permission result moves to the edit
        // page.
        boolean success = PermissionsUtils.checkPermissionsResult(getActivity(), permissions, grantResults, getFragmentManager());
        if (success) {
            manager.goToPage(eTransfersContactsManager.PAGE_EDIT);
        }
    }

    private void showTooltipDialog() {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();

        builder.setMessage(
                manager.getAnswerTooltipText());
        // The context must be a FragmentActivity for the dialog to be shown through its support
        // fragment manager.
        builder.setSingleButton(true);
        builder.setCloseButtonText(getContext().getString(R.string.general_close));
        CeleroDialog dlg = builder.build();
        dlg.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CeleroDialog");
    }

    private void showGoToSettingsDialog() {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();

        // The permission message is formatted with the app label.
        builder.setMessage(String.format(getString(R.string.error_permissions_go_settings), getString(R.string.label_app)));
        builder.setSingleButton(true);

        CeleroDialog dlg = builder.build();
        dlg.show(getActivity().getSupportFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    @Override
    public void onResume() {

        // The toolbar is set up on every resume. Back goes to the list, and the add-contact action
        // is offered only when adding.
        manager.setCustomBaseNavigationIconClickListener(view -> onClickBackPressed());
        hideAddOption();
        showInteracLogo();
        if (manager.isEditContact()) {
            manager.setCustomTitle(getString(R.string.etransfers_contacts_edit_form_title));
        } else {
            showAddContactOption(addToolbarAddAction());
            manager.setCustomTitle(getString(R.string.etransfers_contacts_edit_form_add_title));
        }

        // A device contact the manager holds is copied into the form once and then cleared, so
        // later resumes do not overwrite what the user typed.
        if (manager.getSelectedPhoneContact() != null) {
            fillContactData();
            manager.setSelectedPhoneContact(null);
        }
        // The base class resume runs only after the toolbar and form are updated.
        super.onResume();
    }

    /**
     * The name is always replaced. Phone and email take the first entry or become empty, and the
     * phone is reduced to its digits.
     */
    private void fillContactData() {
        PhoneContactObject selectedContact = manager.getSelectedPhoneContact();
        contactNameEt.setText(selectedContact.getName());
        if (CollectionUtils.isNotEmpty(selectedContact.getPhoneNumbers()))
            contactNumberEt.setText(FormatterUtils.stripNonNumeric(selectedContact.getPhoneNumbers().get(0)));
        else
            contactNumberEt.setText("");
        if (CollectionUtils.isNotEmpty(selectedContact.getEmails()))
            contactEmailEt.setText(selectedContact.getEmails().get(0));
        else
            contactEmailEt.setText("");
    }

    private void fillFormFromResponseInfo() {
        ContactsResponse contactsResponse = manager.getContactsResponse();

        if (StringUtils.isNotBlank(contactsResponse.getName())) {
            contactNameEt.setText(contactsResponse.getName());
        }

        // EMAIL entries fill the email field and SMS entries fill the phone field. A later entry
        // of the same type overwrites an earlier one.
        for (ItemContact itemContact : contactsResponse.getContacts()) {
            if (itemContact.getType().equals("EMAIL")) {
                contactEmailEt.setText(itemContact.getContact());
            } else if (itemContact.getType().equals("SMS")) {
                contactNumberEt.setText(itemContact.getContact());
            }
        }

        // The answer fields are never pre-filled, so editing a contact always needs the answer
        // entered twice again.
        if (StringUtils.isNotBlank(contactsResponse.getSecretQuestion())) {
            secretQuestionEt.setText(contactsResponse.getSecretQuestion());
        }
        // The language is matched case-insensitively. Any other value leaves the radio group as
        // the layout set it.
        if (PreferredLanguageEnum.ENGLISH_LANGUAGE.getCountryCode().equalsIgnoreCase(contactsResponse.getPreferredLanguage())) {
            RadioButton rb = (RadioButton) preferredLanguageRg.getChildAt(0);
            rb.setChecked(true);
        } else if (PreferredLanguageEnum.FRENCH_LANGUAGE.getCountryCode().equalsIgnoreCase(contactsResponse.getPreferredLanguage())) {
            RadioButton rb = (RadioButton) preferredLanguageRg.getChildAt(1);
            rb.setChecked(true);
        }
    }

}
