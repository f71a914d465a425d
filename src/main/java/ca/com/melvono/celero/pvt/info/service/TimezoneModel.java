/*
 * Fetches the timezone abbreviation over the network and reports the outcome to the Response
 * listener given at construction. getTimezoneAbbreviation builds a Retrofit call from
 * CeleroConstants.TimezoneInterface and runs it through BaseModel.executeTask. The callback relays
 * either the response body or the failure code and ErrorObj to that listener.
 */
package ca.com.melvono.celero.pvt.info.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.payments.managePayees.addPayee.AddPayeeFragment;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;

public class TimezoneModel extends BaseModel {

    public interface Response {
        void onGetTimezoneAbbreviationSuccess(ResponseObjectResultDefault response);

        void onGetTimezoneAbbreviationFailed(String code, ErrorObj errorObj);

    }

    /**
     * Listener for both outcomes; TimezonePresenter passes itself here.
     */
    private Response response;

    public TimezoneModel(Response response) {
        this.response = response;
    }

    public void getTimezoneAbbreviation() {
        BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String code, ErrorObj errorObj) {
                // The qualified TimezoneModel.this.response is needed because the onTaskSuccess
                // parameter named response shadows this field.
                TimezoneModel.this.response.onGetTimezoneAbbreviationFailed(code, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, retrofit2.Response<ResponseObjectResultDefault> response) {
                // The body is passed on as is and may be null; AppInfoFragment then falls back to
                // an empty timezone suffix.
                TimezoneModel.this.response.onGetTimezoneAbbreviationSuccess(response.body());
            }
        };

        CeleroConstants.TimezoneInterface timezoneInterface = NetworkService
                .createCustomService(null, true, CeleroConstants.TimezoneInterface.class, null);
        Call<ResponseObjectResultDefault> call = timezoneInterface.getTimezoneAbbreviation();
        executeTask(AddPayeeFragment.class.hashCode(), call, callback, ResponseObjectResult.class);
    }
}
