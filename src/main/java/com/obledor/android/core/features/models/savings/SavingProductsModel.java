/*
 * Fetches the list of saving products and passes the response to a SavingProductsListener.
 * getSavingProducts replaces a stored BaseModelInterface adapter that forwards both outcomes to
 * the listener. It sends a RequestEmpty holding only the input's extended properties. executeTask
 * then runs the call, built from the merged headers and isWSO2Call, under the input's component
 * tag.
 */
package com.obledor.android.core.features.models.savings;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to getting the saving products.
 * <p>
 * As response data, this task returns a {@link ResponseSavingProductsImage}.
 *
 * @see SavingProductsListener callback
 */
public class SavingProductsModel extends BaseModel {

    /**
     * Must be non-null, because the adapter calls it with no check.
     */
    private SavingProductsListener listener;

    /**
     * Replaced on each request; a task already running keeps its own adapter, and all adapters
     * share one listener.
     */
    private BaseModelInterface<ResponseSavingProductsImage> taskCallback;

    public SavingProductsModel(SavingProductsListener listener) {
        this.listener = listener;
    }

    public interface SavingProductsListener {
        void onGetSavingProductsSuccess(Response<ResponseSavingProductsImage> response);

        void onGetSavingProductsFailed(String errorMessage, ErrorObj errorObj);
    }

    public void getSavingProducts(boolean isWSO2Call, HashMap<String, String> extraHeaders, BaseInput data) {

        taskCallback = new BaseModelInterface<ResponseSavingProductsImage>() {

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                listener.onGetSavingProductsFailed(errorMessage, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSavingProductsImage> call, Response<ResponseSavingProductsImage> response) {
                listener.onGetSavingProductsSuccess(response);
            }
        };

        // A plain BaseInput is enough, since only its extended properties, custom headers and
        // component tag are read.
        RequestEmpty requestData = new RequestEmpty(data.getExtendedProperties());
        Call<ResponseSavingProductsImage> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).getSavingProductsImage(requestData);
        executeTask(data.getComponentTag(), call, taskCallback, ResponseSavingProductsImage.class);
    }
}
