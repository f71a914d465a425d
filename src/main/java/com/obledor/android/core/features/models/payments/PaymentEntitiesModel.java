/*
 * Loads payment entities, an entity's options and an entity's products, each reported to its own
 * listener interface. The constructors accept several combinations of the three listeners. Each
 * load method needs its matching listener, because the adapter it builds calls that listener with
 * no null check. A load method stores a new adapter in a field and builds its request from the
 * input, plus a caller-given sourceID for options and products. It then creates the service from
 * the merged headers and thread flag and hands the call to executeTask.
 */
package com.obledor.android.core.features.models.payments;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntities;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesOptions;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesProducts;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

import retrofit2.Response;

import java.util.HashMap;

public class PaymentEntitiesModel extends BaseModel {

    /**
     * Each listener is read only by its own load method's adapter; a listener the chosen
     * constructor does not set stays null.
     */
    private PaymentEntitiesCallback entitiesListener;
    private PaymentEntitiesOptionsCallback optionsListener;
    private PaymentEntitiesProductsCallback productsListener;

    /**
     * Holds the adapter from the latest call to the matching load method; each call replaces it.
     */
    private BaseModelInterface<ResponsePaymentEntities> entitiesCallback;
    private BaseModelInterface<ResponsePaymentEntitiesOptions> optionsCallback;
    private BaseModelInterface<ResponsePaymentEntitiesProducts> productsCallback;


    /**
     * Entities only, so only loadPaymentEntities can report results.
     */
    public PaymentEntitiesModel(PaymentEntitiesCallback listener) {
        this.entitiesListener = listener;
    }

    /**
     * Entities and options; loadPaymentEntitiesProducts still has no listener.
     */
    public PaymentEntitiesModel(PaymentEntitiesCallback listenerEntities, PaymentEntitiesOptionsCallback listenerOptions) {
        this.entitiesListener = listenerEntities;
        this.optionsListener = listenerOptions;
    }

    /**
     * All three listeners set, so every load method can report results.
     */
    public PaymentEntitiesModel(PaymentEntitiesCallback listenerEntities, PaymentEntitiesOptionsCallback listenerOptions, PaymentEntitiesProductsCallback listenerProducts) {
        this.entitiesListener = listenerEntities;
        this.optionsListener = listenerOptions;
        this.productsListener = listenerProducts;
    }


    /**
     * Options only; entitiesListener and productsListener stay null.
     */
    public PaymentEntitiesModel(PaymentEntitiesOptionsCallback listener) {
        this.optionsListener = listener;
    }

    /**
     * Products only; entitiesListener and optionsListener stay null.
     */
    public PaymentEntitiesModel(PaymentEntitiesProductsCallback listener) {
        this.productsListener = listener;
    }

    /**
     * Requests entities for input.getPaymentType(); entitiesListener must be set, since the
     * adapter calls it directly.
     */
    public void loadPaymentEntities(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, PaymentEntitiesInput input) {
        entitiesCallback = new BaseModelInterface<ResponsePaymentEntities>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                entitiesListener.onGetPaymentEntitiesFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePaymentEntities> call, Response<ResponsePaymentEntities> response) {
                entitiesListener.onGetPaymentEntitiesSuccess(response);
            }
        };
        // Besides extended properties, only the payment type goes into the body.
        RequestPaymentEntities requestGetPaymentEntities = new RequestPaymentEntities(input.getExtendedProperties(), input.getPaymentType());
        retrofit2.Call<ResponsePaymentEntities> callGetActiveNotifications = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getPaymentEntities(requestGetPaymentEntities);
        // Passes the stored adapter, not a local one, so the field and the running call share the
        // same adapter until the next load replaces it.
        executeTask(input.getComponentTag(), callGetActiveNotifications, entitiesCallback, ResponsePaymentEntities.class);
    }

    /**
     * sourceID comes from the caller rather than the input, and goes into the body beside the
     * entity and product code; optionsListener must be set.
     */
    public void loadPaymentEntitiesOptions(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, Integer sourceID, PaymentEntitiesOptionsInput input) {
        optionsCallback = new BaseModelInterface<ResponsePaymentEntitiesOptions>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                optionsListener.onGetPaymentEntitiesOptionsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePaymentEntitiesOptions> call, Response<ResponsePaymentEntitiesOptions> response) {
                optionsListener.onGetPaymentEntitiesOptionsSuccess(response);
            }
        };


        RequestPaymentEntitiesOptions requestGetPaymentEntitiesOptions = new RequestPaymentEntitiesOptions(input.getExtendedProperties(), sourceID, input.getEntity(), input.getProductCode());
        retrofit2.Call<ResponsePaymentEntitiesOptions> callGetPaymentEntitiesOptions = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getPaymentEntitiesOptions(requestGetPaymentEntitiesOptions);
        executeTask(input.getComponentTag(), callGetPaymentEntitiesOptions, optionsCallback, ResponsePaymentEntitiesOptions.class);
    }


    /**
     * Like the options load but without a product code: the body holds extended properties,
     * sourceID and entity; productsListener must be set.
     */
    public void loadPaymentEntitiesProducts(boolean isBackgroundThread, HashMap<String, String> dataBodyHeader, Integer sourceID, PaymentEntitiesProductsInput input) {
        productsCallback = new BaseModelInterface<ResponsePaymentEntitiesProducts>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                productsListener.onGetPaymentEntitiesProductsFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(retrofit2.Call<ResponsePaymentEntitiesProducts> call, Response<ResponsePaymentEntitiesProducts> response) {
                productsListener.onGetPaymentEntitiesProductsSuccess(response);
            }
        };

        RequestPaymentEntitiesProducts requestPaymentEntitiesProducts = new RequestPaymentEntitiesProducts(input.getExtendedProperties(), sourceID, input.getEntity());
        retrofit2.Call<ResponsePaymentEntitiesProducts> callGetPaymentEntitiesProducts = NetworkService
                .create(mergeHeaders(dataBodyHeader, input.getCustomExtraHeaders()),
                        isBackgroundThread)
                .getPaymentEntitiesProducts(requestPaymentEntitiesProducts);
        // Products use their own adapter field, so a products load does not replace the entities
        // or options adapter.
        executeTask(input.getComponentTag(), callGetPaymentEntitiesProducts, productsCallback, ResponsePaymentEntitiesProducts.class);
    }


    /**
     * Success receives the raw Retrofit Response and failure a message and ErrorObj, the same
     * shape as the other two listener interfaces.
     */
    public interface PaymentEntitiesCallback {
        void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response);

        void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj);

    }

    public interface PaymentEntitiesOptionsCallback {
        void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response);

        void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj);

    }

    public interface PaymentEntitiesProductsCallback {
        void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> response);

        void onGetPaymentEntitiesProductsFailed(String message, ErrorObj errorObj);

    }
}
