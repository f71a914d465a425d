/*
 * View contract for confirmation results that adds success and failure callbacks to BaseView. Both
 * use OneExecutionStateStrategy, so each result reaches a view once and is not replayed when the
 * view is attached again.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ConfirmMDCView extends BaseView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onPostConfirmMDCSuccess(ResponseObjectResult<ConfirmMDCResponse> confirmMDCResultWrapper);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onPostConfirmMDCFailed(String errorMessage, ErrorObj errorObj);
}
