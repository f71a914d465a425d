package ca.com.melvono.celero.pvt.accounts.open.sinDecline;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class OpenAccountSinDeclinePresenter extends BasePresenter<OpenAccountSinDeclineView> implements OpenAccountSinDeclineModel.OpenAccountSinDeclineListener {

    public OpenAccountSinDeclinePresenter() {

    }

    public void getSinDeclineItems() {

        // Set the view into the loading state
        getViewState().showLoading();

        Integer taskId = Integer.valueOf(0);
        OpenAccountSinDeclineModel model = new OpenAccountSinDeclineModel(this);

        if (BaseModel.existPendingTasks(taskId)) {
            // Set the view into the loading state
            getViewState().showLoading();
        }

        model.getSinDeclineItems(taskId, false, null);
    }

    @Override
    public void onGetIntendedItemsSuccess(ResponseObjectResultDefault openAccountSinDeclineResult) {
        // Set the view into the show content state
        getViewState().hideLoading();
        getViewState().onGetSinDeclineItemsSuccess(openAccountSinDeclineResult);
    }

    @Override
    public void onGetIntendedItemsSuccessFailed(String errorMessage, ErrorObj errorOb) {
        // Set the view into the show content state
        getViewState().hideLoading();
        getViewState().onGetSinDeclineItemsSuccessFailed(errorMessage, errorOb);
    }
}
