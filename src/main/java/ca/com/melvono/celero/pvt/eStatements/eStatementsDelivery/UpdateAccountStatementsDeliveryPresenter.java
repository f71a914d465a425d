/*
 * Drives one delivery update. It shows loading, then starts EStatementsModel with this presenter
 * as the result listener. Each result callback first hides loading and then forwards the result to
 * the view state.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pvt.eStatements.EStatementsModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class UpdateAccountStatementsDeliveryPresenter extends BasePresenter<UpdateAccountStatementsDeliveryView>
        implements EStatementsModel.UpdateAccountStatementsDeliveryListener {

    @Override
    public void onUpdateAccountStatementsDeliveryFailed(String msg, ErrorObj errorObj) {
        // Loading is hidden before the failure is forwarded, so the view's handler runs with the
        // spinner already gone.
        getViewState().hideLoading();
        getViewState().onUpdateAccountStatementsDeliveryFailed(msg, errorObj);
    }

    @Override
    public void onUpdateAccountStatementsDeliverySuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onUpdateAccountStatementsDeliverySuccess(response);
    }

    public void updateAccountStatementsDelivery(UpdateAccountStatementsDeliveryRequest request) {
        // Loading is shown before the request starts, so the failure or success callback always
        // has a matching hideLoading.
        getViewState().showLoading();
        new EStatementsModel().updateAccountStatementsDelivery(UpdateAccountStatementsDeliveryPresenter.class.hashCode(),
                request, this);
    }
}
