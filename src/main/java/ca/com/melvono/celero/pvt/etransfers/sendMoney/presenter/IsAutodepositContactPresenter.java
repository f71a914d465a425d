/*
 * Presenter that runs the autodeposit lookup and passes the result to its view.
 * isAutodepositContact shows loading, creates a fresh model with this presenter as listener and
 * starts the request. Each listener method hides loading only when BaseModel.existPendingTasks
 * reports false for the tag. It then forwards the message and error, or the response, to the view
 * state.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.presenter;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.IsAutoDepositContactModel;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactRequest;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.view.IsAutodepositContactView;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class IsAutodepositContactPresenter extends BasePresenter<IsAutodepositContactView>
        implements IsAutoDepositContactModel.IsAutoDepositContactModelListener {

    @Override
    public void IsAutoDepositContactFailed(int componentTag, String message, ErrorObj error) {
        // The check is per tag: if another task under the same tag is still pending, loading stays
        // visible and only the failure is delivered.
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().IsAutodepositContactFailed(message, error);
    }

    @Override
    public void IsAutoDepositContactSuccess(int componentTag, ResponseObjectResult<IsAutodepositContactResponse> response) {
        if(!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().IsAutodepositContactSuccess(response);
    }

    public void isAutodepositContact(int componentTag, IsAutodepositContactRequest request){
        // A new model is made on each call and no reference is kept; it reports back only through
        // this presenter's listener methods.
        IsAutoDepositContactModel model = new IsAutoDepositContactModel(this);
        // Loading is shown unconditionally here, whereas SendMoneyPresenter first checks for
        // pending tasks on the tag.
        getViewState().showLoading();
        model.isAutoDepositContact(componentTag,request);
    }
}
