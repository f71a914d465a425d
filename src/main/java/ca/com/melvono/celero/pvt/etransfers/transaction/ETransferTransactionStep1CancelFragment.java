/*
 * Shows the first step of cancelling an e-Transfer: a list of the transaction's details, an
 * optional message of up to 400 characters and confirm and cancel buttons. onCreate finds the
 * manager fragment in the activity. With a cancel manager it starts a details request, and the
 * screen is built later in setDetailsUI; with any other manager, onCreateView builds the screen at
 * once from data the manager already holds. Tooltip text comes back through contentPresenter and
 * is kept on the manager for the info icon. Confirming copies the detail rows and adds the
 * message, then builds a cancel request and a workflow object on the manager before moving to the
 * next page.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.objects.etransfer.Contact;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.accept.ETransfersAcceptManager;
import ca.com.melvono.celero.pvt.etransfers.cancel.ETransferTransactionCancelManager;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ContactTypeEnum;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelRequest;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransferTransactionStep1CancelFragment extends ETransfersBaseFragment
        implements ETransfersAcceptManager.OnReceiveETransferInterface,
                    ETransfersBaseManager.OnGetETransfersProfileInterface,
                    ContentView
{

    // region LISTENERS

    private View.OnClickListener showMessageToolTipListener = new View.OnClickListener()
    {
        // Shows the dialog only after tooltip text has arrived through onGetContentSuccess; before
        // that, or when the content was empty, a tap does nothing.
        @Override
        public void onClick(View v)
        {
            if (StringUtils.isNotEmpty(manager.getMessageTooltip()))
                showTooltipDialog(manager.getMessageTooltip());
        }
    };

    // endregion

    // region FIELDS

    private SuperRelativeLayout rootView;
    /**
     * Found among the activity's fragments in onCreate and left null if none matches, which is why
     * later methods check it.
     */
    private ETransferTransactionManager manager;

    /**
     * Base rows (date, type, contact, amount, status) from the latest generateDetailsList call;
     * cancelTransaction copies this list rather than adding to it.
     */
    ArrayList<Object> detailsList = new ArrayList<>();

    private CeleroEditText messageInput;
    private View messageToolTip;
    private TextView umbracoTop;
    private TextView umbracoBottom;

    // endregion

    // region PRESENTERS

    @InjectPresenter
    ContentPresenter contentPresenter;

    // endregion

    // region UI

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfer_transaction_step_1_cancel, container, false);

        // Needs contentPresenter to be bound by the presenter binder already; the reply lands in
        // onGetContentSuccess.
        callUmbraco();

        // The cancel manager is tested first because it can be assigned to manager and so would
        // also pass the general check below. In this branch the details UI is built later in
        // setDetailsUI, after the details call started in onCreate returns.
        if (manager instanceof ETransferTransactionCancelManager)
        {
            manager.setConfirmationTopMessage(getString(R.string.e_transfer_cancel_confirmation_label));
            manager.setSuccessMessage(getString(R.string.e_transfer_cancel_success_label));

            // The profile result arrives in onGetETransfersProfileSuccess.
            manager.validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
        }
        else if (manager instanceof ETransferTransactionManager)
        {
            manager.setConfirmationTopMessage(getString(R.string.e_transfer_cancel_confirmation_label));
            manager.setSuccessMessage(getString(R.string.e_transfer_cancel_success_label));

            // Without a cancel manager the transaction data is already held, so the screen is
            // built straight away.
            formatDetailsList();

            showButtonContinue();
            showUmbracoTop();
            showMessage();
            showUmbracoBottom();
        }

        // Runs on both paths, and also when no manager was found.
        hideLoading();

        return rootView;
    }

    private void showButtonContinue()
    {
        EbkButton confirmBtn = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_confirm_btn);
        confirmBtn.setOnClickListener(v -> cancelTransaction());

        EbkButton cancelBtn = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_cancel_btn);
        cancelBtn.setOnClickListener(v -> showMessageCancel());
    }

    private void showMessage()
    {
        messageToolTip = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_message_info_iv);
        messageToolTip.setOnClickListener(showMessageToolTipListener);

        messageInput = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_message_cet);
        // Caps the message at 400 characters; the same text later goes into both the detail rows
        // and the cancel request.
        MobileViewUtils.defineMaxInputLength(messageInput, 400);
        // Flags invalid words as the user types; cancelTransaction checks the same input again
        // before it goes on.
        messageInput.addTextChangedListener(MobileViewUtils.getTextWatcherInvalidWord(messageInput, getString(R.string.general_invalid_word_query), true));
    }

    private void showUmbracoTop()
    {
        ResponseContent.ResponseContentResult field = null;

        if (manager != null)
            field = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_CANCEL_TRANSACTION);

        // The view keeps its layout state unless the content has non-empty text, and it is the
        // HTML form that gets displayed.
        if (field != null && !StringUtils.isEmpty(field.getValueAsText()))
        {
            umbracoTop = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_umbraco_top_tv);
            umbracoTop.setVisibility(View.VISIBLE);
            umbracoTop.setText(Html.fromHtml(field.getValueAsHtml()));
        }
    }

    private void showUmbracoBottom()
    {
        ResponseContent.ResponseContentResult field = null;

        if (manager != null)
            field = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER);

        if (field != null && !StringUtils.isEmpty(field.getValueAsText()))
        {
            umbracoBottom = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_umbraco_bottom_tv);
            umbracoBottom.setVisibility(View.VISIBLE);
            umbracoBottom.setText(Html.fromHtml(field.getValueAsHtml()));
        }
    }

    public static ETransferTransactionStep1CancelFragment newInstance()
    {
        return new ETransferTransactionStep1CancelFragment();
    }

    private void showTooltipDialog(String message)
    {
        CeleroDialogBuilder builder = new CeleroDialogBuilder();
        builder.setMessage(message);
        builder.setSingleButton(true);
        builder.setCloseButtonText(getString(R.string.general_close));
        builder.build().show(getActivity().getSupportFragmentManager(), "CeleroDialog");
    }

    private String getTitle()
    {
        return getString(R.string.e_transfer_cancel_title);
    }

    // endregion

    // region LIFECYCLE

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getActivity() != null)
        {
            // Every fragment is checked, so if several match, the last one in the fragment
            // manager's list is used.
            for (Fragment f : getActivity().getSupportFragmentManager().getFragments())
            {
                if (f instanceof ETransferTransactionCancelManager)
                    manager = (ETransferTransactionCancelManager) f;

                else if (f instanceof ETransferTransactionManager)
                    manager = (ETransferTransactionManager) f;
            }
        }

        if (manager instanceof ETransferTransactionCancelManager)
        {
            // Starts loading the transaction details with this fragment as the callback;
            // setDetailsUI then builds the screen.
            manager.callDetailsOperation(NewBaseTransactionStep1Fragment.COMPONENT_TAG, this);
            manager.setBaseView(this);

            ((ETransferTransactionCancelManager) manager).getUmbracoContent();
        }
        else if (manager instanceof ETransferTransactionManager)
        {
            manager.setBaseView(this);
        }
    }

    @Override
    public void onResume()
    {
        // Both calls need a manager.
        if (manager != null)
        {
            manager.setCustomTitle(getTitle());
            manager.setTransactionId(1000069);
        }

        super.onResume();

        showInteracLogo();
    }

    @Override
    public void onDestroy()
    {
        hideInteracLogo();
        super.onDestroy();
    }

    @Override
    public void formatToolbarIcons()
    {
        super.formatToolbarIcons();
        if(getActivity() != null)
        {
            // Hides the search container on this screen after the base toolbar setup.
            getActivity().findViewById(R.id.toolbar_container_search).setVisibility(View.GONE);
        }
    }

    // endregion

    // region CONTENT RESPONSE

    @Override
    public void onGetContentSuccess(ResponseContent result)
    {
        // Only non-empty text is stored, so the info icon listener keeps ignoring taps when the
        // content is missing or blank.
        if (result != null && result.getResult() != null && StringUtils.isNotEmpty(result.getResult().getValueAsText()))
            manager.setMessageTooltip(result.getResult().getValueAsText());
    }

    /**
     * Failures are ignored, and the tooltip then stays unavailable.
     */
    @Override
    public void onGetContentFailed(String methodNameFailed, ErrorObj error)
    {
    }

    // endregion

    // region UTILS

    private void callUmbraco()
    {
        // Asks for the e-Transfers message tooltip within the tooltips content group, tagged with
        // the step-1 component tag.
        contentPresenter.getContent(UmbracoUtils.createContentInput(NewBaseTransactionStep1Fragment.COMPONENT_TAG.intValue(), UmbracoEnum.TOOLTIPS, UmbracoEnum.TOOLTIPS_E_TRANSFERS_MESSAGE));
    }

    private void formatDetailsList()
    {
        // Rebuilds the detail rows, which also resets the detailsList field.
        ArrayList<Object> detailsList = generateDetailsList();
        RecyclerView recyclerView = rootView.findViewById(R.id.etransfer_transaction_step_1_cancel_details);
        formatDetailsList(recyclerView, detailsList);
    }

    private void formatDetailsList(RecyclerView recyclerView, ArrayList<Object> detailsList)
    {
        // Without an attached activity no layout manager is set, but the adapter is attached
        // anyway.
        if (getActivity() != null)
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, detailsList, true, 1));
    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput transactionInput)
    {

    }

    @Override
    protected void buildView()
    {

    }

    private ArrayList<Object> generateDetailsList()
    {
        // A new list on each call, so rebuilding the screen never duplicates rows; the manager
        // appends rows in this order: date, type, contact, amount, status.
        detailsList = new ArrayList<>();

        if (manager != null)
        {
            manager.formatDetailDate(detailsList);
            manager.formatDetailType(detailsList, R.string.e_transfer_transactions_details_transaction_type);
            manager.formatDetailContactForType(detailsList);
            manager.formatDetailAmount(detailsList);
            manager.formatDetailStatus(detailsList);
        }

        return detailsList;
    }

    private void cancelTransaction()
    {
        // Stops on a message with invalid words and leaves the screen as it is.
        if (MobileViewUtils.containInvalidWords(messageInput))
            return;

        // Works on a copy so the message row added below does not build up in the field across
        // repeated confirm taps.
        ArrayList<Object> detailsList = new ArrayList<>(this.detailsList);

        // Falls back to an empty response when there is no manager.
        TransactionResponse transactionSelected = new TransactionResponse();
        if (manager != null)
        {
            manager.formatDetailMessage(detailsList, messageInput.getText());
            manager.includeUmbracoContent();
            transactionSelected = manager.getTransactionResponseSelected();
        }

        String contactValueEmail = null;
        String contactValueName = null;
        String contactValueOther = null;

        // Sorts contacts by type, ignoring case. Contacts with an empty type are skipped, EMAIL
        // and NAME fill their own slots, and any other type goes to the other slot; a later
        // contact of the same kind overwrites an earlier one. For example, the types EMAIL, blank
        // and a third kind give an email value and an other value, with name left null.
        for (Contact contact : transactionSelected.getContacts())
        {
            if (StringUtils.isEmpty(contact.getType()))
                continue;

            if (ContactTypeEnum.EMAIL.getName().equalsIgnoreCase(contact.getType()))
                contactValueEmail = contact.getValue();
            else if (ContactTypeEnum.NAME.getName().equalsIgnoreCase(contact.getType()))
                contactValueName = contact.getValue();
            else
                contactValueOther = contact.getValue();
        }

        // The amount is sent as its String.valueOf text, not in the currency-formatted form used
        // for the workflow object.
        ETransferCancelRequest eTransferCancelRequest = new ETransferCancelRequest(
                transactionSelected.getTransactionDate(),
                transactionSelected.getType(),
                contactValueName,
                contactValueEmail,
                contactValueOther,
                String.valueOf(transactionSelected.getAmount()),
                transactionSelected.getStatus(),
                messageInput.getText());

        if (manager != null)
        {
            // Packs the manager's transaction id (set in onResume), the formatted amount, the rows
            // including the message, and the type and icon for the next step.
            TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(manager.getTransactionId(),
                    MobileCurrencyUtils.formatAmountWithCurrency(manager.getTransactionResponseSelected().getAmount().doubleValue()),
                    null, detailsList, null, manager.getTransactionResponseSelected().getType(), manager.getTransactionIcon());

            // All three are stored before nextPage so the next step finds them on the manager.
            manager.seteTransferCancelRequest(eTransferCancelRequest);
            manager.setDetailsListToShow(detailsList);
            manager.setTransactionWorkflowObject(transactionWorkflowObject);
            manager.nextPage();
        }
    }

    // endregion

    // region INTERFACES

    @Override
    public void ShowPopUpError(String message, ErrorObj error)
    {

    }

    @Override
    public void setDetailsUI(String idTransaction, String generatedDate, String generatedDatePOC, boolean isPOC)
    {
        // Builds the same pieces as the non-cancel path of onCreateView, once the details have
        // arrived; the parameters are not used.
        showUmbracoTop();

        formatDetailsList();

        showMessage();

        showUmbracoBottom();

        showButtonContinue();
    }

    @Override
    public void showLoading()
    {
        // rootView is null before onCreateView, so loading calls made earlier are skipped.
        if (rootView != null)
            rootView.showLoadingView();
    }

    @Override
    public void hideLoading()
    {
        if (rootView != null)
            rootView.hideLoadingView();
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> schedules)
    {

    }

    @Override
    public void onGetETransfersProfileFailed(String method, ErrorObj error)
    {

    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> result)
    {
        // Only a result with a body updates the session's Interac profile flag; a failure is
        // ignored.
        if(result!=null && result.getResult()!=null)
        {
            MobileSessionInformation.getSingleton().setHasInteracProfile(result.getResult().getHasInteracProfile());
        }
    }

    // endregion
}
