/*
 * Shows the user's e-Transfer contacts as a paged list inside a parent eTransfersContactsManager
 * fragment, which this code uses for network calls, navigation, edit state and shared CMS content.
 * onCreateView requests the CMS content group, and both content callbacks then run profile
 * validation with this fragment as the listener. Both profile callbacks call buildView, which
 * loads page 0 of contacts when the profile check passes. Pages arrive in onManageContactSuccess,
 * which either replaces mContacts or appends to it, and onMoreAsked requests the next page while
 * hasMorePages is true. A row's button opens a bottom sheet to edit or delete the contact, and a
 * delete reloads the list from page 0.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import android.obledor.com.uicomponents.superRecyclerView.OnMoreListener;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.eTransfers.eTransfersContactsListAdapter;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.bottomSheet.EbkBottomSheetDialog;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.eTransfersContactsListInterface;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class eTransfersContactsListFragment extends ETransfersBaseFragment implements eTransfersContactsListInterface, ContentGroupView,
        eTransfersContactsManager.ETransfersContactListInterface, eTransfersContactsManager.ETransfersContactListDeleteInterface,
        OnMoreListener, ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Number of contacts requested per call, used for the first load, the reload after a delete
     * and each further page.
     */
    private static final int PAGE_SIZE = 20;
    private SuperRelativeLayout rootView;
    private SuperRecyclerView contactsListView;
    private View emptyView;
    /**
     * The parent fragment, cast in onCreate. Every later callback depends on it.
     */
    private eTransfersContactsManager eTransfersContactsManager;

    private TextView headerTv, footerTv;

    /**
     * Contacts shown so far. It stays null until the first page arrives, then
     * onManageContactSuccess replaces it or appends to it. onClickButton indexes into it by row
     * position.
     */
    private List<ContactsResponse> mContacts;

    /**
     * Together with pageIndex, describes the last page received. onMoreAsked reads it to decide
     * whether to ask for another page.
     */
    private Boolean hasMorePages = false;
    /**
     * Null until the first page arrives. onMoreAsked adds one to it to choose the next page.
     */
    private Integer pageIndex;

    /**
     * Set through the presenter binder's bind method. onCreateView uses it to request the CMS
     * content group.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    public eTransfersContactsListFragment() {
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment eTransfersContactsListFragment.
     */
    public static eTransfersContactsListFragment newInstance() {
        return new eTransfersContactsListFragment();
    }

    /**
     * Clears the edit flag and then moves the manager to its next page. The edit path in
     * onClickButton does the opposite: it sets the flag and a contact first.
     */
    private View.OnClickListener addToolbarAddAction() {
        return v -> {
            eTransfersContactsManager.setIsEditContact(false);
            eTransfersContactsManager.nextPage();
        };
    }

    /**
     * Hides the header or footer if its text is still blank after the content loop, so a label
     * with no CMS text takes no space.
     */
    private void checkUmbracoTextViews() {
        if (StringUtils.isBlank(headerTv.getText())) {
            headerTv.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(footerTv.getText())) {
            footerTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills textView only when the item's id matches contentId and its HTML is not blank;
     * otherwise the view is left as it is. Calling this for every content item therefore sets the
     * view from the matching item. A null contentId would throw NullPointerException.
     */
    private void fillTextViewFromUmbraco(ResponseContent.ResponseContentResult content, String contentId, TextView textView) {
        if (contentId.equals(content.getContentId()) && StringUtils.isNotBlank(content.getValueAsHtml())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(content.getValueAsHtml()));
        }
    }

    /**
     * Builds a new adapter on each call, so it is used only when the whole list is replaced;
     * appends notify the existing adapter instead. A null or empty mContacts shows the empty view
     * and leaves the current adapter in place.
     */
    private void formatContactsListView() {
        if (CollectionUtils.isNotEmpty(mContacts)) {
            contactsListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            eTransfersContactsListAdapter contactsListAdapter = new eTransfersContactsListAdapter(mContacts, eTransfersContactsListFragment.this);
            contactsListAdapter.setHasStableIds(true);
            contactsListView.setAdapter(contactsListAdapter);
        } else {
            contactsListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button sends the delete by contact
     * id, and this fragment receives onDeleteETransferContactSuccess or
     * onDeleteETransferContactFailed. The negative listener does nothing else.
     */
    private void showDeleteDialog(ContactsResponse contactsResponse) {

        CeleroDialogBuilder cdb = new CeleroDialogBuilder();
        cdb.setMessage(getString(R.string.etransfers_contacts_list_delete_dialog_message));
        cdb.setPositiveListener(v -> {
            eTransfersContactsManager.deleteListContact(NewBaseTransactionStep1Fragment.COMPONENT_TAG, contactsResponse.getId(), eTransfersContactsListFragment.this);
        });
        cdb.setPositiveButtonText(getString(R.string.etransfers_contacts_list_delete_dialog_button));

        cdb.setNegativeListener(v -> {
        });
        cdb.setNegativeButtonText(getResources().getString(R.string.celero_cancel));
        CeleroDialog msgError = cdb.build();

        msgError.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Runs after profile validation, from either profile callback. If validateHasInteracProfile
     * returns true, it shows the toolbar add action and requests page 0. Otherwise it hides the
     * add action and loads no contacts.
     */
    @Override
    protected void buildView() {
        if (validateHasInteracProfile(rootView, eTransfersContactsManager)) {
            showAddOption(addToolbarAddAction());
            eTransfersContactsManager.getETransfersContacts(NewBaseTransactionStep1Fragment.COMPONENT_TAG, 0, PAGE_SIZE, this);
        } else {
            hideAddOption();
        }

    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput eTransfer) {

    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> schedulingSpinnerList) {

    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * index is the row's position in mContacts. The edit, delete and cancel entries are added only
     * when the page manager grants general access to GOTO_PAY_BILLS; without that access the sheet
     * is shown with no items.
     */
    @Override
    public void onClickButton(int index) {
        EbkBottomSheetDialog bottomSheet = new EbkBottomSheetDialog();
        List<EbkBottomSheetDialog.BottomSheetItemObject> items = new ArrayList<>();

        if (getApplicationPageManager().hasGeneralAccess(ApplicationPageTag.GOTO_PAY_BILLS)) {
            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.etransfers_contacts_list_edit), v -> {
                eTransfersContactsManager.setIsEditContact(true);
                // mContacts is read when the entry is tapped, not when the sheet opens, so the
                // index refers to the list as it is at tap time.
                eTransfersContactsManager.setContactToEdit(mContacts.get(index));
                eTransfersContactsManager.nextPage();
                bottomSheet.dismiss();
            }));

            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.etransfers_contacts_list_delete), v -> {
                showDeleteDialog(mContacts.get(index));
                bottomSheet.dismiss();
            }));

            items.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.etransfers_contacts_list_cancel), v -> {
                bottomSheet.dismiss();
            }));
        }
        bottomSheet.setSheetItemObjects(items);
        bottomSheet.show(getChildFragmentManager(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The parent fragment must be an eTransfersContactsManager, or this cast throws
        // ClassCastException.
        eTransfersContactsManager = (eTransfersContactsManager) getParentFragment();
        eTransfersContactsManager.setBaseView(this);
        setActionBarTitle(getString(R.string.etransfers_contacts_list_title));
        // The add action stays hidden until buildView decides, after profile validation, whether
        // contacts can be loaded.
        hideAddOption();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfers_contacts_list, container, false);

        contactsListView = rootView.findViewById(R.id.contacts_list);
        contactsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsListView.setOnMoreListener(this);

        headerTv = rootView.findViewById(R.id.etransfers_contacts_header_tv);
        footerTv = rootView.findViewById(R.id.etransfers_contacts_footer_tv);
        emptyView = rootView.findViewById(R.id.empty_view);

        TextView emptyViewTitle = rootView.findViewById(R.id.acu_empty_view_title);
        emptyViewTitle.setText(getText(R.string.etransfers_contacts_list_empty_view_title));
        TextView emptyViewDescription = rootView.findViewById(R.id.acu_empty_view_description);
        emptyViewDescription.setText(getString(R.string.etransfers_contacts_list_empty_view_message));

        // Starts the load chain: each content callback runs profile validation, which leads to
        // buildView and the first contacts request.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(NewBaseTransactionStep1Fragment.COMPONENT_TAG, UmbracoEnum.E_TRANSFERS));

        // The empty view starts hidden. It appears only after the first page or a failed load
        // shows that there are no contacts.
        emptyView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDeleteETransferContactFailed(String errorMessage, ErrorObj apiError) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    /**
     * Shows success only when the result and its inner result exist and report success; any other
     * outcome shows a generic error. In both cases it reloads page 0. Because the index is 0,
     * onManageContactSuccess replaces the list instead of appending to it.
     */
    @Override
    public void onDeleteETransferContactSuccess(ResponseObjectResultCredentials result) {

        if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
            showDialogTopSuccessMessageNoTitle(getString(R.string.etransfers_contacts_list_delete_success));
        } else {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }

        eTransfersContactsManager.getETransfersContacts(NewBaseTransactionStep1Fragment.COMPONENT_TAG, 0, PAGE_SIZE, this);
    }

    @Override
    public void onDestroy() {
        // Removes the Interac logo and the add action that this fragment set on the shared
        // toolbar, before the base teardown runs.
        hideInteracLogo();
        hideAddOption();

        super.onDestroy();
    }

    /**
     * Without CMS content the header and footer stay hidden, but profile validation still runs so
     * that contacts can load.
     */
    @Override
    public void onGetContentGroupFailed(String error, ErrorObj errorCode) {
        headerTv.setVisibility(View.GONE);
        footerTv.setVisibility(View.GONE);
        validateETransfersProfile(eTransfersContactsManager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // With a null or empty result, the content steps below are skipped, but profile
        // validation still runs.
        if (response != null && response.getResult() != null && CollectionUtils.isNotEmpty(response.getResult().getContent())) {
            // Stored on the manager so that getContentWithID below, and other users of the
            // manager, can look up items by id.
            eTransfersContactsManager.setUmbracoGroupContent(response.getResult().getContent());
            for (ResponseContent.ResponseContentResult content : response.getResult().getContent()) {
                fillTextViewFromUmbraco(content, UmbracoEnum.E_TRANSFERS_INTERAC_LIST_CONTACTS.getTagName(), headerTv);
                fillTextViewFromUmbraco(content, UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName(), footerTv);
            }
            // Stores the disclaimer HTML on the shared manager, but only when the manager finds
            // that content and the StringUtils.isNotBlank check passes.
            if (eTransfersContactsManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER) != null && StringUtils.isNotBlank(eTransfersContactsManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml())) {
                eTransfersContactsManager.setLogoDisclaimer(eTransfersContactsManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml());
            }
            // Runs after the loop so it hides whichever of the two labels no content item filled.
            checkUmbracoTextViews();
        }
        validateETransfersProfile(eTransfersContactsManager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    @Override
    public void onGetETransfersProfileFailed(String errorMessage, ErrorObj apiError) {
        // Both profile outcomes call buildView, and its own profile check decides whether contacts
        // load.
        buildView();
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> result) {
        buildView();
    }

    @Override
    public void onManageContactFailed(String errorMessage, ErrorObj apiError) {
        // Stops the load-more spinner. The empty view is shown only when nothing has loaded yet,
        // so a failed later page keeps the rows already on screen.
        contactsListView.setLoadingMore(false);
        contactsListView.hideMoreProgress();
        if (CollectionUtils.isEmpty(mContacts)) {
            contactsListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onManageContactSuccess(ContactsResponseCollection contactsResponseCollection) {
        // The first response, page 0, or one with the same index as the last, replaces the list
        // and rebuilds the adapter. Any other index is appended. For example, pages 0 then 1
        // append, but page 0 received again replaces.
        if (mContacts == null || pageIndex.equals(contactsResponseCollection.getIndex())
                || Integer.valueOf(0).equals(contactsResponseCollection.getIndex())) {
            mContacts = contactsResponseCollection.getContactsResponses();

            formatContactsListView();
        } else {
            mContacts.addAll(contactsResponseCollection.getContactsResponses());
            contactsListView.getRecyclerView().getAdapter().notifyDataSetChanged();
        }

        // Recorded after the list update, so the next onMoreAsked requests getIndex() + 1. For
        // example, after page 2 arrives with more pages, the next request is for page 3 with 20
        // items.
        hasMorePages = contactsResponseCollection.hasMorePages();
        pageIndex = contactsResponseCollection.getIndex();
        contactsListView.setLoadingMore(false);
        contactsListView.hideMoreProgress();
    }

    @Override
    public void onMoreAsked(int itemCount, int itemsBeforeMore, int lastVisiblePosition) {
        // When hasMorePages is false, the list's more-progress indicator is hidden and no request
        // is sent.
        if (hasMorePages) {
            eTransfersContactsManager.getETransfersContacts(NewBaseTransactionStep1Fragment.COMPONENT_TAG, pageIndex + 1, PAGE_SIZE, this);
        } else {
            contactsListView.hideMoreProgress();
        }
    }

    @Override
    public void onResume() {
        // Restores the toolbar state each time the fragment resumes: navigation icon, title and
        // Interac logo.
        getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        eTransfersContactsManager.setCustomTitle(getString(R.string.etransfers_contacts_list_title));
        showInteracLogo();
        hideAddContactOption();
        // The add action comes back only after contacts have loaded once. Before the first page
        // arrives, buildView is the code that shows it.
        if (mContacts != null) {
            showAddOption(addToolbarAddAction());
        }
        super.onResume();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }
}
