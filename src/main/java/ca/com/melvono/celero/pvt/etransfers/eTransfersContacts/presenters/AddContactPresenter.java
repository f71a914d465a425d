/*
 * Both public methods show loading when the component has no pending task. Each then hands the
 * request to a new AddContactModel, which reports back to this presenter through
 * AddContactModelListener. They differ only in the headers: an empty map, or headers that
 * MobileCredentialsUtils builds from the credential type and the encrypted token. The edit flag
 * goes to the model unchanged. Both outcomes hide loading and then forward the result to the view
 * state.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.AddContactModel;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.AddContactRequest;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.AddContactView;
import ca.com.melvono.celero.utils.MobileCredentialsUtils;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Adds (or edits) an Interac e-Transfer contact, with the customer's credentials when the
 * transaction asks for them.
 */
@InjectViewState
public class AddContactPresenter extends BasePresenter<AddContactView> implements AddContactModel.AddContactModelListener {

    public void addETransferContactWithoutCredentials(Integer componentTag, AddContactRequest addContactRequest, boolean edit) {
        // Checked before the new model call, so loading is not shown again while an earlier task
        // of this component is pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // A fresh model is created for each request with this presenter as its listener, and the
        // empty map adds no extra headers.
        new AddContactModel(this).addETransferContact(componentTag, new HashMap<>(), addContactRequest, edit);
    }

    /**
     * The token is encrypted and trimmed before it goes into the credential headers.
     */
    public void addETransferContactWithCredentials(Integer componentTag, String credentialType, String token,
                                                   AddContactRequest addContactRequest, boolean edit) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // trim() strips leading and trailing whitespace from the encrypted value before it goes
        // into the headers.
        String encryptedToken = FetchSecretTask.encryptPasswordInteractionID(token).trim();
        new AddContactModel(this).addETransferContact(componentTag, MobileCredentialsUtils.getExtraHeaders(credentialType, encryptedToken),
                addContactRequest, edit);
    }

    @Override
    public void onAddETransferContactSuccess(ResponseObjectResultCredentials responseObjectResultCredentials) {
        // Loading is hidden here without checking for other pending tasks of the component.
        getViewState().hideLoading();
        getViewState().onAddETransferContactSuccess(responseObjectResultCredentials);
    }

    @Override
    public void onAddETransferContactFailed(String message, ErrorObj errorObj) {
        // Failures take the same path: loading is hidden first, then the message and ErrorObj go
        // to the view.
        getViewState().hideLoading();
        getViewState().onAddETransferContactFailed(message, errorObj);
    }
}
