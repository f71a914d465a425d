/*
 * Issues one GET request through a Retrofit service that NetworkService builds from
 * MobileApiInterface using the caller's headers, URL and isCustom flag, then runs the call through
 * the inherited executeTask. An anonymous callback passes the outcome to the listener given at
 * construction: the response on success, or a message and ErrorObj on failure.
 */
package ca.com.melvono.celero.customNetwork;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CustomModel extends BaseModel {

    /**
     * Derived from the class object, so every CustomModel instance passes the same tag to
     * executeTask.
     */
    private static final Integer COMPONENT_TAG = CustomModel.class.hashCode();
    private CustomModelListener customModelListener;

    public interface CustomModelListener {
        void onCustomFailed(String message, ErrorObj errorObj);

        void onCustomSuccess(Response<Object> response);
    }

    public CustomModel(CustomModelListener customModelListener) {
        this.customModelListener = customModelListener;
    }

    public void getCustom(boolean isCustom, HashMap<String, String> headers, String url) {

        BaseModel.BaseModelInterface callback = new BaseModel.BaseModelInterface<Object>()
        {
            @Override
            public void onTaskSuccess(Call<Object> call, Response<Object> response) {
                customModelListener.onCustomSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                customModelListener.onCustomFailed(message, errorObj);
            }
        };
        // The endpoint path is fixed by the interface; only the headers, url and isCustom flag
        // change from call to call.
        Call<Object> customServiceCall = NetworkService.createCustomService(headers, isCustom, MobileApiInterface.class, url)
                .getCustomService();
        executeTask(COMPONENT_TAG, customServiceCall, callback, Object.class);
    }
}
