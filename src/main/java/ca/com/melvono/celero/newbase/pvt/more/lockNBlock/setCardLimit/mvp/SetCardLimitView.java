/*
 * Result callbacks that a card-limit screen implements on top of BaseView. Each callback carries
 * the component tag of the request it answers.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SetCardLimitView extends BaseView {

    void onSetCardLimitSuccess(int componentTag, ResponseObjectResultDefault response);
    void onSetCardLimitFailed(int componentTag, String message, ErrorObj errorObj);
}
