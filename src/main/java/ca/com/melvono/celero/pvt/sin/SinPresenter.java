/*
 * Asks SinModel whether the customer has a SIN and relays the answer to SinView. Loading is shown
 * before the request and hidden on either outcome.
 */
package ca.com.melvono.celero.pvt.sin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class SinPresenter extends BasePresenter<SinView> implements SinModel.CustomerHasSinListener {

    public void getCustomerHasSin() {
        getViewState().showLoading();

        // Key 0 is used for both the pending-task check and the request itself, so both refer to
        // the same task key.
        Integer key = 0;
        final SinModel sinModel = new SinModel(this);
        if (!BaseModel.existPendingTasks(key)) {
            getViewState().showLoading();
        }
        // The request uses no cache and no extra headers.
        sinModel.getCustomerHasSin(key, false, null);
    }

    @Override
    public void onCustomerHasSinFailed(String errorMessage, ErrorObj error) {
        getViewState().hideLoading();
        getViewState().onCustomerHasSinFailed(errorMessage, error);
    }

    @Override
    public void onCustomerHasSinSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onCustomerHasSinSuccess(response);
    }
}
