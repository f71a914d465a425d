/*
 * Drives the void cheque details screen. It shows loading, then starts a request through a new
 * VoidChequeDetailsModel with itself as the listener. On either outcome it hides loading unless
 * BaseModel still reports pending tasks for that tag, then passes the outcome to the view state.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsRequest;
import ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.objects.VoidChequeDetailsResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class VoidChequeDetailsPresenter extends BasePresenter<VoidChequeDetailsView> implements VoidChequeDetailsModel.GetVoidChequeDetailsModelListener {

    public void getVoidChequeDetails(final int componentTag, final VoidChequeDetailsRequest params) {
        getViewState().showLoading();
        new VoidChequeDetailsModel().getVoidChequeDetails(componentTag, params, VoidChequeDetailsPresenter.this);
    }

    @Override
    public void onGetVoidChequeDetailsFailed(final int componentTag, String message, ErrorObj error) {
        // hideLoading is skipped while BaseModel.existPendingTasks returns true for this tag, so
        // the loader can stay up. The failure is forwarded to the view either way.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetVoidChequeDetailsFailed(componentTag, message, error);
    }

    @Override
    public void onGetVoidChequeDetailsSuccess(final int componentTag, ResponseObjectResult<VoidChequeDetailsResponse> result) {
        // Same rule as the failure path: the result reaches the view even when loading stays
        // shown.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetVoidChequeDetailsSuccess(componentTag, result);
    }
}
