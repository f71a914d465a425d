/*
 * Presenter that asks OperationsModel for the details of one operation and passes the result to
 * the Moxy view state. A request stores the input's component tag and shows loading if BaseModel
 * reports no pending task for that tag. It then starts the model call. The model answers through
 * the two listener methods, which hide loading under the same check before passing on the error or
 * the response body.
 */
package com.obledor.android.core.features.presenters.operation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.operations.OperationsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class OperationDetailPresenter extends BasePresenter<OperationDetailView> implements OperationsModel.OperationDetailsListener {

    private static final String TAG = OperationDetailPresenter.class.getSimpleName();
    /**
     * Tag from the most recent valid input. The callbacks check pending tasks against it, so it
     * stays null until a non-null input arrives.
     */
    private Integer componentTag;

    public void getOperationDetails(OperationDetailsInput input) {

        // Null input never reaches the model. The view gets a failure whose message and ErrorObj
        // text are both the invalid-input string, and loading is never shown, so nothing has to be
        // hidden.
        if (input == null) {
            ErrorObj error = new ErrorObj("5",
                    null,
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    null,
                    false);
            getViewState().onGetOperationDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        OperationsModel operationModel = new OperationsModel(this);
        // Loading is shown only when no task is pending for this tag, and the callbacks hide it
        // only under the same check, so both ends use one rule.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        operationModel.getOperationDetails(true, null, input);
    }

    public void cleanCacheOperationDetails() {
        // Removes whatever NetworkService holds under the operation-detail key;
        // OperationHistoricPresenter clears the same key.
        NetworkService.cleanResponseFromCache("private/operations/operationDetail");
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetOperationDetailsFailed(message, error);
    }

    @Override
    public void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> response) {
        // BaseModel is asked again on completion, so loading stays up while any task for the tag
        // is still pending.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response is forwarded as a null body, and body() of a non-null Response can also
        // be null, so the view must accept null in both branches.
        if (response != null) {
            getViewState().onGetOperationDetailsSuccess(response.body());
        } else {
            getViewState().onGetOperationDetailsSuccess(null);
        }
    }
}
