/*
 * deleteETransferContact shows loading unless the component already has pending tasks. It then
 * sends the contact id through a new DeleteContactModel with an empty header map. The model
 * answers through DeleteContactModelListener, whose two callbacks hide loading and pass the
 * outcome to the view state.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.DeleteContactModel;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.view.DeleteContactView;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Deletes an Interac e-Transfer contact.
 */
@InjectViewState
public class DeleteContactPresenter extends BasePresenter<DeleteContactView> implements DeleteContactModel.DeleteContactModelListener {

    public void deleteETransferContact(int componentTag, String contactId) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The presenter itself is the model's listener, and the empty map adds no extra headers to
        // the delete call.
        new DeleteContactModel(this).deleteETransferContact(componentTag, new HashMap<>(), contactId);
    }

    @Override
    public void onDeleteETransferContactSuccess(ResponseObjectResultCredentials responseObjectResultCredentials) {
        // Loading is hidden without checking for other pending tasks, then the view gets the
        // response unchanged.
        getViewState().hideLoading();
        getViewState().onDeleteETransferContactSuccess(responseObjectResultCredentials);
    }

    @Override
    public void onDeleteETransferContactFailed(String message, ErrorObj errorObj) {
        // A failure hides loading the same way before the message and ErrorObj reach the view.
        getViewState().hideLoading();
        getViewState().onDeleteETransferContactFailed(message, errorObj);
    }
}
