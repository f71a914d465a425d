/*
 * Fetches the account major types over the network and reports the outcome to the single listener
 * given at construction. getOpenAccountMajorType builds a Retrofit call from a custom service and
 * wraps the listener in a BaseModelInterface callback. It hands both to the inherited executeTask,
 * which runs the call under the given task id. The callback forwards a failure as its message and
 * ErrorObj, and a success as the parsed response body.
 */
package ca.com.melvono.celero.pvt.accounts.open.majorType;

import ca.com.melvono.celero.objects.accounts.open.majorType.OpenAccountMajorTypeResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OpenAccountMajorTypeModel extends BaseModel {
    /**
     * Receives every result of this model; set once in the constructor and never replaced here.
     */
    private OpenAccountMajorTypeListener mOpenAccountMajorTypeListener;

    public OpenAccountMajorTypeModel(OpenAccountMajorTypeListener mOpenAccountMajorTypeListener) {
        this.mOpenAccountMajorTypeListener = mOpenAccountMajorTypeListener;
    }

    /**
     * headers and forceInitService go unchanged to NetworkService.createCustomService, where
     * forceInitService decides whether the service is set up again.
     */
    public void getOpenAccountMajorType(Integer idTask, boolean forceInitService, HashMap<String, String> headers, BaseInput request) {

        BaseModelInterface<OpenAccountMajorTypeResult> finalCall = new BaseModelInterface<OpenAccountMajorTypeResult>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                mOpenAccountMajorTypeListener.onOpenAccountMajorTypeFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<OpenAccountMajorTypeResult> call, Response<OpenAccountMajorTypeResult> response) {
                mOpenAccountMajorTypeListener.onOpenAccountMajorTypeSuccess(response.body());
            }
        };

        // The call carries a new RequestEmpty as its body.
        Call<OpenAccountMajorTypeResult> apiServiceCall = NetworkService.createCustomService(headers, forceInitService, CeleroConstants.OpenAccountMajorTypeInterface.class, null).getAccountMajorTypes(new RequestEmpty());

        // The result class lets the inherited base handle this response type; idTask is the same
        // id the presenter checks with BaseModel.existPendingTasks.
        executeTask(idTask, apiServiceCall, finalCall, OpenAccountMajorTypeResult.class);
    }

    public interface OpenAccountMajorTypeListener {
        void onOpenAccountMajorTypeSuccess(OpenAccountMajorTypeResult result);

        void onOpenAccountMajorTypeFailed(String errorMessage, ErrorObj errorObj);
    }
}
