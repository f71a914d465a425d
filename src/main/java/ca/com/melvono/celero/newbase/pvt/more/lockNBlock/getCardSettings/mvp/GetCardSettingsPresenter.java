/*
 * Starts a card-settings fetch and relays its result to the view. getCardSettings shows loading
 * and hands the request to a new GetCardSettingsModel, with the presenter itself as listener. The
 * model later calls one of the two callbacks. Each hides loading once no task for that tag is
 * pending, then forwards the result to the view state.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsRequest;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public class GetCardSettingsPresenter extends BasePresenter<GetCardSettingsView> implements GetCardSettingsModel.GetCardSettingsModelListener {



    public void getCardSettings(int componentTag, GetCardSettingsRequest request){
        getViewState().showLoading();
        GetCardSettingsModel mModel = new GetCardSettingsModel();
        mModel.getCardSettings(componentTag, request,this);
    }

    @Override
    public void onGetCardSettingsSuccess(int componentTag, ResponseObjectResult<GetCardSettingsResponse> response) {
        // Loading stays visible while another task with the same tag is still pending, so
        // overlapping requests do not hide it early. The result is forwarded either way.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardSettingsSuccess(componentTag, response);
    }

    @Override
    public void onGetCardSettingsFailed(int componentTag, String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCardSettingsFailed(componentTag, errorMessage, errorObj);
    }
}
