/*
 * Declares the results the open-account presenter sends to its screen, on top of BaseView's
 * loading methods.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The interface-wide strategy makes every call, the inherited loading ones included, a one-shot
 * command.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OpenAccountView extends BaseView {

    void onOpenAccountSuccess(ResponseObjectResultDefault response);

    void onOpenAccountFailed(String message, ErrorObj errorObj);

}
