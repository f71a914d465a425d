/*
 * Presents a full card lock to its view. setFullCardLock shows loading and starts a new model call
 * with this presenter as the listener. Each callback hides loading only once BaseModel has no
 * pending tasks for that tag, and then passes the result or error on to the view.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.objects.SetFullCardLockRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public class SetFullCardLockPresenter extends BasePresenter<SetFullCardLockView> implements SetFullCardLockModel.SetFullCardLockModelListener {

    @Override
    public void onSetFullCardLockFailed(int componentTag, String errorMessage, ErrorObj error) {
        // A shared tag with other outstanding requests keeps the spinner visible while still
        // reporting this failure.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetFullCardLockFailed(componentTag, errorMessage, error);
    }

    @Override
    public void onSetFullCardLockSuccess(int componentTag, ResponseObjectResultDefault response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetFullCardLockSuccess(componentTag, response);
    }

    /**
     * Loading is shown before the request is created, so the later hide in a callback always
     * follows it.
     */
    public void setFullCardLock(int componentTag, SetFullCardLockRequest request) {
        getViewState().showLoading();
        new SetFullCardLockModel().setFullCardLock(componentTag, request, this);
    }
}
