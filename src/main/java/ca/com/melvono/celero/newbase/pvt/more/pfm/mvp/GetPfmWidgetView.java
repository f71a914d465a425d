package ca.com.melvono.celero.newbase.pvt.more.pfm.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of asking for the web address of a money-manager widget, with the request's tag.
 */
public interface GetPfmWidgetView extends BaseView {

    void onGetPfmWidgetSuccess(int reqCode, ResponseObjectResult<PfmWidgetResponse> result);

    void onGetPfmWidgetFailed(int reqCode, String message, ErrorObj errorObj);
}
