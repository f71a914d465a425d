/*
 * Sends a new card nickname to the server and reports the result through a listener.
 * setCardNickname wraps the listener in a BaseModel callback and builds the card settings service.
 * It then hands the call to executeTask under the caller's component tag, so the result returns
 * with the tag the request started with.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setCardNickname.objects.SetCardNicknameRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class SetCardNicknameModel extends BaseModel{

    /**
     * Implemented by SetCardNicknamePresenter, which receives the tag back to tell concurrent
     * requests apart.
     */
    public interface SetCardNicknameModelListener {
        void onSetCardNicknameSuccess(int componentTag, ResponseObjectResultDefault response);
        void onSetCardNicknameFailed(int componentTag, String errorMessage, ErrorObj error);
    }

    public SetCardNicknameModel() {
        super();
    }

    public void setCardNickname(Integer componentTag, SetCardNicknameRequest request, SetCardNicknameModelListener setCardNicknameModelListener) {

        // Converts BaseModel's tagless callbacks into listener calls by capturing componentTag
        // from the enclosing method.
        BaseModel.BaseModelInterface networkCallback = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                setCardNicknameModelListener.onSetCardNicknameFailed(componentTag, errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // The parsed body is forwarded unchecked, and Retrofit's body() can be null, so
                // listeners must handle a null response.
                setCardNicknameModelListener.onSetCardNicknameSuccess(componentTag, response.body());
            }
        };

        CeleroConstants.CardSettingsInterface cardSettingsInterface = NetworkService.createCustomService(null, false, CeleroConstants.CardSettingsInterface.class, null);
        Call<ResponseObjectResultDefault> task = cardSettingsInterface.setCardNickname(request);
        // Registering the task under componentTag lets the presenter later ask
        // BaseModel.existPendingTasks whether other work under that tag is still running.
        executeTask(componentTag, task, networkCallback, ResponseObjectResultDefault.class);
    }
}
