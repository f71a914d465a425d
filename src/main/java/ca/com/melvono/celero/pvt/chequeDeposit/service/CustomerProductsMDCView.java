/*
 * Declares what a customer products screen receives: the product collection on success, or a
 * message with its error object on failure, besides the loading calls it inherits.
 */
package ca.com.melvono.celero.pvt.chequeDeposit.service;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CustomerProductsMDCView extends BaseView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onGetCustomerProductsSuccess(CoreProductCollection coreProductCollection);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void onGetCustomerProductsFailed(String errorMessage, ErrorObj errorObj);
}
