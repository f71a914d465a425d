/*
 * Loads payees for ManagePayeesView. It creates a model with itself as the callback, shows loading
 * before the request, and hides loading after success or failure. Results are forwarded to the
 * view state, which delivers them to any attached view.
 */
package ca.com.melvono.celero.pvt.payments.managePayees;

import ca.com.melvono.celero.objects.payments.Payees.PayeeObject;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class ManagePayeesPresenter extends BasePresenter<ManagePayeesView> implements ManagePayeesModel.Response {

    public ManagePayeesPresenter() {
    }

    public void getManagePayees(int taskId) {
        // The overload that takes a model lets a caller supply a different model.
        getManagePayees(taskId, new ManagePayeesModel(this));
    }

    public void getManagePayees(int taskId, ManagePayeesModel model) {
        // Loading is shown only when no task with this id is already pending, so a repeated
        // request does not show the indicator again.
        if (!BaseModel.existPendingTasks(taskId)) {
            getViewState().showLoading();
        }

        model.getPayeesList(taskId);
    }

    @Override
    public void onGetPayeesListSuccess(int taskId, List<PayeeObject> objects) {
        // Loading is hidden only once BaseModel reports no pending task for this id.
        if (!BaseModel.existPendingTasks(taskId)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPayeesListSuccess(objects);
    }

    @Override
    public void onGetPayeesListFailed(int taskId, String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(taskId)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPayeesListFailed(message, error);
    }

}
