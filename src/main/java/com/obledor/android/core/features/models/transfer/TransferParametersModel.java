/*
 * Loads two transfer parameter lists, categories and periodicities, both returned as
 * ResponseGenericParameter. Each fetch method builds an adapter that forwards BaseModel results to
 * its own callback interface, wraps the input's extended properties in a RequestEmpty, creates a
 * NetworkService client from the merged headers and the test-mode flag, and passes the call to
 * executeTask. Each constructor stores just one of the two callbacks, so an instance serves only
 * the fetch whose callback it was built with: the categories constructor for
 * getTransferCategories, the periodicities constructor for getTransferPeriodicities.
 */
package com.obledor.android.core.features.models.transfer;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class TransferParametersModel extends BaseModel {

    /**
     * Only one of these two fields is set per instance; the other stays null.
     */
    private CategoriesCallback categoriesCallback;
    private PeriodicitiesCallback periodicitiesCallback;

    /**
     * Each fetch replaces its field with a new adapter, so a second call overwrites the reference
     * here while the earlier call keeps the adapter already handed to executeTask.
     */
    private BaseModel.BaseModelInterface<ResponseGenericParameter> categoriesInterface;
    private BaseModel.BaseModelInterface<ResponseGenericParameter> periodicitiesInterface;

    /**
     * Builds an instance meant for getTransferCategories.
     */
    public TransferParametersModel(CategoriesCallback getTransferCategoriesListener) {
        this.categoriesCallback = getTransferCategoriesListener;
    }

    /**
     * Builds an instance meant for getTransferPeriodicities.
     */
    public TransferParametersModel(PeriodicitiesCallback getTransferPeriodicitiesListener) {
        this.periodicitiesCallback = getTransferPeriodicitiesListener;
    }

    public void getTransferCategories(boolean useTestMode, HashMap<String, String> headers, BaseInput input) {
        categoriesInterface = new BaseModel.BaseModelInterface<ResponseGenericParameter>() {
            @Override
            public void onTaskFailed(String requestTag, ErrorObj errorObj) {
                categoriesCallback.onGetTransferCategoriesFailed(requestTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericParameter> call, Response<ResponseGenericParameter> operationResult) {
                categoriesCallback.onGetTransferCategoriesSuccess(operationResult);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseGenericParameter> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).getTransferCategories(requestEmpty);
        executeTask(input.getComponentTag(), call, categoriesInterface, ResponseGenericParameter.class);
    }

    public interface CategoriesCallback {
        void onGetTransferCategoriesFailed(String requestTag, ErrorObj error);

        void onGetTransferCategoriesSuccess(Response<ResponseGenericParameter> result);
    }

    public void getTransferPeriodicities(boolean useTestMode, HashMap<String, String> headers, BaseInput input) {
        periodicitiesInterface = new BaseModel.BaseModelInterface<ResponseGenericParameter>() {
            @Override
            public void onTaskFailed(String requestTag, ErrorObj errorObj) {
                periodicitiesCallback.onGetTransferPeriodicitiesFailed(requestTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericParameter> call, Response<ResponseGenericParameter> operationResult) {
                periodicitiesCallback.onGetTransferPeriodicitiesSuccess(operationResult);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

        Call<ResponseGenericParameter> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).getTransferPeriodicities(requestEmpty);
        // Same request shape as the categories fetch; only the NetworkService endpoint and the
        // callback that receives the result differ.
        executeTask(input.getComponentTag(), call, periodicitiesInterface, ResponseGenericParameter.class);
    }

    public interface PeriodicitiesCallback {
        void onGetTransferPeriodicitiesFailed(String requestTag, ErrorObj error);

        void onGetTransferPeriodicitiesSuccess(Response<ResponseGenericParameter> result);
    }
}
