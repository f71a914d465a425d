/*
 * Presenter for the card-lock screen. setCardLock shows loading, then starts a SetCardLockModel
 * request that reports back to this presenter. Each callback hides loading only when BaseModel
 * reports no pending task for the tag, then passes the result to the view state.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.objects.SetCardLockRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public class SetCardLockPresenter extends BasePresenter<SetCardLockView> implements SetCardLockModel.SetCardLockModelListener {

    public void setCardLock(int componentTag, SetCardLockRequest request) {
        getViewState().showLoading();
        new SetCardLockModel().setCardLock(componentTag, request, this);
    }

    @Override
    public void onSetCardLockSuccess(int componentTag, ResponseObjectResultDefault response) {
        // Checking for pending tasks stops one finished request from hiding the indicator while
        // another request under the same tag is still in flight.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardLockSuccess(componentTag, response);
    }

    @Override
    public void onSetCardLockFailed(int componentTag, String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardLockFailed(componentTag, message, errorObj);
    }
}
