/*
 * Runs the e-Transfer contacts flow as a paged container: it moves among the contact list, the
 * edit form, the phone-contact picker and detail pages, and the shared transaction steps. It also
 * holds the state those child pages share, such as the contact being edited, the edit flag, the
 * add request, the picked phone contact and several texts. Listing and deleting save a caller
 * callback, call a presenter, and send the presenter's view callbacks back to that saved callback.
 * Adding or editing runs through the transaction workflow's execute methods, which save the
 * workflow result callback and send the stored AddContactRequest, so setAddETransferContactRequest
 * must be called before the transaction runs.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.bottomMenu.objects.EmailOperationObject;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep3Fragment;
import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep4Fragment;
import ca.com.melvono.celero.newbase.basetransactions.ResponseManagerResult;
import ca.com.melvono.celero.newbase.components.floatingButton.EbkMenuFloatingActionButton;
import ca.com.melvono.celero.newbase.components.shortcuts.FloatingActionShortcutsManager;
import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.AddContactRequest;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponseCollection;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.AddContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.DeleteContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.AddContactView;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.DeleteContactView;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.ManageContactsView;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import com.obledor.android.core.utils.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for all three presenters, so their success and failure callbacks arrive here
 * and are forwarded to whichever callback was saved for that operation.
 */
public class eTransfersContactsManager extends ETransfersBaseManager implements AddContactView, DeleteContactView,
        ManageContactsView {

    /**
     * If counted from one, these numbers follow the order built in getPages: the list first, the
     * edit form second and the phone detail fourth.
     */
    protected static int PAGE_LIST = 1, PAGE_EDIT = 2, PAGE_PHONE_DETAILS = 4;

    @InjectPresenter
    ManageContactsPresenter manageContactsPresenter;

    @InjectPresenter
    AddContactPresenter addContactPresenter;

    @InjectPresenter
    DeleteContactPresenter deleteContactPresenter;

    /**
     * Defaults to add mode. The flag picks the transaction id and icon and is passed to
     * AddContactPresenter on every execute.
     */
    private boolean isEdit = false;

    /**
     * Both setContactToEdit and setContactsResponse write this one field, and both getters read
     * it, so the contact being edited and the current response are always the same object.
     */
    private ContactsResponse contactsResponse;

    private String AddContactHeaderText;

    private String answerTooltipText;

    private String securityQuestionDisclaimerText;

    /**
     * Replaced on each getETransfersContacts call, so list results from the presenter reach only
     * the latest caller. It must be set before the presenter reports back.
     */
    private ETransfersContactListInterface eTransfersContactListInterface;

    /**
     * Replaced on each deleteListContact call, and it must be set before the delete presenter
     * calls back.
     */
    private ETransfersContactListDeleteInterface eTransfersContactListDeleteInterface;

    private AddContactRequest addContactRequest;

    /**
     * Saved by the execute methods so that onAddETransferContactSuccess and
     * onAddETransferContactFailed can finish the workflow step that started the request.
     */
    private ResponseManagerResult<BaseTransactionOutput> executeTransactionResult;

    private PhoneContactObject selectedPhoneContact;

    private List<ResponseContent.ResponseContentResult> umbracoContent;

    @Override
    public List<Class<? extends NewBaseFragment>> getPages() {
        // The list is built only when the inherited pages is null or empty. Its order fixes the
        // page indexes: 0 is the list, 1 edit, 2 phone list, 3 phone detail, and 4 to 6 are the
        // transaction steps 2 to 4.
        if (CollectionUtils.isEmpty(pages)) {
            pages = new ArrayList<>();
            pages.add(eTransfersContactsListFragment.class);
            pages.add(eTransfersContactsEditFragment.class);
            pages.add(eTransfersContactsPhoneListFragment.class);
            pages.add(eTransfersContactsPhoneDetailFragment.class);
            pages.add(NewBaseTransactionStep2Fragment.class);
            pages.add(NewBaseTransactionStep3Fragment.class);
            pages.add(NewBaseTransactionStep4Fragment.class);
        }
        return pages;
    }

    @Override
    public int getTransactionId() {
        // The edit flag picks one of two transaction ids, so setIsEditContact has to run before
        // the workflow reads the id.
        if (isEditContact()) {
            return 1000061;
        }
        return 1000060;
    }

    @Override
    public String getTransactionTag() {
        return null;
    }

    @Override
    public int getTransactionIcon() {
        if (isEditContact()) {
            return R.drawable.etransfers_edit_contact;
        } else {
            return R.drawable.etransfers_add_contact;
        }
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return null;
    }

    @Override
    public void onPause() {
        // Hides the keyboard and the page overlays before the base pause, so they do not stay on
        // screen after leaving.
        hideKeyboard();
        hideInteracLogo();
        hideAddOption();
        hideAddContactOption();
        super.onPause();
    }

    public void setContactToEdit(ContactsResponse contactResponse) {
        this.contactsResponse = contactResponse;
    }

    public void setContactsResponse(ContactsResponse contactResponse) {
        this.contactsResponse = contactResponse;
    }

    public void setIsEditContact(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEditContact() {
        return isEdit;
    }

    public ContactsResponse getContactResponse() {
        return contactsResponse;
    }

    public ContactsResponse getContactsResponse() {
        return contactsResponse;
    }

    public String getAddContactHeaderText() {
        return AddContactHeaderText;
    }

    public void setAddContactHeaderText(String addContactHeaderText) {
        AddContactHeaderText = addContactHeaderText;
    }

    public String getAnswerTooltipText() {
        return answerTooltipText;
    }

    public void setAnswerTooltipText(String answerTooltipText) {
        this.answerTooltipText = answerTooltipText;
    }

    public String getSecurityQuestionDisclaimerText() {
        return securityQuestionDisclaimerText;
    }

    public void setSecurityQuestionDisclaimerText(String securityQuestionDisclaimerText) {
        this.securityQuestionDisclaimerText = securityQuestionDisclaimerText;
    }

    public PhoneContactObject getSelectedPhoneContact() {
        return selectedPhoneContact;
    }

    public void setSelectedPhoneContact(PhoneContactObject selectedPhoneContact) {
        this.selectedPhoneContact = selectedPhoneContact;
    }

    /**
     * The callback is saved before the presenter is called, so onGetETransfersContactsListSuccess
     * and onGetETransfersContactsListFailed can forward the result to it.
     */
    protected void getETransfersContacts(int type, int page, int number, ETransfersContactListInterface eTransfersContactListInterface) {
        this.eTransfersContactListInterface = eTransfersContactListInterface;
        manageContactsPresenter.getETransfersContacts(type, page, number);
    }

    /**
     * Saves the caller's callback first. The presenter then reports back through
     * onDeleteETransferContactSuccess or onDeleteETransferContactFailed, which forward to it.
     */
    protected void deleteListContact(int id, String identifier, ETransfersContactListDeleteInterface eTransfersContactListDeleteInterface) {
        this.eTransfersContactListDeleteInterface = eTransfersContactListDeleteInterface;
        deleteContactPresenter.deleteETransferContact(id, identifier);
    }

    public AddContactRequest getAddETransferContactRequest() {
        return addContactRequest;
    }

    public void setAddETransferContactRequest(AddContactRequest addContactRequest) {
        this.addContactRequest = addContactRequest;
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // The workflow object is not read here. The request body comes from the stored
        // AddContactRequest, and the result returns through onAddETransferContactSuccess or
        // onAddETransferContactFailed to this saved callback.
        this.executeTransactionResult = executeTransactionResult;
        addContactPresenter.addETransferContactWithoutCredentials(transactionId, getAddETransferContactRequest(), isEditContact());
    }

    @Override
    public void executeTransactionWithCredentials(Integer transactionId, String authenticationObject, String smsTokenObject, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {
        // Same path as the call without credentials, except that the authentication string and the
        // SMS token are passed on to the presenter.
        this.executeTransactionResult = executeTransactionResult;
        addContactPresenter.addETransferContactWithCredentials(transactionId, authenticationObject, smsTokenObject, getAddETransferContactRequest(), isEditContact());
    }

    @Override
    public void addToStoreAndForward(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, Date expirationDate, ResponseManagerResult<BaseTransactionOutput> executionTransaction) {
    }

    @Override
    public void addToCart(Integer transactionId, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> executionTransaction) {

    }

    @Override
    public void editCart(Integer transactionId, TransactionWorkflowObject input, ResponseManagerResult<BaseTransactionOutput> executeTransactionResult) {

    }

    @Override
    public String getConfirmationTopMessage() {
        return getString(R.string.etransfers_contacts_edit_confirmation);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        return null;
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValueList) {

    }

    @Override
    public void setCustomTitle(String title) {
        // The title is set only when both the application page and its toolbar configs exist, and
        // in any other case the call does nothing.
        if (getApplicationPage() != null && getApplicationPage().getToolbarPageConfigs() != null) {
            getApplicationPage().getToolbarPageConfigs().setCustomTitle(title);
        }
    }

    public ResponseContent.ResponseContentResult getContentWithID(String contentId) {
        // Returns null when no content list is held or no entry's id matches. contentId must not
        // be null whenever the list has entries, because equals is called on it.
        if (umbracoContent == null) {
            return null;
        }
        for (ResponseContent.ResponseContentResult data : umbracoContent) {
            String dataId = data.getContentId();
            // Returns the first entry whose id matches, so later entries with the same id are
            // never returned.
            if (contentId.equals(dataId)) {
                return data;
            }
        }
        return null;
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        // The shortcuts offer PDF sharing and system sharing of the finished operation.
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> buttonTypes = new ArrayList<>();
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        buttonTypes.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        // The operation id comes from the workflow's transaction output, so a transaction must
        // have completed before this is called. The same id labels the PDF and the email object.
        String transactionNumber = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, transactionNumber);

        FloatingActionShortcutsManager.GeneralShortcutsPageArgs pageArgsShortcut = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(buttonTypes,
                EbkMenuFloatingActionButton.MainButtonRotationType.Degress90,
                FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF,
                FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail,
                transactionNumber,
                null,
                null,
                emailOperationObject,
                null,
                null);

        return FloatingActionShortcutsManager.newInstance(pageArgsShortcut, R.drawable.ic_sc_float_main_details);
    }

    @Override
    public boolean onBackPressed() {
        // The last entry of pageIndex is the current page. Back moves to the previous page for any
        // page except the first (index 0) and the last in getPages (index 6); those two go to the
        // base handler. For example, on the phone detail page (3) back goes to the previous page,
        // and on the final step (6) the base handler runs.
        int currentStep = pageIndex.get(pageIndex.size() - 1);
        if ((currentStep > 0) && (currentStep != pages.size() - 1)) {
            previousPage();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onAddETransferContactSuccess(ResponseObjectResultCredentials response) {
        // Wraps the presenter's response in a BaseTransactionOutput so the transaction workflow
        // can continue to its next step.
        BaseTransactionOutput baseTransactionOutput = new BaseTransactionOutput(response);
        executeTransactionResult.onInterfaceResultSuccess(baseTransactionOutput);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAddETransferContactFailed(String errorMessage, ErrorObj errorObj) {
        // Passes the error text and object unchanged to the workflow callback saved by the execute
        // call.
        executeTransactionResult.onInterfaceResultFailed(errorMessage, errorObj);
    }

    @Override
    public void onDeleteETransferContactSuccess(ResponseObjectResultCredentials response) {
        // Forwards to the callback saved by the latest deleteListContact call.
        eTransfersContactListDeleteInterface.onDeleteETransferContactSuccess(response);
    }

    @Override
    public void onDeleteETransferContactFailed(String errorMessage, ErrorObj errorObj) {
        eTransfersContactListDeleteInterface.onDeleteETransferContactFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetETransfersContactsListFailed(String errorMessage, ErrorObj errorObj) {
        // Forwards to the callback saved by the latest getETransfersContacts call.
        eTransfersContactListInterface.onManageContactFailed(errorMessage, errorObj);
    }

    @Override
    public void onGetETransfersContactsListSuccess(ContactsResponseCollection response) {
        eTransfersContactListInterface.onManageContactSuccess(response);
    }

    /**
     * Extends Serializable so the implementing caller can be kept as a serializable object.
     */
    interface ETransfersContactListInterface extends Serializable {
        void onManageContactSuccess(ContactsResponseCollection response);

        void onManageContactFailed(String errorMessage, ErrorObj errorObj);
    }

    interface ETransfersContactListDeleteInterface extends Serializable {
        void onDeleteETransferContactSuccess(ResponseObjectResultCredentials response);

        void onDeleteETransferContactFailed(String errorMessage, ErrorObj errorObj);
    }
}
