/*
 * Deletes one e-Transfer contact by its id and passes the outcome to the listener given at
 * construction. The request uses a service built with the supplied certificates and runs through
 * BaseModel's executeTask under the caller's component tag.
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

public class DeleteContactModel extends BaseModel {
    private DeleteContactModelListener deleteContactModelListener;

    public DeleteContactModel(DeleteContactModelListener deleteContactModelListener) {
        this.deleteContactModelListener = deleteContactModelListener;
    }


    /**
     * contactId goes straight to the service call. The callback maps success to the listener's
     * success method with the response body, and failure to its failed method with the message and
     * error object.
     */
    public void deleteETransferContact(Integer componentTag, HashMap<String, String> certificates, String contactId) {
        Call<ResponseObjectResultCredentials> deleteETransferContact;
        BaseModel.BaseModelInterface callback = new BaseModel.BaseModelInterface<ResponseObjectResultCredentials>() {

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultCredentials> call, Response<ResponseObjectResultCredentials> response) {
                deleteContactModelListener.onDeleteETransferContactSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                deleteContactModelListener.onDeleteETransferContactFailed(message, errorObj);
            }
        };

        deleteETransferContact = NetworkService
                .createCustomService(certificates, false, CeleroConstants.ETransfersContactInterface.class, null)
                .deleteETransfersContact(contactId);

        executeTask(componentTag, deleteETransferContact, callback, ResponseObjectResultCredentials.class);
    }

    /**
     * Its success payload type, ResponseObjectResultCredentials, is the same one the add and edit
     * flow uses.
     */
    public interface DeleteContactModelListener {
        void onDeleteETransferContactSuccess(ResponseObjectResultCredentials responseObjectResultCredentials);

        void onDeleteETransferContactFailed(String message, ErrorObj errorObj);
    }
}
