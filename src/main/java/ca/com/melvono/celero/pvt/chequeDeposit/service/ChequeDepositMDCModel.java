/*
 * Wraps three cheque deposit endpoints: listing accounts, pre-processing a deposit and confirming
 * it. Each method builds a callback that forwards the outcome to the listener passed in. It then
 * creates a Retrofit call on ChequeDepositMDCInterface through NetworkService and hands the call,
 * the callback and the task id to the inherited executeTask. Failures forward the message and
 * ErrorObj unchanged. The product query unwraps the inner result, while both post calls pass the
 * whole ResponseObjectResult body.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class ChequeDepositMDCModel extends BaseModel {

    /**
     * The taskId goes to executeTask together with the call; both presenters shown pass the class
     * hash of ChequeDepositStep1Fragment.
     */
    public void getCustomerProducts(Integer taskId, final GetCustomerProductsListener getCustomerProductsListener){
        BaseModelInterface<ResponseObjectResult<CoreProductCollection>> callback =
                new BaseModelInterface<ResponseObjectResult<CoreProductCollection>>() {
                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                        getCustomerProductsListener.onGetCustomerProductsFailed(errorMessage, errorObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<CoreProductCollection>> call, Response<ResponseObjectResult<CoreProductCollection>> responseWrapper) {
                        // Unwraps body().getResult(), so the listener receives only the
                        // CoreProductCollection, not the wrapper.
                        getCustomerProductsListener.onGetCustomerProductsSuccess(responseWrapper.body().getResult());
                    }
                };

        // A new service instance is created for each request, and getMDCAccounts takes no
        // arguments.
        Call<ResponseObjectResult<CoreProductCollection>> call = NetworkService.createCustomService(null, false,
                CeleroConstants.ChequeDepositMDCInterface.class, null).getMDCAccounts();
        // Only the raw ResponseObjectResult class can be passed, because the generic parameter is
        // erased at runtime.
        executeTask(taskId, call, callback, ResponseObjectResult.class);
    }

    public void postConfirmMDC(Integer taskId, ConfirmMDCRequest confirmMDCRequest, final PostConfirmMDCListener postConfirmMDCListener){
        BaseModelInterface<ResponseObjectResult<ConfirmMDCResponse>> callback =
                new BaseModelInterface<ResponseObjectResult<ConfirmMDCResponse>>() {
                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                        postConfirmMDCListener.onPostConfirmMDCFailed(errorMessage, errorObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<ConfirmMDCResponse>> call, Response<ResponseObjectResult<ConfirmMDCResponse>> responseWrapper) {
                        // Passes the full body with its wrapper, unlike getCustomerProducts, which
                        // unwraps the result.
                        postConfirmMDCListener.onPostConfirmMDCSuccess(responseWrapper.body());
                    }
                };

        Call<ResponseObjectResult<ConfirmMDCResponse>> call = NetworkService.createCustomService(null, false,
                CeleroConstants.ChequeDepositMDCInterface.class, null).confirmMDC(confirmMDCRequest);
        executeTask(taskId, call, callback, ResponseObjectResult.class);
    }

    /**
     * Same flow as postConfirmMDC, but it sends a PreProcessMDCRequest to preProcessMDC and
     * returns a PreProcessMDCResponse wrapper.
     */
    public void postPreProcessMDC(Integer taskId, PreProcessMDCRequest preProcessMDCRequest, final PostPreProcessMDCListener postPreProcessMDCListener){
        BaseModelInterface<ResponseObjectResult<PreProcessMDCResponse>> callback =
                new BaseModelInterface<ResponseObjectResult<PreProcessMDCResponse>>() {
                    @Override
                    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                        postPreProcessMDCListener.onPostPreProcessMDCFailed(errorMessage, errorObj);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseObjectResult<PreProcessMDCResponse>> call, Response<ResponseObjectResult<PreProcessMDCResponse>> responseWrapper) {
                        postPreProcessMDCListener.onPostPreProcessMDCSuccess(responseWrapper.body());
                    }
                };

        Call<ResponseObjectResult<PreProcessMDCResponse>> call = NetworkService.createCustomService(null, false,
                CeleroConstants.ChequeDepositMDCInterface.class, null).preProcessMDC(preProcessMDCRequest);
        executeTask(taskId, call, callback, ResponseObjectResult.class);
    }

    /**
     * Implemented by CustomerProductsMDCPresenter; the success callback gets only the unwrapped
     * product collection.
     */
    public interface GetCustomerProductsListener {
        void onGetCustomerProductsSuccess(CoreProductCollection coreProductCollection);
        void onGetCustomerProductsFailed(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Implemented by ConfirmMDCPresenter; the success callback gets the full response wrapper.
     */
    public interface PostConfirmMDCListener {
        void onPostConfirmMDCSuccess(ResponseObjectResult<ConfirmMDCResponse> confirmMDCResultWrapper);
        void onPostConfirmMDCFailed(String errorMessage, ErrorObj errorObj);
    }

    /**
     * Pre-processing callbacks; like confirmation, the success callback gets the full wrapper.
     */
    public interface PostPreProcessMDCListener {
        void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper);
        void onPostPreProcessMDCFailed(String errorMessage, ErrorObj errorObj);
    }
}
