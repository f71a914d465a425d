/*
 * Runs the second step of accepting or declining a received e-transfer, inside a parent fragment
 * that must be an ETransfersAcceptManager. onCreate copies the accept-or-decline mode from the
 * manager and asks it for the account list and the content entries. onCreateView binds the views
 * and asks the manager for the transfer details, which come back through setDetailsUI. In accept
 * mode the buttons stay off until an account is picked, and the picked product is stored in the
 * manager. Confirm validates the form, passes the message, disclaimer content and a workflow
 * object to the manager, and then moves to the next page.
 */
package ca.com.melvono.celero.pvt.etransfers.accept;

import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.CeleroPickerView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.ProductsRequestInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.TextUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.ArrayList;

public class ETransfersFormAcceptDeclineStep2 extends NewBaseFragment
        implements View.OnClickListener, ProductsRequestInterface, ETransfersAcceptManager.OnReceiveETransferInterface {
    /**
     * The class's hash code, passed as the tag with both requests made in onCreate.
     */
    private static final int COMPONENT_TAG = ETransfersFormAcceptDeclineStep2.class.hashCode();

    private SuperRelativeLayout rootView;
    private TextView disclaimerTopTV;
    private TextView disclaimerBottomTV;
    private TextView senderTV;
    private TextView amountTV;
    private CeleroEditText inputMessage;
    private CeleroPickerView accountsPicker;
    private EbkButton confirmButton;
    private EbkButton cancelButton;
    private View messageToolTip;

    /**
     * False means decline mode. It is copied from the manager in onCreate, which runs before
     * onCreateView reads it to set up buttons, picker visibility and labels.
     */
    private boolean isAccepting = false;
    private View emptyViewLayout;
    private TextView emptyViewMessage;
    ETransfersAcceptManager eTransfersAcceptManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the parent is another fragment type, and gives null if
        // there is no parent; every later method uses the field without a check.
        eTransfersAcceptManager = ((ETransfersAcceptManager) getParentFragment());

        if (eTransfersAcceptManager != null) {
            isAccepting = eTransfersAcceptManager.isAccepting();
            eTransfersAcceptManager.setBaseView(this);
            // The result arrives in onProductsRequestSuccess or onProductsRequestFailed, which
            // fill the picker or show an error.
            eTransfersAcceptManager.getProductsList(COMPONENT_TAG, this);
            eTransfersAcceptManager.callUmbraco(COMPONENT_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfers_interact_step2, container, false);
        disclaimerTopTV = rootView.findViewById(R.id.e_transfers_step2_accept_disclaimer_top);
        disclaimerBottomTV = rootView.findViewById(R.id.etransfers_accept_decline_disclaimer_bottom_step2);
        senderTV = rootView.findViewById(R.id.etransfers_accept_sender_value_step2);
        amountTV = rootView.findViewById(R.id.etransfers_accept_amount_value);
        inputMessage = rootView.findViewById(R.id.etransfers_accept_decline_message_input_step2);
        // The message or decline reason is capped at 400 characters.
        MobileViewUtils.defineMaxInputLength(inputMessage, 400);
        accountsPicker = rootView.findViewById(R.id.etransfers_request_deposit_to_picker);
        // Sender and amount views are bound above this call because the manager reports the
        // details back through setDetailsUI on this fragment.
        eTransfersAcceptManager.getDetails(this);
        emptyViewLayout = rootView.findViewById(R.id.empty_view);
        emptyViewMessage = emptyViewLayout.findViewById(R.id.acu_empty_view_title);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        // Accept mode starts with both buttons off until the picker listener calls
        // enableButtons(true); decline mode needs no account, so they start on.
        enableButtons(!isAccepting);
        if (!isAccepting) {
            // hide account selection & change labels and hints
            accountsPicker.setVisibility(View.GONE);

            TextView messageLabel = rootView.findViewById(R.id.etransfers_accept_message_label);
            messageLabel.setText(getString(R.string.etransfers_accept_decline_decline_reason_title));
            inputMessage.setLabelText(getString(R.string.etransfers_accept_decline_decline_reason_tip));
        }

        messageToolTip = rootView.findViewById(R.id.etransfer_accept_decline_message_info_iv);
        // A tap does nothing unless the manager has non-blank tooltip text.
        messageToolTip.setOnClickListener(v -> {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(eTransfersAcceptManager.getMessageTooltip())) {
                showTooltipDialog(eTransfersAcceptManager.getMessageTooltip());
            }
        });

        fillDataUmbraco();

        return rootView;
    }

    /**
     * Shows the top and bottom disclaimers, and stores the bottom one's HTML in the manager, which
     * onClick later reuses as confirm and conclusion content.
     */
    private void fillDataUmbraco() {
        displayUmbracoContent(eTransfersAcceptManager.getContentWithID(
                UmbracoEnum.E_TRANSFERS_ACCEPT_RECEIVE_MONEY.getTagName()), disclaimerTopTV);
        displayUmbracoContent(eTransfersAcceptManager.getContentWithID(
                UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()), disclaimerBottomTV);
        if (eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()) != null &&
        org.apache.commons.lang3.StringUtils.isNotBlank(eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml())) {
            eTransfersAcceptManager.setLogoDisclaimer(eTransfersAcceptManager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER.getTagName()).getValueAsHtml());
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logo shown here is hidden again in onDestroy.
        showInteracLogo();

        // Set on every resume, so the title and the back-arrow handler are applied again when this
        // page comes back into view.
        eTransfersAcceptManager.setCustomTitle(getText(isAccepting ? R.string.etransfers_accept_accept_title : R.string.etransfers_accept_decline_title));
        setCustomNavigationIconClickListener(v -> eTransfersAcceptManager.previousPage());
    }

    /**
     * A field is shown only when its content has non-blank plain text; otherwise its visibility is
     * left as the layout set it. The HTML form is rendered, with surrounding whitespace trimmed.
     */
    private void displayUmbracoContent(ResponseContent.ResponseContentResult content, TextView field) {
        if (content != null && org.apache.commons.lang3.StringUtils.isNotBlank(content.getValueAsText())) {
            field.setVisibility(View.VISIBLE);
            field.setText(TextUtils.trimSpanned(Html.fromHtml(content.getValueAsHtml())));
        }
    }

    /**
     * Only the confirm button uses this listener; cancel has its own lambda in enableButtons.
     */
    @Override
    public void onClick(View view) {
        if (validateFields()) {
            confirmButton.setEnabled(false);
            if (org.apache.commons.lang3.StringUtils.isNotBlank(inputMessage.getText())) {
                eTransfersAcceptManager.messageOptional(inputMessage.getText());
            }
            // Re-enabling after 3000 ms keeps repeated taps from firing nextPage more than once
            // within that window.
            confirmButton.postDelayed(() -> confirmButton.setEnabled(true), 3000);
            // The same logo disclaimer is used for both the confirm and the conclusion content.
            eTransfersAcceptManager.setUmbracoConfirmContent(eTransfersAcceptManager.getLogoDisclaimer());
            eTransfersAcceptManager.setUmbracoConclusionContent(eTransfersAcceptManager.getLogoDisclaimer());
            eTransfersAcceptManager.setTransactionWorkflowObject(getTransactionWorkflowObject());
            eTransfersAcceptManager.nextPage();
        } else {
            confirmButton.setEnabled(true);
        }
    }

    /**
     * The numeric code, conclusion label and icon are all chosen by mode; the header amount is the
     * displayed amount text as a plain string.
     */
    private TransactionWorkflowObject getTransactionWorkflowObject() {
        TransactionWorkflowObject workflowObject =
                TransactionWorkflowObject.buildTransactionWorkflowObject(
                        isAccepting ? 1000070 : 1000071,
                        getResources().getString(isAccepting ? R.string.etransfers_accept_accept_conclusion_label : R.string.etransfers_accept_decline_conclusion_label),
                        generateDetailsList(),
                        null,
                        isAccepting ? R.drawable.tr_etransfers_accept : R.drawable.tr_etransfers_decline
                );
        workflowObject.setHeaderAmount(amountTV.getText().toString());
        return workflowObject;
    }

    /**
     * Entries keep this order: sender, amount, deposit account in accept mode only, then the
     * message or decline reason if it is non-blank. For example, accepting with a message gives
     * four entries, and declining without one gives two.
     */
    private ArrayList<Object> generateDetailsList() {
        ArrayList<Object> detailList = new ArrayList<>();
        detailList.add(new ObjectDetailValue(getString(R.string.etransfers_accept_sender_label), senderTV.getText().toString()));
        detailList.add(new ObjectDetailValue(getString(R.string.etransfers_accept_amount_label), amountTV.getText().toString()));
        if (isAccepting) {
            // Taking item 0 depends on validateFields having required a valid picker selection in
            // accept mode.
            detailList.add(new ObjectDetailValue(getString(R.string.etransfers_accept_deposit_account_label), accountsPicker.getSelectedItems().get(0).description));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(inputMessage.getText())) {
            detailList.add(new ObjectDetailValue(getString(isAccepting ? R.string.etransfers_accept_message_label : R.string.etransfers_accept_decline_reason_label), inputMessage.getText()));
        }
        return detailList;
    }

    /**
     * In accept mode the picker must pass validation, and a failure shows an error on it. A
     * non-blank message is checked for invalid words, and its error is shown or cleared. A blank
     * message is not checked.
     */
    private boolean validateFields() {
        boolean valid = true;

        if (isAccepting) {
            if (accountsPicker == null || !MobileViewUtils.validatePicker(accountsPicker)) {
                accountsPicker.showError(getString(R.string.etransfers_accept_account_picker_error));
                valid = false;
            }
        }

        if (org.apache.commons.lang3.StringUtils.isNotBlank(inputMessage.getText())) {
            if (MobileViewUtils.containInvalidWords(inputMessage)) {
                inputMessage.setErrorMessage(getString(R.string.general_invalid_word_query));
                valid = false;
            } else {
                inputMessage.hideErrorMessage();
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void ShowPopUpError(String error, ErrorObj errorObj) {
        showDialogTopErrorMessage(error);
    }

    @Override
    public void showLoading() {
        // rootView is null until onCreateView runs, but the requests that drive loading start in
        // onCreate.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    /**
     * Each product is listed as "name - number" in list order, so a picker position is also an
     * index into the product list. Selecting an item stores the matching product in the manager
     * and turns both buttons on.
     */
    private void buildProductsPicker(ArrayList<CustomerProduct> customerCustomerProductArrayList) {
        ArrayList<SelectionItem> selectionList = new ArrayList<>();
        for (CustomerProduct product : customerCustomerProductArrayList) {
            selectionList.add(new SelectionItem(product.getName() + " - " + product.getNumber()));
        }
        accountsPicker.setListItems(selectionList);
        accountsPicker.setPickerLabelChangeListener(() -> {
            eTransfersAcceptManager.setAccount(customerCustomerProductArrayList.get(accountsPicker.getSelectedPositions().get(0)));
            enableButtons(true);
        });
    }

    /**
     * Disabling also removes both click listeners. Cancel asks for confirmation before leaving.
     */
    private void enableButtons(boolean isEnabled) {
        confirmButton.setEnabled(isEnabled);
        cancelButton.setEnabled(isEnabled);
        confirmButton.setOnClickListener(isEnabled ? this : null);
        cancelButton.setOnClickListener(isEnabled ? v -> showConfirmCancelDialog(getString(R.string.transaction_step_2_cancel_message)) : null);
    }

    /**
     * Yes triggers the activity's back press and No only dismisses. The context is cast to
     * FragmentActivity to reach its fragment manager.
     */
    private void showConfirmCancelDialog(String message) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();

        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setSingleButton(false);
        celeroDialogBuilder.setPositiveButtonText(getContext().getString(R.string.general_yes));
        celeroDialogBuilder.setNegativeButtonText(getContext().getString(R.string.general_no));

        CeleroDialog confirmDialog = celeroDialogBuilder.build();
        confirmDialog.setNegativeListener(v -> confirmDialog.dismiss());
        confirmDialog.setPositiveListener(v -> {
            getActivity().onBackPressed();
        });
        confirmDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CeleroDialog");
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onProductsRequestSuccess(ArrayList<CustomerProduct> customerCustomerProductArrayList) {
        // An empty list shows the no-accounts message and leaves the picker empty, so in accept
        // mode nothing turns the buttons on.
        if (CollectionUtils.isNotEmpty(customerCustomerProductArrayList)) {
            buildProductsPicker(customerCustomerProductArrayList);
        } else {
            showDialogTopErrorMessage(getString(R.string.etransfers_request_form_error_no_accounts));
        }
    }

    @Override
    public void onProductsRequestFailed(String errorMessage, ErrorObj errorCacheObj) {
        // A failed request shows the same no-accounts message as an empty list, whatever the
        // failure text.
        showDialogTopErrorMessage(getString(R.string.etransfers_request_form_error_no_accounts));
    }

    @Override
    public void setDetailsUI(String senderValue, String amountValue, String referenceValue, boolean isRequest) {
        senderTV.setText(senderValue);
        set2SizesAmountText(amountTV, amountValue, R.dimen.text_16, R.dimen.text_12);
    }

    private void set2SizesAmountText(final TextView view, final String amount, int regularSize, int smallSize) {
        // Both dimension resources are turned into pixel sizes through the application context.
        view.setText(ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(amount,
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(regularSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(smallSize)));
    }

    /**
     * An information dialog with a single close button.
     */
    private void showTooltipDialog(String message) {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();

        celeroDialogBuilder.setMessage(message);
        celeroDialogBuilder.setSingleButton(true);
        celeroDialogBuilder.setCloseButtonText(getContext().getString(R.string.general_close));

        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CeleroDialog");
    }

    private void showEmptyView(String message){
        // Hides the main content and shows the empty view with the given message in its place.
        rootView.findViewById(R.id.main_content).setVisibility(View.GONE);
        emptyViewLayout.setVisibility(View.VISIBLE);
        emptyViewMessage.setText(message);
    }

    @Override
    public void onDestroy() {
        // Hides the logo shown in onResume before the base class tears the fragment down.
        hideInteracLogo();
        super.onDestroy();
    }
}
