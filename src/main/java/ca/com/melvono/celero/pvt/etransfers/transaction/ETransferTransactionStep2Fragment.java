/*
 * Shows the details page for one selected e-Transfer and offers edit, renotify and cancel actions
 * while the transfer is pending. On creation it finds the ETransferTransactionManager fragment in
 * the host activity and keeps it as shared state: the selected transaction, detail formatters,
 * page navigation and renotify results all go through it. Pending transfers get a floating action
 * menu and no network load. Other transfers fetch their status history through the detail
 * presenter, which calls back into the view methods here. Edit and renotify each start a presenter
 * call, and the results either open the request page or return to the first page with a message.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import android.obledor.com.uicomponents.button.FloatingActionObject;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.objects.etransfer.TransactionDetailHistoryResponse;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestInput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestOutput;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferRenotifyPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferRenotifyRequest;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferRenotifyView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionDetailPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionDetailView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionSwitchEnum;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.InteracStatusUtil;
import ca.com.melvono.celero.utils.MobileDateUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferTransactionStep2Fragment extends NewBaseTransactionStep2Fragment implements
        ETransferTransactionDetailView,
        ETransferRenotifyView,
        ETransferOutgoingRequestView {
    /**
     * One tag, fixed for the life of the process, passed with every presenter call this fragment
     * makes.
     */
    private static final Integer COMPONENT_TAG = ETransfersBaseManager.class.hashCode();
    @InjectPresenter
    ETransferRenotifyPresenter renotifyPresenter;
    @InjectPresenter
    ETransferOutgoingRequestPresenter eTransferOutgoingRequestPresenter;
    @InjectPresenter
    ETransferTransactionDetailPresenter eTransferTransactionDetailPresenter;
    /**
     * Kept so that dismissDialog can close the renotify confirmation dialog.
     */
    CeleroDialog celeroDialog;
    /**
     * Set in onCreate; onCreateView and onResume use it without a null check, so a manager
     * fragment must already be attached when this fragment is created.
     */
    private ETransferTransactionManager manager;
    private View mainView;
    private TextView tvUmbracoContent;

    public static ETransferTransactionStep2Fragment newInstance() {
        return new ETransferTransactionStep2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
            // If several manager fragments are attached, the last one in the list wins.
            for (Fragment fragment: fragments) {
                if (fragment instanceof ETransferTransactionManager) {
                    manager = (ETransferTransactionManager) fragment;
                }
            }
        }

        if (manager != null) {
            // The manager gets this fragment as its view and hands back the shared workflow object
            // before any view is built.
            manager.setBaseView(this);
            transactionWorkflowObject = manager.getTransactionWorkflowObject();
            setActionBarTitle(manager.getTitleCurrentPage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_etransfer_transaction_step_2, container, false);

        // The root view is set first so the header and list helpers that follow can work on it.
        setRootView(mainView);
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setupHeader();
        showUmbracoBottom();

        // Only pending transfers get the floating edit, renotify and cancel menu.
        if (manager.geteTransferTransactionSwitchEnum() == ETransferTransactionSwitchEnum.PENDING) {
            createFloatingBottomMenu();
        }

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();

        showInteracLogo();

        if (manager.geteTransferTransactionSwitchEnum() != ETransferTransactionSwitchEnum.PENDING) {
            // Non-pending transfers load their status history by transaction id and type; the
            // result arrives in onGetETransferTransactionDetailSuccess or
            // onGetETransferTransactionDetailFailed.
            eTransferTransactionDetailPresenter.ETransferTransactionDetail(
                    COMPONENT_TAG,
                    manager.getTransactionResponseSelected().getId(),
                    manager.getTransactionResponseSelected().getTypeEnum());
        } else {
            // A pending transfer's details are all at hand: nothing loads, so the loading view goes.
            hideLoading();
        }
        // The title is reset to the transaction's type on every resume, whichever branch ran
        // above.
        manager.setCustomTitle(manager.getTransactionResponseSelected().getType());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the menu from the selected transaction's flags. Edit and renotify appear only when
     * allowed, and cancel is always added last; for example, allowEdit true and allowReNotify
     * false gives edit, then cancel.
     */
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        TransactionResponse transactionResponse = manager.getTransactionResponseSelected();

        List<FloatingActionObject> buttons = new ArrayList<>();
        if (transactionResponse.getAllowEdit()) {
            buttons.add(new FloatingActionObject(R.drawable.bb_edit_active, R.string.general_edit, this::edit));
        }
        if (transactionResponse.getAllowReNotify()) {
            buttons.add(new FloatingActionObject(R.drawable.bb_renotify_active, R.string.general_renotify, this::renotify));
        }
        buttons.add(new FloatingActionObject(R.drawable.bb_cancel_active, R.string.celero_cancel, this::cancelTransaction));

        return FloatingActionShortcutsManager.newInstance(
                new FloatingActionShortcutsManager.ListedShortcutsPageArgs(
                        buttons,
                        EbkMenuFloatingActionButton.MainButtonRotationType.Degress90),
                R.drawable.ic_sc_float_main_details);
    }

    /**
     * Left empty, so this page adds no bottom buttons of its own.
     */
    @Override
    public void showBottomButtons() {

    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();

        if (getActivity() != null
                && getActivity().findViewById(R.id.toolbar_container_search) != null) {
            // The toolbar search container is hidden on this page after the base setup runs.
            getActivity().findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Both loading methods need mainView, so they only work after onCreateView.
     */
    @Override
    public void showLoading() {
        ((SuperRelativeLayout) mainView.findViewById(R.id.operation_details_sr)).showLoadingView();
    }

    @Override
    public void hideLoading() {
        ((SuperRelativeLayout) mainView.findViewById(R.id.operation_details_sr)).hideLoadingView();
    }

    @Override
    public void onGetETransferTransactionDetailSuccess(List<TransactionDetailHistoryResponse> details) {
        // A null or empty history changes nothing, so the history label is not made visible.
        if (CollectionUtils.isNotEmpty(details)) {
            generateDetailsHistoryList(details);
        }
    }

    @Override
    public void onGetETransferTransactionDetailFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onPostETransferRenotifySuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        // Success and failure both end in renotifyGoBack; only the message and the flag differ.
        renotifyGoBack(getString(R.string.e_transfer_renotify_success), true);
    }

    @Override
    public void onPostETransferRenotifyFailed(String message, ErrorObj errorObj) {
        renotifyGoBack(message, false);
    }

    @Override
    public void onETransferOutgoingRequestSuccess(ETransferOutgoingRequestOutput response) {
        // Both the response and its result must be non-null to open the edit page; otherwise a
        // generic server error is shown.
        if (response != null && response.getResult() != null) {
            editTransaction(response.getResult());
        } else {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onETransferOutgoingRequestFailed(String message, ErrorObj errorObj) {
        // Only the failure path hides the loading view here.
        hideLoading();
        showDialogTopErrorMessageNoTitle(message);
    }


    /**
     * Each history entry becomes a row of status and formatted date. The rows are stored on the
     * manager, and formatDetailsHistoryList reads them back from there.
     */
    private void generateDetailsHistoryList(List<TransactionDetailHistoryResponse> details) {
        ArrayList<Object> detailsObjList = new ArrayList<>();
        for (TransactionDetailHistoryResponse detail : details) {
            detailsObjList.add(new ObjectDetailValue(detail.getStatus(), MobileDateUtils.formatStringDate(detail.getDate()) ));
        }

        manager.setAdditionalDetails(detailsObjList);

        formatDetailsHistoryList();
    }

    public void formatDetailsHistoryList() {
        TextView detailsHistoryTitle = mainView.findViewById(R.id.etransfer_transaction_detail_history_label);
        detailsHistoryTitle.setVisibility(View.VISIBLE);

        RecyclerView detailsList = mainView.findViewById(R.id.details_status_key_value_lv);
        // A copy of the manager's list is handed to the adapter.
        ArrayList<Object> objectsList = new ArrayList<>(manager.getAdditionalDetails());

        formatDetailsList(detailsList,  objectsList);
    }

    @Override
    public void formatDetailsList() {
        // Overrides the base method and fills the main details list, which is separate from the
        // history list.
        ArrayList<Object> detailsObjList = generateDetailsList();

        RecyclerView detailsList = mainView.findViewById(R.id.details_key_value_lv);
        formatDetailsList(detailsList, detailsObjList);
    }

    private ArrayList<Object> generateDetailsList() {
        // The manager's formatters fill one shared list in a fixed sequence: date, contact,
        // account number, amount, status, message, confirmation number.
        ArrayList<Object> detailsObjList = new ArrayList<>();
        manager.formatDetailDate(detailsObjList);
        manager.formatDetailContact(detailsObjList);
        manager.formatDetailAccountNumber(detailsObjList);
        manager.formatDetailAmount(detailsObjList);
        manager.formatDetailStatus(detailsObjList);
        manager.formatDetailMessage(detailsObjList, manager.getTransactionResponseSelected().getMessage());
        manager.formatDetailConfirmationNumber(detailsObjList);

        return detailsObjList;
    }

    private void formatDetailsList(RecyclerView detailsRV, ArrayList<Object> objectsList) {
        // The layout manager is set only while the fragment is attached to an activity, yet the
        // adapter is set either way.
        if (getActivity() != null) {
            detailsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(
                R.layout.adapter_key_value_list,
                objectsList,
                true, 0);

        detailsRV.setAdapter(adapter);
    }

    private void cancelTransaction() {
        // Cancelling goes on to the next page only when a manager and a selected transaction exist
        // and allowCancel is non-null and true; every other case shows the error.
        if (manager == null
                || manager.getTransactionResponseSelected() == null
                || manager.getTransactionResponseSelected().getAllowCancel() == null
                ||  !manager.getTransactionResponseSelected().getAllowCancel()) {
            showDialogTopErrorMessage(getString(R.string.e_transfer_cancel_pending_approved_transaction_error));
        } else {
            manager.nextPage();
        }
    }

    /**
     * Asks for confirmation first: the positive button calls the renotify service and the negative
     * one dismisses the dialog.
     */
    private void renotify() {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setMessage(getString(R.string.e_transfer_renotify_label));

        celeroDialogBuilder.setPositiveButtonText(getResources().getString(R.string.e_transfer_renotify_renotify));
        celeroDialogBuilder.setPositiveListener(v -> callRenotifyService());

        celeroDialogBuilder.setNegativeButtonText(getResources().getString(R.string.celero_cancel));
        celeroDialogBuilder.setNegativeListener(view -> dismissDialog());
        celeroDialog = celeroDialogBuilder.build();
        celeroDialog.show(getChildFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Fetches the outgoing request by the selected transaction's id; the result opens the edit
     * page through onETransferOutgoingRequestSuccess.
     */
    private void edit() {
        ETransferOutgoingRequestInput input = new ETransferOutgoingRequestInput(manager.getTransactionResponseSelected().getId());
        eTransferOutgoingRequestPresenter.getETransferOutgoingRequest(COMPONENT_TAG, input);
    }

    /**
     * Passes the fetched request and the selected transaction to the e-Transfer request page under
     * two string keys in PageData; changing a key changes what reaches that page.
     */
    private void editTransaction(ETransferOutgoingRequestOutput.Result result) {

        HashMap<String,Object> dataMap = new HashMap<>();

        dataMap.put("etransfer_edit", result);
        dataMap.put("etransfer_transaction_selected", manager.getTransactionResponseSelected());

        PageData pageData = new PageData(null, null, null, null, dataMap);
        ((NewBaseActivity) getActivity()).goToFragment(ApplicationPageTag.GOTO_E_TRANSFERS_REQUEST, null, null, pageData);
    }

    private void callRenotifyService() {
        TransactionResponse transactionResponse = manager.getTransactionResponseSelected();
        // Renotify is sent with the selected transaction's id and type enum.
        renotifyPresenter.postETransferRenotify(COMPONENT_TAG, new ETransferRenotifyRequest(transactionResponse.getId(), transactionResponse.getTypeEnum()));
    }

    private void dismissDialog() {
        // Only a dialog that exists and is visible is dismissed.
        if (celeroDialog != null && celeroDialog.isVisible()) {
            celeroDialog.dismiss();
        }
    }

    private void renotifyGoBack(String message, boolean status) {
        // The message and flag are stored on the manager before it returns to the first page.
        manager.setRenotifyMessage(message);
        manager.setRenotifySuccess(status);
        manager.goToFirstPage();
    }

    private void createFloatingBottomMenu() {
        FloatingActionShortcutsManager floatingBottomMenuDialog = getFloatingButtonOptions();

        // The menu is shown only while the fragment is attached to an activity.
        if (floatingBottomMenuDialog != null && getActivity() != null) {
            showFloatingActionButton(floatingBottomMenuDialog);
        }
    }

    private void setupHeader() {
        View view = mainView;
        TransactionResponse transactionResponse = manager.getTransactionResponseSelected();

        // With no selected transaction the header is left as it is.
        if (transactionResponse == null) {
            return;
        }

        CircleImageView firstIcon = view.findViewById(R.id.transaction_detail_description_image);
        firstIcon.setImageResource(manager.getTransactionIcon());
        firstIcon.setVisibility(View.VISIBLE);

        TextView tvDescription = view.findViewById(R.id.transaction_detail_description);
        tvDescription.setText(transactionResponse.getType());
        tvDescription.setVisibility(View.VISIBLE);

        TextView tvStatus = view.findViewById(R.id.etransfer_transaction_detail_status_tv);
        tvStatus.setText(transactionResponse.getStatus());
        // The status text is coloured by InteracStatusUtil according to its status string.
        tvStatus.setTextColor(InteracStatusUtil.getColorByStatus(this.getContext(),  transactionResponse.getStatus()));
        tvStatus.setVisibility(View.VISIBLE);
    }

    private void showUmbracoBottom() {
        ResponseContent.ResponseContentResult logoContent = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER);
        // The footer stays hidden unless the disclaimer content exists and its plain text fails
        // StringUtils.isBlank. The HTML form is what gets displayed.
        if (logoContent != null && !StringUtils.isBlank(logoContent.getValueAsText())) {
            tvUmbracoContent = mainView.findViewById(R.id.etransfer_transaction_step2_umbraco_bottom_tv);
            tvUmbracoContent.setVisibility(View.VISIBLE);
            tvUmbracoContent.setText(Html.fromHtml(logoContent.getValueAsHtml()));
        }
    }
}
