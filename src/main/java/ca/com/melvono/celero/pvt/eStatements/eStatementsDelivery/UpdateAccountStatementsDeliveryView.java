/*
 * View contract for the result of a delivery update: a failure with a message and ErrorObj, or a
 * success with the response. showLoading and hideLoading come from BaseView.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsDelivery;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface UpdateAccountStatementsDeliveryView extends BaseView {

    void onUpdateAccountStatementsDeliveryFailed(String msg, ErrorObj errorObj);

    void onUpdateAccountStatementsDeliverySuccess(ResponseObjectResultDefault response);

}
