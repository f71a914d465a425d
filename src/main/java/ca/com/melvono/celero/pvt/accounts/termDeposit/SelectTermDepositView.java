/*
 * Screen contract for choosing a term deposit. Besides the loading calls inherited from BaseView,
 * it receives either the parsed response or an error message with its ErrorObj for each request.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SelectTermDepositView extends BaseView {

    void onGetTermsDepositFailed(String errorMessage, ErrorObj errorObj);

    void onGetTermsDepositSuccess(ResponseObjectResult<SelectTermResponse> selectTermDepositResult);

}
