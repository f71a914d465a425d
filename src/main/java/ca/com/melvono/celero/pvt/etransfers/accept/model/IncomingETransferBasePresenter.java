package ca.com.melvono.celero.pvt.etransfers.accept.model;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Shared by the incoming e-Transfer presenters: their model, and the loading indicator, which is
 * shown while the component has no other pending task and hidden when the last one ends.
 */
abstract class IncomingETransferBasePresenter<V extends BaseView> extends BasePresenter<V> {

    final IncomingETransferModel model = new IncomingETransferModel();

    /** A listener that hides loading once the component is idle, then passes the outcome on. */
    IncomingETransferModel.DefaultResultListener reportTo(final SuccessReport onSuccess, final FailureReport onFailed) {
        return new IncomingETransferModel.DefaultResultListener() {
            @Override
            public void onTaskSuccess(int tag, ResponseObjectResultDefault result) {
                hideLoadingIfIdle(tag);
                onSuccess.report(result);
            }

            @Override
            public void onTaskFailed(int tag, String errorMessage, ErrorObj errorObj) {
                hideLoadingIfIdle(tag);
                onFailed.report(errorMessage, errorObj);
            }
        };
    }

    void showLoadingIfIdle(int componentTag) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
    }

    void hideLoadingIfIdle(int componentTag) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    interface SuccessReport {
        void report(ResponseObjectResultDefault result);
    }

    interface FailureReport {
        void report(String errorMessage, ErrorObj errorObj);
    }
}
