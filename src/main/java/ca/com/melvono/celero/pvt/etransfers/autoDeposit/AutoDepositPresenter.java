/*
 * Presenter for the auto-deposit screen. It starts list and delete requests on a fresh
 * AutoDepositModel, registers itself as that model's receiver, and relays each outcome to the view
 * state after updating the loading indicator. For the list, loading is shown only when no task is
 * pending under the given id and hidden only when none remains, so overlapping requests share one
 * indicator.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.etransfers.autoDeposit.list.ResponseListContact;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.InjectViewState;

/**
 * @package ca.com.melvono.celero.pvt.etransfers.autoDeposit
 */

@InjectViewState
public class AutoDepositPresenter extends BasePresenter<AutoDepositView>
        implements AutoDepositModel.AutoDepositListResponseInterface,
        AutoDepositModel.AutoDepositDeleteResponseInterface {

    public AutoDepositPresenter() {
        super();
    }

    /**
     * componentId must match the model's task tag, which is the list fragment's class hash, or the
     * pending check looks at the wrong tasks.
     */
    public void getListAutoDeposit(int componentId) {
        // Checked before the new task starts, so a second call while one request is in flight
        // skips showLoading instead of showing it again.
        if (!BaseModel.existPendingTasks(componentId))
            getViewState().showLoading();

        // A new model is created per call and holds only this presenter as its receiver, so no
        // state carries over between requests.
        AutoDepositModel model = new AutoDepositModel();
        model.setListInterface(this);
        model.getListAutoDeposit();
    }

    public void deleteAutoDeposit(String id) {
        // Unlike the list request, delete always shows and hides the indicator, whatever else is
        // pending.
        getViewState().showLoading();
        AutoDepositModel model = new AutoDepositModel();
        model.setDeleteInterface(this);
        model.deleteAutoDeposit(id);
    }

    @Override
    public void onDeleteReceivedFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        // The error object may be null when the response had no body.
        getViewState().onDeleteReceivedFailed(errorMessage, errorObj);
    }

    @Override
    public void onDeleteReceivedSuccess(ResponseObjectResultDefault successRequest) {
        getViewState().hideLoading();
        getViewState().onDeleteReceivedSuccess(successRequest);
    }

    @Override
    public void onListReceivedFailed(int componentTag, String errorMessage, ErrorObj errorObj) {

        // Hides the indicator only when no other task is pending under the tag, so a request that
        // finishes first does not clear loading for one still running.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onContactListAutoDepositFailed(errorMessage, errorObj);
    }

    @Override
    public void onListReceivedSuccess(int componentTag, List<ResponseListContact> r) {

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        getViewState().onContactListAutoDepositSuccess(r);
    }


}
