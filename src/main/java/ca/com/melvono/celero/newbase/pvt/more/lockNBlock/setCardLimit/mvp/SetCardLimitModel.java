/*
 * Sends a card-limit change to the server and reports the outcome to a listener, tagged with the
 * caller's component tag. setCardLimit builds a Retrofit call from the CardSettingsInterface
 * service and wraps the listener in a BaseModelInterface adapter. It passes both to executeTask,
 * and the adapter turns onTaskSuccess or onTaskFailed into the matching listener callback with the
 * same tag.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardLimit.objects.SetCardLimitRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class SetCardLimitModel extends BaseModel {

    public interface SetCardLimitModelListener {
        void onSetCardLimitSuccess(int componentTag, ResponseObjectResultDefault response);
        void onSetCardLimitFailed(int componentTag, String message, ErrorObj errorObj);
    }

    /**
     * The tag is boxed here, but both callbacks unbox it into an int parameter, so a null tag
     * throws NullPointerException when the outcome arrives.
     */
    public void setCardLimit(Integer componentTag, SetCardLimitRequest request, SetCardLimitModelListener setCardNicknameModelListener) {

        BaseModelInterface<ResponseObjectResultDefault> objectBaseModelInterface = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // a() yields the response payload
                setCardNicknameModelListener.onSetCardLimitSuccess(componentTag, response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                setCardNicknameModelListener.onSetCardLimitFailed(componentTag, message, errorObj);
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null,false,CeleroConstants.CardSettingsInterface.class,null).setCardLimit(request);
        executeTask(componentTag, call, objectBaseModelInterface, ResponseObjectResultDefault.class);
    }

}
