/*
 * Hosts the small-business contact update screen: a tab switch between a personal-contacts child
 * fragment and a business-contacts child fragment, a disclaimer text, and confirm and cancel
 * buttons. On creation it registers itself with its parent fragment, which must be a
 * ContactInfoManager. It then starts requests for page content, four lookup tables and the current
 * contact info. Results arrive through the view callbacks and are pushed into the children.
 * Confirm validates both children, merges their input into one ContactInfoDto, and hands it to the
 * manager with a summary list and workflow object before moving to the next page.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.updateContactInfo.ContactInfoManager;
import ca.com.melvono.celero.pvt.updateContactInfo.LoadingInterface;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;
import ca.com.melvono.celero.widgetModule.SwitchRadioButton;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ContactInfoSBFragment extends NewBaseFragment
        implements ContentGroupView, 
                    ContactInfoManager.OnGetContactInfoInterface, 
                    LoadingInterface,
                    SwitchRadioButton.OnClickSwitchRadioButtonHandle,
                    GenericTableView {

    /**
     * One tag value, taken from the class object's hash code, is passed with every content, table
     * and contact request this fragment makes.
     */
    static final int CONTACT_INFO_BUSINESS_TAG = ContactInfoSBFragment.class.hashCode();
    /**
     * Table ids sent to genericTablePresenter in onCreate and matched against tableTag in
     * onGetGenericTablesResultSuccess to route each returned list.
     */
    private static final int PROVINCE_TABLE_ID = 0;
    private static final int STATE_TABLE_ID = 1;
    private static final int COUNTRIES_TABLE_ID = 2;
    private static final int COUNTRIES_CONTACT_DETAILS_ID = 9;

    /**
     * The presenters binder assigns these fields directly, so they must stay package-private
     * rather than private.
     */
    @InjectPresenter
    ContentGroupPresenter contentPresenter;

    @InjectPresenter
    GenericTablePresenter genericTablePresenter;

    private SuperRelativeLayout rootView;
    private SwitchRadioButton contactsTabSwitch;
    /**
     * Both children are created in onCreateView; only the personal one is added there, and the
     * business one is added the first time its tab is chosen.
     */
    private ValidateContactsFragment personalFragment;
    private ContactInfoBusinessContactsFragment businessFragment;
    private TextView disclaimer;

    private ContactInfoManager contactInfoManager;


    // ------------------------------- Overrides -------------------------------- //
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent that is not a ContactInfoManager throws ClassCastException; no parent gives
        // null and skips every request below.
        contactInfoManager = (ContactInfoManager) getParentFragment();
        if (contactInfoManager != null) {
            // The fragment registers as base view and contact-info listener before getContactInfo
            // is called at the end of this block.
            contactInfoManager.setBaseView(this);
            contactInfoManager.setGetContactInfoListener(this);
            getUmbracoContent();
            
            genericTablePresenter.getGenericTables(CONTACT_INFO_BUSINESS_TAG, PROVINCE_TABLE_ID);
            genericTablePresenter.getGenericTables(CONTACT_INFO_BUSINESS_TAG, STATE_TABLE_ID);
            genericTablePresenter.getGenericTables(CONTACT_INFO_BUSINESS_TAG, COUNTRIES_TABLE_ID);
            genericTablePresenter.getGenericTables(CONTACT_INFO_BUSINESS_TAG, COUNTRIES_CONTACT_DETAILS_ID);
            
            contactInfoManager.getContactInfo(CONTACT_INFO_BUSINESS_TAG);
        }
        // Retaining the instance keeps this object and its fields across configuration changes, so
        // onCreate and its requests are not repeated then.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is a SuperRelativeLayout, which provides the loading overlay that showLoading
        // and hideLoading toggle.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_update_contact_info_sb, container, false);
        hideKeyboardFromTouchView(rootView.findViewById(R.id.upd_contact_info_bus_cl));
        // initializeUI looks views up in rootView, so it must follow the inflation.
        initializeUI();
        // Children are created, and the personal one added to the container, only when a
        // FragmentManager is available.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            personalFragment = ValidateContactsFragment.newInstance(this);
            businessFragment = ContactInfoBusinessContactsFragment.newInstance(this);
            manager.beginTransaction()
                    .add(R.id.update_contact_info_business_container, personalFragment)
                    .commit();
        }
        return rootView;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        // Hiding the loader is also when the personal child fills its fields from the data it
        // holds, so the personal form is populated here and not in getContactInfoSuccess.
        this.personalFragment.fillUIWithData();
        rootView.hideLoadingView();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseGetContentGroup) {
        // A null response, a null result or an empty content list leaves the manager's stored list
        // unchanged, but setUmbracoContent still runs and reads whatever the manager already
        // holds.
        if (responseGetContentGroup != null && responseGetContentGroup.getResult() != null) {
            if (CollectionUtils.isNotEmpty(responseGetContentGroup.getResult().getContent())) {
                contactInfoManager.setResultList(responseGetContentGroup.getResult().getContent());
            }
        }
        setUmbracoContent();
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        // Content, contact and table failures each only show the message in an untitled top error
        // dialog; loading state and children are left untouched.
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void getContactInfoSuccess(ContactInfoDto contactInfoDto) {
        // Both children receive the same DTO instance, so any change one makes to it is visible to
        // the other.
        this.personalFragment.setContactInfoDto(contactInfoDto);
        this.businessFragment.setContactInfoDto(contactInfoDto);
    }

    @Override
    public void getContactFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onClickSwitch(String tabName) {
        // The keyboard is hidden before any fragment transaction starts.
        hideKeyboard();
        NewBaseFragment oldFragment;
        NewBaseFragment newFragment;
        // Only the exact personal-tab label selects the personal child; any other name, null
        // included, selects the business child.
        if (getString(R.string.update_contact_tabs_personal).equals(tabName)) {
            oldFragment = businessFragment;
            newFragment = personalFragment;
        } else {
            oldFragment = personalFragment;
            newFragment = businessFragment;
        }
        changeContactFragment(newFragment, oldFragment);
    }
    
    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> items, int tableTag) {
        // Provinces and states go to the business child only; the full country list goes to both
        // children; table 9 goes to the business child as its North America countries; any other
        // tag is ignored.
        switch (tableTag) {
            case PROVINCE_TABLE_ID:
                businessFragment.setProvinces(items);
                break;
            case STATE_TABLE_ID:
                businessFragment.setStates(items);
                break;
            case COUNTRIES_TABLE_ID:
                personalFragment.setAllCountries(items);
                businessFragment.setAllCountries(items);
                break;
            case COUNTRIES_CONTACT_DETAILS_ID:
                businessFragment.setNorthAmericaCountries(items);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj errorObj, int tableTag) {
        showDialogTopErrorMessageNoTitle(message);
    }
    //------------------------- Actions ------------------------- //

    private void getUmbracoContent() {
        contentPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(CONTACT_INFO_BUSINESS_TAG, UmbracoEnum.TRANSACTIONS));
    }

    private void setUmbracoContent() {
        // Stays null when there is no manager, which leads to the error dialog below.
        ResponseContent.ResponseContentResult contentResult = null;
        if (contactInfoManager != null)
            contentResult = contactInfoManager.getContentWithID(UmbracoEnum.SB_UPDATE_CONTACT_INFO_PAGE_TOP.getTagName());
        // An error is shown when no content with the page-top tag exists, or when StringUtils.isBlank holds for
        // its text.
        if (contentResult == null || StringUtils.isBlank(contentResult.getValueAsText())) {
            String error = getString(R.string.umbraco_error_loading_content);
            showDialogTopErrorMessageNoTitle(error);
            return;
        }
        disclaimer.setText(contentResult.getValueAsText());
    }

    void goToNextPage(ContactInfoDto contactInfoDto) {
        // Personal entries are appended before business entries, so the shared summary list keeps
        // that order.
        ArrayList<Object> detailsList = new ArrayList<>();
        personalFragment.generateDetailsList(detailsList);
        businessFragment.generateDetailsList(detailsList);
        // Only the transaction id, details list, title string and icon are supplied; the other
        // arguments are null.
        TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(contactInfoManager.getTransactionId(), null, null,
                detailsList, null, getResources().getString(R.string.update_contact_change_contact), R.drawable.change_contact);
        // The DTO and workflow object are set on the manager before nextPage, which is the last
        // step.
        contactInfoManager.setContactInfoDto(contactInfoDto);
        contactInfoManager.setTransactionWorkflowObject(transactionWorkflowObject);
        contactInfoManager.nextPage();
    }

    // --------------------------- Listeners ------------------------------//

    private View.OnClickListener getConfirmUpdateContactInfoListener() {
        return v -> {
            // The business child is added only by changeContactFragment, so an unadded child means
            // its tab was never opened; the switch moves right and the checkbox error is flagged
            // without validating anything.
            if (!businessFragment.isAdded()) {
                contactsTabSwitch.setActualConditionRight();
                businessFragment.setCheckBoxError(true);
            }else if (personalFragment.isAllFieldsValid() && businessFragment.isAllFieldsValid()) {
                // A fresh DTO is filled by the personal child and then by the business child, so
                // for any field both write, the business value is kept.
                ContactInfoDto contactInfoDto = new ContactInfoDto();
                personalFragment.getDataFromUI(contactInfoDto);
                businessFragment.getDataFromUI(contactInfoDto);
                goToNextPage(contactInfoDto);
            } else {
                // Otherwise the switch moves to an invalid tab that is currently hidden, checking
                // personal first. For example, if personal is valid and business is invalid but
                // hidden, it moves right. If the invalid tab is already visible, nothing changes
                // here.
                if (!personalFragment.isAllFieldsValid() && personalFragment.isHidden()) {
                    contactsTabSwitch.setActualConditionLeft();
                } else if (!businessFragment.isAllFieldsValid() && businessFragment.isHidden()) {
                    contactsTabSwitch.setActualConditionRight();
                }
            }
        };
    }

    /**
     * Must run after rootView is inflated; it wires the tab callback to onClickSwitch, the confirm
     * button to validation, and cancel straight to navigationGoBack.
     */
    public void initializeUI() {
        disclaimer = rootView.findViewById(R.id.update_contact_info_business_disclaimer);
        contactsTabSwitch = rootView.findViewById(R.id.update_contact_info_business_tabs);
        contactsTabSwitch.setCallback(this);
        rootView.findViewById(R.id.confirm_button).setOnClickListener(getConfirmUpdateContactInfoListener());
        rootView.findViewById(R.id.cancel_button).setOnClickListener(v -> navigationGoBack());
    }

    // Shows the selected tab's fragment (adding it on first use) and hides the other one
    private void changeContactFragment(NewBaseFragment newFragment, NewBaseFragment oldFragment) {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        // An added child is shown and the other hidden in two separate commits; a child not yet
        // added is added to the container and the other hidden in a single commit. Children are
        // never removed, so each keeps its input between switches.
        if (newFragment.isAdded()) {
            manager.beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .show(newFragment)
                    .commit();
            manager.beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .hide(oldFragment)
                    .commit();
        } else {
            manager.beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .add(R.id.update_contact_info_business_container, newFragment)
                    .hide(oldFragment)
                    .commit();
        }
    }

    @Override
    public void onResume() {
        // Only with a manager, and before super.onResume, the toolbar navigation icon is set to be
        // shown for this page.
        if (contactInfoManager != null) {
            contactInfoManager.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        }
        super.onResume();
    }
}
