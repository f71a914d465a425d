/*
 * Sends a full card lock request to the server and reports the outcome through a listener. The
 * flow matches the nickname model. A BaseModel callback wraps the listener and captures the
 * component tag. The card settings service builds the call, and executeTask runs it under that
 * tag.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.mvp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.pvt.more.lockNBlock.setFullCardLock.objects.SetFullCardLockRequest;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class SetFullCardLockModel extends BaseModel{

    /**
     * Implemented by SetFullCardLockPresenter, which gets the originating tag back with each
     * result.
     */
    public interface SetFullCardLockModelListener {
        void onSetFullCardLockSuccess(int componentTag, ResponseObjectResultDefault response);
        void onSetFullCardLockFailed(int componentTag, String errorMessage, ErrorObj error);
    }

    public SetFullCardLockModel() {
        super();
    }

    public void setFullCardLock(Integer componentTag, SetFullCardLockRequest request, SetFullCardLockModelListener setFullCardLockModelListener) {

        // Maps BaseModel's failure and success callbacks onto the listener and adds the captured
        // componentTag, which the base interface does not carry.
        BaseModel.BaseModelInterface networkCallback = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                setFullCardLockModelListener.onSetFullCardLockFailed(componentTag, errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // response.body() is forwarded without a null check. Retrofit can return null
                // here, so listeners must handle a null response.
                setFullCardLockModelListener.onSetFullCardLockSuccess(componentTag, response.body());
            }
        };

        CeleroConstants.CardSettingsInterface cardSettingsInterface = NetworkService.createCustomService(null, false, CeleroConstants.CardSettingsInterface.class, null);
        Call<ResponseObjectResultDefault> task = cardSettingsInterface.setFullCardLock(request);
        // Registering the task under componentTag lets SetFullCardLockPresenter later query
        // existPendingTasks for that tag.
        executeTask(componentTag, task, networkCallback, ResponseObjectResultDefault.class);
    }
}
