/*
 * Runs the contact-information update as a transaction flow: it fetches the current contact data
 * through ContactInfoPresenter, hands it to a registered OnGetContactInfoInterface listener, and
 * later submits the edited ContactInfoDto when the base transaction machinery calls one of the
 * execute methods. Presenter callbacks arrive through the ContactInfoView methods and are relayed
 * either to the fetch listener or to the ResponseManagerResult stored by the last execute call, so
 * each must be set before its request starts. The session's small-business flag picks the
 * transaction id, the first page, the confirmation text and the update endpoint. While the
 * fragment is resumed the private coordinator's bottom navigation is hidden, and it is shown again
 * on destroy.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.BottomTabsController;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.newbase.BaseCoordinator;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.PrivateCoordinator;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pvt.transactions.withHeaders.TransactionWithHeadersStep2Fragment;
import ca.com.melvono.celero.pvt.updateContactInfo.contactInfoDto.ContactInfoDto;
import ca.com.melvono.celero.pvt.updateContactInfo.retail.ContactInfoRetailFragment;
import ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness.ContactInfoSBFragment;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ContactInfoManager extends NewBaseTransactionManagerFragment implements ContactInfoView {

    /**
     * Assigned through ContactInfoManager$$PresentersBinder, which creates a new
     * ContactInfoPresenter for it; every fetch and update goes through this presenter.
     */
    @InjectPresenter
    ContactInfoPresenter contactInfoPresenter;
    private OnGetContactInfoInterface mGetContactInfoListener;

    /**
     * The data both shown and submitted: replaced on a successful fetch or by setContactInfoDto,
     * and passed to the presenter by either execute method.
     */
    private ContactInfoDto contactInfoDto;
    /**
     * Content entries searched by getContentWithID; stays null until setResultList is called.
     */
    private List<ResponseContent.ResponseContentResult> resultList;
    /**
     * Callback of the most recent execute call; each execute call replaces it, and the update
     * callbacks report to whichever was stored last.
     */
    private ResponseManagerResult<Object> executeTransactionResult;

    public interface OnGetContactInfoInterface {
        void getContactInfoSuccess(ContactInfoDto contactInfoDto);

        void getContactFailed(String message, ErrorObj errorObj);
    }

    /**
     * Linear search returning the first entry whose content id equals key, or null when no list is
     * set or nothing matches; key must be non-null because equals is called on it.
     */
    public ResponseContent.ResponseContentResult getContentWithID(String key) {

        if (resultList == null)
            return null;

        for (ResponseContent.ResponseContentResult content : resultList) {
            if (key.equals(content.getContentId()))
                return content;
        }
        return null;
    }

    @Override
    public void onGetContactSuccess(ContactInfoDto contactInfoDto) {
        this.contactInfoDto = contactInfoDto;
        // The listener must have been registered with setGetContactInfoListener before
        // getContactInfo is called, since it is dereferenced here without a check.
        mGetContactInfoListener.getContactInfoSuccess(contactInfoDto);
    }

    @Override
    public void onGetContactFailed(String message, ErrorObj errorObj) {
        mGetContactInfoListener.getContactFailed(message, errorObj);
    }

    @Override
    public void onUpdateContactSuccess(ResponseObjectResultCredentials response) {
        // Wraps the raw credential response in a BaseTransactionOutput so the stored result
        // receives that type as its success value.
        BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(response);
        executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
    }

    @Override
    public void onUpdateContactFailed(String message, ErrorObj errorObj) {
        executeTransactionResult.onInterfaceResultFailed(message, errorObj);
    }

    public void setContactInfoDto(ContactInfoDto contactInfoDto) {
        this.contactInfoDto = contactInfoDto;
    }

    public void setGetContactInfoListener(OnGetContactInfoInterface mGetContactInfoListener) {
        this.mGetContactInfoListener = mGetContactInfoListener;
    }

    public void setResultList(List<ResponseContent.ResponseContentResult> resultList) {
        this.resultList = resultList;
    }

    @Override
    public int getTransactionId() {
        // Small-business sessions use one transaction id and all others the other; the same flag
        // decides the first page and the update endpoint, so these stay consistent within a
        // session.
        return MobileSessionInformation.getSingleton().isSmallBusiness() ? 1000054 : 1000035;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> addToCartResult) {

    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> editCartResult) {

    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date storeAndForwardProcessDate, ResponseManagerResult<BaseTransactionOutput> addToStoreAndForwardResult) {

    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String userName, String encryptedPassword, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        // Resets the inherited isAddOrEditCartTransaction flag before the update is sent.
        isAddOrEditCartTransaction = false;
        // contactInfoDto must already be set, by a successful fetch or setContactInfoDto, because
        // the presenter rebuilds its legal and mailing addresses before sending.
        contactInfoPresenter.updateContactInfoWithCredentials(componentTag, userName, encryptedPassword, contactInfoDto, MobileSessionInformation.getSingleton().isSmallBusiness());
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult executeTransactionResult) {
        this.executeTransactionResult = executeTransactionResult;
        isAddOrEditCartTransaction = false;
        // Same as the credentialed path but without user name or password headers.
        contactInfoPresenter.updateContactInfoWithOutCredentials(componentTag, contactInfoDto, MobileSessionInformation.getSingleton().isSmallBusiness());
    }

    @Override
    public BottomTabsController getBottomBarOptions() {
        return null;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> elements = new ArrayList<>();

        // Resets the page data of the page registered under the changeContactInfoPage tag to an
        // all-null PageData before the shortcuts are built.
        MobileApplicationWorkFlow.getApplicationPageFromGoToTag("changeContactInfoPage").setPageData(new PageData(null, null, null, null, null));
        // Reads the operation id of the completed transaction; this expects getTransactionOutput
        // to return a non-null output, as after an update has finished.
        String transactionNumber = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, transactionNumber);

        // Two shortcuts are offered, in this order: share as PDF, then share through the system.
        FloatingActionShortcutsManager.BottomBarButtonType buttonType = FloatingActionShortcutsManager.BottomBarButtonType.SharePDF;
        elements.add(buttonType);
        buttonType = FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem;
        elements.add(buttonType);

        // The operation id is passed both directly and inside emailOperationObject; the other
        // optional arguments are left null.
        return FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(
                elements,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                transactionNumber,
                null,
                null,
                emailOperationObject,
                null,
                null),
                R.drawable.ic_sc_float_main_details);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return new HashMap<>();
    }

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // Four pages in flow order: the segment-specific entry form, then the shared step 2, step
        // 3 and step 4 fragments.
        List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
        pages.add(getContactInfoFirstPage());
        pages.add(TransactionWithHeadersStep2Fragment.class);
        pages.add(NewBaseTransactionStep3Fragment.class);
        pages.add(NewBaseTransactionStep4Fragment.class);
        return pages;
    }

    private Class<? extends NewBaseFragment> getContactInfoFirstPage() {
        // Small-business sessions edit through ContactInfoSBFragment; all others through
        // ContactInfoRetailFragment.
        return MobileSessionInformation.getSingleton().isSmallBusiness() ? ContactInfoSBFragment.class : ContactInfoRetailFragment.class;
    }

    @Override
    public String getConfirmationTopMessage() {
        // Uses the business string for small-business sessions and the default one otherwise,
        // keyed by the same session flag as the pages.
        return getString(MobileSessionInformation.getSingleton().isSmallBusiness() ? R.string.update_contact_confirmation_top_message_business : R.string.update_contact_confirmation_top_message);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> details) {

    }

    public void getContactInfo(int componentTag) {
        // Results come back through onGetContactSuccess or onGetContactFailed, which forward them
        // to the registered listener.
        contactInfoPresenter.getContactInfo(componentTag);
    }

    public ContactInfoDto getContactInfoDto() {
        return contactInfoDto;
    }

    @Override
    public void hideContactKeyboard() {
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a PrivateCoordinator has a bottom navigation to toggle; other coordinators are left
        // alone.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
        // Keeps the toolbar navigation icon visible while the bottom navigation is hidden.
        getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the bottom navigation that onResume hid.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }
}
