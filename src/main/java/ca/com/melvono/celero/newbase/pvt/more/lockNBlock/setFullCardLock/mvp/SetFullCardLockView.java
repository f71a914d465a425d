/*
 * View callbacks for a full card lock result, each tagged with the component tag of the request
 * that produced it.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SetFullCardLockView extends BaseView {
    void onSetFullCardLockSuccess(int componentTag, ResponseObjectResultDefault response);
    void onSetFullCardLockFailed(int componentTag, String message, ErrorObj error);
}
