/*
 * View contract for the transaction rules screen: besides the loading calls from BaseView, it
 * receives either the successful rules response or a failure message with its error object.
 */
package ca.com.melvono.celero.pvt.transactionRules;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface TransactionRulesView extends BaseView {

  void onGetAllTransactionRulesSuccess(ResponseObjectResult<TransactionRulesResponse> response);

  void onGetALlTransactionRulesFailed(String message, ErrorObj error);

}
