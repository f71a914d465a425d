/*
 * Builds and runs the concluding screen of a transaction flow, hosted inside a parent
 * NewBaseTransactionManagerFragment. It reads the workflow object, presenter output and settings
 * from that parent. onCreate caches the parent and its workflow object and registers this fragment
 * as the parent's view. onCreateView then inflates the layout and calls createStep4UI, which
 * chooses pending or success top messages from the presenter's progress status and fills the
 * amount header, disclaimer, image, description and buttons. The fragment is also the image
 * loader's listener for the detail image, switching the loading view and the image as loading
 * advances. The view-details button and the store-and-forward dialog both go through parent calls
 * tagged with COMPONENT_TAG.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.newbase.utils.OperationHelper;
import ca.com.melvono.celero.pvt.etransfers.profile.ETransfersProfileManager;
import ca.com.melvono.celero.pvt.genericDetails.GenericDetailsActivity;
import ca.com.melvono.celero.pvt.transactions.StoreAndForwardFragment;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.TextUtils;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewBaseTransactionStep4Fragment extends NewBaseFragment implements BaseView, ImageLoadingListener {

    /**
     * Comes from the class object's hashCode and is passed to the parent's addToStoreAndForward
     * and getOperationDetailsLastStep calls. Because the field is static, every subclass shares
     * this one value unless one assigns it.
     */
    protected static Integer COMPONENT_TAG = NewBaseTransactionStep4Fragment.class.hashCode();
    protected SuperRelativeLayout rootView;
    protected StoreAndForwardFragment storeAndForwardFragment;
    protected NewBaseTransactionManagerFragment baseTransactionManagerFragment;
    protected TransactionWorkflowObject transactionWorkflowObject;
    protected EbkButton doneButton;
    protected RecyclerView detailsKeyValueLv;
    /**
     * Assigned only in setImageTransactionField, before loadImage is started there, so the image
     * loader callbacks below find it already set.
     */
    private ImageView imageDescriptionOperationTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent is some other fragment type. It yields
        // null when there is no parent, and onCreateView and createStep4UI later dereference the
        // parent without a check.
        baseTransactionManagerFragment = (NewBaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
            // The cached workflow object is read unchecked by formatHeader,
            // setImageTransactionField and the details-button logic, so the parent must supply a
            // non-null one.
            transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
        }
        // The bottom navigation is hidden only under a PrivateCoordinator. onResume repeats this,
        // so it stays hidden when the user comes back to this screen.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as fragments require. The layout root must be a
        // SuperRelativeLayout or the cast fails.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_new_base_transaction_step_4, container, false);
        rootView.hideLoadingView();
        doneButton = rootView.findViewById(R.id.conclusion_done_button);
        createStep4UI(baseTransactionManagerFragment.getTransactionTag());
        createFloatingActionButton();
        // Decrements the shared idling counter kept for this class once the whole view, floating
        // button included, has been built.
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closes any open base dialog while the view still exists, before the superclass tears it
        // down.
        closeBaseDialog();
        super.onDestroyView();
    }

    protected void createStep4UI(String transactionTag) {
        // If the presenter has no output, or the output has no progress, the status falls back to
        // UNKNOWN_ERROR's code. Only a status equal to PENDING_AUTHORIZATION's code picks the
        // pending messages. Every other value, the fallback included, takes the success branch.
        int statusCode = (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput() != null && baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null) ? baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus() : ProgressStatusCode.UNKNOWN_ERROR.getCode();
        if (ProgressStatusCode.PENDING_AUTHORIZATION.getCode() == statusCode) {
            //Pending Authorization
            UriIdlingResource.getUriIdlingResource().increment(this.getClass());
            loadPendingMessages();
        } else {
            UriIdlingResource.getUriIdlingResource().increment(this.getClass());
            loadSuccessMessages();
        }
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        // Header, disclaimer, image, description and done button are filled only after the top
        // message, all from the workflow object and parent cached in onCreate.
        formatHeader();
        formatUmbracoDisclaimer();
        setImageTransactionField();
        setDescriptionField();
        doneButtonAction();

        EbkButton viewDetailsButton = rootView.findViewById(R.id.conclusion_view_details_button);
        // A null operation id hides the details button. Otherwise a click fetches details for that
        // id. An empty but non-null id keeps the button but fails the isNotBlank check for the
        // floating button.
        if (transactionWorkflowObject.getOperationId() == null) {
            viewDetailsButton.setVisibility(View.GONE);
        } else {
            viewDetailsButton.setOnClickListener(v -> getOperationDetails(transactionWorkflowObject.getOperationId()));
        }
        // The dialog is shown as a child fragment and kept in the field, because
        // addToStoreAndForward's success path dismisses it.
        if (baseTransactionManagerFragment.allowToStoreAndForward()) {
            storeAndForwardFragment = StoreAndForwardFragment.newInstance();
            storeAndForwardFragment.show(getChildFragmentManager(), "tag");
        }
        rootView.hideLoadingView();
    }

    public void doneButtonAction() {
        doneButton.setOnClickListener(v -> navigationGoBack());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the parent page's toolbar on every resume: no menu items, no tabs, no elevation,
        // and no navigation icon. The parent then applies its default navigation listener and
        // refreshes the toolbar, so the refresh sees these settings.
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(false);
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(false);
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(true);
        baseTransactionManagerFragment.setDefaultBaseNavigationClickListener();
        this.baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
    }

    protected void addToStoreAndForward(Date currentDate, ResponseManagerResult<org.apache.commons.lang3.ObjectUtils.Null> transactionManagerResult) {
        // The parent submits the workflow object with the given date. On success it saves the new
        // output on the parent first, then tells the caller, reloads the success message and
        // dismisses the dialog. Both steps need the dialog made in createStep4UI.
        baseTransactionManagerFragment.addToStoreAndForward(COMPONENT_TAG, transactionWorkflowObject, currentDate, new ResponseManagerResult<BaseTransactionOutput>() {
            @Override
            public void onInterfaceResultSuccess(BaseTransactionOutput baseTransactionOutput) {
                baseTransactionManagerFragment.setTransactionOutput(baseTransactionOutput);
                // The caller's type parameter is ObjectUtils.Null, so null is the only result
                // passed on.
                transactionManagerResult.onInterfaceResultSuccess(null);
                loadSuccessMessages();
                storeAndForwardFragment.dismiss();
            }

            @Override
            public void onInterfaceResultFailed(String errorDescription, ErrorObj errorObj) {
                // On failure the dialog stays open. The error text is shown on this screen and
                // also forwarded unchanged to the caller.
                showDialogTopErrorMessage(errorDescription);
                transactionManagerResult.onInterfaceResultFailed(errorDescription, errorObj);
            }
        });
    }

    protected boolean allowSchedule() {
        // Returns false when there is no parent, and otherwise defers to the parent's setting.
        return baseTransactionManagerFragment != null && baseTransactionManagerFragment.allowSchedule();
    }

    protected void createFloatingActionButton() {
        FloatingActionShortcutsManager floatingActionShortcutsManager = baseTransactionManagerFragment.getFloatingButtonOptions();
        // The shortcuts button is shown only with a shortcuts manager, a workflow object, an
        // operation id passing the StringUtils.isNotBlank check, and an attached activity.
        if (floatingActionShortcutsManager != null && transactionWorkflowObject != null && StringUtils.isNotBlank(transactionWorkflowObject.getOperationId()) && getActivity() != null) {
            showFloatingActionButton(floatingActionShortcutsManager);
        }
    }


    protected void getOperationDetails(String operationId) {
        // On success it opens the detail screen. On failure it shows the generic server error,
        // whatever error text came back.
        baseTransactionManagerFragment.getOperationDetailsLastStep(COMPONENT_TAG, operationId, new ResponseManagerResult<ResponseOperationDetail>() {
            @Override
            public void onInterfaceResultSuccess(ResponseOperationDetail responseOperationDetail) {
                showDetailsActivity(responseOperationDetail, operationId);
            }

            @Override
            public void onInterfaceResultFailed(String error, ErrorObj errorObj) {
                showDialogTopWarningMessage(getResources().getString(R.string.error_generic_server_error_message));
            }
        });
    }

    protected void showDetailsActivity(ResponseOperationDetail responseOperationDetail, String operationId) {
        // A null response or a null result gives the same generic warning as a failed request.
        if (responseOperationDetail != null && responseOperationDetail.getResult() != null) {
            boolean isPendingTransaction = false;
            // Passes false for both boolean arguments, no third value, and the operation id, so
            // the detail screen treats the operation as not pending.
            OperationHelper operation = new OperationHelper(isPendingTransaction, responseOperationDetail.getResult(), null, operationId, isPendingTransaction);
            Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
            // The current toolbar title is passed as the custom title only when the parent, page
            // and toolbar configs all exist. Otherwise the extra is left out.
            if (baseTransactionManagerFragment != null && baseTransactionManagerFragment.getApplicationPage() != null && baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs() != null) {
                intent.putExtra("customTitle", baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().getTitle());
            }
            intent.putExtra("objectDetails", operation);
            intent.putExtra("noColorAmount", true);
            startActivity(intent);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.error_generic_server_error_message));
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

    /**
     * Image loading starts with the loading view shown. Failure and completion both hide it again,
     * setting the fallback drawable or the loaded bitmap. A cancel only hides it and keeps
     * whatever image was set.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        rootView.showLoadingView();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        rootView.hideLoadingView();
        imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageDescriptionOperationTransaction.setImageBitmap(loadedImage);
        rootView.hideLoadingView();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        rootView.hideLoadingView();
    }

    /**
     * Fills the top messages layout with relevant data
     */
    protected void fillTopMessage(int colorResId, int iconResId, int titleResId, int messageResId) {
        // The icon, title and body views are looked up inside the message layout and set from
        // string and drawable resources. The load methods below later overwrite the body view by
        // the same id.
        ConstraintLayout messageLayoutRoot = rootView.findViewById(R.id.transaction_message_layout);
        ImageView messageIconIV = messageLayoutRoot.findViewById(R.id.message_icon);
        messageIconIV.setImageResource(iconResId);
        TextView titleTV = messageLayoutRoot.findViewById(R.id.conclusion_step_success_title);
        titleTV.setText(getString(titleResId));
        TextView messageTV = messageLayoutRoot.findViewById(R.id.message_layout_text_tv);
        messageTV.setText(getString(messageResId));
    }

    /**
     * Fills in top message when transaction was successfully completed.
     */
    protected void loadSuccessMessages() {
        // Every increment in this method has a matching decrement on the same path, so a call
        // leaves the counter where it found it.
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        fillTopMessage(R.color.transactions_success_background, R.drawable.warning_success, R.string.celero_success, R.string.transactions_done_successful_operation);
        // The parent's text replaces the default body only when it is non-empty. A tag of, for
        // example, "CHANGEPASSWORD" matches ignoring case and uses the password-changed string. An
        // ETransfersProfileManager parent supplies its HTML version. Any other parent's text is
        // used as is.
        CharSequence topMessage = baseTransactionManagerFragment.getConclusionTopMessage();
        if (StringUtils.isNotEmpty(topMessage)) {
            UriIdlingResource.getUriIdlingResource().increment(this.getClass());
            TextView mainMessageTV = rootView.findViewById(R.id.message_layout_text_tv);
            // The tag is compared ignoring case and null-checked first. These overrides only apply
            // when the manager's top message passes the StringUtils.isNotEmpty check. Otherwise the default text
            // from fillTopMessage stays.
            if (baseTransactionManagerFragment.getTransactionTag() != null && baseTransactionManagerFragment.getTransactionTag().equalsIgnoreCase("changePassword"))
                topMessage = getResources().getString(R.string.settings_private_change_password_change_successful);
            else if (baseTransactionManagerFragment instanceof ETransfersProfileManager)
                topMessage = ((ETransfersProfileManager) baseTransactionManagerFragment).getConclusionTopMessageWithHtml();
            mainMessageTV.setText(topMessage);
            UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        }
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
    }

    /**
     * Fills in top message when transaction is complete but is pending.
     */
    protected void loadPendingMessages() {
        UriIdlingResource.getUriIdlingResource().increment(this.getClass());
        fillTopMessage(R.color.transactions_success_background, R.drawable.warning_alert, R.string.celero_success, R.string.transactions_done_pending_operation);
        // The API's first message is tried first. If it is blank or missing, the parent's
        // conclusion top message is used. When both are empty, the default pending text from
        // fillTopMessage stays.
        String successMessage = getSuccessMessage();
        if (StringUtils.isNotEmpty(successMessage)) {
            UriIdlingResource.getUriIdlingResource().increment(this.getClass());
            TextView mainMessageTV = rootView.findViewById(R.id.message_layout_text_tv);
            mainMessageTV.setText(successMessage);
            UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
        }
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
    }

    /**
     * Fills in top message when transaction is not complete due to an error.
     */
    protected void loadErrorMessages() {
        // Uses the fail background, the error icon and the general alert title. The first workflow
        // message replaces the default body only when the list is non-null and non-empty.
        fillTopMessage(R.color.transactions_conclusion_step_fail_background, R.drawable.warning_error, R.string.general_alert, R.string.transactions_done_fail_operation);
        TextView messageTV = rootView.findViewById(R.id.message_layout_text_tv);
        if (baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages() != null && !baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages().isEmpty()) {
            messageTV.setText(baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages().get(0));
        }
        UriIdlingResource.getUriIdlingResource().decrement(this.getClass());
    }

    /**
     * Fills Amount field
     */
    private void formatHeader() {
        final TextView amountHeaderTv = rootView.findViewById(R.id.transaction_detail_amount);
        amountHeaderTv.setVisibility(View.VISIBLE);
        // For example, amount "125.00" with currency "CAD" becomes the symbol from
        // MobileCurrencyUtils followed by "125.00", with no symbol when the currency is blank.
        // Without an amount, the header text is used unless it is blank or just "-". If neither
        // applies, the header is hidden.
        if (StringUtils.isNotBlank(transactionWorkflowObject.getHeaderAmount())) {
            String headerAmountText = transactionWorkflowObject.getHeaderAmount();
            if (StringUtils.isNotBlank(transactionWorkflowObject.getHeaderCurrency())) {
                headerAmountText = MobileCurrencyUtils.getCurrencySymbol(transactionWorkflowObject.getHeaderCurrency()) + headerAmountText;
            }
            set2SizesAmountText(amountHeaderTv, headerAmountText, R.dimen.AccountListAmountTextSize, R.dimen.AccountListCurrencyTextSize);
        } else if (StringUtils.isNotBlank(transactionWorkflowObject.getHeaderText()) && !transactionWorkflowObject.getHeaderText().equalsIgnoreCase("-")) {
            amountHeaderTv.setText(transactionWorkflowObject.getHeaderText());
        } else {
            amountHeaderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills operation image field
     */
    private void setImageTransactionField() {
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.transaction_detail_description_image);
        // A non-zero drawable resource comes first. Next, a detail image is loaded asynchronously
        // with this fragment as listener. Otherwise the tr_other drawable is shown.
        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
        } else {
            if (transactionWorkflowObject.getDetailImage() != null) {
                SessionInformation.getSingleton().getConfiguredImageLoader().loadImage(transactionWorkflowObject.getDetailImage(), NewBaseTransactionStep4Fragment.this);
            } else {
                imageDescriptionOperationTransaction.setImageResource(R.drawable.tr_other);
            }
        }
    }

    /**
     * Fills operation description field
     */
    private void setDescriptionField() {
        TextView description = rootView.findViewById(R.id.transaction_detail_description);
        if (transactionWorkflowObject != null && transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
            // When the description equals the plain eTransfers profile title string, getText is
            // used instead. It returns the resource as a CharSequence with any styling kept. An
            // empty or null description leaves the layout's text unchanged.
            description.setText(transactionWorkflowObject.getTransactionDescription().equals(getResources().getString(R.string.etransfers_profile_page_title)) ? getText(R.string.etransfers_profile_page_title) : transactionWorkflowObject.getTransactionDescription());
        }
    }

    /**
     * Sets the amount text using two text sizes given as dimension resources.
     */
    private void set2SizesAmountText(TextView tv, String amount, int resId, int currencyResId) {
        // Both dimensions are read in pixels from the application context's resources and passed,
        // with the amount, to the two-size text helper.
        tv.setText(ca.com.melvono.celero.newbase.utils.TextUtils.convertAmountInTwoSizesString(amount, MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(resId),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(currencyResId)));
    }

    /**
     * Formats umbraco disclaimer
     */
    private void formatUmbracoDisclaimer() {
        TextView umbracoDisclaimerTV = rootView.findViewById(R.id.umbraco_disclaimer_bottom);
        // The disclaimer is shown only when the parent's content isn't blank. It is parsed as HTML
        // and trimmed first, and it is hidden otherwise.
        boolean shouldShowUmbracoText = StringUtils.isNotBlank(baseTransactionManagerFragment.getUmbracoConclusionContent());
        if (shouldShowUmbracoText) {
            umbracoDisclaimerTV.setText(TextUtils.trimSpanned(Html.fromHtml(baseTransactionManagerFragment.getUmbracoConclusionContent())));
        }
        umbracoDisclaimerTV.setVisibility(shouldShowUmbracoText ? View.VISIBLE : View.GONE);
    }


    /**
     * Gets the message to show on top: the first message of the API response, or else the conclusion top message.
     */
    private String getSuccessMessage() {
        // The output is dereferenced without a null check. From createStep4UI this runs only when
        // the output and its progress exist.
        List<ApiMessages> messageList = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getMessages();
        if (CollectionUtils.isNotEmpty(messageList) && StringUtils.isNotBlank(messageList.get(0).getMessage())) {
            return messageList.get(0).getMessage();
        }
        return baseTransactionManagerFragment.getConclusionTopMessage();
    }
}
