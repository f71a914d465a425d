/*
 * Declares what the cheque pre-processing screen receives: the wrapped PreProcessMDCResponse on
 * success, or a message and error object on failure; each call reaches a view once, and is
 * replayed if none was attached.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PreProcessMDCView extends BaseView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onPostPreProcessMDCSuccess(ResponseObjectResult<PreProcessMDCResponse> preProcessMDCResultWrapper);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onPostPreProcessMDCFailed(String errorMessage, ErrorObj errorObj);
}
