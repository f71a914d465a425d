/*
 * Runs the auto-deposit network calls: fetching the list of auto-deposit contacts and deleting one
 * by id. Each public call builds a Retrofit Call through NetworkService, wraps a listener, and
 * hands both to BaseModel.executeTask under the list fragment's class hash code. The listener
 * turns the outcome into a call on the matching response interface, so that interface must be set
 * through its setter before the request runs. A response with no body is reported as a failure
 * with an empty message and a null error object.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ETransfersAutoDepositListFragment;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

/**
 * @package ca.com.melvono.celero.pvt.etransfers.autoDeposit
 */

public class AutoDepositModel extends BaseModel {
    /**
     * Tag passed back in every list callback. It is the list fragment's class hash code, the same
     * tag the tasks themselves are executed under.
     */
    public static int COMPONENT_TAG = ETransfersAutoDepositListFragment.class.hashCode();
    /**
     * Receiver for list outcomes; it is set with setListInterface and read only inside the list
     * listener.
     */
    private AutoDepositListResponseInterface autoDepositListResponseInterface;
    /**
     * Receiver for delete outcomes; it is set with setDeleteInterface and read only inside the
     * delete listener.
     */
    private AutoDepositDeleteResponseInterface autoDepositDeleteResponseInterface;

    public AutoDepositModel() {
        super();
    }

    /**
     * Requires a non-null id, since the id is trimmed before use, and a prior call to
     * setDeleteInterface. Unlike the list call, no component tag is passed to the delete
     * callbacks.
     */
    public void deleteAutoDeposit(String id) {
        BaseModelInterface<ResponseObjectResultDefault> listener =
                new BaseModelInterface<ResponseObjectResultDefault>() {

                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj failObj) {
                        // A transport or server failure is forwarded with the message and error
                        // object from BaseModel unchanged.
                        autoDepositDeleteResponseInterface.onDeleteReceivedFailed(errorMessage, failObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                        // A successful call may still have an empty body, and that case falls
                        // through to the failure callback.
                        if (response.body() != null) {
                            autoDepositDeleteResponseInterface.onDeleteReceivedSuccess(response.body());
                        } else {
                            // An empty message and a null error object mark a missing body, so
                            // receivers must accept a null ErrorObj.
                            autoDepositDeleteResponseInterface.onDeleteReceivedFailed("", null);
                        }
                    }

                };
        // Whitespace is trimmed from the id first, so " 42 " and "42" reach the service as the
        // same value.
        Call<ResponseObjectResultDefault> request = NetworkService
                .createCustomService(new HashMap<String, String>(), false, CeleroConstants.ETransfersAutoDepositInterface.class, null)
                .deleteAutoDeposit(id.trim());
        // Tagged with the same hash as COMPONENT_TAG, which lets callers ask BaseModel whether
        // tasks are still pending for this screen.
        executeTask(ETransfersAutoDepositListFragment.class.hashCode(), request, listener, ResponseObjectResultDefault.class);
    }

    /**
     * Requires a prior call to setListInterface; both callbacks pass COMPONENT_TAG, so the
     * receiver can check pending tasks under that tag.
     */
    public void getListAutoDeposit() {
        BaseModelInterface<ResponseObjectResult<List<ResponseListContact>>> listener =
                new BaseModelInterface<ResponseObjectResult<List<ResponseListContact>>>() {

                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj failObj) {
                        autoDepositListResponseInterface.onListReceivedFailed(COMPONENT_TAG, errorMessage, failObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<List<ResponseListContact>>> call, Response<ResponseObjectResult<List<ResponseListContact>>> response) {
                        if (response.body() != null) {
                            // Forwards only the list taken from getResult and drops the wrapper
                            // object.
                            autoDepositListResponseInterface.onListReceivedSuccess(COMPONENT_TAG, response.body().getResult());
                        } else {
                            // A missing body is reported through the failure path with an empty
                            // message and a null error.
                            autoDepositListResponseInterface.onListReceivedFailed(COMPONENT_TAG, "", null);
                        }
                    }

                };
        Call<ResponseObjectResult<List<ResponseListContact>>> request = NetworkService
                .createCustomService(new HashMap<String, String>(), false, CeleroConstants.ETransfersAutoDepositInterface.class, null)
                .getListContacts();
        executeTask(ETransfersAutoDepositListFragment.class.hashCode(), request, listener, ResponseListContact.class);
    }

    /**
     * Replaces any earlier receiver; a model holds one list receiver at a time.
     */
    public void setListInterface(AutoDepositListResponseInterface autoDepositListResponseInterface) {
        this.autoDepositListResponseInterface = autoDepositListResponseInterface;
    }

    public void setDeleteInterface(AutoDepositDeleteResponseInterface autoDepositDeleteResponseInterface) {
        this.autoDepositDeleteResponseInterface = autoDepositDeleteResponseInterface;
    }

    /**
     * Callbacks for the list request; componentTag is always this model's COMPONENT_TAG.
     */
    public interface AutoDepositListResponseInterface {

        void onListReceivedFailed(int componentTag, String errorMessage, ErrorObj errorObj);

        void onListReceivedSuccess(int componentTag, List<ResponseListContact> r);

    }

    /**
     * Callbacks for the delete request; unlike the list callbacks, they carry no component tag.
     */
    public interface AutoDepositDeleteResponseInterface {

        void onDeleteReceivedFailed(String errorMessage, ErrorObj errorObj);

        void onDeleteReceivedSuccess(ResponseObjectResultDefault successRequest);

    }


}
