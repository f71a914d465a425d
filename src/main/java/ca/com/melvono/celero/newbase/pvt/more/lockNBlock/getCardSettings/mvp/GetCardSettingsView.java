/*
 * Screen contract for the card-settings fetch. Besides the loading calls inherited from BaseView,
 * a view receives either the parsed result or an error message with an ErrorObj. Each comes with
 * the component tag the request was started with.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects.GetCardSettingsResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface GetCardSettingsView extends BaseView {
    void onGetCardSettingsSuccess(int componentTag, ResponseObjectResult<GetCardSettingsResponse> response);

    void onGetCardSettingsFailed(int componentTag, String errorMessage, ErrorObj errorObj);
}
