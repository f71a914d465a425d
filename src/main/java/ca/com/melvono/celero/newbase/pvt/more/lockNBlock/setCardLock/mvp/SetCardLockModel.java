/*
 * Sends a card-lock change to the server and reports success or failure to a listener under the
 * caller's component tag. setCardLock builds a Retrofit call from CardSettingsInterface and adapts
 * the listener into a BaseModelInterface. It hands both to executeTask, and the adapter's
 * onTaskSuccess or onTaskFailed then calls the matching lock callback with the same tag.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLock.objects.SetCardLockRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class SetCardLockModel extends BaseModel {

    public interface SetCardLockModelListener {
        void onSetCardLockSuccess(int componentTag, ResponseObjectResultDefault response);
        void onSetCardLockFailed(int componentTag, String message, ErrorObj errorObj);
    }

    /**
     * The tag is an Integer here but is unboxed into int when either callback runs, so callers
     * must not pass null.
     */
    public void setCardLock(Integer componentTag, SetCardLockRequest request, SetCardLockModelListener setCardNicknameModelListener) {

        BaseModelInterface<ResponseObjectResultDefault> objectBaseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // a() yields the response payload
                setCardNicknameModelListener.onSetCardLockSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                setCardNicknameModelListener.onSetCardLockFailed(componentTag, message, errorObj);
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null,false,CeleroConstants.CardSettingsInterface.class,null).setCardLock(request);
        executeTask(componentTag, call, objectBaseModelInterface, ResponseObjectResultDefault.class);
    }

}
