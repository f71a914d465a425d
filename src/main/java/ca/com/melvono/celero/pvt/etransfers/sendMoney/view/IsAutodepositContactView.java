/*
 * A success/failure pair: success gets the whole ResponseObjectResult of
 * IsAutodepositContactResponse, and failure gets a message and the service's ErrorObj. The loading
 * calls come through BaseView.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.view;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects.IsAutodepositContactResponse;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Result of asking whether a contact has Autodeposit turned on.
 */
public interface IsAutodepositContactView extends BaseView {

    void IsAutodepositContactSuccess(ResponseObjectResult<IsAutodepositContactResponse> result);

    void IsAutodepositContactFailed(String errorMessage, ErrorObj errorObj);
}
