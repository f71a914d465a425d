/*
 * Lets a pay-bills operation view receive the success or failure of a payment request. showLoading
 * and hideLoading come from BaseView, and PayBillsOperationBaseView$$State forwards every call to
 * the attached views.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface PayBillsOperationBaseView extends BaseView {

    void onPayBillsOperationSuccess(ResponseObjectResult<PayBillsResult.Result> result);

    void onPayBillsOperationFail(String errorMessage, ErrorObj errorObj);
}
