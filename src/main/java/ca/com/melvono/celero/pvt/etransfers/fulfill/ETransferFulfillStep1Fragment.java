/*
 * Runs the first step of accepting an incoming e-transfer request: it shows the sender, amount,
 * request date and reference, lets the user choose a source account, add an optional message of up
 * to 400 characters and tick an agreement, then hands everything to the manager to execute. The
 * parent fragment acts as the manager, and results come back through the callbacks implemented
 * here (setDetailsUI, ShowPopUpError, onHideLoading and the profile callbacks). onCreate must
 * obtain the manager first, onCreateView binds the views, onViewCreated registers with the manager
 * and starts the profile, content and details calls, and onResume attaches the account chooser.
 */
package ca.com.melvono.celero.pvt.etransfers.fulfill;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.components.productChooser.ProductChooserFragment;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.interfaces.ProductChooserInterface;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep1Fragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseFragment;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the manager's view: it receives the chosen account, the request details, the profile
 * result and error callbacks.
 */
public class ETransferFulfillStep1Fragment extends ETransfersBaseFragment
        implements ProductChooserInterface,
        ETransferFulfillManager.OnReceiveETransferInterface,
        ETransfersBaseManager.OnGetETransfersProfileInterface {

    /**
     * Set only by onProductSelected; used both for the first detail row and as the account passed
     * to the execute call.
     */
    private CustomerProduct sourceProduct;

    /**
     * Parent fragment cast in onCreate; stays null when no activity was present there, and
     * onViewCreated then skips all manager calls.
     */
    private ETransferFulfillManager manager;

    private SuperRelativeLayout rootView;


    /**
     * Rebuilt on every onResume, so it never outlives one resume cycle.
     */
    private ProductChooserFragment sourceProductChooser;

    /**
     * Error label under the agreement checkbox; validateFields shows it and a click on the
     * checkbox hides it.
     */
    TextView agreementErrorTV;

    CheckBox agreementCB;

    /**
     * Message field bound in onCreateView and capped at 400 characters there.
     */
    private CeleroEditText messageEditText;

    public static ETransferFulfillStep1Fragment newInstance() {
        return new ETransferFulfillStep1Fragment();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    @Override
    protected void fillEtransferWithData(BaseTransactionInput validTransactionInput) {

    }

    /**
     * Runs after both the success and the failure of the profile fetch, so
     * validateHasInteracProfile decides alone whether page data is loaded and the confirm and
     * cancel buttons get listeners.
     */
    @Override
    protected void buildView() {
        if (validateHasInteracProfile(rootView,manager)) {
            manager.getPageData();
            setContinueCancelButtonClickListeners();

        }
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> etransferProfile) {
        buildView();
    }

    @Override
    public void onGetETransfersProfileFailed(String message, ErrorObj errorObj) {
        buildView();
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            manager = (ETransferFulfillManager) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_etransfer_fulfill_step_1, container, false);

        messageEditText = rootView.findViewById(R.id.etransfer_transaction_message);
        MobileViewUtils.defineMaxInputLength(messageEditText, 400);

        // Must run before any confirm click, because validateFields reads agreementCB and
        // agreementErrorTV, which are bound here.
        showAggrement();
        showMessage();

        return rootView;
    }



    /**
     * Reads the four values that setDetailsUI wrote into the TextViews and drops any that are
     * blank. For example, with an empty request date and no message, the list holds account,
     * sender, amount and reference rows.
     */
    private void confirmTransaction() {

        if (validateFields()) {
            String message = "";
            if (messageEditText != null && StringUtils.isNotBlank(messageEditText.getText()))
                message = messageEditText.getText();

            ArrayList<Object> details = new ArrayList<>();
            String bankTransaction = ((TextView) rootView.findViewById(R.id.etransfers_fulfill_sender_value)).getText().toString();
            String amount = ((TextView) rootView.findViewById(R.id.etransfers_fulfill_amount_value)).getText().toString();
            String requestDate = ((TextView) rootView.findViewById(R.id.etransfers_fulfill_date_value)).getText().toString();
            String reference = ((TextView) rootView.findViewById(R.id.etransfers_fulfill_sendby_value)).getText().toString();

            // The account row is always first and is formatted as name and number joined by the
            // dash separator string.
            ObjectDetailValue accountDetails = new ObjectDetailValue(getString(R.string.etransfer_fulfill_transfer_from), getString(R.string.general_key_value_string_with_dash_separator, sourceProduct.getName(), sourceProduct.getNumber()));
            details.add(accountDetails);
            if (StringUtils.isNotBlank(bankTransaction))
                details.add(new ObjectDetailValue(getString(R.string.etransfer_fulfill_details_sender), bankTransaction));
            if (StringUtils.isNotBlank(amount))
                details.add(new ObjectDetailValue(getString(R.string.etransfer_fulfill_details_amount), amount));
            if (StringUtils.isNotBlank(requestDate))
                details.add(new ObjectDetailValue(getString(R.string.etransfer_fulfill_details_request_date), requestDate));
            if (StringUtils.isNotBlank(reference))
                details.add(new ObjectDetailValue(getString(R.string.etransfer_fulfill_details_send_by), reference));
            if (StringUtils.isNotBlank(message))
                details.add(new ObjectDetailValue(getString(R.string.e_transfer_transactions_details_message), message));

            // The loading view is shown before the call; onHideLoading, ShowPopUpError or
            // setDetailsUI hides it again.
            showLoading();
            // The amount is passed as the displayed text, not as a parsed number.
            manager.callServiceExecuteETransfer(message, sourceProduct, details,amount);
        }
    }

    private void showTooltipDialog(String content) {
        CeleroDialogBuilder iferrorDialog = new CeleroDialogBuilder();
        iferrorDialog.setMessage(content);
        iferrorDialog.setSingleButton(true);
        iferrorDialog.setCloseButtonText(getContext().getString(R.string.general_close));
        iferrorDialog.build().show(this.getChildFragmentManager(), "CeleroDialog");
    }


    /**
     * Both checks always run, even when the first one fails, so a bad message and an unticked
     * agreement are flagged together.
     */
    private boolean validateFields() {

        boolean valid = true;
        if (MobileViewUtils.containInvalidWords(messageEditText)) {
            messageEditText.setErrorMessage(getString(R.string.general_invalid_word_query));
            messageEditText.showErrorMessage();
            valid = false;
        } else {
            // Clears an error left over from a previous failed attempt once the message is
            // acceptable.
            messageEditText.hideErrorMessage();
        }

        if (!agreementCB.isChecked()) {
            agreementErrorTV.setVisibility(View.VISIBLE);
            valid = false;
        }

        return valid;
    }

    @Override
    public void onDestroy() {
        // Hides the logo before the base teardown, pairing with showInteracLogo in onResume.
        hideInteracLogo();
        super.onDestroy();
    }

    private void setContinueCancelButtonClickListeners() {
        EbkButton continueButton = rootView.findViewById(R.id.confirm_button);
        // These listeners exist only after buildView passes the profile check; until then the
        // buttons do nothing here.
        continueButton.setOnClickListener(view -> confirmTransaction());

        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(view -> {
            showMessageCancel();
        });
    }


    /**
     * The checkbox is looked up inside the agreement container view, and the link beside it is
     * always hidden on this screen.
     */
    private void showAggrement() {
        agreementCB = rootView.findViewById(R.id.agreement).findViewById(R.id.agreement_checkbox);
        ((TextView) rootView.findViewById(R.id.agreement_label)).setText(R.string.etransfer_fulfill_check_text_confirmation);

        TextView agreementLinkTV = rootView.findViewById(R.id.agreement_link);
        agreementErrorTV = rootView.findViewById(R.id.agreement_error);
        agreementErrorTV.setText(R.string.etransfers_fulfill_form_error_select_checkbox);
        // Any click hides the error, whether it checks or unchecks the box; the next confirm shows
        // it again if the box is unchecked.
        agreementCB.setOnClickListener(v -> agreementErrorTV.setVisibility(View.GONE));
        agreementLinkTV.setVisibility(View.GONE);
    }

    @Override
    public void onProductSelected(Object source) {
        // The chooser reports a CustomerProduct; any other type would throw ClassCastException
        // here.
        sourceProduct = (CustomerProduct) source;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (manager != null) {
            manager.setBaseView(this);
            // The profile result comes back through onGetETransfersProfileSuccess or
            // onGetETransfersProfileFailed, and both lead to buildView.
            validateETransfersProfile(manager, rootView, this, NewBaseTransactionStep1Fragment.COMPONENT_TAG);
            manager.setProductChooserInterface(this);
            manager.callServicesUmbraco();
            // The request details come back through setDetailsUI.
            manager.callDetailsOperation(this);
            setActionBarTitle(manager.getTitleCurrentPage());
        }

    }

    /**
     * Uses replace on chooser_frame, so calling this again on each resume swaps out the old
     * chooser instead of stacking a new one on top.
     */
    private void initializeProductChooser() {
        sourceProductChooser = ProductChooserFragment.newInstance(manager.getTransactionId(),
                null,
                getString(R.string.product_chooser_my_accounts),
                null,
                getString(R.string.etransfers_request_form_error_no_accounts));

        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.chooser_frame, sourceProductChooser)
                    .commit();
        }
    }


    /**
     * Clears the loading view first so the error dialog is not left under a spinner.
     */
    @Override
    public void ShowPopUpError(String errorMessage, ErrorObj errorObj) {
        hideLoading();
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        showInteracLogo();
        initializeProductChooser();
    }


    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> recursionList) {
        //do nothin
    }

    /**
     * The values written here are later read back from the same TextViews by confirmTransaction,
     * so they are the source of what gets submitted.
     */
    @Override
    public void setDetailsUI(String bankTransaction, String amount, String requestDate, String reference) {
        hideLoading();
        showUmbracoTop();
        showUmbracoBottom();
        ((TextView) rootView.findViewById(R.id.etransfers_fulfill_sender_value)).setText(bankTransaction);
        ((TextView) rootView.findViewById(R.id.etransfers_fulfill_amount_value)).setText(amount);
        ((TextView) rootView.findViewById(R.id.etransfers_fulfill_date_value)).setText(requestDate);
        ((TextView) rootView.findViewById(R.id.etransfers_fulfill_sendby_value)).setText(reference);
    }

    private void showUmbracoTop() {
        // The top block stays hidden unless the content exists and its HTML is not blank.
        ResponseContent.ResponseContentResult result = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_FULFILL_REQUEST);
        if (result != null && !StringUtils.isBlank(result.getValueAsHtml())) {
            TextView umbracoTextView = (TextView) rootView.findViewById(R.id.etransfer_fulfill_umbraco_top_tv);
            umbracoTextView.setVisibility(View.VISIBLE);
            // Trailing whitespace is trimmed from the rendered HTML only for this top block.
            umbracoTextView.setText(FormatterUtils.trimTrailingWhitespace(FormatterUtils.getHTMLText(result.getValueAsHtml())));
        }
    }
    /**
     * Clicking the tooltip opens a single-button dialog only when the manager has a non-blank
     * tooltip text; otherwise the click does nothing.
     */
    private void showMessage() {
        View view = rootView.findViewById(R.id.etransfer_fulfill_message_tooltip);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(manager.getMessageTooltip())) {
                    showTooltipDialog(manager.getMessageTooltip());
                }
            }
        });
        // Makes the message field visible, since validateFields and confirmTransaction both read
        // it.
        rootView.findViewById(R.id.etransfer_transaction_message).setVisibility(View.VISIBLE);
    }
    /**
     * Besides showing the disclaimer, this hands the same HTML to the manager as the content for
     * the confirm, OTP and conclusion steps, so those steps get it only when it is present here.
     */
    private void showUmbracoBottom() {
        ResponseContent.ResponseContentResult result = manager.getContentWithID(UmbracoEnum.E_TRANSFERS_LOGO_DISCLAIMER);
        if (result != null && !StringUtils.isBlank(result.getValueAsHtml())) {
            TextView umbracoTextView = (TextView) rootView.findViewById(R.id.etransfer_fulfill_umbraco_bottom_tv);
            umbracoTextView.setVisibility(View.VISIBLE);
            umbracoTextView.setText(FormatterUtils.getHTMLText(result.getValueAsHtml()));

            manager.setUmbracoConfirmContent(result.getValueAsHtml());
            if (StringUtils.isNotBlank(result.getValueAsHtml())) {
                manager.setUmbracoOTPContent(result.getValueAsHtml());
                manager.setUmbracoConclusionContent(result.getValueAsHtml());
            }
        }
    }
}
