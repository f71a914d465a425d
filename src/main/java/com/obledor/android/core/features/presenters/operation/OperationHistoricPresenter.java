/*
 * Presenter for an operations history screen that runs four kinds of OperationsModel request: last
 * operations, one operation's details, incoming status and filtered operations. Each request
 * method checks its input, records the component tag, builds a fresh model bound to this presenter
 * as one listener type, shows loading when no task is pending for the tag, and starts the call.
 * Each result comes back through a matching listener method, which hides loading under the same
 * check and forwards the error or response body to the view. The four cache-clearing methods each
 * remove one fixed key from NetworkService.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.operations.OperationsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.loansAccounts.LoansAccountsListPresenter;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.OperationHistoricFilterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class OperationHistoricPresenter extends BasePresenter<OperationHistoricView> implements OperationsModel.OperationDetailsListener,
        OperationsModel.LastOperationsListener,
        OperationsModel.OperationStatusInListener,
        OperationsModel.OperationsFilterListener {

    private static final String TAG = LoansAccountsListPresenter.class.getSimpleName();
    /**
     * Replaced on every request, so it only ever points at the model of the latest call; earlier
     * calls still report back through this presenter as their listener.
     */
    private OperationsModel operationModel;
    /**
     * Shared by all four request kinds. If a status request follows a details request, both
     * callbacks check the status request's tag.
     */
    private Integer componentTag;

    public void getLastOperations(BaseInput lastOperationsInput) {
        // A null input fails at once through the last-operations failure callback, with the
        // invalid-input string as both message and ErrorObj text, and no loading is shown.
        if (lastOperationsInput == null) {
            ErrorObj error = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetLastOperationsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = lastOperationsInput.getComponentTag();

        // The presenter implements four listener interfaces, so each request casts this to the one
        // listener whose callbacks it expects from this model.
        operationModel = new OperationsModel((OperationsModel.LastOperationsListener) this);

        // Loading is shown only when BaseModel reports no pending task for this tag, so a request
        // made while another task for the same component is running leaves the indicator alone.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        // Last operations and the filter pass false as the first argument, while details and
        // status-in pass true, so the two groups make the same model call with different settings.
        operationModel.getLastOperations(false, null, lastOperationsInput);
    }

    public void getOperationDetails(OperationDetailsInput operationDetailsInput) {

        if (operationDetailsInput == null) {
            ErrorObj error = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = operationDetailsInput.getComponentTag();

        // Same pattern as getLastOperations, but the model is bound to the details listener and a
        // null input fails through onGetOperationDetailsFailed.
        operationModel = new OperationsModel((OperationsModel.OperationDetailsListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        operationModel.getOperationDetails(true, null, operationDetailsInput);
    }

    public void getOperationStatusIn(BaseInput operationStatusInInput) {
        if (operationStatusInInput == null) {
            ErrorObj error = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetOperationStatusInFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = operationStatusInInput.getComponentTag();

        // Bound to the status-in listener; its results arrive in onGetOperationStatusInFailed or
        // onGetOperationStatusInSuccess.
        operationModel = new OperationsModel((OperationsModel.OperationStatusInListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        operationModel.getOperationStatusIn(true, null, operationStatusInInput);
    }

    public void getOperationHistoricFilter(OperationHistoricFilterInput input) {

        if (input == null) {
            ErrorObj error = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetOperationsFilterFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        // Bound to the filter listener; the result is an operations list delivered through
        // onGetOperationsFilterSuccess.
        operationModel = new OperationsModel((OperationsModel.OperationsFilterListener) this);

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();

        operationModel.getOperationsFilter(false, null, input);
    }


    /**
     * Each cache method removes one key, and every key here is a literal string. The details key
     * is the same as in OperationDetailPresenter, so clearing it from either presenter affects
     * both.
     */
    public void cleanCacheLastOperations() {
        NetworkService.cleanResponseFromCache("private/operations/lastOperations");
    }

    public void cleanCacheOperationDetails() {
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    public void cleanCacheOperationsStatusIn() {
        NetworkService.cleanResponseFromCache("private/operations/operationStatusIn");
    }

    public void cleanCacheOperationsFilter() {
        NetworkService.cleanResponseFromCache("private/operations/operationsFilter");
    }

    @Override
    public void onGetLastOperationsFailed(String message, ErrorObj error) {
        // Loading is hidden only if no task for the recorded tag is still pending, so when several
        // requests overlap, the last one to finish hides it.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetLastOperationsFailed(message, error);
    }

    @Override
    public void onGetLastOperationsSuccess(Response<ResponseLastOperations> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response becomes a null body for the view. A non-null Response can also yield a
        // null body, so views must handle null either way.
        if (response != null) {
            getViewState().onGetLastOperationsSuccess(response.body());
        } else {
            getViewState().onGetLastOperationsSuccess(null);
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOperationDetailsFailed(message, error);
    }

    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> response) {
        // Uses the same hide-then-forward order as the other callbacks, so loading is settled
        // before the view reacts to the details result.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onGetOperationDetailsSuccess(response.body());
        } else {
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }

    @Override
    public void onGetOperationStatusInFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOperationStatusInFailed(message, error);
    }

    @Override
    public void onGetOperationStatusInSuccess(Response<ResponseOperationStatusIn> response) {
        // The status-in result is unwrapped the same way: the body is forwarded, or null when
        // there is no response.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onGetOperationStatusInSuccess(response.body());
        } else {
            getViewState().onGetOperationStatusInSuccess(null);
        }
    }

    @Override
    public void onGetOperationsFilterFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOperationsFilterFailed(message, error);
    }

    @Override
    public void onGetOperationsFilterSuccess(Response<ResponseOperationsList> response) {
        // A filter result moves loading the same way as the other three kinds, since all of them
        // share componentTag.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onGetOperationsFilterSuccess(response.body());
        } else {
            // The view receives null here as well as in the body() case, so it cannot tell a
            // missing response from an empty body.
            getViewState().onGetOperationsFilterSuccess(null);
        }
    }
}
