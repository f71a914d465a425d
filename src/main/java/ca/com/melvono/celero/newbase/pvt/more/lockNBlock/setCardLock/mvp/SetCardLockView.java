/*
 * Result callbacks a card-lock screen implements on top of BaseView. Each callback receives the
 * component tag of the request it answers.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SetCardLockView extends BaseView {

    void onSetCardLockSuccess(int componentTag, ResponseObjectResultDefault response);
    void onSetCardLockFailed(int componentTag, String message, ErrorObj errorObj);
}
