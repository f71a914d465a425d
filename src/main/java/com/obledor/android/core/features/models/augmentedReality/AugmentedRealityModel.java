/*
 * Fetches augmented-reality content over two Retrofit requests and hands each outcome to one of
 * two listener interfaces passed to the constructor. Each public method builds its own anonymous
 * BaseModelInterface callback. It creates a call through NetworkService.createCustomService
 * against an explicit endpoint and passes the call, the callback and the response class to the
 * inherited executeTask. The object request sends only the headers it is given, while the bundle
 * request first merges them with the input's custom headers. Only the bundle path treats a null
 * response differently from a success, reporting it through a separate empty callback.
 */
package com.obledor.android.core.features.models.augmentedReality;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.input.augmentedReality.AugmentedRealityContentInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.augmentedReality.RequestAugmentedRealityObject;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityBundleInformation;
import com.obledor.android.core.model.network.response.augmentedReality.ResponseAugmentedRealityObject;
import com.obledor.android.core.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;

public class AugmentedRealityModel extends BaseModel {

    /**
     * Read only inside the callback built by getAugmentedRealityBundleInformation, so a model that
     * never requests bundle information can be built with this set to null.
     */
    private AugmentedRealityBundleListener bundleListener;
    /**
     * Read only inside the callback built by getAugmentedRealityObject; the same reasoning about a
     * null value applies as for bundleListener.
     */
    private AugmentedRealityObjectListener objectListener;

    public AugmentedRealityModel(AugmentedRealityBundleListener bundleListener, AugmentedRealityObjectListener objectListener) {
        this.bundleListener = bundleListener;
        this.objectListener = objectListener;
    }

    /**
     * Requests the latest object for a tracking code and device id from the given endPoint.
     * componentTag reaches executeTask as an Integer here, while the bundle path takes its tag
     * from the input object.
     */
    public void getAugmentedRealityObject(Integer componentTag, boolean checkNewVersion, HashMap<String, String> extraHeaders, String endPoint, String trackingCode, String userDeviceId) {

        BaseModelInterface<ResponseAugmentedRealityObject> callback = new BaseModelInterface<ResponseAugmentedRealityObject>() {

            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                objectListener.onGetAugmentedRealityObjectFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAugmentedRealityObject> call, Response<ResponseAugmentedRealityObject> result) {
                // The response is forwarded with no null check, unlike the bundle path. Only an
                // IOException is caught and logged; a runtime exception thrown by the listener is
                // not caught here.
                try {
                    // Never taken; lets the IOException handler below compile
                    if (false) {
                        throw new IOException();
                    }
                    objectListener.onGetAugmentedRealityObjectSuccess(result);
                } catch (IOException e) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
                }
            }
        };

        RequestAugmentedRealityObject requestObject = new RequestAugmentedRealityObject(trackingCode, userDeviceId);
        // extraHeaders go to the service unmerged, because this request has no input object with
        // custom headers to add.
        Call<ResponseAugmentedRealityObject> call = NetworkService.createCustomService(extraHeaders, checkNewVersion, ApiService.class, endPoint).getLatestAugmentedReality(requestObject);
        executeTask(componentTag, call, callback, ResponseAugmentedRealityObject.class);
    }

    /**
     * Endpoint, component tag and custom headers all come from input, so input must not be null.
     */
    public void getAugmentedRealityBundleInformation(boolean checkNewVersion, HashMap<String, String> extraHeaders, AugmentedRealityContentInput input) {

        BaseModelInterface<ResponseAugmentedRealityBundleInformation> callback = new BaseModelInterface<ResponseAugmentedRealityBundleInformation>() {

            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                bundleListener.onGetAugmentedRealityBundleInformationFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseAugmentedRealityBundleInformation> call, Response<ResponseAugmentedRealityBundleInformation> result) {
                // A null Response is reported as empty rather than as a success. The listener gets
                // a fixed tag and an ErrorObj marked INVALID_DATA, and the request's own component
                // tag is not passed on.
                if (result != null) {
                    bundleListener.onGetAugmentedRealityBundleInformationSuccess(result);
                } else {
                    ErrorObj errorObj = new ErrorObj("errorEmptyAugmentedRealityContent", null, "errorEmptyAugmentedRealityContent", "INVALID_DATA", true);
                    bundleListener.onGetAugmentedRealityBundleInformationEmpty("errorEmptyAugmentedRealityContent", errorObj);
                }
            }
        };

        Call<ResponseAugmentedRealityBundleInformation> call = NetworkService.createCustomService(mergeHeaders(extraHeaders, input.getCustomExtraHeaders()), checkNewVersion, ApiService.class, input.getEndPoint()).getActiveBundleInformation();
        executeTask(input.getComponentTag(), call, callback, ResponseAugmentedRealityBundleInformation.class);
    }

    /**
     * Three outcomes are kept apart so a caller can handle a null response differently from a
     * failed task.
     */
    public interface AugmentedRealityBundleListener {

        void onGetAugmentedRealityBundleInformationFailed(String componentTag, ErrorObj error);

        void onGetAugmentedRealityBundleInformationEmpty(String componentTag, ErrorObj error);

        void onGetAugmentedRealityBundleInformationSuccess(Response<ResponseAugmentedRealityBundleInformation> augmentedRealityBundleEntityApiResponse);
    }


    /**
     * Has no empty case, because the object callback passes every success result through
     * unchecked.
     */
    public interface AugmentedRealityObjectListener {

        void onGetAugmentedRealityObjectFailed(String componentTag, ErrorObj error);

        void onGetAugmentedRealityObjectSuccess(Response<ResponseAugmentedRealityObject> objectEntityApiResponse);
    }
}
