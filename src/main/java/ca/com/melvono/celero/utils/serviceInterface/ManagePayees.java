/*
 * Retrofit interface for the payee endpoints: add or remove a member payee, list the member's
 * payees, and search payees by description. Each call is a POST that sends its argument as the
 * request body and returns a Call that the caller must execute or enqueue.
 */
package ca.com.melvono.celero.utils.serviceInterface;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultCredentials;
import ca.com.melvono.celero.objects.payments.Payees.PayeeRequest;
import ca.com.melvono.celero.objects.payments.Payees.PayeeResponse;
import ca.com.melvono.celero.pvt.payments.managePayees.addPayee.AddPayeeModel;

import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ManagePayees {

    @POST("private/custom/payments/addMemberPayee")
    Call<ResponseObjectResultCredentials> addMemberPayee(@Body PayeeRequest requestAddMember);

    @POST("private/custom/payments/removeMemberPayee")
    Call<ResponseObjectResultCredentials> removeMemberPayee(@Body PayeeRequest requestRemoveMember);

    /**
     * Sends a RequestEmpty body instead of no body, so this POST still carries a body.
     */
    @POST("private/custom/payments/getMemberPayees")
    Call<ResponseObjectResult<PayeeResponse>> getMemberPayees(@Body RequestEmpty requestEmpty);

    /**
     * Sends the AddPayeeModel.Description object as the search body and gets the same wrapped
     * PayeeResponse type as getMemberPayees.
     */
    @POST("private/custom/payments/getPayees")
    Call<ResponseObjectResult<PayeeResponse>> getPayeesByDescriptionOrCategory(@Body AddPayeeModel.Description description);

}
