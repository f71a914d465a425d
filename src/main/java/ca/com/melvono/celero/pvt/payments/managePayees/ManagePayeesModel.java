/*
 * Fetches the member's payees over the network and reports the outcome through the Response
 * callback, tagged with the caller's task id. Each getPayeesList call creates a service and a
 * listener, then hands both to the inherited executeTask.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.objects.payments.Payees.PayeeResponse;
import ca.com.melvono.celero.utils.serviceInterface.ManagePayees;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;

import java.util.List;

public class ManagePayeesModel extends BaseModel {

    /**
     * Receives every result; the presenter passes itself in here.
     */
    public Response managePayeesResponse;

    public ManagePayeesModel(Response managePayeesResponse) {
        this.managePayeesResponse = managePayeesResponse;
    }

    public interface Response {
        void onGetPayeesListSuccess(int taskId, List<PayeeObject> payeeObjects);
        void onGetPayeesListFailed(int taskId, String message, ErrorObj error);
    }

    public void getPayeesList(final int taskId) {
        // The anonymous listener captures taskId, so each result is reported under the id of the
        // request that produced it.
        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseObjectResult<PayeeResponse>>() {
            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                managePayeesResponse.onGetPayeesListFailed(taskId, message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<PayeeResponse>> call, retrofit2.Response<ResponseObjectResult<PayeeResponse>> response) {
                // Unwraps body, then result, then the payee list, and passes the list on as
                // received; the fragment ignores a null list.
                managePayeesResponse.onGetPayeesListSuccess(taskId, response.body().getResult().getPayeeObjectList());
            }
        };

        // A new service instance is created on each call.
        ManagePayees managePayees = NetworkService.createCustomService(null, false, ManagePayees.class, null);

        // executeTask registers the request under taskId, the same id the presenter checks with
        // existPendingTasks.
        executeTask(taskId, managePayees.getMemberPayees(new RequestEmpty()), baseModelInterface, ResponseObjectResult.class);
    }

}
