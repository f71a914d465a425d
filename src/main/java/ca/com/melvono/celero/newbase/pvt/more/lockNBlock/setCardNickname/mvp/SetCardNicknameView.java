/*
 * Callbacks that the nickname presenter invokes on its view state. The component tag identifies
 * which request finished.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

public interface SetCardNicknameView extends BaseView {
    void onSetCardNicknameSuccess(int componentTag, ResponseObjectResultDefault response);
    void onSetCardNicknameFailed(int componentTag, String message, ErrorObj error);
}
