/*
 * Wraps four operations endpoints: latest operations, one operation's detail, a filtered historic
 * list, and incoming status. Each has its own listener interface. Each constructor stores one
 * listener and leaves the other three null, so an instance can serve only the method that matches
 * the listener it was built with. Every method follows the same path: it stores a new callback in
 * a field, builds a request from the input, merges the argument headers with the input's headers,
 * creates the service call, and hands it to executeTask with the input's component tag and the
 * expected response class.
 */
package com.obledor.android.core.features.models.operations;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OperationsModel extends BaseModel {

    /**
     * Only one of these four fields is non-null, set by whichever constructor was used; a method
     * whose listener field is null must not be called on that instance, because its callback
     * dereferences the field.
     */
    private LastOperationsListener lastOperationsListener;
    private OperationsFilterListener operationsFilterListener;
    private OperationDetailsListener operationDetailsListener;
    private OperationStatusInListener statusInListener;

    /**
     * Each field holds the callback built by the latest call of its method; a new call replaces
     * the field, but the object already passed to executeTask for an earlier call is a separate
     * instance and is not changed.
     */
    private BaseModelInterface<ResponseLastOperations> lastOperationsCallback;
    private BaseModelInterface<ResponseOperationsList> operationsFilterCallback;
    private BaseModelInterface<ResponseOperationDetail> operationDetailsCallback;
    private BaseModelInterface<ResponseOperationStatusIn> statusInCallback;

    public interface LastOperationsListener{
        void onGetLastOperationsFailed(String tag, ErrorObj error);
        void onGetLastOperationsSuccess(Response<ResponseLastOperations> response);
    }

    public interface OperationsFilterListener{
        void onGetOperationsFilterFailed(String tag, ErrorObj error);
        void onGetOperationsFilterSuccess(Response<ResponseOperationsList> response);
    }

    public interface OperationDetailsListener{
        void onGetOperationDetailsFailed(String tag, ErrorObj error);
        void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> response);
    }

    public interface OperationStatusInListener{
        void onGetOperationStatusInFailed(String tag, ErrorObj error);
        void onGetOperationStatusInSuccess(Response<ResponseOperationStatusIn> response);
    }

    /**
     * The parameter's static type picks the overload, so an object implementing two of these
     * listener interfaces needs a cast to choose which field is set.
     */
    public OperationsModel(LastOperationsListener listener) {
        this.lastOperationsListener = listener;
    }

    /**
     * Only getOperationsFilter has a listener to report to on an instance built this way.
     */
    public OperationsModel(OperationsFilterListener listener) {
        this.operationsFilterListener = listener;
    }

    /**
     * Only getOperationDetails has a listener to report to on an instance built this way.
     */
    public OperationsModel(OperationDetailsListener listener) {
        this.operationDetailsListener = listener;
    }

    /**
     * Only getOperationStatusIn has a listener to report to on an instance built this way.
     */
    public OperationsModel(OperationStatusInListener listener) {
        this.statusInListener = listener;
    }

    /**
     * Takes a plain BaseInput because the request carries nothing beyond extended properties,
     * headers and the component tag.
     */
    public void getLastOperations(boolean activateLogs, HashMap<String, String> customExtraHeaders, BaseInput input) {
        lastOperationsCallback = new BaseModelInterface<ResponseLastOperations>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                lastOperationsListener.onGetLastOperationsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLastOperations> call, Response<ResponseLastOperations> response) {
                lastOperationsListener.onGetLastOperationsSuccess(response);
            }
        };
        // RequestEmpty holds only the extended properties; no other field of the input reaches the
        // server.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseLastOperations> responseCall;
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getLastOperations(request);
        executeTask(input.getComponentTag(), responseCall, lastOperationsCallback, ResponseLastOperations.class);
    }

    /**
     * Reports to operationDetailsListener, so the instance must have been built with an
     * OperationDetailsListener.
     */
    public void getOperationDetails(boolean activateLogs, HashMap<String, String> customExtraHeaders, OperationDetailsInput input) {
        operationDetailsCallback = new BaseModelInterface<ResponseOperationDetail>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                operationDetailsListener.onGetOperationDetailsFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationDetail> call, Response<ResponseOperationDetail> response) {
                operationDetailsListener.onGetOperationDetailsSuccess(response);
            }
        };
        // The operation is identified solely by input.getOperationId(), sent alongside the
        // extended properties.
        RequestOperationDetail request =
                new RequestOperationDetail(input.getExtendedProperties(),
                        input.getOperationId());
        Call<ResponseOperationDetail> responseCall;
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getOperationDetail(request);
        executeTask(input.getComponentTag(), responseCall, operationDetailsCallback, ResponseOperationDetail.class);
    }

    /**
     * Sends every filter field from the input in one request; there are no defaults here for
     * fields the caller leaves unset.
     */
    public void getOperationsFilter(boolean activateLogs, HashMap<String, String> customExtraHeaders, OperationHistoricFilterInput input) {
        operationsFilterCallback = new BaseModelInterface<ResponseOperationsList>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                operationsFilterListener.onGetOperationsFilterFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationsList> call, Response<ResponseOperationsList> response) {
                operationsFilterListener.onGetOperationsFilterSuccess(response);
            }
        };
        // The arguments are positional and follow RequestOperationsList's constructor: status,
        // date range, page and page size, amount range, account number, no-login flag, then a
        // single extended property id and value pair.
        RequestOperationsList request =
                new RequestOperationsList(input.getExtendedProperties(),
                        input.getStatus(),
                        input.getInitialDate(),
                        input.getFinalDate(),
                        input.getPage(),
                        input.getPageSize(),
                        input.getInitialAmount(),
                        input.getFinalAmount(),
                        input.getAccountNumber(),
                        input.isNoLogin(),
                        input.getExtendedPropertyId(),
                        input.getExtendedPropertyValue());
        Call<ResponseOperationsList> responseCall;
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getOperationsList(request);
        executeTask(input.getComponentTag(), responseCall, operationsFilterCallback, ResponseOperationsList.class);
    }

    /**
     * Like getLastOperations, this sends only extended properties, but it targets the status-in
     * endpoint and reports to statusInListener.
     */
    public void getOperationStatusIn(boolean activateLogs, HashMap<String, String> customExtraHeaders, BaseInput input) {
        statusInCallback = new BaseModelInterface<ResponseOperationStatusIn>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                statusInListener.onGetOperationStatusInFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseOperationStatusIn> call, Response<ResponseOperationStatusIn> response) {
                statusInListener.onGetOperationStatusInSuccess(response);
            }
        };
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseOperationStatusIn> responseCall;
        // The merged headers and logging flag are fixed when the service is created, so they apply
        // to this call alone.
        responseCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()),activateLogs).getOperationStatusIn(request);
        executeTask(input.getComponentTag(), responseCall, statusInCallback, ResponseOperationStatusIn.class);
    }
}
