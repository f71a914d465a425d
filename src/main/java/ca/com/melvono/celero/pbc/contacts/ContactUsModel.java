/*
 * Sends a contact-us request over the network and reports the result to a listener. contactUs
 * wraps the listener in a BaseModelInterface callback, creates the Retrofit service for
 * CeleroConstants.ContactUsInterface, and hands the call to executeTask under the caller's task
 * id. Success passes the response body to the listener; failure passes the error message and
 * ErrorObj.
 */
package ca.com.melvono.celero.pbc.contacts;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUsModel extends BaseModel {
    //region Listeners
    public interface ContactUsListener {
        void onContactUsSuccess(ResponseObjectResultDefault responseNews);

        void onContactUsFailed(String error, ErrorObj errorObj);
    }

    /**
     * Maps each contact method to an integer code: PHONE is 0, EMAIL is 1.
     */
    public enum ContactMethodEnum {
        PHONE(0),
        EMAIL(1);

        private int type;

        ContactMethodEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    //endregion

    public void contactUs(Integer taskId, ContactUsRequest contactUsRequest, final ContactUsListener validateContactListener) {
        BaseModelInterface tin = new BaseModelInterface<ResponseObjectResultDefault>() {
            @Override
            public void onTaskSuccess(Call<ResponseObjectResultDefault> call, Response<ResponseObjectResultDefault> response) {
                validateContactListener.onContactUsSuccess(response.body());
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                validateContactListener.onContactUsFailed(errorMessage, errorObj);
            }
        };

        CeleroConstants.ContactUsInterface contactUsInterface = NetworkService.createCustomService(null, false, CeleroConstants.ContactUsInterface.class, null);
        Call request = contactUsInterface.contactUs(contactUsRequest);
        // The response class is passed along with the call, so executeTask knows what type to
        // expect.
        executeTask(taskId, request, tin, ResponseObjectResultDefault.class);
    }
}
