/*
 * Sends one widget-address request. getPfmWidget builds a callback that forwards both outcomes to
 * the listener together with the caller's componentTag. It creates the Retrofit call from the
 * PfmInterface service and hands the call and callback to BaseModel.executeTask, which runs the
 * call under that tag. The tag lets the caller match the answer to its request and lets the
 * presenter ask BaseModel whether tasks are still pending for it.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PFMWidgetsInput;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the money-manager service for widget addresses and hands the outcome to a listener,
 * tagged with the caller's component tag.
 */
public class GetPfmWidgetModel extends BaseModel {

    public void getPfmWidget(int componentTag, PFMWidgetsInput input, GetPfmWidgetModelListener listener) {
        BaseModelInterface<ResponseObjectResult<PfmWidgetResponse>> callback = new BaseModelInterface<ResponseObjectResult<PfmWidgetResponse>>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<PfmWidgetResponse>> call, Response<ResponseObjectResult<PfmWidgetResponse>> response) {
                // The body is passed through without checks, so the listener must handle its
                // contents.
                listener.onGetPfmWidgetSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onGetPfmWidgetFailed(componentTag, errorMessage, errorObj);
            }
        };
        // A service is requested on each call of getPfmWidget. The input object becomes the
        // request body that Gson writes.
        Call<ResponseObjectResult<PfmWidgetResponse>> call = NetworkService.createCustomService(null, false,
                CeleroConstants.PfmInterface.class, null).getPfmWidget(input);
        // The outcome comes back through the callback above, tagged with componentTag.
        executeTask(componentTag, call, callback, ResponseObjectResult.class);
    }

    public interface GetPfmWidgetModelListener {

        void onGetPfmWidgetSuccess(int componentTag, ResponseObjectResult<PfmWidgetResponse> response);

        void onGetPfmWidgetFailed(int componentTag, String errorMessage, ErrorObj errorObj);
    }
}
