/*
 * First step of the e-Transfers profile workflow, shown inside a parent fragment that must be an
 * ETransfersProfileManager. On creation it registers itself with the manager for view, profile,
 * notification-method and content callbacks, then asks for disclaimer content, the current profile
 * and the notification-method table. The callbacks fill the disclaimers, the inputs and the
 * notification picker. Pressing continue validates the fields, stores a DTO and a workflow summary
 * on the manager and moves to the next page. The picker is preselected only if the notification
 * methods arrived before the profile.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTableModel;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ETransfersProfileStep1 extends NewBaseTransactionStep1Fragment<BaseTransactionInput> implements View.OnClickListener, ETransfersProfileManager.OnGetETransfersProfileInterface, ETransfersProfileManager.OnGetNotificationMethodsInterface, ContentGroupInterface {

    /**
     * Zero-based picker position treated as the email-and-mobile choice; it is compared with the
     * selected position, not with an item value, so it relies on the order of the table rows.
     */
    private static final int EMAIL_AND_MOBILE_PICKER_OPTION = 1;

    SuperRelativeLayout rootView;
    TextView legalName;
    TextView disclaimerTop;
    TextView disclaimerBottom;
    CeleroPickerView notificationMethod;
    CeleroEditText nameInput;
    CeleroEditText email;
    CeleroEditText mobilePhone;
    CeleroEditText countryCode;

    ETransfersProfileManager eTransfersProfileManager;
    /**
     * Filled by onGetNotificationMethodsSuccess; picker items are built in the same order, so
     * picker position i corresponds to index i here.
     */
    List<GenericItem> notificationMethods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view is looked up from rootView, so the init methods below must run after this
        // inflate.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_e_transfers_profile, container, false);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.profile_interac_cl));

        legalName = rootView.findViewById(R.id.e_transfers_profile_legal_name_value);
        // mobilePhone is looked up here rather than in initMobilePhone, which applies its filter
        // to this reference.
        mobilePhone = rootView.findViewById(R.id.e_transfers_profile_mobile_phone_input);
        disclaimerTop = rootView.findViewById(R.id.e_transfers_profile_disclaimer_top);
        disclaimerBottom = rootView.findViewById(R.id.e_transfers_profile_disclaimer_bottom);

        EbkButton continueButton = rootView.findViewById(R.id.e_transfers_profile_continue_button);
        continueButton.setOnClickListener(this);
        EbkButton cancelButton = rootView.findViewById(R.id.e_transfers_profile_cancel_button);
        // Cancel shows a confirmation through showMessageCancel instead of leaving directly.
        cancelButton.setOnClickListener(view -> showMessageCancel());

        initNameInput();
        initEmail();
        initMobilePhone();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the parent is some other fragment type; the null check only covers a
        // fragment with no parent.
        eTransfersProfileManager = (ETransfersProfileManager) getParentFragment();
        if (eTransfersProfileManager != null) {
            // Listeners are registered before the three requests below, so the manager has
            // somewhere to deliver their results.
            eTransfersProfileManager.setBaseView(this);
            eTransfersProfileManager.setOnChangeETransfersProfileInterface(this);
            eTransfersProfileManager.setOnGetNotificationMethodsInterface(this);
            eTransfersProfileManager.setOnGetContentGroupInterface(this);
            // onCreate runs before onCreateView, so views are still unset when these requests
            // start; showLoading and hideLoading check rootView for null. All three requests share
            // COMPONENT_TAG as their interaction id.
            eTransfersProfileManager.callUmbraco(NewBaseTransactionStep1Fragment.COMPONENT_TAG);
            eTransfersProfileManager.getETransfersProfile(NewBaseTransactionStep1Fragment.COMPONENT_TAG);
            eTransfersProfileManager.getNotificationMethods(NewBaseTransactionStep1Fragment.COMPONENT_TAG,
                    GenericTableModel.GenericTables.E_TRANSFERS_NOTIFICATION_METHOD_TABlE_ID.getTableType());
        }
        formatToolbarIcons();
        showInteracLogo();
    }

    /**
     * No-op: this step starts from the fetched profile, not from a transaction input.
     */
    @Override
    public void fillWithData(BaseTransactionInput T) {

    }

    /**
     * No-op: this step has no scheduling section.
     */
    @Override
    public void formatSchedulingFragment(List<GenericItem> intervals) {

    }


    private void initNameInput() {
        nameInput = rootView.findViewById(R.id.e_transfers_profile_name_input);
        // Name length is capped by the name_length integer resource.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.name_length))});
    }

    private void initEmail() {
        email = rootView.findViewById(R.id.e_transfers_profile_email_input);
        // Email gets a format validator, a maximum length from email_length and a top-level-domain
        // watcher; isInputDataValid checks the last of these again on submit.
        MobileViewUtils.addEmailValidator(email);
        MobileViewUtils.defineMaxInputLength(email, getResources().getInteger(R.integer.email_length));
        MobileViewUtils.topLevelDomainValidTextWatcher(email);
    }

    private void initMobilePhone() {
        mobilePhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.phone_length))});
        initCountryCode();
    }

    private void initCountryCode() {
        countryCode = rootView.findViewById(R.id.e_transfers_profile_country_code);
        // Country code is fixed at +1 and disabled, so users cannot edit it; generateDetailsList
        // reads it for the summary.
        countryCode.setEnabled(false);
        countryCode.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        countryCode.setText("+1");
    }

    private void initNotificationMethod() {
        notificationMethod = rootView.findViewById(R.id.e_transfers_profile_notification_method);

        // Each picker label is the item's description; a null or empty method list leaves the
        // picker with no items.
        ArrayList<SelectionItem> items = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(notificationMethods)) {
            for (GenericItem item : notificationMethods) {
                items.add(new SelectionItem(item.getDescription()));
            }
        }

        notificationMethod.setListItems(items);

        notificationMethod.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                // When the selection changes, the selected item's display value is stored as the
                // picker tag; buildDto reads this tag as the notification method sent in the DTO.
                notificationMethod.setTag(notificationMethods.get(notificationMethod.getSelectedPositions().get(0)).getDisplay());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isInputDataValid()) {
            // The idling resource is incremented before the step hands off to the workflow.
            UriIdlingResource.getUriIdlingResource().increment(this.getClass());
            // The DTO is stored on the manager before execute calls nextPage, so the next step can
            // read it.
            buildDto();
            execute();
        }
    }

    private boolean isInputDataValid() {
        boolean isValid = true;
        // Errors are cleared first, and every check below still runs after one fails, so all
        // invalid fields show their errors together.
        cleanErrors();

        if (!MobileViewUtils.validateEditText(nameInput)) {
            isValid = false;
        }
        // A blank email gets its own empty-field message; a non-blank email that fails the
        // validator or the top-level-domain check gets the default error.
        if (StringUtils.isBlank(email.getText())) {
            email.showErrorMessage(getString(R.string.etransfers_profile_email_empty));
            isValid = false;
        } else if (!email.validateText() || MobileViewUtils.isTopLevelDomainInvalid(email.getText())) {
            email.showErrorMessage();
            isValid = false;
        }
        // The mobile phone is required when the email and mobile option is picked
        if (!MobileViewUtils.validatePicker(notificationMethod)
                || (notificationMethod.getSelectedPositions().get(0) == EMAIL_AND_MOBILE_PICKER_OPTION
                && StringUtils.isBlank(mobilePhone.getText()))) {
            // Reached when the picker fails validatePicker, or when position 1 is chosen with a
            // blank mobile. For example, position 1 with an empty mobile fails, while position 0
            // with an empty mobile passes. The error is shown on the mobile field in both cases.
            mobilePhone.showErrorMessage();
            isValid = false;
        }
        return isValid;
    }

    private void cleanErrors() {
        nameInput.hideErrorMessage();
        mobilePhone.hideErrorMessage();
        email.hideErrorMessage();
    }

    private void buildDto() {
        // Legal name comes from the read-only TextView, and the method is the tag value set by the
        // picker listener, not the visible label.
        ETransfersProfileDto eTransfersProfileDto = new ETransfersProfileDto(
                nameInput.getText(),
                legalName.getText().toString(),
                email.getText(),
                mobilePhone.getText(),
                notificationMethod.getTag().toString());
        eTransfersProfileManager.setETransfersProfileDto(eTransfersProfileDto);
    }

    private void execute() {
        // Bundles the transaction id, page title, summary rows and icon into the workflow object
        // that the manager uses for the following step.
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(
                eTransfersProfileManager.getTransactionId(),
                getResources().getString(R.string.etransfers_profile_page_title),
                generateDetailsList(),
                null,
                R.drawable.tr_etransfers_manage_profile);
        eTransfersProfileManager.setTransactionWorkflowObject(transactionWorkflowObject);
        eTransfersProfileManager.nextPage();
    }

    /**
     * Builds the summary rows. Name and legal name always appear, email and mobile depend on the
     * StringUtils.isNotBlank check, and the notification method row comes last.
     */
    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> detailsList = new ArrayList<>();

        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_profile_name_label), nameInput.getText()));
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_profile_legal_name_label), legalName.getText().toString()));

        if (StringUtils.isNotBlank(email.getText())) {
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_profile_email_label), email.getText()));
        }

        if (StringUtils.isNotBlank(mobilePhone.getText())) {
            // Inside this block the mobile is non-blank, so the row receives the country code (+1)
            // along with the number formatted by FormatterUtils.
            detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_profile_mobile_phone_details_label),
                    getString(R.string.etransfers_profile_mobile_phone_format,
                            StringUtils.isNotBlank(mobilePhone.getText()) ? countryCode.getText() : "",
                            FormatterUtils.formatPhoneNumber(mobilePhone.getText()))));
        }

        // The summary shows the picker's visible label, while the DTO carries the tag value.
        detailsList.add(new ObjectDetailValue(getString(R.string.etransfers_profile_notification_method_label), notificationMethod.getPickerLabel().getText().toString()));

        return detailsList;
    }

    private void setUmbracoContent() {
        // Top disclaimer comes from the profile content and bottom from the logo disclaimer, both
        // looked up by tag name on the manager.
        displayUmbracoContent(eTransfersProfileManager.getContentWithID(UmbracoEnum.E_TRANSFERS_PROFILE.getTagName()), disclaimerTop);
        displayUmbracoContent(eTransfersProfileManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()), disclaimerBottom);
    }

    private void displayUmbracoContent(ResponseContent.ResponseContentResult content, TextView view) {
        // Missing or blank content leaves the view's current text unchanged; otherwise the HTML is
        // turned into plain trimmed text, dropping any formatting and links.
        if (content != null && StringUtils.isNotBlank(content.getValueAsText())) {
            String html = Html.fromHtml(content.getValueAsHtml()).toString().trim();
            view.setText(html);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the showInteracLogo call made in onCreate, before the base teardown.
        hideInteracLogo();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // rootView is null until onCreateView runs, and responses may come back before then.
        if (rootView != null)
            rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (rootView != null)
            rootView.hideLoadingView();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup content) {
        // Disclaimers are shown here, and the logo disclaimer's HTML is also kept on the manager
        // when present.
        setUmbracoContent();

        ResponseContent.ResponseContentResult logoDisclaimer = eTransfersProfileManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName());
        if (logoDisclaimer != null) {
            eTransfersProfileManager.setLogoDisclaimer(logoDisclaimer.getValueAsHtml());
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(getString(R.string.umbraco_error_loading_content));
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> eTransfersProfileResponse) {
        // The wrapped DTO is passed on unchanged; fillUiWithData reads its fields directly.
        fillUiWithData(eTransfersProfileResponse.getResult());
    }

    @Override
    public void onGetETransfersProfileFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onGetNotificationMethodsSuccess(List<GenericItem> notificationMethods) {
        // The list is saved before initNotificationMethod, which reads this field to build the
        // items and resolve selections.
        this.notificationMethods = notificationMethods;
        initNotificationMethod();
    }

    @Override
    public void onGetNotificationMethodsFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    private void fillUiWithData(ETransfersProfileDto eTransfersProfileDto) {
        nameInput.setText(eTransfersProfileDto.getName());
        legalName.setText(eTransfersProfileDto.getLegalName());
        email.setText(eTransfersProfileDto.getMail());
        mobilePhone.setText(eTransfersProfileDto.getMobile());
        // Preselection needs both the picker and the method list, which exist only once the
        // methods have arrived. If the profile arrives first, the inputs are filled but the picker
        // is left unselected.
        if (notificationMethod != null && notificationMethods != null) {
            notificationMethod.selectOption(getNotificationMethodPosition(eTransfersProfileDto.getSelectedNotificationMethod()));
        }
    }

    private int getNotificationMethodPosition(String notificationMethod) {
        // The profile's method is matched case-insensitively against each item's value, and the
        // first match wins. A null or unmatched method falls through to position 0, the first
        // option.
        for (int i = 0; i < notificationMethods.size(); i++) {
            if (notificationMethods.get(i).getValue().equalsIgnoreCase(notificationMethod)) {
                return i;
            }
        }
        return 0;
    }
}
