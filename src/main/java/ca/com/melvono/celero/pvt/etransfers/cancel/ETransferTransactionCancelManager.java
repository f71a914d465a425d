/*
 * Runs the cancel flow for one pending e-Transfer: it defines the four pages of the flow, finds
 * the transaction to cancel by a payment id taken from page data, and turns presenter callbacks
 * into loading and error UI. callDetailsOperation stores the caller's callback, reads the id under
 * "ETRANSFER_DL", asks the transaction presenter for PENDING transactions and shows loading.
 * onGetETransferTransactionSuccess matches that id, stores the match both here and in the
 * superclass, then tells the callback to update the details UI. Page text is loaded separately
 * through getUmbracoContent into the content group presenter.
 */
package ca.com.melvono.celero.pvt.etransfers.cancel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.accept.ETransfersAcceptManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionStep1CancelFragment;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelView;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionSwitchEnum;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferTransactionCancelManager extends ETransferTransactionManager implements ETransferCancelView, ETransferTransactionView, ContentGroupView {
    /**
     * Derived from the Class object of ETransfersBaseManager, so every instance passes the same
     * tag for the whole process lifetime.
     */
    private final static Integer COMPONENT_TAG = ETransfersBaseManager.class.hashCode();
    private ArrayList<Class<? extends NewBaseFragment>> pages;
    /**
     * Only PENDING transactions are requested, since those are the ones this flow can cancel.
     */
    private final ETransferTransactionSwitchEnum eTransferTransactionSwitchEnum = ETransferTransactionSwitchEnum.PENDING;
    /**
     * Set by callDetailsOperation, which must run before the transaction success callback uses it.
     */
    private ETransfersAcceptManager.OnReceiveETransferInterface onReceivETransferInterface;

    @InjectPresenter
    ETransferCancelPresenter eTransferCancelPresenter;
    @InjectPresenter
    ETransferTransactionPresenter eTransferTransactionPresenter;


    @InjectPresenter
    ContentGroupPresenter contentGroup;

    private String paymentId;

    private TransactionResponse transactionResponseSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // The list is built lazily and rebuilt whenever it is null or empty; its order fixes the
        // order of the flow's steps.
        if (pages == null || pages.isEmpty()) {
            pages = new ArrayList<>();
            pages.add(ETransferTransactionStep1CancelFragment.class);
            pages.add(NewBaseTransactionStep2Fragment.class);
            pages.add(NewBaseTransactionStep3Fragment.class);
            pages.add(NewBaseTransactionStep4Fragment.class);
        }
        return pages;
    }

    @Override
    public void callDetailsOperation(int step, ETransfersAcceptManager.OnReceiveETransferInterface onReceiveETransferInterface) {
        this.onReceivETransferInterface = onReceiveETransferInterface;
        // A key that is present but mapped to null fails this check and falls into the error
        // branch.
        if (applicationPage.getPageData().getOtherData().containsKey("ETRANSFER_DL") && applicationPage.getPageData().getOtherData().get("ETRANSFER_DL") != null) {

            // The stored value must be a String; any other type throws ClassCastException.
            paymentId = (String) applicationPage.getPageData().getOtherData().get("ETRANSFER_DL");
            eTransferTransactionPresenter.ETransferTransaction(COMPONENT_TAG, eTransferTransactionSwitchEnum);

            // Loading stays visible until one of the transaction callbacks hides it.
            showLoading();

        } else {
            // With no id to search for, no request is made and the caller only receives a generic
            // server error.
            onReceivETransferInterface.ShowPopUpError(getString(R.string.error_generic_server_error_message), null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The logo is hidden after the superclass has torn down the view.
        hideInteracLogo();
    }


    public void getUmbracoContent() {
        // The request is keyed by the hash of the step 1 cancel fragment class and the E_TRANSFERS
        // content group.
        contentGroup.getContentGroup(UmbracoUtils.createGroupContentInput(ETransferTransactionStep1CancelFragment.class.hashCode(), UmbracoEnum.E_TRANSFERS));
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // A null response, null result or empty content list is ignored silently, with no error
        // shown.
        if (responseContentGroup != null && responseContentGroup.getResult() != null && CollectionUtils.isNotEmpty(responseContentGroup.getResult().getContent())) {
            super.setUmbracoGroupContent(responseContentGroup.getResult().getContent());
        }
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void onGetETransferTransactionSuccess(List<TransactionResponse> transactionResponses) {
        if (CollectionUtils.isNotEmpty(transactionResponses)) {
            for (TransactionResponse transactionResponse : transactionResponses) {
                // The comparison ignores case, so an id of "abc" matches "ABC"; the loop does not
                // stop, so if ids repeat, the last match is kept and setDetailsUI and hideLoading
                // run once per match.
                if (transactionResponse.getId().equalsIgnoreCase(paymentId)) {
                    transactionResponseSelected = transactionResponse;
                    super.setTransactionResponseSelected(transactionResponse);
                    // The callback gets empty strings and false, leaving the details to come from
                    // the selected transaction stored in the superclass.
                    onReceivETransferInterface.setDetailsUI("", "", "", false);
                    hideLoading();
                }

            }
        }
        // The error shows only when this instance has never selected a transaction, which covers a
        // null list, an empty list and a list with no match.
        if (transactionResponseSelected == null) {
            hideLoading();
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }
    }

    @Override
    public void onGetETransferTransactionFailed(String message, ErrorObj error) {
        // Loading is hidden first so the error dialog is not left behind a spinner.
        hideLoading();
        showDialogTopErrorMessageNoTitle(message);
    }

    @Override
    public void validateETransfersProfile(ETransfersBaseManager eTransfersBaseManager, View root, ETransfersBaseManager.OnGetETransfersProfileInterface onGetETransfersProfileInterface, int step) {
        eTransfersBaseManager.setETransfersProfileInterface(onGetETransfersProfileInterface);
        // A null result means the profile state is unknown, so it is fetched for this step; any
        // non-null value is checked directly.
        if (MobileSessionInformation.getSingleton().hasInteracProfile() == null) {
            eTransfersBaseManager.getETransfersProfile(step);
        } else {
            validateHasInteracProfile(root, eTransfersBaseManager);
        }
    }


}
