/*
 * Fetches from the server whether the customer has a SIN and reports the outcome to the listener
 * given at construction. getCustomerHasSin builds a Retrofit call on the open-account service and
 * wraps the listener in a callback. It hands both to the inherited executeTask under the caller's
 * key, and the result comes back later through the listener's success or failure method.
 */
package ca.com.melvono.celero.pvt.sin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class SinModel extends BaseModel {

    private CustomerHasSinListener customerHasSinListener;


    public SinModel(CustomerHasSinListener customerHasSinListener) {
        this.customerHasSinListener = customerHasSinListener;
    }


    /**
     * The key, cache flag and headers are passed through unchanged, and the presenter passes null
     * headers here.
     */
    public void getCustomerHasSin(Integer key, boolean useCache, HashMap<String, String> headersParams) {

        BaseModelInterface baseModelInterface = (new BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String act, ErrorObj error) {
                customerHasSinListener.onCustomerHasSinFailed(act, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // The raw body is forwarded without checks, so a null body reaches the listener as
                // null.
                customerHasSinListener.onCustomerHasSinSuccess(response.body());
            }
        });

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(headersParams, useCache, CeleroConstants.OpenAccountInterface.class, null).getCustomerHasSin();

        executeTask(key, call, baseModelInterface, ResponseObjectResult.class);
    }


    public interface CustomerHasSinListener {
        void onCustomerHasSinSuccess(ResponseObjectResultDefault response);

        void onCustomerHasSinFailed(String errorMessage, ErrorObj error);
    }
}
