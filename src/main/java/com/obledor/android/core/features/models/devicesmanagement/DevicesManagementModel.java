/*
 * Lists the user's devices within a date range and submits device management changes, and each of
 * the two operations reports to its own listener. Each public method builds a request object from
 * its input and creates a call via NetworkService.create with the merged headers and cache flag.
 * It passes that call to executeTask together with an anonymous callback that forwards failure or
 * success. The two listeners are set by separate constructors, so one instance serves only the
 * operation whose listener it was built with.
 */
package com.obledor.android.core.features.models.devicesmanagement;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.devicesManagement.RequestGetDevices;
import com.obledor.android.core.model.network.request.devicesManagement.RequestManageDevices;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class DevicesManagementModel extends BaseModel {

    public interface GetDevicesListener {
        void onGetDevicesFailed(String componentTag, ErrorObj error);

        void onGetDevicesSuccess(Response<ResponseGetDevices> responseGetDevices);
    }

    public interface ManageDevicesListener {
        void onManageDevicesFailed(String componentTag, ErrorObj error);

        void onManageDevicesSuccess(Response<ResponseGeneric> responseGeneric);
    }

    /**
     * Each constructor sets exactly one of these two fields and leaves the other null.
     */
    private GetDevicesListener getDevicesListener;
    private ManageDevicesListener manageDevicesListener;

    /**
     * Use this constructor only when calling getDevices; calling manageDevices on such an instance
     * would dereference the null manageDevicesListener inside its callback.
     */
    public DevicesManagementModel(GetDevicesListener listener) {
        getDevicesListener = listener;
    }

    /**
     * Use this constructor only when calling manageDevices; getDevices would reach a null
     * getDevicesListener once its callback runs.
     */
    public DevicesManagementModel(ManageDevicesListener listener) {
        manageDevicesListener = listener;
    }

    public void getDevices(boolean useCache, HashMap<String, String> headers, GetDevicesInput input) {
        BaseModelInterface<ResponseGetDevices> callback = new BaseModelInterface<ResponseGetDevices>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                getDevicesListener.onGetDevicesFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGetDevices> call, Response<ResponseGetDevices> result) {
                getDevicesListener.onGetDevicesSuccess(result);
            }
        };
        // The request carries the extended properties plus the from and to dates taken from
        // GetDevicesInput as they are, with no check on their order here.
        RequestGetDevices request = new RequestGetDevices(input.getExtendedProperties(), input.getDateFrom(), input.getDateTo());
        Call<ResponseGetDevices> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).getDevices(request);

        executeTask(input.getComponentTag(), call, callback, ResponseGetDevices.class);
    }

    public void manageDevices(boolean useCache, HashMap<String, String> headers, ManageDevicesInput input) {
        BaseModelInterface<ResponseGeneric> callback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                manageDevicesListener.onManageDevicesFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> result) {
                manageDevicesListener.onManageDevicesSuccess(result);
            }
        };
        // The request pairs the access code status with the devices credential from
        // ManageDevicesInput, alongside the extended properties.
        RequestManageDevices request = new RequestManageDevices(input.getExtendedProperties(), input.getAccessCodeStatus(), input.getDevicesCredential());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useCache).manageDevices(request);

        executeTask(input.getComponentTag(), call, callback, ResponseGeneric.class);
    }
}
