/*
 * Drives the card-limit screen. setCardLimit shows the loading indicator, then starts a
 * SetCardLimitModel request with this presenter as the listener. Both callbacks forward the result
 * to the view state and hide the indicator first, but only when no other task under the same tag
 * is still pending.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects.SetCardLimitRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public class SetCardLimitPresenter extends BasePresenter<SetCardLimitView> implements SetCardLimitModel.SetCardLimitModelListener {

    public void setCardLimit(int componentTag, SetCardLimitRequest request) {
        getViewState().showLoading();
        new SetCardLimitModel().setCardLimit(componentTag, request, this);
    }

    @Override
    public void onSetCardLimitSuccess(int componentTag, ResponseObjectResultDefault response) {
        // This keeps the indicator visible while another request with this tag is still running,
        // so that an earlier finish does not hide it too soon.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardLimitSuccess(componentTag, response);
    }

    @Override
    public void onSetCardLimitFailed(int componentTag, String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardLimitFailed(componentTag, message, errorObj);
    }
}
