/*
 * Sends a create or update request for an e-Transfer contact and reports the outcome to the
 * listener passed at construction. The call uses a service built with the given certificates and
 * runs through BaseModel's executeTask under the caller's component tag. Success passes on the
 * response body, and failure passes on the message and error object.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class AddContactModel extends BaseModel {
    private AddContactModelListener addContactModelListener;

    public AddContactModel(AddContactModelListener addContactModelListener) {
        this.addContactModelListener = addContactModelListener;
    }


    /**
     * The edit flag alone chooses the endpoint: true sends the request to editETransfersContact
     * and false to addETransfersContact. Both share one callback, so the listener gets the same
     * two methods for either case.
     */
    public void addETransferContact(Integer componentTag, HashMap<String, String> certificates, AddContactRequest addContactRequest, boolean edit) {
        Call<ResponseObjectResultCredentials> addETransferContact;
        BaseModel.BaseModelInterface callback = new BaseModel.BaseModelInterface<ResponseObjectResultCredentials>() {

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                // The body is passed on unchanged, with no null check.
                addContactModelListener.onAddETransferContactSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                addContactModelListener.onAddETransferContactFailed(message, errorObj);
            }
        };
        if (edit) {
            addETransferContact = NetworkService
                    .createCustomService(certificates, false, CeleroConstants.ETransfersContactInterface.class, null)
                    .editETransfersContact(addContactRequest);
        } else {
            addETransferContact = NetworkService
                    .createCustomService(certificates, false, CeleroConstants.ETransfersContactInterface.class, null)
                    .addETransfersContact(addContactRequest);
        }
        executeTask(componentTag, addETransferContact, callback, ResponseObjectResultCredentials.class);
    }


    /**
     * Receives the result of addETransferContact for both add and edit requests.
     */
    public interface AddContactModelListener {
        void onAddETransferContactSuccess(ResponseObjectResultCredentials responseObjectResultCredentials);

        void onAddETransferContactFailed(String message, ErrorObj errorObj);
    }
}
