/*
 * Lists the user's auto-deposit entries. Loading runs as a chain of calls. onCreateView requests a
 * content group. When that succeeds, the header text, the footer text and the logo disclaimer are
 * set and the profile check runs. Either result of the profile check calls buildView, which loads
 * the list only when a profile exists. The list result shows either the list or an empty layout,
 * and sets the toolbar add action. An icon tap opens an edit/delete/cancel sheet. Edit hands the
 * entry to the parent manager. Delete asks for confirmation, sends the entry's id, and reloads the
 * list when the delete succeeds.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.list;

import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomSheet.EbkBottomSheetDialog;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.interfaces.OnItemByIconClickListener;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.AutoDepositPresenter;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.AutoDepositView;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.add.ETransfersAutoDepositAddManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import moxy.presenter.InjectPresenter;

/**
 * Receives the row clicks, the presenters' view callbacks and the profile result; the presenters
 * reply only through the overrides below.
 */
public class ETransfersAutoDepositListFragment extends ETransfersBaseFragment implements OnItemByIconClickListener,
        AutoDepositView, ContentGroupView,
        ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Maps content id to its HTML value; it is filled only by a successful response with content
     * and otherwise stays null, and it is passed to the manager unchanged.
     */
    private HashMap<String, String> umbracoContent;

    @InjectPresenter
    AutoDepositPresenter autoDepositPresenter;

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    /**
     * Same list object the adapter holds; row positions from clicks index into it for edit and
     * delete.
     */
    private List<ResponseListContact> mResponseListContacts;

    private ETransfersAutoDepositAddManager eTransferAutoDepositAddManager;

    private SuperRelativeLayout rootView;
    /**
     * Set by the first checkHideLoading call and never cleared.
     */
    private boolean toHideLoadingView = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be an ETransfersAutoDepositAddManager or this cast throws; a
        // null parent is allowed here, but later calls such as onResume and the add action use the
        // manager without a check.
        eTransferAutoDepositAddManager = ((ETransfersAutoDepositAddManager) getParentFragment());
        if (eTransferAutoDepositAddManager != null)
            eTransferAutoDepositAddManager.setBaseView(this);
        // Keeps this instance and its fields, including the list and content map, when the
        // activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.etransfer_auto_deposit, container, false);
        // The empty layout stays hidden until a list result reports no entries or an error.
        rootView.findViewById(R.id.empty_layout_auto_deposit).setVisibility(View.GONE);
        // The content request starts the loading chain; its success callback triggers the profile
        // check and, through it, the list load.
        callUmbracoContent();
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private View.OnClickListener addToolbarAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the entry and the edit flag makes the next page open in add mode, not
                // with the last edited entry.
                eTransferAutoDepositAddManager.setAutoDepositInformation(null);
                eTransferAutoDepositAddManager.setEditAutoDeposit(false);
                eTransferAutoDepositAddManager.setUmbracoContent(umbracoContent);
                eTransferAutoDepositAddManager.nextPage();
            }
        };
    }

    private void callUmbracoContent() {
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(NewBaseTransactionStep1Fragment.COMPONENT_TAG, UmbracoEnum.E_TRANSFERS));
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorObj) {
        checkHideLoading();
        rootView.hideLoadingView();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseObject) {
        // Only content whose text form is non-blank is kept, even when the id matches; the map
        // stores the HTML form because the header and footer parse it with Html.fromHtml.
        checkHideLoading();
        // A null result or an empty content list skips the content steps, but the profile check
        // and the list load still run. Only the four listed ids are kept, keyed by content id with
        // their HTML value.
        if (responseObject != null && responseObject.getResult() != null && CollectionUtils.isNotEmpty(responseObject.getResult().getContent())) {
            umbracoContent = new HashMap<>();
            for (ResponseContent.ResponseContentResult content : responseObject.getResult().getContent()) {
                if (StringUtils.isNotBlank(content.getValueAsText())
                        && (UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_VIEW.getTagName().equals(content.getContentId())
                        || UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_ADD.getTagName().equals(content.getContentId())
                        || UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_EDIT.getTagName().equals(content.getContentId())
                        || UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName().equals(content.getContentId()))) {
                    umbracoContent.put(content.getContentId(), content.getValueAsHtml());
                }
            }

            // The manager gets the whole content list, not just the four kept ids, and answers
            // getContentWithID from it below.
            eTransferAutoDepositAddManager.setUmbracoGroupContent(responseObject.getResult().getContent());
            setHeaderUmbracoText(umbracoContent.get(UmbracoEnum.E_TRANSFERS_AUTODEPOSIT_VIEW.getTagName()));
            setBottomUmbracoText(umbracoContent.get(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()));
            // The disclaimer is passed on only when the manager's copy has non-blank HTML.
            if (eTransferAutoDepositAddManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER) != null
                    && StringUtils.isNotBlank(eTransferAutoDepositAddManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml())) {
                eTransferAutoDepositAddManager.setLogoDisclaimer(eTransferAutoDepositAddManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER).getValueAsHtml());
            }
        }
        // The loading view is shown again because checkHideLoading may have hidden it; the profile
        // check replies through onGetETransfersProfileSuccess or Failed.
        rootView.showLoadingView();
        // This runs even when the content response was empty, so the list still loads without
        // header or footer text.
        validateETransfersProfile(eTransferAutoDepositAddManager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    // #region get Etransfers profile
    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> result) {
        // Success and failure both call buildView, which decides from the stored profile state
        // whether to load the list.
        rootView.hideLoadingView();
        buildView();
    }

    @Override
    public void onGetETransfersProfileFailed(String message, ErrorObj error) {
        rootView.hideLoadingView();
        buildView();
    }
    // #endregion

    @Override
    protected void fillEtransferWithData(BaseTransactionInput b) {

    }

    @Override
    protected void buildView() {
        // Without a profile, no list is requested and the list and the empty layout both stay
        // hidden.
        if (validateHasInteracProfile(rootView, eTransferAutoDepositAddManager)) {
            getListContacts();
        } else {
            checkHideLoading();
            hideAddOption();
        }
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> genericItems) {

    }

    protected void getListContacts() {
        rootView.showLoadingView();
        autoDepositPresenter.getListAutoDeposit(NewBaseTransactionStep1Fragment.COMPONENT_TAG);
    }

    public void setBottomUmbracoText(String text) {
        // Blank text leaves the footer at its inflated visibility.
        if (StringUtils.isNotBlank(text)) {
            rootView.findViewById(R.id.bottom_content_tv).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.bottom_content_tv)).setText(Html.fromHtml(text));
            ((TextView) rootView.findViewById(R.id.bottom_content_tv)).setMovementMethod(new ScrollingMovementMethod());
        }
    }

    public void setHeaderUmbracoText(String text) {
        if (StringUtils.isNotBlank(text)) {
            TextView mTextView = rootView.findViewById(R.id.header_content_tv);
            mTextView.setVisibility(View.VISIBLE);
            // Trailing whitespace that Html.fromHtml leaves, such as the line breaks after a
            // closing paragraph, is trimmed so the header has no blank tail.
            mTextView.setText(FormatterUtils.trimTrailingWhitespace(Html.fromHtml(text)));
            mTextView.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    public void setUpEmptyLayout() {
        rootView.findViewById(R.id.empty_layout_auto_deposit).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.acu_empty_view_title))
                .setText(getString(R.string.etransfers_autodeposit_list_empty_view_title));
        ((TextView) rootView.findViewById(R.id.acu_empty_view_description))
                .setText(getString(R.string.etransfers_autodeposit_list_empty_view_message));
        // Hiding the list keeps an earlier list's rows from showing behind the empty layout.
        rootView.findViewById(R.id.auto_deposit_list).setVisibility(View.GONE);
    }

    public void setUpList(List<ResponseListContact> responseList) {
        this.mResponseListContacts = responseList;
        RecyclerView list = rootView.findViewById(R.id.auto_deposit_list);
        rootView.findViewById(R.id.empty_layout_auto_deposit).setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);

        // Each load creates a new adapter over the response list, which replaces the rows left
        // from before a delete.
        AutoDepositItemAdapter adapter = new AutoDepositItemAdapter(responseList, this);
        list.setAdapter(adapter);
        manageToolbarAddIcon(responseList);
    }

    @Override
    public void onResume() {
        // The add action is shown only when the session profile flag is true. Before any list has
        // loaded, the action is shown. After a load, the count rule in manageToolbarAddIcon
        // decides.
        showInteracLogo();
        eTransferAutoDepositAddManager.setCustomTitle(getString(R.string.etransfer_autodeposit_title));
        // hasInteracProfile returns a Boolean, so the null check avoids the NullPointerException
        // that unboxing null would throw.
        if (MobileSessionInformation.getSingleton().hasInteracProfile() != null && MobileSessionInformation.getSingleton().hasInteracProfile()) {
            if (CollectionUtils.isNotEmpty(mResponseListContacts)) {
                manageToolbarAddIcon(mResponseListContacts);
            } else {
                showAddOption(addToolbarAction());
            }
        }
        else {
            hideAddOption();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the logo and the add action this fragment put in the toolbar, so they do not
        // stay after it is gone.
        hideInteracLogo();
        hideAddOption();
        super.onDestroy();
    }

    /**
     * Counts entries whose status is ACTIVE or PENDING, ignoring case, and hides the add action
     * when there are five or more. For example, 4 active and 3 others give a count of 4, so the
     * action stays; 5 pending give 5, so it is hidden. An entry with a null status throws here.
     */
    private void manageToolbarAddIcon(List<ResponseListContact> responseList) {
        int counter = 0;
        for (ResponseListContact item : responseList) {
            if (item.getStatus().equalsIgnoreCase(AutoDepositItemAdapter.STATUS_ACTIVE)
                    || item.getStatus().equalsIgnoreCase(AutoDepositItemAdapter.STATUS_PENDING)) {
                counter++;
            }
        }
        if (counter > 4) {
            hideAddOption();
        } else {
            showAddOption(addToolbarAction());
        }
    }

    @Override
    public void onItemClickByType(int position, int viewId) {
        // Only the icon id opens the action sheet; a tap elsewhere on the row opens nothing.
        switch (viewId) {
            case R.id.auto_deposit_item:
                System.out.println("VIEW");
                break;
            case R.id.auto_deposit_item_icon:
                showOperationActionsDialog(position);
                break;
            default:
                break;
        }
    }

    /**
     * The position is fixed when the sheet opens, so it must still index mResponseListContacts
     * when an item is picked.
     */
    protected void showOperationActionsDialog(final int position) {
        final EbkBottomSheetDialog dialog = new EbkBottomSheetDialog();
        List<EbkBottomSheetDialog.BottomSheetItemObject> mItems = new ArrayList<>();
        mItems.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.general_edit), which -> {
            dialog.dismiss();
            // Passes the existing entry with the edit flag set, so the next page opens for
            // editing, the reverse of the add action.
            eTransferAutoDepositAddManager.setAutoDepositInformation(mResponseListContacts.get(position));
            eTransferAutoDepositAddManager.setEditAutoDeposit(true);
            eTransferAutoDepositAddManager.setUmbracoContent(umbracoContent);
            eTransferAutoDepositAddManager.nextPage();
        }));
        mItems.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.general_delete), which -> {
            // Loading is shown before the confirm dialog appears; the dialog's cancel button hides
            // it again.
            showLoading();
            deleteAutoDeposit(position);
            dialog.dismiss();
        }));
        mItems.add(new EbkBottomSheetDialog.BottomSheetItemObject(getString(R.string.celero_cancel), which -> dialog.dismiss()));
        dialog.setSheetItemObjects(mItems);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Nothing is deleted until the confirm button is pressed; that button sends the entry's id to
     * the presenter.
     */
    private void deleteAutoDeposit(final int position) {

        EbkAlertButton delete = new EbkAlertButton(getString(R.string.etransfer_autodeposit_dialog_delete_button_text), () -> {
            rootView.showLoadingView();
            autoDepositPresenter.deleteAutoDeposit(mResponseListContacts.get(position).getId());
        });
        delete.setButtonLayoutDrawable(R.drawable.selector_main_button);
        delete.setTextColor(R.color.white);

        showAlertWithTwoButtons(getString(R.string.etransfer_autodeposit_title_dialog_delete),
                null,
                delete,
                new EbkAlertButton(getString(R.string.etransfer_autodeposit_dialog_cancel_button_text), () -> rootView.hideLoadingView()),
                AlertDialogFragment.AlertType.OTHER.getValue(),
                false);
    }

    // #region view
    @Override
    public void showLoading() {
        // rootView is null until onCreateView runs, so these presenter callbacks do nothing before
        // then.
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
    // #endregion

    // #region get contact list
    @Override
    public void onContactListAutoDepositSuccess(List<ResponseListContact> responseListContacts) {
        checkHideLoading();
        // An empty result shows the empty layout and the add action; a null result would throw
        // here.
        if (responseListContacts.isEmpty()) {
            setUpEmptyLayout();
            showAddOption(addToolbarAction());
        } else {
            setUpList(responseListContacts);
        }
    }

    @Override
    public void onContactListAutoDepositFailed(String message, ErrorObj errorObj) {
        checkHideLoading();
        // A failed load still offers the add action and shows the empty layout before the error
        // message.
        showAddOption(addToolbarAction());
        setUpEmptyLayout();
        showDialogTopErrorMessageNoTitle(message);
    }
    // #endregion

    // #region delete AutoDeposit
    @Override
    public void onDeleteReceivedSuccess(ResponseObjectResultDefault result) {
        // After a delete, the list is requested again, which replaces the adapter and recounts
        // entries for the add action.
        showDialogTopSuccessMessageNoTitle(getString(R.string.etransfer_autodeposit_deleted_success));
        rootView.showLoadingView();
        getListContacts();
    }

    @Override
    public void onDeleteReceivedFailed(String message, ErrorObj errorObj) {
        // A failed delete keeps the current list, because nothing was removed locally.
        rootView.hideLoadingView();
        showDialogTopErrorMessageNoTitle(message);
    }
    // #endregion

    // The loading view is hidden only once both the content group and the contact list have answered
    private void checkHideLoading() {
        // The first call only sets the flag; because the flag is never cleared, every later call
        // hides the loading view, including calls made during reloads.
        if (toHideLoadingView) {
            rootView.hideLoadingView();
        } else {
            toHideLoadingView = true;
        }
    }

}
