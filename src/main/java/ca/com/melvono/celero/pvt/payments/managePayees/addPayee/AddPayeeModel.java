/*
 * Fetches payees filtered by a description and reports the result to a Response listener passed in
 * at construction. getPayeesList wraps the text in a Description body and runs the ManagePayees
 * request through BaseModel.executeTask. The callback then forwards either the payee list or the
 * error to the listener.
 */
package ca.com.melvono.celero.pvt.payments.managePayees.addPayee;

import com.google.gson.annotations.SerializedName;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;
import ca.com.melvono.celero.objects.payments.Payees.PayeeResponse;
import ca.com.melvono.celero.utils.serviceInterface.ManagePayees;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;

import java.io.Serializable;
import java.util.List;

public class AddPayeeModel extends BaseModel {

    /**
     * Receives every success and failure callback; it is set once in the constructor.
     */
    private Response addPayeeResponse;

    public AddPayeeModel(Response addPayeeResponse) {
        this.addPayeeResponse = addPayeeResponse;
    }

    public void getPayeesList(int requestAction, String description) {
        BaseModelInterface<ResponseObjectResult<PayeeResponse>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<PayeeResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<PayeeResponse>> request, retrofit2.Response<ResponseObjectResult<PayeeResponse>> apiResponse) {
                // Unwraps the body, then the result, then the payee list; the listener gets only
                // the list.
                addPayeeResponse.onGetPayeesListSuccess((apiResponse.body().getResult().getPayeeObjectList()));
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                addPayeeResponse.onGetPayeesListFailed(errorMessage, errorObj);
            }
        };

        // Gson serializes this as a JSON object with a single Description key that holds the
        // filter text.
        Description descriptionFilter = new Description(description);
        // requestAction is passed to executeTask unchanged, and ResponseObjectResult.class is
        // given as the response type.
        executeTask(requestAction, NetworkService.createCustomService(null, true, ManagePayees.class, null).getPayeesByDescriptionOrCategory(descriptionFilter),
                baseModelInterface, ResponseObjectResult.class);
    }


    public class Description implements Serializable {
        @SerializedName("Description")
        private String Description;

        public Description(String filterField) {
            this.Description = filterField;
        }
    }

    public interface Response {
        void onGetPayeesListSuccess(List<PayeeObject> payeesList);

        void onGetPayeesListFailed(String errorMessage, ErrorObj errorObj);
    }
}
