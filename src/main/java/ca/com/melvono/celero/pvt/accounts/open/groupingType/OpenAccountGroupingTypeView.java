package ca.com.melvono.celero.pvt.accounts.open.groupingType;

import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.ArrayList;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * One-execution strategy: the fetched list or the error reaches the view once and is not replayed
 * after the view reattaches.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OpenAccountGroupingTypeView extends BaseView {

    void onOpenAccountGroupingTypeSuccess(ArrayList<MinorType> minorTypesList);

    void onOpenAccountGroupingTypeFailed(String message, ErrorObj errorObj);
}
