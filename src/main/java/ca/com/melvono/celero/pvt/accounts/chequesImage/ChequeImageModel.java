/*
 * Builds a cheque-image service call from a ChequeImageInput, runs it through the base model's
 * executeTask under the caller's task id, and relays either the response body or the failure
 * message and error object to a ChequeImageListener. getChequeImages returns nothing, so the
 * listener is the only way a result leaves this class.
 */
package ca.com.melvono.celero.pvt.accounts.chequesImage;

import ca.com.melvono.celero.objects.ChequeImage.ChequeImageInput;
import ca.com.melvono.celero.objects.ChequeImage.ChequeImageResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks for the images of a cheque and hands the outcome to a listener.
 */
public class ChequeImageModel extends BaseModel {

    public interface ChequeImageListener {
        void onChequeImageSuccess(ChequeImageResult result);

        void onChequeImageFailed(String message, ErrorObj errorObj);
    }

    public void getChequeImages(Integer taskId, ChequeImageInput input, final ChequeImageListener listener) {
        BaseModelInterface<ChequeImageResult> callback = new BaseModelInterface<ChequeImageResult>() {
            @Override
            public void onTaskSuccess(Call<ChequeImageResult> call, Response<ChequeImageResult> response) {
                // The body goes to the listener unchecked, so the listener must handle whatever
                // executeTask treats as a success.
                listener.onChequeImageSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                listener.onChequeImageFailed(message, errorObj);
            }
        };
        // A service is created for every request, with the cheque interface and null or false for
        // the other options; the input is passed straight to the interface method.
        Call<ChequeImageResult> call = NetworkService.createCustomService(null, false,
                CeleroConstants.ChequeImageInterface.class, null).getChequeImages(input);
        // The result class is passed with the call so the base model knows which type to read the
        // response as.
        executeTask(taskId, call, callback, ChequeImageResult.class);
    }
}
