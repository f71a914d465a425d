/*
 * Base for a multi-page transaction flow whose pages are child fragments. Subclasses supply the
 * page list, request maps and execution steps, and this class passes requests to the workflow and
 * email-token presenters. Each request method first stores its TransactionManagerResult in a field
 * for that kind of operation and then calls the presenter. The matching success or failure
 * callback then reaches the listener most recently registered for that operation. Navigation keeps
 * pageIndex (visited page positions) and fragments (created page fragments) in step: a forward
 * move pushes onto both and hides the previous fragment, and a back move pops both and shows the
 * fragment beneath.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.controller.BaseWorkflowControllerFragment;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.PrivateActivity;
import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialResponse;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public abstract class BaseTransactionManagerFragment extends BaseWorkflowControllerFragment implements TransactionWorkflowView, EmailTokenView {

    /**
     * Target for showLoading and hideLoading; while null, both calls do nothing.
     */
    protected BaseView baseView;

    protected boolean isAddOrEditCartTransaction = false;


    /**
     * Moxy's generated binder assigns this field directly, so it must stay non-private and in this
     * package.
     */
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;


    @InjectPresenter
    EmailTokenPresenter emailTokenPresenter;


    //UmbracoEnum content
    private String umbracoConfirmContent;
    private String umbracoConclusionContent;
    private String umbracoOTPContent;
    protected ArrayList<ResponseContent.ResponseContentResult> umbracoGroupContent;
    private TransactionWorkflowObject transactionWorkflowObject;
    /**
     * Each TransactionManagerResult field holds the listener of the latest request of its kind. A
     * new request replaces the listener, and callbacks that arrive with no listener set are mostly
     * dropped.
     */
    private TransactionManagerResult<TransactionAuthenticationServiceOutput > getTransactionAuthenticationServiceResult;
    private TransactionManagerResult<ArrayList<String>> getMatrixTokenRequiredPositionsResult;
    private TransactionManagerResult<String> sendEmailTokenResult;
    private TransactionManagerResult<String> sendSmsTokenResult;
    private TransactionManagerResult<Object> getConfigurationsResult;
    /**
     * Success for this operation carries no data and is always reported with null, so the type
     * argument is only a placeholder.
     */
    private TransactionManagerResult<org.apache.commons.lang3.ObjectUtils.Null> verifyTransactionIdOperationResult;
    private TransactionManagerResult<List<ContactDetailValue>> getOperationDetailsResult;

    private TransactionManagerResult<List<GenericItem>> getTransferPeriodicitiesResult;
    /**
     * Free-form list handed between pages through the getter and setter; this class never reads
     * it.
     */
    private List<Object> additionalDetails;

    /**
     * Cleared in onDestroy, so it only lives as long as this fragment.
     */
    private UserCredentialResponse userCredentials;

    public BaseTransactionManagerFragment() {
        // getPages runs while the object is still being built, so an override must not depend on
        // the subclass's own instance fields, which are not yet initialised.
        this.pages = getPages();
    }
    /**
     * Called with the contact detail values of an operation-details response before that request's
     * listener is notified.
     */
    public abstract void setTransactionInput(List<ContactDetailValue> result);


    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionData) {
        this.transactionWorkflowObject = transactionData;
    }

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    public TransactionWorkflowPresenter getTransactionWorkflowPresenter() {
        return transactionWorkflowPresenter;
    }

    protected UserCredentialResponse getUserCredentails() {
        return userCredentials;
    }

    protected void setUserCredentials(UserCredentialResponse userCredentials) {
        this.userCredentials = userCredentials;
    }

    @Override
    public void onDestroy() {

            // Turns the host's up-navigation back on when this flow is torn down inside a
            // PrivateActivity.
            if (getActivity() instanceof PrivateActivity) {
                ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
            }
        userCredentials = null;


        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page fragments are later added to fragmentTransactionContainer by the navigation
        // methods.
        return inflater.inflate(R.layout.fragment_transaction_manager, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // transactionWorkflowPresenter must be set by the time super.onCreate returns, because the
        // code below uses it without a null check.
        super.onCreate(savedInstanceState);

        // Page data can carry a favourite, a cart item and an operation. Each one that is present
        // is copied into the presenter, and any combination can appear together.
        PageData args = getPageData();
        if(args != null) {
            if (args.getFavourite() != null)
                transactionWorkflowPresenter.setFavourite(new FavouriteInput(args.getFavourite()));
            if (args.getCartTransactionItem() != null) {
                transactionWorkflowPresenter.setCartTransactionItem(args.getCartTransactionItem());
                // The cart id is the item's id as text, so getCartTransactionItemId must not be
                // null here.
                transactionWorkflowPresenter.setCartId(args.getCartTransactionItem().getCartTransactionItemId().toString());
            }
            if (args.getOperation() != null)
                transactionWorkflowPresenter.setOperation(args.getOperation());
        }
    }

    public String getCartId() {
        return getTransactionWorkflowPresenter().getCartId();
    }

    public void setFavourite(FavouriteInput favourite) {
        transactionWorkflowPresenter.setFavourite(favourite);
    }

    public FavouriteInput getFavourite() {
        return transactionWorkflowPresenter.getFavourite();
    }

    /**
     * Returns false until the configuration has been loaded into the presenter.
     */
    public boolean allowSchedule() {
        return getTransactionWorkflowPresenter().getConfiguration() != null ? getTransactionWorkflowPresenter().getConfiguration().getAllowSchedule() : false;
    }

    /**
     * Returns true when the configuration allows store-and-forward and either no transaction
     * output exists yet, or the output's progress status equals STORE_AND_FORWARD. For example,
     * with the flag set and an output whose progress is null, the result is false.
     */
    public boolean allowToStoreAndForward() {
        if(getTransactionWorkflowPresenter().getConfiguration() == null)
            return false;
        if ((getTransactionWorkflowPresenter().getConfiguration().getAllowToStoreAndForward() && getTransactionWorkflowPresenter().getTransactionOutput() == null)) {
            return true;
        }
        return (getTransactionWorkflowPresenter().getConfiguration().getAllowToStoreAndForward()
            && getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null
            && getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus() != null
            && ProgressStatusCode.STORE_AND_FORWARD.getCode() == (getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus()));
    }

    public boolean allowToCart() {
        return getTransactionWorkflowPresenter().getConfiguration() != null ? getTransactionWorkflowPresenter().getConfiguration().getAllowToCart() : false;
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem response) {
        // A configuration callback that arrives before getTransactionConfiguration has run is
        // ignored.
        if(getConfigurationsResult != null)
            getConfigurationsResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        if(getTransferPeriodicitiesResult != null){
            // A response without a result reaches the listener as a null list, not an empty one.
            List<GenericItem> genericItems = response.getResult() != null ? response.getResult().getGenericItems() : null;
            getTransferPeriodicitiesResult.onInterfaceResultSuccess(genericItems);
        }
    }

    @Override
    public void onTransactionIdAvailable() {
        if(verifyTransactionIdOperationResult != null)
            verifyTransactionIdOperationResult.onInterfaceResultSuccess(null);
    }

    @Override
    public void onTransactionIdNotAvailable() {
        // Unavailability is reported with a null message and null errors, so listeners cannot tell
        // it apart from a failure by its message.
        if(verifyTransactionIdOperationResult != null)
            verifyTransactionIdOperationResult.onInterfaceResultFailed(null, null);
    }

    @Override
    public void onTransactionIdValidationFailed(String message, ErrorObj errors) {
        // Expects verifyTransactionIdOperation to have registered a listener first.
        verifyTransactionIdOperationResult.onInterfaceResultFailed(message, errors);
    }


    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        // The subclass receives the contact details before the listener runs, so its input is
        // ready when the listener acts on them.
        setTransactionInput(response.getResult().getContactDetailValues());
        getOperationDetailsResult.onInterfaceResultSuccess(response.getResult().getContactDetailValues());
    }

    public void verifyTransactionIdOperation(Integer transactionTypeId, TransactionManagerResult<org.apache.commons.lang3.ObjectUtils.Null> transactionManagerResult){
        // The listener is stored even when the presenter is null, in which case no request goes
        // out and no callback follows.
        verifyTransactionIdOperationResult = transactionManagerResult;
        // Packs the caller's type id and this subclass's getTransactionId into the configuration
        // input.
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(transactionTypeId, null, getTransactionId());
        if(transactionWorkflowPresenter != null)
            transactionWorkflowPresenter.verifyTransactionIdOperation(transactionConfigurationInput);
    }

    public void getTransferPeriodicities(Integer transactionTypeId, TransactionManagerResult<List<GenericItem>> transactionManagerResult){
        getTransferPeriodicitiesResult = transactionManagerResult;
        BaseInput baseInput = new BaseInput(transactionTypeId, null);
        transactionWorkflowPresenter.getTransferPeriodicities(baseInput);
    }

    public void getOperationDetails(Integer operationId, String operationType, TransactionManagerResult<List<ContactDetailValue>> transactionManagerResult){
        getOperationDetailsResult = transactionManagerResult;
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(operationId, null, operationType);
        transactionWorkflowPresenter.getOperationDetails(operationDetailsInput);
    }

    public void getTransactionConfiguration(TransactionManagerResult<Object> transactionManagerResult){
        getConfigurationsResult = transactionManagerResult;
        // The configuration request carries only the transaction id and leaves the type id null.
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(null, null, getTransactionId());
        transactionWorkflowPresenter.getTransactionConfiguration(transactionConfigurationInput);
    }

    /**
     * Default icon; subclasses can override it.
     */
    public int getTransactionIcon() {
        return R.drawable.tr_other;
    }

    public void sendSmsToken(Integer transactionTypeId,int tokenType, TransactionManagerResult<String> transactionManagerResult){
        sendSmsTokenResult = transactionManagerResult;
        // The SMS token input combines the type id, the token type and the subclass map from
        // getHashMapForSmsToken.
        SendSmsTokenInput sendSmsTokenInput = new SendSmsTokenInput(transactionTypeId, null, tokenType, getHashMapForSmsToken());
        transactionWorkflowPresenter.sendSmsToken(sendSmsTokenInput);
    }

    public void sendEmailToken(Integer transactionTypeId,int tokenType, TransactionManagerResult<String> transactionManagerResult){
        sendEmailTokenResult = transactionManagerResult;
        // The email token request uses the same subclass map as the SMS token and goes through the
        // email-token presenter, not the workflow presenter.
        SendEmailTokenInput sendEmailTokenInput = new SendEmailTokenInput(transactionTypeId, null, tokenType, getHashMapForSmsToken());
        emailTokenPresenter.sendEmailToken(sendEmailTokenInput);
    }

    @Override
    public void onSendSmsTokenFailed(String message, ErrorObj errors) {
        if(sendSmsTokenResult != null)
            sendSmsTokenResult.onInterfaceResultFailed(message, errors);
    }

    @Override
    public void onSendSmsTokenSuccess(ResponseSendSmsToken response) {
        if(sendSmsTokenResult != null) {
            // Passes only the masked mobile number to the listener, and null when the response is
            // null.
            String maskedMobileNumber = (response != null) ? response.getResult().getMaskedMobileNumber() : null;
            sendSmsTokenResult.onInterfaceResultSuccess(maskedMobileNumber);
        }
    }

    @Override
    public void onSendEmailTokenSuccess(EmailTokenResponse response) {
        // Expects sendEmailToken to have registered a listener first, and passes only the email
        // address from the result.
        sendEmailTokenResult.onInterfaceResultSuccess(response.getResult().getEmailAddress());
    }

    @Override
    public void onSendEmailTokenFailed(String message, ErrorObj errors) {
        sendEmailTokenResult.onInterfaceResultFailed(message, errors);
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response) {
        if(getMatrixTokenRequiredPositionsResult != null)
            getMatrixTokenRequiredPositionsResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String message, ErrorObj errors) {
        if(getMatrixTokenRequiredPositionsResult != null)
            getMatrixTokenRequiredPositionsResult.onInterfaceResultFailed(message, errors);
    }

    public void getMatrixTokenRequiredPositions(Integer transactionTypeId, TransactionManagerResult<ArrayList<String>> transactionManagerResult){
        getMatrixTokenRequiredPositionsResult = transactionManagerResult;
        BaseInput baseInput = new BaseInput(transactionTypeId, null);
        transactionWorkflowPresenter.getMatrixTokenRequiredPositions(baseInput);
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput response) {
        // The requested credentials are stored in the presenter before the listener runs, so the
        // listener can already read them there.
        transactionWorkflowPresenter.setTransactionAuthenticationServiceCredentials(response.getRequestedCredentials());
        if(getTransactionAuthenticationServiceResult != null)
            getTransactionAuthenticationServiceResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String message, ErrorObj errors) {
        if(getTransactionAuthenticationServiceResult != null)
            getTransactionAuthenticationServiceResult.onInterfaceResultFailed(message, errors);
    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errors) {
        if(getConfigurationsResult != null)
            getConfigurationsResult.onInterfaceResultFailed(message, errors);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errors) {
        if(getTransferPeriodicitiesResult != null)
            getTransferPeriodicitiesResult.onInterfaceResultFailed(message, errors);

    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errors) {
        // Expects getOperationDetails to have registered a listener first.
        getOperationDetailsResult.onInterfaceResultFailed(message, errors);

    }

    public abstract HashMap<String, String> getHashMapForSmsToken();

    public abstract HashMap<String, String> getHashMapForTransactionAuthentication();

    public void getTransactionAuthenticationService(Integer transactionTypeId, TransactionManagerResult<TransactionAuthenticationServiceOutput> transactionManagerResult){
        getTransactionAuthenticationServiceResult = transactionManagerResult;
        // Builds the input from the caller's type id, this subclass's getTransactionId and the map
        // from getHashMapForTransactionAuthentication.
        TransactionAuthenticationServiceInput transactionAuthenticationServiceInput = new TransactionAuthenticationServiceInput(transactionTypeId, null, true, getTransactionId(), getHashMapForTransactionAuthentication());
        transactionWorkflowPresenter.getTransactionAuthenticationService(transactionAuthenticationServiceInput);
    }

    public abstract String getTransactionTag();

    public String getBtnConfirmLabel() {
        return getString(R.string.celero_continue);
    }

    public abstract BottomTabsController getBottomBarOptions();

    public CharSequence getConfirmationTopMessage() {
        return getString(R.string.general_please_confirm_data);
    }

    public String getConclusionTopMessage() {
        // Uses the first workflow message when it is not blank, and otherwise the generic success
        // string.
        return org.apache.commons.lang3.StringUtils.isNotBlank(getSuccessMessage()) ? getSuccessMessage() : getString(R.string.transactions_done_successful_operation);
    }

    public String getSuccessMessage() {
        // getTransactionWorkflowObject must already be set. An empty or null message list gives
        // "", which makes getConclusionTopMessage fall back to its default.
        List<String> messages = getTransactionWorkflowObject().getMessages();
        return CollectionUtils.isEmpty(messages) ? "" : messages.get(0);
    }

    public abstract void editCart(Integer transactionTypeId, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult);

    public abstract void executeTransactionWithCredentials(Integer transactionTypeId, String username, String password, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult);

    public abstract void executeTransactionWithoutCredentials(Integer transactionTypeId, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult);

    public abstract void addToCart(Integer transactionTypeId, TransactionWorkflowObject transactionWorkflowObject, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult);

    public abstract void addToStoreAndForward(Integer transactionTypeId, TransactionWorkflowObject transactionWorkflowObject, Date scheduleDate, TransactionManagerResult<BaseTransactionOutput> transactionManagerResult);

    public abstract int getTransactionId();

    public void setUmbracoConfirmContent(String umbracoContent){
        this.umbracoConfirmContent = umbracoContent;
    }

    public String getUmbracoConfirmContent() {
        return umbracoConfirmContent;
    }

    public void setUmbracoConclusionContent(String umbracoContent){
        this.umbracoConclusionContent = umbracoContent;
    }

    public String getUmbracoConclusionContent() {
        return umbracoConclusionContent;
    }

    public void setUmbracoOTPContent(String umbracoContent){
        this.umbracoOTPContent = umbracoContent;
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
     * Scans the group content in order for an entry whose contentId equals the enum's tag name and
     * returns the first match. It returns null when the list was never set or nothing matches.
     */
    public ResponseContent.ResponseContentResult getContentWithID(UmbracoEnum umbracoEnum){
        if(umbracoGroupContent == null)
            return null;
        for(ResponseContent.ResponseContentResult responseContentResult: umbracoGroupContent){
            if(umbracoEnum.getTagName().equals(responseContentResult.getContentId())){
                return responseContentResult;
            }
        }
        return null;
    }


    @Override
    public void nextPage() {
        hideKeyboard();
        // The last pageIndex entry is the current page position. When it is already the last page,
        // nothing changes.
        int index = pageIndex.get(pageIndex.size() - 1);
        if (index + 1 > pages.size() - 1)
            return;

        ++index;
        pageIndex.add(index);

        // A fragment is created only when none exists yet at that depth. For example, with three
        // pages, pageIndex [0] and fragments [f0], the index becomes 1, pageIndex becomes [0,1],
        // f1 is created, f0 is hidden and f1 is added.
        if (index > fragments.size() - 1) {
            NewBaseFragment fragment = null;
            try {
                fragment = pages.get(index).newInstance();
                fragments.add(fragment);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                return;
                }
            }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The hide and the add are two separate transactions, each committed on its own.
        transaction.hide(fragments.get(fragments.size() - 2)).commit();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    @Override
    public void previousPage() {
        hideKeyboard();
        // Pops the current position and its fragment together, keeping both stacks the same
        // length.
        pageIndex.remove(pageIndex.size() - 1);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(fragments.get(fragments.size() - 1)).commit();
        fragments.remove(fragments.size() - 1);
        NewBaseFragment fragment = fragments.get(fragments.size() - 1);
        getChildFragmentManager().beginTransaction().show(fragment).commit();
        // Showing a fragment runs no lifecycle callback, so the page's toolbar setup and onResume
        // are called directly to refresh it.
        fragment.formatToolbarIcons();
        fragment.onResume();
    }

    @Override
    public void goToPage(int whichPage) {
        hideKeyboard();
        // A position past the last page is ignored. Unlike nextPage, goToPage always creates a new
        // fragment, even if one for that page already exists.
        if (whichPage > pages.size() - 1)
            return;

        pageIndex.add(whichPage);

        NewBaseFragment fragment;
        try {
            fragment = pages.get(whichPage).newInstance();
            fragments.add(fragment);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(fragments.get(fragments.size() - 2)).commit();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentTransactionContainer, fragments.get(fragments.size() - 1)).commit();
    }

    @Override
    public boolean isLastPage() {
        // Compares the top fragment's class with the class of the last page, not the current
        // position, so any fragment of that class counts as last.
        return fragments.get(fragments.size() - 1).getClass().equals(pages.get(pages.size() - 1));
    }

    @Override
    public void goToLastPage() {
        goToPage(pages.size() - 1);
    }

    @Override
    public boolean onBackPressed() {
        int index = pageIndex.get(pageIndex.size() - 1);
        // The first and last pages hand back handling to the parent. For example, with four pages,
        // positions 0 and 3 go to super, while positions 1 and 2 step back and consume the event.
        if (index <= 0 || index == pages.size() - 1)
            return super.onBackPressed();

        previousPage();
        return true;
    }

    @Override
    public void showLoading() {
        if(baseView != null)
            baseView.showLoading();
    }

    @Override
    public void hideLoading() {
        if(baseView != null)
            baseView.hideLoading();
    }

    public void setBaseView(BaseView view) {
        this.baseView = view;
    }

    public void setTransactionOutput(BaseTransactionOutput response) {
        // The presenter always receives the output, even null. The workflow object is updated only
        // when it is set.
        getTransactionWorkflowPresenter().setTransactionOutput(response);
        if (getTransactionWorkflowObject() != null) {
            // Messages are replaced only when the response has at least one; otherwise the
            // previous messages stay.
            if (response != null && response.getMessages() != null && !response.getMessages().isEmpty()) {
                List<String> messages = new ArrayList<>();
                for (ApiMessages apiMessage : response.getMessages()) {
                    messages.add(apiMessage.getMessage());
                }
                getTransactionWorkflowObject().setMessages(messages);
            }
            if (response != null && response.getProgress() != null) {
                // A progress with a null status is stored as code 0.
                getTransactionWorkflowObject().setProgressStatusCode(response.getProgress().getStatus() == null ? 0 : response.getProgress().getStatus());
            }
            if (getTransactionWorkflowObject() != null) {
                // A null response clears the stored operation id.
                getTransactionWorkflowObject().setOperationId(response != null ? response.getOperationId() : null);
            }
        }
    }

    public List<Object> getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(List<Object> additionalDetails) {
        this.additionalDetails = additionalDetails;
    }


    /**
     * whichPage is the stack depth to keep, not a page position. It must be between 1 and the
     * current pageIndex size. For example, pageIndex [0,1,2] with whichPage 1 pops two pages and
     * shows fragments[0].
     */
    public void resetGoToPage(int whichPage) {
        hideKeyboard();

        while (pageIndex.size() != whichPage){
            pageIndex.remove(pageIndex.size() - 1);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragments.get(fragments.size() - 1)).commit();
            fragments.remove(fragments.size() - 1);
        }


        // As in previousPage, the revealed page is refreshed by hand because showing it runs no
        // lifecycle callback.
        NewBaseFragment fragment = fragments.get(fragments.size() - 1);
        getChildFragmentManager().beginTransaction().show(fragment).commit();
        fragment.formatToolbarIcons();
        fragment.onResume();

    }

    /**
     * Receives the outcome of one request. Success gets the data taken from the presenter
     * response, and failure gets the message and error object from the presenter.
     */
    public interface TransactionManagerResult<R>{
        void onInterfaceResultSuccess(R data);
        void onInterfaceResultFailed(String message, ErrorObj errors);
    }
}
