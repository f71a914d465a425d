/*
 * Runs the open-account request on behalf of an OpenAccountView. openAccount shows loading and
 * hands the input to a new OpenAccountModel with the presenter itself as listener. The model's
 * outcome comes back through one of the two callbacks, each of which hides loading and then
 * forwards the result to the view state.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.objects.accounts.open.OpenAccountInput;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountPresenter extends BasePresenter<OpenAccountView> implements OpenAccountModel.OpenAccountListener {


    @Override
    public void onOpenAccountFailed(String errorMessage, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onOpenAccountFailed(errorMessage, error);
    }

    @Override
    public void onOpenAccountSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        getViewState().hideLoading();
        getViewState().onOpenAccountSuccess(responseObjectResultDefault);
    }

    void openAccount(OpenAccountInput openAccountInput) {

        getViewState().showLoading();
        // Fixed task id 0, no credentials and no token map: every request uses the same task slot.
        Integer taskId = 0;
        boolean sendCredential = false;

        final OpenAccountModel model = new OpenAccountModel(this);

        if (BaseModel.existPendingTasks(taskId)) {
            getViewState().showLoading();
        }

        // The model is created fresh on each call and keeps only the listener, so no model state
        // carries over between requests.
        model.openAccount(taskId, sendCredential, null, openAccountInput);
    }

}
