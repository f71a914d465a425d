/*
 * Base fragment for multi-step transaction screens. It inflates a shared layout, seeds the
 * injected TransactionWorkflowPresenter from the page's favourite, cart item and operation, and
 * keeps per-screen text such as disclaimers, Umbraco content and the success message for step
 * screens to read back. Each request method stores one ResponseManagerResult callback in a field,
 * builds an input and calls a presenter. The answer comes back through the TransactionWorkflowView
 * or EmailTokenView overrides, which forward it to the stored callback, so a second request of the
 * same kind replaces the earlier listener. Subclasses supply the transaction id, the hash maps for
 * authentication and tokens, and the real execute, cart and store-and-forward operations.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.controller.BaseWorkflowControllerFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
import ca.com.melvono.celero.pvt.transactions.SendEmailTokenInput;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenPresenter;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenResponse;
import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenView;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendSmsTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.google.android.gms.common.util.CollectionUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.ObjectUtils.Null;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public abstract class NewBaseTransactionManagerFragment extends BaseWorkflowControllerFragment implements TransactionWorkflowView, EmailTokenView {

    /**
     * Moxy fills this through the companion binder, which assigns the field directly, so it must
     * not become private. onCreate reads it right after super.onCreate, so it has to be bound by
     * the time that super call returns.
     */
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;

    /**
     * Used only by sendEmailToken; every other request goes through transactionWorkflowPresenter.
     */
    @InjectPresenter
    EmailTokenPresenter emailTokenPresenter;

    /**
     * Target of showLoading and hideLoading; while it is null, both calls do nothing.
     */
    protected BaseView baseView;


    private List<Object> additionalDetails;


    private String transactionSuccessMessage;

    private String confirmationDisclaimer;
    private String conclusionDisclaimer;
    private View.OnClickListener doneClickListener;

    private BaseTransactionToolbarInterface baseTransactionToolbarInterface;


    private String umbracoConfirmContent;
    private String umbracoConclusionContent;
    private String umbracoOTPContent;
    protected ArrayList<ResponseContent.ResponseContentResult> umbracoGroupContent;
    private UserCredentialResponse userCredentials;


    /**
     * Shared state for the current transaction. setTransactionOutput writes messages, status and
     * operation id into it, and getSuccessMessage reads the first message back.
     */
    private TransactionWorkflowObject transactionWorkflowObject;



    protected boolean isAddOrEditCartTransaction = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Passing false for attachToRoot returns the inflated view unattached, as onCreateView
        // requires, and leaves attaching to the fragment manager.
        View rootView = inflater.inflate(R.layout.fragment_transaction_manager, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays null when there is no application page or the page carries no data, and then the
        // presenter is left unseeded.
        ca.com.melvono.celero.objects.PageData pageData = null;
        if (applicationPage != null) {
            pageData = applicationPage.getPageData();
        }

        if (pageData != null) {
            if (pageData.getFavourite() != null) {
                // The page's favourite is wrapped in a FavouriteInput because the presenter stores
                // favourites in that form, which is also what getFavourite returns.
                transactionWorkflowPresenter.setFavourite(new FavouriteInput(pageData.getFavourite()));
            }
            if (pageData.getCartTransactionItem() != null) {
                transactionWorkflowPresenter.setCartTransactionItem(pageData.getCartTransactionItem());
                // The cart id is the item's id turned into a string, so a cart item reaching this
                // point must carry a non-null id, otherwise toString throws.
                transactionWorkflowPresenter.setCartId(pageData.getCartTransactionItem().getCartTransactionItemId().toString());
            }
            if (pageData.getOperation() != null) {
                transactionWorkflowPresenter.setOperation(pageData.getOperation());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup runs after super.onDestroy, so the floating button is cleared even when the
        // fragment is torn down without leaving through a done action.
        cleanFloatingActionButton();

        // The bottom navigation is restored only when the coordinator is a PrivateCoordinator;
        // other coordinators are left as they are.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    protected void setUserCredentials(UserCredentialResponse userCredentials) {
        this.userCredentials = userCredentials;
    }

    public void setConclusionDisclaimer(String conclusionDisclaimer) {
        this.conclusionDisclaimer = conclusionDisclaimer;
    }

    public String getConclusionDisclaimer() {
        return conclusionDisclaimer;
    }

    public void setConfirmationDisclaimer(String confirmationDisclaimer) {
        this.confirmationDisclaimer = confirmationDisclaimer;
    }

    public String getConfirmationDisclaimer() {
        return confirmationDisclaimer;
    }

    @Override
    public void showLoading() {
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public TransactionWorkflowPresenter getTransactionWorkflowPresenter() {
        return transactionWorkflowPresenter;
    }

    public String getTransactionSuccessMessage() {
        return transactionSuccessMessage;
    }

    public void setTransactionSuccessMessage(String transactionSuccessMessage) {
        this.transactionSuccessMessage = transactionSuccessMessage;
    }

    public String getUmbracoConfirmContent() {
        return umbracoConfirmContent;
    }

    public void setUmbracoConfirmContent(String confirmationUmbracoText) {
        this.umbracoConfirmContent = confirmationUmbracoText;
    }

    public String getUmbracoConclusionContent() {
        return umbracoConclusionContent;
    }

    public void setUmbracoConclusionContent(String conclusionUmbracoText) {
        this.umbracoConclusionContent = conclusionUmbracoText;
    }

    /**
     * The favourite lives in the presenter rather than in this fragment, so it is shared with
     * whatever else reads the presenter.
     */
    public FavouriteInput getFavourite() {
        return transactionWorkflowPresenter.getFavourite();
    }

    public void setFavourite(FavouriteInput favourite) {
        transactionWorkflowPresenter.setFavourite(favourite);
    }

    public String getCartId() {
        return getTransactionWorkflowPresenter().getCartId();
    }

    protected UserCredentialResponse getUserCredentails() {
        return userCredentials;
    }

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionWorkflowObject) {
        this.transactionWorkflowObject = transactionWorkflowObject;
    }

    /**
     * Default label that subclasses can override to change the confirm button text.
     */
    public String getBtnConfirmLabel() {
        return getString(R.string.celero_continue);
    }

    /**
     * Calls getSuccessMessage, which requires a transaction workflow object to be set. A blank
     * result falls through to the generic success string.
     */
    public String getConclusionTopMessage() {
        if (StringUtils.isNotBlank(getSuccessMessage())) {
            return getSuccessMessage();
        } else {
            // This is the fallback when StringUtils.isNotBlank rejects the success message, including the "" that
            // getSuccessMessage returns when there are no messages.
            return getString(R.string.transactions_done_successful_operation);
        }
    }

    /**
     * Default prompt, which subclasses can override for a custom confirmation header.
     */
    public CharSequence getConfirmationTopMessage() {
        return getString(R.string.general_please_confirm_data);
    }

    public void setCustomStep4DoneListener(View.OnClickListener doneListener) {
        this.doneClickListener = doneListener;
    }

    public View.OnClickListener getCustomStep4DoneListener() {
        return doneClickListener;
    }

    public void setCustomTitle(String customTitle) {
        // The title change is dropped without notice when there is no application page or it has
        // no toolbar config.
        if (getApplicationPage() != null && getApplicationPage().getToolbarPageConfigs() != null) {
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(customTitle);
        }
    }

    public List<Object> getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(List<Object> additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    @DrawableRes
    public int getTransactionIcon() {
        // Default icon, which subclasses override to show their own transaction type.
        return R.drawable.tr_other;
    }

    public void setUmbracoOTPContent(String umbracoOTPContent) {
        this.umbracoOTPContent = umbracoOTPContent;
    }

    public String getUmbracoOTPContent() {
        return umbracoOTPContent;
    }

    public ArrayList<ResponseContent.ResponseContentResult> getUmbracoGroupContent() {
        return umbracoGroupContent;
    }

    public void setUmbracoGroupContent(ArrayList<ResponseContent.ResponseContentResult> umbracoGroupContent) {
        this.umbracoGroupContent = umbracoGroupContent;
    }

    /**
     * Linear search that compares the enum's tag name with each content id and returns the first
     * match. It returns null when the group content has not been set or nothing matches, and
     * contentEnumReference must not be null. Example: for contents with ids "A" and "B" and an
     * enum whose tag is "B", the second element is returned.
     */
    public ResponseContent.ResponseContentResult getContentWithID(UmbracoEnum contentEnumReference) {
        if (umbracoGroupContent == null) {
            return null;
        }

        for (ResponseContent.ResponseContentResult content : umbracoGroupContent) {
            if (contentEnumReference.getTagName().equals(content.getContentId())) {
                return content;
            }
        }
        return null;
    }

    public void setBaseTransactionToolbarInterface(BaseTransactionToolbarInterface baseTransactionToolbarInterface) {
        this.baseTransactionToolbarInterface = baseTransactionToolbarInterface;
    }

    public BaseTransactionToolbarInterface getBaseTransactionToolbarInterface() {
        return baseTransactionToolbarInterface;
    }

    public boolean allowToCart() {
        // Returns false until the presenter holds a configuration, so callers get no cart option
        // before it loads.
        return getTransactionWorkflowPresenter().getConfiguration() != null ? getTransactionWorkflowPresenter().getConfiguration().getAllowToCart() : false;
    }

    /**
     * True when the configuration allows store-and-forward and either no transaction output exists
     * yet, or the output's progress status equals the STORE_AND_FORWARD code. Example: with the
     * flag on and an output whose status is that code, the result is true; with any other status,
     * or with the flag off, it is false.
     */
    public boolean allowToStoreAndForward() {
        if (getTransactionWorkflowPresenter().getConfiguration() != null) {
            // A null output is checked first, so the later branch can dereference the output
            // without throwing.
            if (getTransactionWorkflowPresenter().getConfiguration().getAllowToStoreAndForward() && getTransactionWorkflowPresenter().getTransactionOutput() == null)
                return true;

            else if (getTransactionWorkflowPresenter().getConfiguration().getAllowToStoreAndForward() &&
                    getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null &&
                    getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus() != null &&
                    ProgressStatusCode.STORE_AND_FORWARD.getCode() == getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus()) {
                return true;
            }
        }

        // Also reached when no configuration has been loaded.
        return false;
    }

    public boolean allowSchedule() {
        return getTransactionWorkflowPresenter().getConfiguration() != null ? getTransactionWorkflowPresenter().getConfiguration().getAllowSchedule() : false;
    }

    /**
     * One pending callback per request kind. Each request overwrites its field, and answers are
     * sent to whatever the field holds when they arrive.
     */
    private ResponseManagerResult<List<ContactDetailValue>> getOperationDetailsResult;
    private ResponseManagerResult<ResponseOperationDetail> getOperationDetailsLastStepResult;
    private ResponseManagerResult<List<GenericItem>> getTransferPeriodicitiesResult;
    private ResponseManagerResult<Object> getConfigurationsResult;
    private ResponseManagerResult<TransactionAuthenticationServiceOutput> getTransactionAuthenticationServiceResult;
    private ResponseManagerResult<String> sendSmsTokenResult;
    private ResponseManagerResult<String> sendEmailTokenResult;
    private ResponseManagerResult<Null> verifyTransactionIdOperationResult;
    private ResponseManagerResult<ArrayList<String>> getMatrixTokenRequiredPositionsResult;


    public void getOperationDetails(Integer featureId, String type, ResponseManagerResult<List<ContactDetailValue>> getOperationDetailsResult) {
        // Both operation-details requests use the same presenter call and the same answer
        // handlers, so the other kind's callback is cleared to route the answer here.
        this.getOperationDetailsLastStepResult = null;
        this.getOperationDetailsResult = getOperationDetailsResult;


        // The second input argument is always null for this request.
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(featureId, null, type);

        transactionWorkflowPresenter.getOperationDetails(operationDetailsInput);
    }

    public void getOperationDetailsLastStep(Integer featureId, String type, ResponseManagerResult<ResponseOperationDetail> getOperationDetailsResult) {
        // Clearing the list callback matters because the success and failure handlers check it
        // first; if it stayed set, it would take this answer.
        this.getOperationDetailsLastStepResult = getOperationDetailsResult;
        this.getOperationDetailsResult = null;


        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(featureId, null, type);

        transactionWorkflowPresenter.getOperationDetails(operationDetailsInput);
    }

    public void getTransferPeriodicities(Integer featureId, ResponseManagerResult<List<GenericItem>> getTransferPeriodicitiesResult) {
        this.getTransferPeriodicitiesResult = getTransferPeriodicitiesResult;
        BaseInput baseInput = new BaseInput(featureId, null);

        transactionWorkflowPresenter.getTransferPeriodicities(baseInput);
    }

    public void getTransactionConfiguration(ResponseManagerResult<Object> getConfigurationsResult) {
        this.getConfigurationsResult = getConfigurationsResult;
        // Only the subclass's transaction id is sent; the feature id and the second argument are
        // null.
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(null, null, getTransactionId());
        transactionWorkflowPresenter.getTransactionConfiguration(transactionConfigurationInput);
    }

    public void verifyTransactionIdOperation(Integer featureId, ResponseManagerResult<Null> verifyTransactionIdOperationResult) {
        this.verifyTransactionIdOperationResult = verifyTransactionIdOperationResult;
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(featureId, null, getTransactionId());
        // The call is skipped when the presenter is not bound, and then the stored callback never
        // fires.
        if (transactionWorkflowPresenter != null) {
            transactionWorkflowPresenter.verifyTransactionIdOperation(transactionConfigurationInput);
        }
    }

    public void getTransactionAuthenticationService(Integer featureId, ResponseManagerResult<TransactionAuthenticationServiceOutput> getTransactionAuthenticationServiceResult) {
        this.getTransactionAuthenticationServiceResult = getTransactionAuthenticationServiceResult;
        // The input carries the subclass's authentication hash map and its transaction id, along
        // with the feature id.
        TransactionAuthenticationServiceInput transactionAuthenticationServiceInput = new TransactionAuthenticationServiceInput(featureId, null, true, getTransactionId(), getHashMapForTransactionAuthentication());
        transactionWorkflowPresenter.getTransactionAuthenticationService(transactionAuthenticationServiceInput);
    }

    public void sendSmsToken(Integer featureId, int mobile_token_id, ResponseManagerResult<String> sendSmsTokenResult) {
        this.sendSmsTokenResult = sendSmsTokenResult;
        // mobile_token_id is passed through unchanged, together with the subclass's SMS-token hash
        // map.
        SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(featureId, null, mobile_token_id, getHashMapForSmsToken());
        transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
    }

    public void sendEmailToken(Integer featureId, int mobile_token_id, ResponseManagerResult<String> sendEmailTokenResult) {
        this.sendEmailTokenResult = sendEmailTokenResult;
        // The email token request reuses the SMS-token hash map but goes through
        // emailTokenPresenter.
        SendEmailTokenInput sendEmailTokenInput = new SendEmailTokenInput(featureId, null, mobile_token_id, getHashMapForSmsToken());
        emailTokenPresenter.sendEmailToken(sendEmailTokenInput);
    }


    public void getMatrixTokenRequiredPositions(Integer featureId, ResponseManagerResult<ArrayList<String>> getMatrixTokenRequiredPositionsResult) {
        this.getMatrixTokenRequiredPositionsResult = getMatrixTokenRequiredPositionsResult;
        BaseInput baseInput = new BaseInput(featureId, null);
        transactionWorkflowPresenter.getMatrixTokenRequiredPositions(baseInput);
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail operationDetail) {
        // The subclass receives the contact detail values on every success, before routing and
        // whichever request kind is pending. The response must therefore carry a non-null result.
        setTransactionInput(operationDetail.getResult().getContactDetailValues());

        if (getOperationDetailsResult != null) {
            getOperationDetailsResult.onInterfaceResultSuccess(operationDetail.getResult().getContactDetailValues());
        } else if (getOperationDetailsLastStepResult != null) {
            // The last-step listener receives the whole response, not only the contact values.
            getOperationDetailsLastStepResult.onInterfaceResultSuccess(operationDetail);
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {

        // A message equal to "OK" in any letter case is not passed on as a failure, so neither
        // pending listener hears about it.
        if (!"OK".equalsIgnoreCase(message)) {
            if (getOperationDetailsResult != null) {
                getOperationDetailsResult.onInterfaceResultFailed(message, errorObj);
            } else if (getOperationDetailsLastStepResult != null) {
                getOperationDetailsLastStepResult.onInterfaceResultFailed(message, errorObj);
            }
        }
    }


    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter responseGenericParameter) {
        if (getTransferPeriodicitiesResult != null) {
            // When the response has no result, the listener still gets a success call, with a null
            // list.
            List<GenericItem> genericItems = null;
            if (responseGenericParameter.getResult() != null) {
                genericItems = responseGenericParameter.getResult().getGenericItems();
            }
            getTransferPeriodicitiesResult.onInterfaceResultSuccess(genericItems);
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errorObj) {
        if (getTransferPeriodicitiesResult != null) {
            getTransferPeriodicitiesResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem response) {
        if (getConfigurationsResult != null) {
            getConfigurationsResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errorObj) {
        if (getConfigurationsResult != null) {
            getConfigurationsResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput responseTransactionAuthenticationService) {
        // The requested credentials are stored in the presenter before the listener runs, so the
        // listener can read them back from the presenter.
        transactionWorkflowPresenter.setTransactionAuthenticationServiceCredentials(responseTransactionAuthenticationService.getRequestedCredentials());
        if (getTransactionAuthenticationServiceResult != null) {
            getTransactionAuthenticationServiceResult.onInterfaceResultSuccess(responseTransactionAuthenticationService);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String message, ErrorObj errorObj) {
        if (getTransactionAuthenticationServiceResult != null) {
            getTransactionAuthenticationServiceResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken responseCheckSmsToken) {
        if (sendSmsTokenResult != null) {
            // Only the mobile number from the result is passed on.
            sendSmsTokenResult.onInterfaceResultSuccess(responseCheckSmsToken.getResult().getMobileNumber());
        }
    }


    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj errorObj) {
        if (sendSmsTokenResult != null) {
            sendSmsTokenResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onSendEmailTokenSuccess(EmailTokenResponse response) {
        // sendEmailToken must have run first, because the callback is used here without a null
        // check.
        sendEmailTokenResult.onInterfaceResultSuccess(response.getResult().getEmailAddress());

    }

    @Override
    public void onSendEmailTokenFailed(String message, ErrorObj errorObj) {
        // Also needs the callback that sendEmailToken stored.
        sendEmailTokenResult.onInterfaceResultFailed(message, errorObj);

    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response) {
        if (getMatrixTokenRequiredPositionsResult != null) {
            // The position list from the presenter is passed on as is.
            getMatrixTokenRequiredPositionsResult.onInterfaceResultSuccess(response);
        }
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String message, ErrorObj errorObj) {
        if (getMatrixTokenRequiredPositionsResult != null) {
            getMatrixTokenRequiredPositionsResult.onInterfaceResultFailed(message, errorObj);
        }

    }


    @Override
    public void onTransactionIdValidationFailed(String message, ErrorObj errorObj) {
        // Needs a callback stored by verifyTransactionIdOperation before this answer arrives.
        verifyTransactionIdOperationResult.onInterfaceResultFailed(message, errorObj);
    }

    @Override
    public void onTransactionIdAvailable() {
        if (verifyTransactionIdOperationResult != null) {
            // The payload is typed Null, so success carries no value.
            verifyTransactionIdOperationResult.onInterfaceResultSuccess(null);
        }
    }

    @Override
    public void onTransactionIdNotAvailable() {
        if (verifyTransactionIdOperationResult != null) {
            // An id that is not available is reported as a failure with both a null message and a
            // null error, so the listener must accept null arguments.
            verifyTransactionIdOperationResult.onInterfaceResultFailed(null, null);
        }
    }

    /**
     * Returns only the first stored message, or "" when the list is null or empty.
     * getTransactionWorkflowObject must not be null here. Example: messages ["Done", "Ref 12"]
     * give "Done".
     */
    public String getSuccessMessage() {
        List<String> messages = getTransactionWorkflowObject().getMessages();
        if (!CollectionUtils.isEmpty(messages)) {
            return messages.get(0);
        } else {
            return "";
        }
    }

    public void setTransactionOutput(BaseTransactionOutput transactionOutput) {
        // The presenter always gets the output, null included, and allowToStoreAndForward later
        // reads it from there.
        getTransactionWorkflowPresenter().setTransactionOutput(transactionOutput);
        // Without a workflow object, only the presenter is updated.
        if (getTransactionWorkflowObject() != null) {

            // Messages are replaced only when the output has a non-empty list; otherwise the
            // earlier messages stay.
            if (transactionOutput != null && transactionOutput.getMessages() != null && !transactionOutput.getMessages().isEmpty()) {
                List<String> messages = new ArrayList<>();
                for (ApiMessages apiMessages : transactionOutput.getMessages()) {
                    messages.add(apiMessages.getMessage());
                }
                getTransactionWorkflowObject().setMessages(messages);
            }
            // A progress entry with a null status is stored as 0. A missing output or missing
            // progress leaves the previous code unchanged.
            if (transactionOutput != null && transactionOutput.getProgress() != null)
                getTransactionWorkflowObject().setProgressStatusCode(transactionOutput.getProgress().getStatus() == null ? 0 : transactionOutput.getProgress().getStatus());

            // Unlike messages and status, the operation id is reset to null when the output is
            // null.
            getTransactionWorkflowObject().setOperationId(transactionOutput != null ? transactionOutput.getOperationId() : null);
        }
    }

    public abstract BottomTabsController getBottomBarOptions();

    public abstract FloatingActionShortcutsManager getFloatingButtonOptions();

    /**
     * Used in the configuration, transaction-id verification and authentication inputs.
     */
    public abstract int getTransactionId();

    public abstract String getTransactionTag();

    /**
     * Subclasses send the transaction for later processing at scheduledDate and report the outcome
     * through result.
     */
    public abstract void addToStoreAndForward(Integer featureId, TransactionWorkflowObject transactionWorkflowObject,
                                              Date scheduledDate, ResponseManagerResult<BaseTransactionOutput> result);

    public abstract void addToCart(Integer featureId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result);

    public abstract void editCart(Integer featureId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> result);

    public abstract void executeTransactionWithoutCredentials(Integer featureId,
                                                              TransactionWorkflowObject transactionWorkflowObject,
                                                              ResponseManagerResult<BaseTransactionOutput> result);

    public abstract void executeTransactionWithCredentials(Integer featureId, String username, String password,
                                                           TransactionWorkflowObject transactionWorkflowObject,
                                                           ResponseManagerResult<BaseTransactionOutput> result);

    /**
     * Supplies the key-value pairs sent with the authentication service request.
     */
    public abstract HashMap<String, String> getHashMapForTransactionAuthentication();

    /**
     * Used for both the SMS token and the email token requests.
     */
    public abstract HashMap<String, String> getHashMapForSmsToken();

    /**
     * Called on every operation-details success, before the pending listener is notified.
     */
    public abstract void setTransactionInput(List<ContactDetailValue> contactDetailValues);

}
