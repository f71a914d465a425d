/*
 * Fetches the member's credential details and reports the outcome to a listener: the email, the
 * phone and whether the email and SMS token channels are active. getUserContacts builds a
 * callback, creates the service with no extra headers and hands the call to BaseModel.executeTask
 * under the caller's component tag. That same tag goes back in every listener call, so the
 * presenter can run its pending-task check against the request it started.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.otp;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

public class UserCredentialModel extends BaseModel {
    /**
     * Both callbacks receive the componentTag that was given to getUserContacts, letting one
     * listener tell apart requests made for different components.
     */
    interface ContactsUserListener {

        void onReceiveCredentialsSuccess(int componentTag, UserCredentialResponse credentialResponse);

        void onReceiveCredentialsFailed(int componentTag, String message, ErrorObj error);
    }

    public void getUserContacts(final int componentTag, final ContactsUserListener contactsUserListener) {

        BaseModelInterface<ResponseObjectResult<UserCredentialResponse>> baseModelInterface = new BaseModelInterface<ResponseObjectResult<UserCredentialResponse>>() {

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<UserCredentialResponse>> call, Response<ResponseObjectResult<UserCredentialResponse>> responseObject) {
                // Success needs the response, its body and the body's result to be non-null; if
                // any of them is missing, the listener gets a failure with an empty message and a
                // null ErrorObj.
                if (responseObject != null && responseObject.body() != null && responseObject.body().getResult() != null)
                    contactsUserListener.onReceiveCredentialsSuccess(componentTag, responseObject.body().getResult());
                else {
                    contactsUserListener.onReceiveCredentialsFailed(componentTag, "", null);
                }
            }

            @Override
            public void onTaskFailed(String msg, ErrorObj error) {
                contactsUserListener.onReceiveCredentialsFailed(componentTag, msg, error);
            }

        };


        // No custom headers are passed, unlike the edit-request model, which adds a simulation
        // header.
        CeleroConstants.SendEmailTokenInterface service = NetworkService.createCustomService(null, false, CeleroConstants.SendEmailTokenInterface.class, null);
        Call<ResponseObjectResult<UserCredentialResponse>> call = service.getUserCredentials();

        executeTask(componentTag, call, baseModelInterface, ResponseObjectResult.class);
    }
}
