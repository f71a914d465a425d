/*
 * Fetches the ATM list and the branch list through a custom network service created on each call,
 * and reports each outcome to a caller-supplied CustomListAtmsBranchsResponseInterface. Each
 * request wraps the caller in a BaseModelInterface adapter. A missing response, body or result
 * becomes the fail callback with an empty message and a null error. Real failures pass through
 * unchanged.
 */
package ca.com.melvono.celero.pvt.branches;

import android.util.Log;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import retrofit2.Call;
import retrofit2.Response;

public class CustomAtmBranchModel  extends BaseModel {

    /**
     * One success and one failure callback per list; a caller that requests only one list still
     * implements all four methods.
     */
    public interface CustomListAtmsBranchsResponseInterface{

        void onCustomListAtmSuccess(ResponseListAtms response);

        void onCustomListAtmFail(String message, ErrorObj eObj);

        void onCustomListBranchSuccess(ResponseListBranchs response);

        void onCustomListBranchFail(String message, ErrorObj eObj);

    }

    /**
     * The caller's request is passed to getListAtms of the service interface, and only the ATM
     * callbacks of CustomListAtmsResponseInterface are used here.
     */
    protected void getListAtms(ListAtmsRequest listAtmsRequest, CustomListAtmsBranchsResponseInterface CustomListAtmsResponseInterface){

        //call api get list of atms
        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseListAtms>() {
            @Override
            public void onTaskSuccess(Call<ResponseListAtms> call, Response<ResponseListAtms> response) {
                Log.d("BRANCHS&ATM", "ATMS SUCESSO");
                // A reply still counts as a failure when the response, its body or its result is
                // null, so onCustomListAtmSuccess only ever receives a body with a result.
                if (response == null || response.body() == null || response.body().getResult() == null) {
                    CustomListAtmsResponseInterface.onCustomListAtmFail("",null);
                } else {
                    CustomListAtmsResponseInterface.onCustomListAtmSuccess(response.body());
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                Log.d("BRANCHS&ATM", "ATMS FAILLED");
                CustomListAtmsResponseInterface.onCustomListAtmFail(errorMessage, errorObj);
            }
        };

        // executeTask is given the call and the adapter above, and the outcome reaches the caller
        // only through that adapter.
        executeTask(0, NetworkService.createCustomService(null,
                false, CeleroConstants.ListAtmsBranchsInterface.class, null).getListAtms(listAtmsRequest),
                baseModelInterface, ResponseObjectResult.class);


    }


    /**
     * Takes no request data: an empty RequestEmpty is sent, and only the branch callbacks are
     * used.
     */
    protected void getListBranchs(CustomListAtmsBranchsResponseInterface customListAtmsBranchsResponseInterface){

        //call api get list of branchs
        BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseListBranchs>() {
            @Override
            public void onTaskSuccess(Call<ResponseListBranchs> call, Response<ResponseListBranchs> response) {
                Log.d("BRANCHS&ATM", "BRANCHS SUCCESS");
                // The same null checks as the ATM call; a failure here likewise carries an empty
                // message and a null error.
                if (response == null || response.body() == null || response.body().getResult() == null) {
                    customListAtmsBranchsResponseInterface.onCustomListBranchFail("",null);
                } else {
                    customListAtmsBranchsResponseInterface.onCustomListBranchSuccess(response.body());
                }
            }

            @Override
            public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
                Log.d("BRANCHS&ATM", "BRANCHS FAILLED");
                customListAtmsBranchsResponseInterface.onCustomListBranchFail(errorMessage, errorObj);
            }
        };

        executeTask(0, NetworkService.createCustomService(null,
                false, CeleroConstants.ListAtmsBranchsInterface.class, null).getListBranchs(new RequestEmpty()),
                baseModelInterface, ResponseObjectResult.class);





    }

}
