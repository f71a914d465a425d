/*
 * Sends contact-validation requests to the server and turns each reply into a callback on a
 * listener the caller supplies. Every method follows the same path: it wraps the listener in a
 * BaseModelInterface, builds a Call on ValidateContactInterface through
 * NetworkService.createCustomService, and then hands the call, the callback and the task id to
 * executeTask from BaseModel. Failures pass the message and ErrorObj straight through, and
 * successes pass response.body(). ContactType supplies the integer codes that
 * ValidateContactRequest uses for its contact method.
 */
package ca.com.melvono.celero.pbc.validateContact;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.validateContact.validateEmail.ValidateEmailInput;
import ca.com.melvono.celero.pbc.validateContact.validateMobile.ValidateMobileInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class ValidateContactModel extends BaseModel {

    /**
     * Runs vcr against the validateContact endpoint; taskId is passed to executeTask unchanged.
     */
    public void validateContact(Integer taskId, ValidateContactRequest vcr, ValidateContactListener validateContactListener) {
        BaseModel.BaseModelInterface<ResponseObjectResultDefault> cb = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                validateContactListener.onValidateContactFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // A non-null token, even an empty string, routes to onValidateCodeSuccess, and a
                // request built without one routes to onValidateContactSuccess. Both callbacks
                // receive the original vcr, so the listener can see which contact was sent.
                if (vcr.getToken() != null)
                    validateContactListener.onValidateCodeSuccess(response.body(), vcr);
                else
                    validateContactListener.onValidateContactSuccess(response.body(), vcr);
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null,
                false,
                CeleroConstants.ValidateContactInterface.class,
                null).
                validateContact(vcr);
        executeTask(taskId, call, cb, ResponseObjectResultDefault.class);
    }

    /**
     * Identical to validateContact, including the token-based choice of success callback, except
     * that the Call comes from the validateContactPublic endpoint.
     */
    public void validateContactPublic(Integer taskId, ValidateContactRequest vcr, ValidateContactListener validateContactListener) {
        BaseModel.BaseModelInterface<ResponseObjectResultDefault> cb = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>() {

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                validateContactListener.onValidateContactFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                if (vcr.getToken() != null)
                    validateContactListener.onValidateCodeSuccess(response.body(), vcr);
                else
                    validateContactListener.onValidateContactSuccess(response.body(), vcr);
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.createCustomService(null,
                false,
                CeleroConstants.ValidateContactInterface.class,
                null).
                validateContactPublic(vcr);
        executeTask(taskId, call, cb, ResponseObjectResultDefault.class);
    }

    /**
     * Sends an email input to validateEmail; unlike the contact methods, there is a single success
     * callback and no request is echoed back.
     */
    public void validateEmail(Integer taskId, ValidateEmailInput vei, ValidateEmailListener cb) {
        BaseModel.BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                cb.onValidateEmailFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                // response.body() is passed unchecked, so a null body reaches the listener as
                // null.
                cb.onValidateEmailSuccess(response.body());
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.
                createCustomService(null, false, CeleroConstants.ValidateContactInterface.class, null).
                validateEmail(vei);
        executeTask(taskId, call, callback, ResponseObjectResultDefault.class);
    }

    /**
     * Mobile counterpart of validateEmail, with the same shape of one success callback and one
     * failure callback.
     */
    public void validateMobile(Integer taskId, ValidateMobileInput vmi, ValidateMobileListener cb) {
        BaseModel.BaseModelInterface<ResponseObjectResultDefault> callback = new BaseModel.BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                cb.onValidateMobileFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                cb.onValidateMobileSuccess(response.body());
            }
        };

        Call<ResponseObjectResultDefault> call = NetworkService.
                createCustomService(null, false, CeleroConstants.ValidateContactInterface.class, null).
                validateMobile(vmi);
        executeTask(taskId, call, callback, ResponseObjectResultDefault.class);
    }

    /**
     * Which of the two success methods the model calls depends only on whether the request's token
     * is null.
     */
    public interface ValidateContactListener {
        void onValidateCodeSuccess(ResponseObjectResultDefault response, ValidateContactRequest request);

        void onValidateContactSuccess(ResponseObjectResultDefault response, ValidateContactRequest request);

        void onValidateContactFailed(String message, ErrorObj errorObj);
    }

    public interface ValidateEmailListener {
        void onValidateEmailSuccess(ResponseObjectResultDefault response);

        void onValidateEmailFailed(String message, ErrorObj errorObj);
    }

    public interface ValidateMobileListener {
        void onValidateMobileSuccess(ResponseObjectResultDefault response);

        void onValidateMobileFailed(String message, ErrorObj errorObj);
    }

    /**
     * PHONE is 0 and EMAIL is 1. Callers compare getType against
     * ValidateContactRequest.getContactMethod, and these numbers are what gets serialized as
     * ContactMethod when a request is built from them.
     */
    public enum ContactType {
        PHONE(0),
        EMAIL(1);

        private int type;

        ContactType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }

        /**
         * setType changes the value on the single shared enum constant, so it affects every later
         * getType call anywhere in the app.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
