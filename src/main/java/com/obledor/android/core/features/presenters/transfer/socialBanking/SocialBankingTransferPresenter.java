/*
 * Drives a screen for sending money to phone contacts. It reads device contacts once contact
 * permissions are granted, asks the server which of those contacts are subscribed to social
 * banking, loads international dialing codes, and submits transfers in five modes: with credential
 * headers, without them, to the cart, as a cart edit, or as store-and-forward. Most request
 * methods check their input, store the calling component's tag and, for contact work, which action
 * is running, and then build a model with this presenter as its callback. The model later calls
 * one of the callback methods at the bottom. Those methods hide loading only when no task is
 * pending for the stored tag, and they pick the view method from the recorded action. The
 * callbacks read whatever the most recent request stored in the shared fields.
 */
package com.obledor.android.core.features.presenters.transfer.socialBanking;

import android.Manifest;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.internationalCodes.InternationalCodesModel;
import com.obledor.android.core.features.models.transfer.socialBanking.SocialBankingModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.socialBanking.SocialBankingPhoneContactInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingCrossContactSubscriptionsInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsListInterface;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.PhoneContactsUtils;

import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

/**
 * Moxy generates the view state for this presenter, so each getViewState() call goes to that
 * generated state. The class is its own callback for three model interfaces, which is why the
 * model constructors below cast this to select the interface each request answers on.
 */
@InjectViewState
public class SocialBankingTransferPresenter extends BasePresenter<SocialBankingTransferView> implements Serializable,
        InternationalCodesModel.InternationalCodesCallback, SocialBankingModel.CrossContactSubscriptionsCallback, SocialBankingModel.SocialBankingTransferCallback {

    public static final int TRANSACTION_ID = 3002;
    private static final String TAG = SocialBankingTransferPresenter.class.getSimpleName();
    /**
     * Replaced by a new model on every cross-contact or transfer request. Each instance receives
     * only the one callback interface that its request reports through.
     */
    private SocialBankingModel socialBankingTransferModel;
    /**
     * Tag of the component behind the latest request. Every callback passes it to
     * BaseModel.existPendingTasks to decide whether to hide loading, so it must be set before the
     * model call starts.
     */
    private Integer componentTag;
    /**
     * Contacts sent in the cross-contact request, kept so the success callback can match the
     * server reply against them. It holds the device list for getContacts and a one-element list
     * for createContact.
     */
    private List<PhoneContact> totalPhoneContacts;
    /**
     * Operation the pending callbacks belong to. The cross-contact callbacks branch on it to
     * choose between the contact-list and add-contact view methods.
     */
    private ExecuteAction actualExecution;

    /**
     * Loads device contacts and checks which of them are subscribed to social banking. The action
     * is recorded before the null check, so even the early error leaves actualExecution at
     * getContacts. The steps run in order: permission check, contact read through
     * PhoneContactsUtils, then the cross-contact request built from this input's tag, properties
     * and headers.
     */
    public void getContactsListWithSocialBanking(BaseInput baseInput) {
        actualExecution = ExecuteAction.getContacts;
        // A null input is reported through the cross-contact failure method, and no permission
        // check runs. The user-facing message is the generic server error, while the error object
        // carries code 5 and the invalid-input text.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSocialBankingCrossContactSubscriptionsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                    errorObj
            );
            return;
        }

        // Both contact permissions are mandatory. checkPermissions() at the end of this chain
        // leads to one of the three listener methods below.
        getValidatePermissions()
                .addMandatoryPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onMandatoryPermissionDenied(String message, List<String> permissionsMessages) {
                        // Both permission outcomes in this class wrap their message in an error
                        // object with code 13.
                        ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                        getViewState().onMandatoryPermissionsFailed(message, errorObj, permissionsMessages);
                    }

                    @Override
                    public void userInvalidateMandatoryPermission(String errorMessage, List<String> permissionsStringMessage) {
                        ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);
                        getViewState().userInvalidateMandatoryPermission(errorMessage, errorObj, permissionsStringMessage);
                    }

                    @Override
                    public void onPermissionsValid() {
                        SocialBankingContactsListInterface socialBankingContactsListInterface = new SocialBankingContactsListInterface() {
                            @Override
                            public void onGetContactsFinished(List<PhoneContact> phoneContactList) {
                                // With no contacts there is nothing to ask the server, so the
                                // empty list goes straight to the view as a success. No loading
                                // indicator is shown on this path.
                                if (phoneContactList.size() == 0) {
                                    SocialBankingContactsWithCrossContactOutput ceIntermediaryList = new SocialBankingContactsWithCrossContactOutput(phoneContactList);
                                    getViewState().onSocialBankingCrossContactSubscriptionsSuccess(ceIntermediaryList);
                                } else {
                                    // The list must be stored before the input is built, because
                                    // buildCrossContactsInput reads this field. The success
                                    // callback later matches server entries against it.
                                    totalPhoneContacts = phoneContactList;
                                    doSocialBankingCrossContactSubscriptions(buildCrossContactsInput(baseInput));
                                }

                            }
                        };
                        // The contact read result arrives in onGetContactsFinished above.
                        new PhoneContactsUtils().execute(socialBankingContactsListInterface);
                    }
                }).checkPermissions();
    }

    /**
     * Sends the cross-contact request. A null input or a null contact list returns silently, so
     * the view receives neither loading nor any callback.
     */
    private void doSocialBankingCrossContactSubscriptions(SocialBankingCrossContactSubscriptionsInput socialBankingCrossContactsSubscriptionsInput) {
        if (socialBankingCrossContactsSubscriptionsInput == null) return;
        if (socialBankingCrossContactsSubscriptionsInput.getSocialBankingCrossContactsList() == null) return;
        // The tag is stored before the model call so the callbacks check pending tasks for the
        // same component.
        componentTag = socialBankingCrossContactsSubscriptionsInput.getComponentTag();
        // The cast selects the cross-contact callback interface, so replies arrive in the
        // onDoSocialBankingCrossContactSubscriptions methods below.
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.CrossContactSubscriptionsCallback) this);
        // Loading is shown only when no task is already pending for this tag, so a request joining
        // pending work on the same component does not show it again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        socialBankingTransferModel.doCrossContactSubscriptions(false, null, socialBankingCrossContactsSubscriptionsInput);
    }

    /**
     * Copies each stored contact's id, number and name into a cross-contact entry in the stored
     * order. The list is then wrapped with the tag, extended properties and custom headers of the
     * given input. For two stored contacts the request carries two entries in that same order.
     * Because it reads totalPhoneContacts, that field must be filled first.
     */
    private SocialBankingCrossContactSubscriptionsInput buildCrossContactsInput(BaseInput baseInput) {
        List<SocialBankingCrossContacts> socialBankingCrossContactsList = new ArrayList<>();
        for (PhoneContact phoneContact : totalPhoneContacts) {
            socialBankingCrossContactsList.add(new SocialBankingCrossContacts(phoneContact.getId(), phoneContact.getNumber(), phoneContact.getName()));
        }
        return new SocialBankingCrossContactSubscriptionsInput(baseInput.getComponentTag(),
                baseInput.getExtendedProperties(), baseInput.getCustomExtraHeaders(),
                socialBankingCrossContactsList);
    }

    /**
     * Checks a single contact against the social banking service and, if the input asks for it,
     * saves the contact on the device. Only write access to contacts is required here.
     */
    public void createContact(SocialBankingPhoneContactInput socialBankingPhoneContactInput) {
        // A null input is reported through onAddContactError and no permission check runs.
        // actualExecution is set only once permissions pass, so on this path it keeps whatever
        // value the previous request left.
        if (socialBankingPhoneContactInput == null) {
            invalidPresenterInputErrorOnCreateContact();
            return;
        }

        getValidatePermissions()
                .addMandatoryPermissions(Manifest.permission.WRITE_CONTACTS)
                .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onMandatoryPermissionDenied(String message, List<String> permissionsMessages) {
                        ErrorObj errorObj = new ErrorObj("13", null, message, null, false);
                        getViewState().onMandatoryPermissionsFailed(message, errorObj, permissionsMessages);

                    }

                    @Override
                    public void userInvalidateMandatoryPermission(String errorMessage, List<String> permissionsStringMessage) {
                        ErrorObj errorObj = new ErrorObj("13", null, errorMessage, null, false);
                        getViewState().userInvalidateMandatoryPermission(errorMessage, errorObj, permissionsStringMessage);
                    }

                    @Override
                    public void onPermissionsValid() {
                        // The save flag is stored on the addNewContact constant before the
                        // request. The success callback reads it back to decide whether to write
                        // the contact to the device.
                        actualExecution = ExecuteAction.addNewContact.setToSaveContact(socialBankingPhoneContactInput.isToSaveOnDevice());
                        // The list is replaced by this one contact, built from number and name
                        // only. The success callback accepts a contact without an id without
                        // matching it by id.
                        totalPhoneContacts = new ArrayList<>();
                        totalPhoneContacts.add(new PhoneContact(socialBankingPhoneContactInput.getNumber(), socialBankingPhoneContactInput.getName()));
                        // The contact input itself serves as the BaseInput and supplies the tag,
                        // extended properties and headers.
                        doSocialBankingCrossContactSubscriptions(buildCrossContactsInput(socialBankingPhoneContactInput));
                    }
                }).checkPermissions();
    }

    /**
     * Get International Codes List
     *
     * @param baseInput {@link BaseInput} it can be empty and should not be null
     */
    public void getInternationalCodes(BaseInput baseInput) {
        // The action and the model are set up before the null check. On a null input the error
        // goes to onGetInternationalCodesError, and the model is never used.
        actualExecution = ExecuteAction.getInternationalCodes;
        InternationalCodesModel internationalCodesModel = new InternationalCodesModel(this);
        if (baseInput == null) {
            invalidPresenterInputErrorOnGetInternationalCodes();
            return;
        }
        this.componentTag = baseInput.getComponentTag();
        if (!BaseModel.existPendingTasks(baseInput.getComponentTag())) {
            getViewState().showLoading();
        }

        internationalCodesModel.loadInternationalCodes(false, null, baseInput);
    }

    /**
     * Reports an invalid input for the International Codes request to the view.
     */
    private void invalidPresenterInputErrorOnGetInternationalCodes() {
        // Same split as the null-input case in getContactsListWithSocialBanking: the generic
        // server message goes to the user, and code 5 with the invalid-input text goes in the
        // error object.
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetInternationalCodesError(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                errorObj
        );
    }

    /**
     * Reports an invalid input for the contact creation to the view.
     */
    private void invalidPresenterInputErrorOnCreateContact() {
        // Same code and message split as the international-codes helper, but sent to the
        // add-contact error method.
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAddContactError(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                errorObj
        );
    }

    /**
     * Get the list of recent phone contacts.
     *
     * @return list of recent phone contacts
     */
    public List<PhoneContact> getRecentPhoneContactsList() {
        // Reads straight from DatabaseCache. No request, loading indicator or callback is
        // involved.
        return DatabaseCache.getRecentPhoneContacts();
    }

    /**
     * On Success call {@link SocialBankingTransferPresenter#onSocialBankingTransferSuccess(t)}
     * otherwise call {@link SocialBankingTransferPresenter#onSocialBankingTransferFailed(String, ErrorObj)}
     * <p>
     * Credential handled as TokenValue.
     *
     * @param socialBankingTransferInput contains the information referent to the intended Social Banking Transfer.
     */
    public void makeSocialBankingTransfer(SocialBankingTransferInput socialBankingTransferInput) {
        if (socialBankingTransferInput == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = socialBankingTransferInput.getComponentTag();
        // The tag and model are replaced for every transfer. The cast routes replies to
        // onSocialBankingTransferSuccess and onSocialBankingTransferFailed.
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.SocialBankingTransferCallback) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extraHeaders = new HashMap<>();

        // The credential type is sent as a header. The token is passed through
        // FetchSecretTask.encryptPasswordInteractionID and trimmed of surrounding whitespace
        // before it is sent.
        extraHeaders.put("OBLEDOR-ACCESSCODETYPE", socialBankingTransferInput.getCredentialType());
        extraHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(socialBankingTransferInput.getTokenValue()).trim());

        // The favorite id header is added only when the id is present and non-empty. For an empty
        // string no header is sent.
        if(socialBankingTransferInput.getFavoriteId() != null && !socialBankingTransferInput.getFavoriteId().isEmpty()) {
            extraHeaders.put("ITSAPP-FAVID", socialBankingTransferInput.getFavoriteId());
        }
        socialBankingTransferModel.doSocialBankingTransfer(false, extraHeaders, socialBankingTransferInput);
    }

    /**
     * Same request as makeSocialBankingTransfer, but without the credential type and token
     * headers. Only the optional favorite id is added, so with no favorite id the header map is
     * sent empty.
     */
    public void makeSocialBankingTransferWithoutCredentials(SocialBankingTransferInput socialBankingTransferInput) {
        if (socialBankingTransferInput == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = socialBankingTransferInput.getComponentTag();
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.SocialBankingTransferCallback) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> extraHeaders = new HashMap<>();

        if(socialBankingTransferInput.getFavoriteId() != null && !socialBankingTransferInput.getFavoriteId().isEmpty()) {
            extraHeaders.put("ITSAPP-FAVID", socialBankingTransferInput.getFavoriteId());
        }
        socialBankingTransferModel.doSocialBankingTransfer(false, extraHeaders, socialBankingTransferInput);
    }

    /**
     * Adds a Social Banking Transfer to the user's shopping cart.
     *
     * @param baseTransferInput contains the information referent to the intended Social Banking Transfer.
     */
    public void addToCart(SocialBankingTransferInput baseTransferInput) {
        if (baseTransferInput == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = baseTransferInput.getComponentTag();
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.SocialBankingTransferCallback) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extraHeaders = new HashMap<>();
        // Only the cart header is sent, with the same literal value editCart uses. No credential
        // or favorite id headers are added.
        extraHeaders.put("ITSAPP-CART", "2");
        socialBankingTransferModel.doSocialBankingTransfer(false, extraHeaders, baseTransferInput);
    }
    /**
     * Store and Forward a Social Banking Transfer.
     *
     * @param baseTransferInput contains the information referent to the intended Social Banking Transfer.
     */
    public void addToStoreAndForward(SocialBankingTransferInput baseTransferInput) {
        if (baseTransferInput == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = baseTransferInput.getComponentTag();
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.SocialBankingTransferCallback) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extraHeaders = new HashMap<>();
        // Marks the request as store-and-forward and sends the operation id exactly as the input
        // gives it.
        extraHeaders.put("ITSAPP-SF", "true");
        extraHeaders.put("ITSAPP-OPERID", baseTransferInput.getOperationId());
        // The date header is added only when a date is set, and DateUtils.getDateStringToServer
        // formats it. Without a date, only the flag and operation id headers go out.
        if (baseTransferInput.getStoreAndForwardDate() != null)
            extraHeaders.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(baseTransferInput.getStoreAndForwardDate()));
        socialBankingTransferModel.doSocialBankingTransfer(false, extraHeaders, baseTransferInput);
    }

    /**
     * Method to send a Send Money transfer pending on the user's shopping cart.
     *
     * @param baseTransferInput contains the information referent to the intended Social Banking Transfer.
     */
    public void editCart(SocialBankingTransferInput baseTransferInput) {
        if (baseTransferInput == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = baseTransferInput.getComponentTag();
        socialBankingTransferModel = new SocialBankingModel((SocialBankingModel.SocialBankingTransferCallback) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("ITSAPP-CART", "2");
        // Uses the same cart header as addToCart, plus the id of the cart entry being edited.
        extraHeaders.put("ITSAPP-CARTID", baseTransferInput.getEditCartId());
        socialBankingTransferModel.doSocialBankingTransfer(false, extraHeaders, baseTransferInput);
    }

    /**
     * Unlike the other invalid-input helpers, this one uses the invalid-input text both as the
     * user-facing message and inside the error object. The result goes to the view's transfer
     * failure method.
     */
    private void invalidPresenterInputErrorOnSocialBankingTransfer() {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onSocialBankingTransferFailed(
                CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                errorObj
        );
    }


    /**
     * Builds a map with fixed numeric-string keys for an SMS. Source account, amount and currency
     * are always added, and the contact number is added only when the input has a phone contact,
     * so the map holds three entries without a contact and four with one. The input must not be
     * null, because its getters are called without a check.
     */
    public HashMap<String, String> buildSocialBankingTransferSMSHashMap(SocialBankingTransferInput input) {
        HashMap<String, String> sms = new HashMap<>();
        sms.put("1", input.getSourceAccount());
        if (input.getPhoneContact() != null) {
            sms.put("2", input.getPhoneContact().getNumber());
        }
        sms.put("5", input.getAmount());
        sms.put("6", input.getCurrency());
        return sms;
    }

    /**
     * Builds the source account, amount and currency map for transaction authentication. The input
     * is read without a null check, so it must not be null.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(SocialBankingTransferInput input) {
        HashMap<String, String> map = new HashMap<>();
        map.put("SourceAccount", input.getSourceAccount());
        map.put("Amount", input.getAmount());
        map.put("Currency", input.getCurrency());
        return map;
    }


    /******* CELLPHONE CROSS  SUBSCRIPTION *****/

    /**
     * Called when the Cross Contact Subscriptions request fails.
     *
     * @param message error message
     * @param error   server error
     */
    @Override
    public void onDoSocialBankingCrossContactSubscriptionsFailed(String message, ErrorObj error) {
        // Loading is hidden only when no task remains pending for the stored tag. The same rule
        // applies to every callback below.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Only getContacts goes to the contact-list failure method. Any other recorded action,
        // including addNewContact, goes to onAddContactError.
        if (actualExecution == ExecuteAction.getContacts) {
            getViewState().onSocialBankingCrossContactSubscriptionsFailed(message, error);
        } else {
            getViewState().onAddContactError(message, error);
        }
    }

    /**
     * Called when the Cross Contact Subscriptions request succeeds.
     *
     * @param response response if the contacts got registered on Social Banking Service
     */
    @Override
    public void onDoSocialBankingCrossContactSubscriptionsSuccess(Response<ResponseSocialBankingCrossContactSubscriptions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // With a body, the server's list of subscribed contacts is matched against
        // totalPhoneContacts. Without a body, the view receives a null success rather than an
        // error.
        if (response.body() != null) {
            List<PhoneContact> resultPhoneContacts = new ArrayList<>();
            // An empty or missing list means no contact is subscribed. getContacts reports an
            // empty success, while any other action reports code 22 with the error_adding_contact
            // text.
            if (response.body().getResult().getSocialBankingCrossContactsList() == null || response.body().getResult().getSocialBankingCrossContactsList().size() == 0) {
                SocialBankingContactsWithCrossContactOutput ceIntermediaryList = new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts);
                if (actualExecution == ExecuteAction.getContacts) {
                    getViewState().onSocialBankingCrossContactSubscriptionsSuccess(ceIntermediaryList);
                } else {
                    String message = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_adding_contact);
                    ErrorObj errorObj = new ErrorObj("22", null, message, null, false);
                    getViewState().onAddContactError(message, errorObj);
                }

                return;
            }
            // Every server entry is checked against every stored contact. A match needs the same
            // contact id and the same number once spaces are removed from both sides, so "12 34"
            // matches "1234".
            for (PhoneContact phoneContact : totalPhoneContacts) {
                for (SocialBankingCrossContacts contact : response.body().getResult().getSocialBankingCrossContactsList()) {

                    // A new contact, which has no device id yet, is taken as is
                    if (actualExecution == ExecuteAction.addNewContact && phoneContact.getId() == null) {
                    } else {
                        if (!contact.getContactID().equals(phoneContact.getId())) continue;
                        if (!contact.getContactNumber().replace(" ", "").equals(phoneContact.getNumber().replace(" ", "")))
                            continue;
                        // A name from the server overwrites the name on the stored contact object
                        // itself, so the change is also visible through totalPhoneContacts.
                        if (contact.getName() != null) {
                            phoneContact.setName(contact.getName());
                        }
                    }
                    // Reached for each entry that passed the checks. For a new contact without an
                    // id, it is reached once per server entry.
                    resultPhoneContacts.add(phoneContact);
                }
            }
            // getContacts, and any action other than addNewContact, ends here with the matched
            // list.
            if (actualExecution != ExecuteAction.addNewContact) {
                SocialBankingContactsWithCrossContactOutput ceIntermediaryList = new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts);
                getViewState().onSocialBankingCrossContactSubscriptionsSuccess(ceIntermediaryList);
                return;
            } else {
                // The flag was set by createContact. When it is true, the view hears back only
                // after the device write finishes, through one of the two listener methods.
                if (actualExecution.isToSaveContact) {
                    PhoneContactsUtils.AddNewContactListener addNewContactListener = new PhoneContactsUtils.AddNewContactListener() {
                        @Override
                        public void onError() {
                            // A failed device write is reported with the same code 22 and message
                            // as a new contact the server does not list.
                            String message = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_adding_contact);
                            ErrorObj errorObj = new ErrorObj("22", null, message, null, false);
                            getViewState().onAddContactError(message, errorObj);
                        }

                        @Override
                        public void onSuccess() {
                            getViewState().onAddContactSuccess(new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts));
                        }
                    };
                    // Only the first matched contact is saved. createContact puts exactly one
                    // contact in the list, so the first entry is that contact.
                    PhoneContactsUtils.addContactToDevice(addNewContactListener, new PhoneContact(resultPhoneContacts.get(0).getNumber(), resultPhoneContacts.get(0).getName()));
                    return;
                }
                // With saving turned off, the matched list goes to the view at once.
                getViewState().onAddContactSuccess(new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts));
                return;
            }

        } else {
            // A missing body sends null to whichever success method matches the action, so views
            // must handle a null output.
            if (actualExecution == ExecuteAction.getContacts) {
                getViewState().onSocialBankingCrossContactSubscriptionsSuccess(null);
                return;
            }
            getViewState().onAddContactSuccess(null);
        }

    }

    /**
     * Called when the Social Banking Transfer fails.
     *
     * @param message error message
     * @param error   server error
     */
    @Override
    public void onSocialBankingTransferFailed(String message, ErrorObj error) {
        // All five transfer request methods report back through this pair of callbacks.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSocialBankingTransferFailed(message, error);
    }

    /**
     * Called when the Social Banking Transfer succeeds.
     *
     * @param response response from server transfer
     */
    @Override
    public void onSocialBankingTransferSuccess(Response<ResponseGenericTransfer> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing body gives the view a null output rather than a failure.
        if (response.body() != null) {
            getViewState().onSocialBankingTransferSuccess(new BaseTransactionOutput(response.body()));
        } else {
            getViewState().onSocialBankingTransferSuccess(null);
        }
    }

    /**
     * Called when loading the International Codes fails.
     *
     * @param message error message
     * @param error   server error
     */
    @Override
    public void onGetInternationalCodesError(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetInternationalCodesError(message, error);
    }

    /**
     * Called when loading the International Codes succeeds.
     *
     * @param response response from server with the International Codes
     */
    @Override
    public void onGetInternationalCodesSuccess(Response<ResponseGetInternationalCodes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // As with transfers, a missing body is passed on as a null success.
        if (response.body() != null) {
            getViewState().onGetInternationalCodesSuccess(new SocialBankingInternationalCodesOutput(response.body()));
        } else {
            getViewState().onGetInternationalCodesSuccess(null);
        }
    }

    /**
     * Records which operation is running. The save flag is a field of the enum constant, so
     * setToSaveContact changes it for every reference to addNewContact, and the value persists
     * until the next call. All three constants start with the flag false.
     */
    enum ExecuteAction implements Serializable {
        getContacts(false),
        getInternationalCodes(false),
        addNewContact(false);

        private boolean isToSaveContact;

        ExecuteAction(boolean isToSave) {
            this.isToSaveContact = isToSave;
        }

        /**
         * Sets the flag and returns the same constant, so createContact can assign it in one
         * expression.
         */
        public ExecuteAction setToSaveContact(boolean toSaveContact) {
            isToSaveContact = toSaveContact;
            return this;
        }
    }

}
