/*
 * Runs a public contact form: it loads the country-code and reason picker lists and the privacy
 * agreement text from the server, checks the input, and sends it as a ContactUsRequest. onCreate
 * starts two generic-table requests and one content request. Their callbacks fill countryCodeList,
 * reasonList and the agreement views. Any failure shows a dialog whose retry re-sends only that
 * one request. sendMessage builds and sends the request only after isValidFields passes. A
 * successful send shows a confirmation and closes the hosting activity four seconds later.
 */
package ca.com.melvono.celero.pbc.contacts;

import android.content.Intent;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.contacts.ContactsActivity;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.utils.security.MobileFilterUtils;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ContactsFormFragment extends NewBaseFragment implements GenericTableView, ContactUsView, ContentView {

    /**
     * TAG and COMPONENT_TAG both hold the class hash. TAG tags the table requests and
     * COMPONENT_TAG tags the content request.
     */
    private static final int TAG = ContactsFormFragment.class.hashCode();
    private static final Integer COMPONENT_TAG = ContactsFormFragment.class.hashCode();

    public static final int CONTACT_US_REQUEST_CODE = 666;

    /**
     * These codes tell showErrorRetryOrBack which request its retry button repeats.
     */
    private static final int COUNTRY_ERROR_CODE = 1, REASON_ERROR_CODE = 2, AGREEMENT_ERROR_CODE = 3;

    private CeleroEditText firstNameTV, lastNameTV, emailTV, phoneTV;
    private EditText messageET;
    private RadioButton emailRB, phoneRB;
    private LinearLayout phoneLL;
    private TextView messageError, agreementError, agreementLabelTV, agreementLinkTV;
    private EbkPickerView reasonPv, countryCodePv;
    private Button submitButton;
    private CheckBox agreementCB;

    private SuperRelativeLayout rootView;

    /**
     * Each list keeps the raw table items in the same order as the picker entries, so a selected
     * position indexes straight into it. Both stay null until their table loads; the picker
     * listeners and sendMessage check for that.
     */
    private List<GenericItem> countryCodeList, reasonList;

    //presenter
    @InjectPresenter
    ContactUsPresenter contactUsPresenter;
    @InjectPresenter
    GenericTablePresenter genericTablePresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;

    public static ContactsFormFragment newInstance() {
        ContactsFormFragment fragment = new ContactsFormFragment();
        return fragment;
    }

    public ContactsFormFragment() {
        // Required empty public constructor
    }

    // LIFECYCLE METHODS ---------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.contacts_type_contact_form_public));
        // getClass().hashCode() equals TAG unless a subclass runs this. The retry for the
        // countries table uses the same expression, so a repeated request carries the same tag.
        genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
        genericTablePresenter.getGenericTables(TAG, GenericTableModel.GenericTables.CONTACT_REASONS_TABlE_ID.getTableType());
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.CONTACT_FORM, UmbracoEnum.CONTACT_FORM_PRIVACY_AGREEMENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_contacts_form, container, false);

        firstNameTV = (CeleroEditText) rootView.findViewById(R.id.contacts_form_first_name);
        // Limits the field to 35 characters and adds the MobileFilterUtils filter that allows
        // spaces; the last name below gets the same pair.
        firstNameTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35), MobileFilterUtils.getInputFilterWithSpaces()});
        lastNameTV = (CeleroEditText) rootView.findViewById(R.id.contacts_form_last_name);
        lastNameTV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35), MobileFilterUtils.getInputFilterWithSpaces()});
        emailTV = (CeleroEditText) rootView.findViewById(R.id.contacts_form_email);
        MobileViewUtils.addEmailValidator(emailTV);
        MobileViewUtils.topLevelDomainValidTextWatcher(emailTV);
        phoneTV = (CeleroEditText) rootView.findViewById(R.id.contacts_form_phone);
        // The number is limited to 10 characters; the country prefix is not typed here but is
        // joined on at send time.
        MobileViewUtils.defineMaxInputLength(phoneTV, 10);
        phoneLL = (LinearLayout) rootView.findViewById(R.id.contacts_phone_ll);

        countryCodePv = (EbkPickerView) rootView.findViewById(R.id.country_code_pv);
        // The label shows only the selected item's description, while the list entries show
        // display and description. The listener exits early before the table loads and reads only
        // the first selected position.
        countryCodePv.setPickerLabelChangeListener(() -> {
            if (countryCodeList == null)
                return;
            int selectedPosition = countryCodePv.getSelectedPositions().get(0);
            GenericItem item = countryCodeList.get(selectedPosition);
            countryCodePv.getPickerLabel().setText(item.getDescription());
        });

        reasonPv = (EbkPickerView) rootView.findViewById(R.id.contacts_form_reason_picker);
        reasonPv.setPickerLabelChangeListener(() -> {
            if (reasonList == null)
                return;
            int selectedPosition = reasonPv.getSelectedPositions().get(0);
            GenericItem item = reasonList.get(selectedPosition);
            reasonPv.getPickerLabel().setText(item.getDescription());
        });
        messageET = (EditText) rootView.findViewById(R.id.contacts_form_message);

        emailRB = (RadioButton) rootView.findViewById(R.id.contacts_form_how_contact_email_radio);
        phoneRB = (RadioButton) rootView.findViewById(R.id.contacts_form_how_contact_phone_radio);
        agreementCB = rootView.findViewById(R.id.agreement_checkbox);


        agreementLabelTV = rootView.findViewById(R.id.agreement_label);
        agreementLinkTV = rootView.findViewById(R.id.agreement_link);

        submitButton = (Button) rootView.findViewById(R.id.contacts_form_button_submit);
        submitButton.setOnClickListener(view -> sendMessage());
        messageError = rootView.findViewById(R.id.contacts_form_message_error_tv);
        agreementError = rootView.findViewById(R.id.contacts_form_agreement_error_tv);

        hideKeyboardFromTouchView(rootView.findViewById(R.id.contacts_form_ll));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // The title is overridden only when the host is ContactsActivity; with any other host, the
        // title set in onCreate remains.
        if (activity instanceof ContactsActivity) {
            ContactsActivity contactsActivity = (ContactsActivity) activity;
            contactsActivity.setActionBarTitle(getString(R.string.contacts_menu_entry_title));
        }
    }

    public void sendMessage() {
        if (isValidFields()) {
            ContactUsRequest contactUsRequest = new ContactUsRequest();
            contactUsRequest.firstName = firstNameTV.getText();
            contactUsRequest.lastName = lastNameTV.getText();
            contactUsRequest.email = emailTV.getText();
            // Phone is the fallback, so if neither radio is checked the method sent is PHONE.
            ContactUsModel.ContactMethodEnum answer = emailRB.isChecked() ?
                    ContactUsModel.ContactMethodEnum.EMAIL :
                    ContactUsModel.ContactMethodEnum.PHONE;
            contactUsRequest.contactMethod = answer.getType();
            // The phone is sent whenever it is filled, even when email is the chosen method. The
            // selected country's description is joined to the number with no separator. The prefix
            // is empty when nothing is selected.
            if (StringUtils.isNotBlank(phoneTV.getText())) {
                // The prefix is the raw description from countryCodeList at the first selected
                // position, not the picker entry text, which also holds the display value.
                String countryCode = countryCodeList != null && countryCodePv.getSelectedItems() != null && countryCodePv.getSelectedItems().get(0) != null ?
                        countryCodeList.get(countryCodePv.getSelectedPositions().get(0)).getDescription() : "";
                contactUsRequest.phone = countryCode + phoneTV.getText();
            }
            // The reason comes from the picker's own selected item, not from reasonList; the field
            // is left unset when nothing is selected.
            if (reasonPv.getSelectedItems() != null && reasonPv.getSelectedItems().get(0) != null) {
                String reason = reasonPv.getSelectedItems().get(0).description;
                contactUsRequest.contactReason = reason;
            }
            contactUsRequest.messageContent = messageET.getText().toString();

            contactUsPresenter.contactUs(contactUsRequest);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.warning_incorrect_fields));
        }

    }

    /**
     * Runs every check rather than stopping at the first failure, so all bad fields are marked at
     * once; cleanAllErrors first clears marks from the previous attempt. Email and phone are each
     * required only for the chosen contact method, but either one, if filled, must still pass its
     * validator.
     */
    private boolean isValidFields() {
        String emptyFieldError = getResources().getString(R.string.error_empty_field);
        boolean result = true;
        cleanAllErrors();

        if (TextUtils.isEmpty(firstNameTV.getText())) {
            firstNameTV.showErrorMessage(emptyFieldError);
            result = false;
        } else if (!firstNameTV.validateText()) {
            result = false;
            firstNameTV.showErrorMessage(getResources().getString(R.string.error_invalid_first_name));
        }

        if (TextUtils.isEmpty(lastNameTV.getText())) {
            lastNameTV.showErrorMessage(emptyFieldError);
            result = false;
        } else if (!lastNameTV.validateText()) {
            result = false;
            lastNameTV.showErrorMessage(getResources().getString(R.string.error_invalid_last_name));
        }

        if (emailRB.isChecked() && TextUtils.isEmpty(emailTV.getText())) {
            result = false;
            emailTV.showErrorMessage(emptyFieldError);
        } else if ((!TextUtils.isEmpty(emailTV.getText()) && !emailTV.validateText())
                || MobileViewUtils.isTopLevelDomainInvalid(emailTV.getText())) {
            emailTV.showErrorMessage(getResources().getString(R.string.error_invalid_email));
            result = false;
        }

        if (phoneRB.isChecked() && TextUtils.isEmpty(phoneTV.getText())) {
            phoneTV.showErrorMessage(emptyFieldError);
            result = false;
        } else if (!TextUtils.isEmpty(phoneTV.getText()) && !phoneTV.validateText()) {
            result = false;
            phoneTV.showErrorMessage(getResources().getString(R.string.error_invalid_number));
        }

        // isBlank also rejects a message made only of whitespace.
        if (StringUtils.isBlank(messageET.getText())) {
            messageError.setVisibility(View.VISIBLE);
            result = false;
        }

        // The agreement box must be ticked on every submit, whatever the other fields hold.
        if (!agreementCB.isChecked()) {
            agreementError.setVisibility(View.VISIBLE);
            result = false;
        }
        return result;
    }

    /**
     * GONE keeps the message and agreement error rows from taking space until isValidFields shows
     * them again.
     */
    private void cleanAllErrors() {
        firstNameTV.hideErrorMessage();
        lastNameTV.hideErrorMessage();
        emailTV.hideErrorMessage();
        phoneTV.hideErrorMessage();
        messageError.setVisibility(View.GONE);
        agreementError.setVisibility(View.GONE);
    }

    // VIEW IMPLEMENTATION -------------------------------------------------------------------------
    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj errorCode, int tableType) {
        // A positive table type is treated as the countries table and anything else as the reasons
        // table. The empty-result branch below uses the same rule.
        showErrorRetryOrBack(null, tableType > 0 ? COUNTRY_ERROR_CODE : REASON_ERROR_CODE);
    }

    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> responseList, int tableType) {
        ArrayList<SelectionItem> list = new ArrayList<>();
        // A null or empty list counts as a failure and offers a retry instead of leaving an empty
        // picker.
        if (responseList == null || responseList.isEmpty())
            if (tableType > 0)
                showErrorRetryOrBack(null, COUNTRY_ERROR_CODE);
            else showErrorRetryOrBack(null, REASON_ERROR_CODE);
        else {
            EbkPickerView pvToUse;
            // Unlike the error branches, this one matches the countries type exactly; every other
            // type fills the reason picker.
            if (tableType == GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType()) {
                countryCodeList = responseList;
                for (GenericItem item : responseList) {
                    // An entry reads as display, a space, then description. The label listener in
                    // onCreateView later shows only the description.
                    String text = String.format("%s %s", item.getDisplay(), item.getDescription());
                    list.add(new SelectionItem(text));
                }
                pvToUse = countryCodePv;
                pvToUse.setListItems(list);
                // Preselects the first entry, so once the list loads, the label listener and
                // sendMessage always find a selection.
                pvToUse.selectOption(0);
                pvToUse.setPickerDialogToolbarTitle(getString(R.string.country_code_dialog_toolbar_title));
            } else {
                reasonList = responseList;
                for (GenericItem item : responseList) {
                    String text = item.getDescription();
                    list.add(new SelectionItem(text));
                }
                pvToUse = reasonPv;
                pvToUse.setListItems(list);
                pvToUse.selectOption(0);
                pvToUse.setPickerDialogToolbarTitle(getString(R.string.contacts_form_reason_title));
            }
            pvToUse.refreshUI();
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void showErrorRetryOrBack(String optionalErrorMessage, int errorCode) {
        // Retry repeats the request that failed, chosen by the error code
        showMessageErrorRetryOrBack(optionalErrorMessage, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures errorCode, so each dialog repeats only the request that
                // failed. A code other than the three constants makes retry do nothing.
                switch (errorCode) {
                    case REASON_ERROR_CODE:
                        genericTablePresenter.getGenericTables(TAG, GenericTableModel.GenericTables.CONTACT_REASONS_TABlE_ID.getTableType());
                        break;
                    case COUNTRY_ERROR_CODE:
                        genericTablePresenter.getGenericTables(getClass().hashCode(), GenericTableModel.GenericTables.COUNTRIES_TABLE_ID.getTableType());
                        break;
                    case AGREEMENT_ERROR_CODE:
                        contentPresenter.getContent(
                                UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.CONTACT_FORM, UmbracoEnum.CONTACT_FORM_PRIVACY_AGREEMENT));
                        break;
                }
            }
        });
    }

    //CONTENT VIEW IMPLEMENTATION
    @Override
    public void onGetContentSuccess(ResponseContent responseContent) {
        // Link, text and description must all be non-blank. If any one is missing, the response is
        // handled like a failed load and offers a retry.
        if (responseContent == null || responseContent.getResult() == null
                || !StringUtils.isNotBlank(responseContent.getResult().getLink())
                || !StringUtils.isNotBlank(responseContent.getResult().getValueAsText())
                || !StringUtils.isNotBlank(responseContent.getResult().getDescription())) {
            showErrorRetryOrBack(null, AGREEMENT_ERROR_CODE);
        } else {
            // The agreement sentence goes in the label, and the result's description becomes the
            // tappable link text.
            agreementLabelTV.setText(responseContent.getResult().getValueAsText());
            String agreementLabel = responseContent.getResult().getDescription();
            agreementLinkTV.setText(agreementLabel);
            // ORs in the underline flag so the paint flags already set on the view are kept.
            agreementLinkTV.setPaintFlags(agreementLinkTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            agreementLinkTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is checked again at tap time against Android's WEB_URL pattern. A
                    // link that does not match does nothing when tapped.
                    if (responseContent.getResult().getLink() != null && Patterns.WEB_URL.matcher(responseContent.getResult().getLink()).matches()) {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(responseContent.getResult().getLink()));
                        startActivity(browse);
                    }
                }
            });
        }
    }

    @Override
    public void onGetContentFailed(String errorMessage, ErrorObj errorObj) {
        showErrorRetryOrBack(null, AGREEMENT_ERROR_CODE);
    }

    //CONTACT US VIEW IMPLEMENTATION
    @Override
    public void onContactUsSuccess(ResponseObjectResultDefault response) {
        // A response with no result, or with a result that reports no success, is shown as an
        // error using the server's message, or null when there is none.
        if (response == null || response.getResult() == null || !response.getResult().isSuccess()) {
            showDialogTopErrorMessage(response != null && response.getResult() != null ? response.getResult().getMessage() : null);
        } else {
            showDialogTopSuccessMessage(getString(R.string.messages_sent_successfully));
            // A main-looper handler closes the activity 4000 ms later so the success message stays
            // visible. getActivity is checked because the fragment may be detached by then.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                FragmentActivity activity = getActivity();
                if (activity != null)
                    activity.finish();
            }, 4000);
        }
    }

    @Override
    public void onContactUsFailed(String errorMessage, ErrorObj errorObj) {
        // Failures here show the error without a retry; the user sends again with the submit
        // button.
        showDialogTopErrorMessage(errorMessage);
    }
}
