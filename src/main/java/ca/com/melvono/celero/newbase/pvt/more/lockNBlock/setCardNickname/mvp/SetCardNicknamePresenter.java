/*
 * Drives the nickname screen. setCardNickname shows loading, then starts a fresh model call with
 * this presenter as the listener. Each callback forwards the result to the view. Loading is hidden
 * only when BaseModel reports no tasks still pending for the tag, so one spinner can span several
 * requests that share a tag.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.objects.SetCardNicknameRequest;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public class SetCardNicknamePresenter extends BasePresenter<SetCardNicknameView> implements SetCardNicknameModel.SetCardNicknameModelListener {

    @Override
    public void onSetCardNicknameFailed(int componentTag, String errorMessage, ErrorObj error) {
        // If another request under the same tag is still pending, the spinner stays up and only
        // the error is delivered.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardNicknameFailed(componentTag, errorMessage, error);
    }

    @Override
    public void onSetCardNicknameSuccess(int componentTag, ResponseObjectResultDefault response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSetCardNicknameSuccess(componentTag, response);
    }

    /**
     * Creates a new model for each call. Loading is shown before the request starts, so a fast
     * callback cannot hide it first.
     */
    public void setCardNickname(int componentTag, SetCardNicknameRequest setCardNicknameRequest) {
        getViewState().showLoading();
        new SetCardNicknameModel().setCardNickname(componentTag, setCardNicknameRequest, this);
    }
}
