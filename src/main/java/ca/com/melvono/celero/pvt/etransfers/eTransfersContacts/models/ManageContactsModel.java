/*
 * Fetches one page of e-Transfer contacts and reports either the page or the error to the Response
 * listener given at construction. Unlike the add and delete models, it builds its service with
 * null certificates.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.eTransfersContactsListFragment;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;

public class ManageContactsModel extends BaseModel {

    /**
     * Public, so a caller can replace the listener after construction; the callbacks read it only
     * when the request finishes.
     */
    public Response manageContactsResponse;

    public ManageContactsModel(Response callback) {
        this.manageContactsResponse = callback;
    }

    /**
     * index and count go unchanged to getETransfersContacts. The callbacks hand componentTag back
     * to the listener, while executeTask is given the hash code of the
     * eTransfersContactsListFragment class as its tag.
     */
    public void getETransfersContacts(Integer componentTag, Integer index, int count) {
        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResult<ContactsResponseCollection>>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                manageContactsResponse.onGetETransfersContactsListFailed(componentTag, message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<ContactsResponseCollection>> call, retrofit2.Response<ResponseObjectResult<ContactsResponseCollection>> response) {
                // Unwraps the result from the response body, so the listener gets the
                // ContactsResponseCollection rather than its wrapper.
                manageContactsResponse.onGetETransfersContactsListSuccess(componentTag, response.body().getResult());
            }

        };

        Call<ResponseObjectResult<ContactsResponseCollection>> getETransfersContacts =
                NetworkService.createCustomService(null, false, CeleroConstants.ETransfersContactInterface.class, null)
                        .getETransfersContacts(index, count);

        executeTask(eTransfersContactsListFragment.class.hashCode(), getETransfersContacts, callback, ResponseObjectResult.class);

    }

    public interface Response {
        void onGetETransfersContactsListSuccess(Integer componentTag, ContactsResponseCollection contactsResponseCollection);

        void onGetETransfersContactsListFailed(Integer componentTag, String message, ErrorObj errorObj);

    }
}
