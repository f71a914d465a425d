/*
 * Fetches void cheque details for one account over the network and reports the outcome through a
 * listener. getVoidChequeDetails builds a Retrofit Call from a service that NetworkService
 * creates, and wraps the listener in a BaseModelInterface callback. It hands the tag, call and
 * callback to executeTask, so the callback's failure or success branch relays the tag and result
 * back to the caller.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsRequest;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class VoidChequeDetailsModel extends BaseModel {

    /**
     * Implemented by the caller, here the presenter, to receive the outcome of a request;
     * componentTag echoes the tag given to getVoidChequeDetails.
     */
    public interface GetVoidChequeDetailsModelListener {
        void onGetVoidChequeDetailsFailed(final int componentTag, final String message, final ErrorObj error);

        void onGetVoidChequeDetailsSuccess(final int componentTag, final ResponseObjectResult<VoidChequeDetailsResponse> result);
    }

    /**
     * componentTag is a boxed Integer here but is unboxed when either listener method is called,
     * so a null tag would throw at that point rather than on entry.
     */
    public void getVoidChequeDetails(final Integer componentTag, final VoidChequeDetailsRequest request, final GetVoidChequeDetailsModelListener getVoidChequeDetailsModelListener) {

        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResult<VoidChequeDetailsResponse>>() {

            @Override
            public void onTaskFailed(final String message, ErrorObj error) {
                getVoidChequeDetailsModelListener.onGetVoidChequeDetailsFailed(componentTag, message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<VoidChequeDetailsResponse>> requestCall,
                                      Response<ResponseObjectResult<VoidChequeDetailsResponse>> response) {

                // response.body() is forwarded as it is, with no check here, so the listener must
                // handle whatever it holds.
                getVoidChequeDetailsModelListener.onGetVoidChequeDetailsSuccess(componentTag, response.body());
            }
        };

        CeleroConstants.DownloadVoidChequeInterface service = NetworkService.createCustomService(null, false, CeleroConstants.DownloadVoidChequeInterface.class, null);

        // Retrofit sends nothing when the Call is created; the request goes out only when the Call
        // is executed or enqueued, which is left to executeTask.
        Call<ResponseObjectResult<VoidChequeDetailsResponse>> call =
                service.getVoidChequeDetails(request);

        executeTask(componentTag, call, callback, ResponseObjectResultDefault.class);
    }
}
