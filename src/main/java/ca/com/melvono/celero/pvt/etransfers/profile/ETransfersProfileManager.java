/*
 * Transaction manager screen for updating the e-transfer profile. It runs four pages:
 * ETransfersProfileStep1, then base steps 2, 3 and 4. Package members give it the profile to send,
 * a disclaimer text and three listeners. They then start the profile lookup, the notification
 * methods table and the content group through it. Each reply arrives on a view callback, is cached
 * or copied into session state where needed, and is handed to the matching listener. When the base
 * flow executes with credentials, the stored profile goes to the presenter, and the outcome
 * returns through the saved ResponseManagerResult.
 */
package ca.com.melvono.celero.pvt.etransfers.profile;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.interfaces.ContentGroupInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.ApplicationPage;
import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.genericTable.GenericTableView;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileDto;
import ca.com.melvono.celero.pvt.etransfers.ETransfersProfileView;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ETransfersProfileManager extends NewBaseTransactionManagerFragment implements ETransfersProfileView, GenericTableView, ContentGroupView{


    /**
     * Profile to submit, read only when executeTransactionWithCredentials runs; if
     * setETransfersProfileDto was not called first, the presenter receives null.
     */
    private ETransfersProfileDto eTransfersProfileDto;
    /**
     * Text returned by all three getUmbraco...Content methods; it is null until setLogoDisclaimer
     * is called.
     */
    private String logoDisclaimer;
    /**
     * Last non-empty content list received in onGetContentGroupSuccess, searched by
     * getContentWithID.
     */
    private List<ResponseContent.ResponseContentResult> umbracoContent;
    /**
     * Saved on each credentialed execution so the asynchronous update reply can be reported back;
     * a new execution replaces the previous one.
     */
    private ResponseManagerResult<Object> executeTransactionResult;
    @InjectPresenter
    ETransfersProfilePresenter eTransfersProfilePresenter;
    @InjectPresenter
    GenericTablePresenter genericTablePresenter;
    @InjectPresenter
    ContentGroupPresenter contentPresenter;
    /**
     * Listeners for the three lookups. Each callback dereferences its listener without a null
     * check, so the listener must be registered before the matching request is started.
     */
    private OnGetETransfersProfileInterface onGetETransfersProfileInterface;
    private OnGetNotificationMethodsInterface onGetNotificationMethodsInterface;
    private ContentGroupInterface onGetContentGroupInterface;


    /**
     * List order is page order. A new list is built on every call.
     */
    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(ETransfersProfileStep1.class);
        pages.add(NewBaseTransactionStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }


    /**
     * Linear search returning the first cached entry whose id equals contentId. It returns null
     * when no content has been loaded or nothing matches, and contentId must not be null because
     * equals is called on it. Example: with cached ids "A" and "B", asking for "B" returns the
     * second entry, while "C" returns null.
     */
    ResponseContent.ResponseContentResult getContentWithID(String contentId) {
        if (umbracoContent == null) {
            return null;
        }
        for (ResponseContent.ResponseContentResult content : umbracoContent) {
            if (contentId.equals(content.getContentId())) {
                return content;
            }
        }
        return null;
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // The cache is replaced only by a non-empty list, so a null or empty reply keeps content
        // from an earlier load; the listener gets the raw reply either way.
        if (responseContentGroup != null && responseContentGroup.getResult() != null && CollectionUtils.isNotEmpty(responseContentGroup.getResult().getContent())) {
            umbracoContent = responseContentGroup.getResult().getContent();
        }
        onGetContentGroupInterface.onGetContentGroupSuccess(responseContentGroup);
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj responseError) {
        onGetContentGroupInterface.onGetContentGroupFailed(message,responseError);

    }

    @Override
    public int getTransactionId() {
        return 1000051;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public String getUmbracoOTPContent() {
        return getLogoDisclaimer();
    }

    @Override
    public String getUmbracoConfirmContent() {
        return getLogoDisclaimer();
    }

    @Override
    public String getUmbracoConclusionContent() {
        return getLogoDisclaimer();
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject workflowObject, Date timeToProcess, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult) {

    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject workflowObject, ResponseManagerResult responseManagerResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String userName, String password, TransactionWorkflowObject workflowObject, ResponseManagerResult executeTransactionResult) {
        // Stored before the call so the presenter's later success or failure callback has
        // somewhere to report; the credentials travel with the profile set earlier.
        this.executeTransactionResult = executeTransactionResult;
        eTransfersProfilePresenter.updateETransfersProfile(componentTag, userName,password, eTransfersProfileDto);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {

    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        // A fresh empty map on each call: this transaction adds no values of its own for
        // authentication, nor for the SMS token below.
        return new HashMap();
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap();
    }

    @Override
    public String getConfirmationTopMessage() {
        return "";
    }

    @Override
    public String getConclusionTopMessage() {
        // getString returns a plain String and drops any styling in the resource, whereas getText
        // below keeps styled spans in the CharSequence.
        return getString(R.string.etransfers_profile_success_message);
    }

    public CharSequence getConclusionTopMessageWithHtml() {
        return getText(R.string.etransfers_profile_success_message);
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // Share buttons in display order: PDF first, then the system share sheet.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> entries = new ArrayList<>();
        entries.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        entries.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // Requires the workflow presenter to already hold a transaction output, or this call
        // fails; the same operation id goes to both the email object and the page arguments.
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailObject = new EmailOperationObject(null, operationId);

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs pageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                entries,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailObject,
                null,
                null);
        return FloatingActionShortcutsManager.newInstance(pageArgs, R.drawable.ic_sc_float_main_details);
    }


    @Override
    public BottomTabsController getBottomBarOptions() {
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        ArrayList<Integer> entries = new ArrayList<>();
        // Tabs in display order: operations, PDF share, email share, system share.
        entries.add(BottomTabsController.BottomBarButtonType.Operations.id());
        entries.add(BottomTabsController.BottomBarButtonType.SharePDF.id());
        entries.add(BottomTabsController.BottomBarButtonType.ShareEmail.id());
        entries.add(BottomTabsController.BottomBarButtonType.ShareSystem.id());

        ApplicationPage appPage = MobileApplicationWorkFlow.getApplicationPageFromGoToTag("eTransfersProfilePage");

        EmailOperationObject emailObject = new EmailOperationObject(null, operationId);

        return BottomTabsController.newInstance(
                appPage,
                entries,
                BottomTabsController.BottomBarPDFType.OperationPDF,
                BottomTabsController.BottomBarEmailType.OperationEmail,
                operationId,
                null,
                null,
                emailObject,
                null,
                null);
    }

    String getLogoDisclaimer() {
        return logoDisclaimer;
    }

    void setETransfersProfileDto(ETransfersProfileDto eTransfersProfileDto) {
        this.eTransfersProfileDto = eTransfersProfileDto;
    }

    void setLogoDisclaimer(String logoDisclaimer) {
        this.logoDisclaimer = logoDisclaimer;
    }

    /**
     * The reply comes back through onGetContentGroupSuccess or onGetContentGroupFailed, which
     * forward it to onGetContentGroupInterface.
     */
    void callUmbraco(int componentTag) {
        contentPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(componentTag, UmbracoEnum.E_TRANSFERS));
    }

    /**
     * Results arrive in onGetGenericTablesResultSuccess or onGetGenericTablesResultFailed. Those
     * callbacks ignore componentTag, so replies to overlapping table requests all reach the same
     * notification methods listener.
     */
    void getNotificationMethods(int componentTag, int tableId){
        genericTablePresenter.getGenericTables(componentTag, tableId);
    }


    @Override
    public void onGetGenericTablesResultSuccess(List<GenericItem> genericItemList, int componentTag) {
        onGetNotificationMethodsInterface.onGetNotificationMethodsSuccess(genericItemList);
    }

    @Override
    public void onGetGenericTablesResultFailed(String message, ErrorObj responseError, int componentTag) {
        onGetNotificationMethodsInterface.onGetNotificationMethodsFailed(message, responseError);
    }

    @Override
    public void onUpdateETransfersProfileSuccess(ResponseObjectResultCredentials response) {
        // Only a reply whose result reports success marks the session as having an Interac
        // profile; any other reply leaves the flag as it was. The reply is still wrapped and
        // passed on through onInterfaceResultSuccess in every case.
        if (response != null && response.getResult() != null && response.getResult().isSuccess()) {
            MobileSessionInformation.getSingleton().setHasInteracProfile(true);
        }
        BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(response);
        executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
    }

    @Override
    public void onUpdateETransfersProfileFailed(String message, ErrorObj responseError) {
        // Failures go straight to the saved callback, and the session flag stays unchanged.
        executeTransactionResult.onInterfaceResultFailed(message,responseError);
    }

    @Override
    public void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> eTransfersProfileDtoResponseObjectResult) {
        if (eTransfersProfileDtoResponseObjectResult != null && eTransfersProfileDtoResponseObjectResult.getResult() != null) {
            // Copies the server's own flag into session state, so this reply can set it to false
            // as well as true; a null reply or result leaves it untouched.
            MobileSessionInformation.getSingleton().setHasInteracProfile(eTransfersProfileDtoResponseObjectResult.getResult().getHasInteracProfile());
        }
        onGetETransfersProfileInterface.onGetETransfersProfileSuccess(eTransfersProfileDtoResponseObjectResult);

    }

    @Override
    public void onGetETransfersProfileFailed(String message, ErrorObj responseError) {
        onGetETransfersProfileInterface.onGetETransfersProfileFailed(message,responseError);
    }

    /**
     * The reply reaches onGetETransfersProfileSuccess or onGetETransfersProfileFailed, and from
     * there the listener registered through setOnChangeETransfersProfileInterface.
     */
    void getETransfersProfile(int componentTag) {
        eTransfersProfilePresenter.getETransfersProfile(componentTag);
    }

    public void setOnChangeETransfersProfileInterface(OnGetETransfersProfileInterface onGetETransfersProfileInterface) {
        this.onGetETransfersProfileInterface = onGetETransfersProfileInterface;
    }

    public void setOnGetNotificationMethodsInterface(OnGetNotificationMethodsInterface onGetNotificationMethodsInterface) {
        this.onGetNotificationMethodsInterface = onGetNotificationMethodsInterface;
    }

    public void setOnGetContentGroupInterface(ContentGroupInterface onGetContentGroupInterface) {
        this.onGetContentGroupInterface = onGetContentGroupInterface;
    }

    /**
     * Listener for the profile lookup, registered through setOnChangeETransfersProfileInterface.
     */
    public interface OnGetETransfersProfileInterface {
        void onGetETransfersProfileSuccess(ResponseObjectResult<ETransfersProfileDto> response);

        void onGetETransfersProfileFailed(String message, ErrorObj responseError);
    }

    /**
     * Listener for the table lookup started by getNotificationMethods.
     */
    public interface OnGetNotificationMethodsInterface {
        void onGetNotificationMethodsSuccess(List<GenericItem> response);


        void onGetNotificationMethodsFailed(String message, ErrorObj responseError);
    }
}
