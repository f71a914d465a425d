/*
 * Builds a Retrofit call for the Ralderel configuration, wraps it in a BaseModelInterface callback
 * and hands both to the inherited executeTask together with the caller's component ID. The
 * callback turns each outcome into one listener call: success only when the response, its body and
 * the body's result are all non-null, otherwise failure. The component ID is echoed back in every
 * listener call so the caller can match the answer to its request.
 */
package ca.com.melvono.celero.pbc.ralderel.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pbc.ralderel.response.RalderelConfigurationResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests the Ralderel configuration through the shared network layer and reports the outcome to a
 * listener.
 */
public class RalderelModel extends BaseModel {


    public void getRalderelConfiguration(int componentID, RalderelConfigurationListener ralderelConfigurationListener) {

        // The Call is only built here; Retrofit does not send anything until it is executed or
        // enqueued, which is left to executeTask below.
        Call<ResponseObjectResult<RalderelConfigurationResult>> networkCommand = NetworkService.createCustomService(null, false, CeleroConstants.RalderelInterface.class, null)
                .getRalderelConfiguration();

        BaseModelInterface<ResponseObjectResult<RalderelConfigurationResult>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<RalderelConfigurationResult>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<RalderelConfigurationResult>> call, Response<ResponseObjectResult<RalderelConfigurationResult>> response) {
                // A successful callback can still carry no usable data, so all three levels are
                // checked; an empty body or a null result falls to the failure branch.
                if (response != null && response.body() != null && response.body().getResult() != null) {
                    ralderelConfigurationListener.onGetRalderelConfigurationSuccess(componentID, response.body().getResult());
                } else {
                    // Listeners get an empty message and a null ErrorObj here, unlike
                    // onTaskFailed, which forwards the network layer's own values.
                    ralderelConfigurationListener.onGetRalderelConfigurationFailed(componentID, "", null);
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                ralderelConfigurationListener.onGetRalderelConfigurationFailed(componentID, errorMessage, errorObj);
            }
        };

        // The raw class literal is passed because Java has no class literal for a parameterised
        // type such as ResponseObjectResult<RalderelConfigurationResult>.
        executeTask(componentID, networkCommand, baseModelInterface, ResponseObjectResult.class);
    }

    /**
     * Package-private, so only types in this package, such as RalderelPresenter, can implement it.
     */
    interface RalderelConfigurationListener{
        void onGetRalderelConfigurationSuccess(int componentID, RalderelConfigurationResult ralderelConfigurationResult);

        void onGetRalderelConfigurationFailed(int componentId, String message, ErrorObj errorObj);
    }


}
