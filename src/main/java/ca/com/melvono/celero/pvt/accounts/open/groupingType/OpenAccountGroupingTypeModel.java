/*
 * Fetches account grouping types and hands them to a listener. The caller passes a task ID, cache
 * flag, optional headers and an input object; the method builds a Retrofit service, creates the
 * call and gives it to the base executeTask with a callback. That callback forwards a failure's
 * message and ErrorObj unchanged, or unwraps the response body's result into its MinorType list
 * and passes that on.
 */
package ca.com.melvono.celero.pvt.accounts.open.groupingType;

import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorType;
import ca.com.melvono.celero.objects.accounts.open.groupingType.MinorTypesResponse;
import ca.com.melvono.celero.objects.accounts.open.groupingType.OpenAccountGroupingTypeInput;
import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class OpenAccountGroupingTypeModel extends BaseModel {

    /**
     * Set once in the constructor; both outcomes of every request go to it.
     */
    private OpenAccountGroupingTypeListener mOpenAccountGroupingTypeListener;

    public OpenAccountGroupingTypeModel(OpenAccountGroupingTypeListener openAccountGroupingTypeListener) {
        mOpenAccountGroupingTypeListener = openAccountGroupingTypeListener;
    }

    public interface OpenAccountGroupingTypeListener {

        void onOpenAccountGroupingTypeSuccess(ArrayList<MinorType> minorTypesList);

        void onOpenAccountGroupingTypeFailed(String message, ErrorObj errorObj);
    }

    public void getOpenAccountGroupingType(Integer taskId, boolean isCacheEnabled, HashMap<String, String> customHeaders, OpenAccountGroupingTypeInput input) {
        BaseModelInterface callback = new BaseModelInterface<ResponseObjectResult<MinorTypesResponse>>() {
            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                mOpenAccountGroupingTypeListener.onOpenAccountGroupingTypeFailed(message, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseObjectResult<MinorTypesResponse>> call, Response<ResponseObjectResult<MinorTypesResponse>> response) {
                // Only the result's minor-type list is passed on; any other fields of the response
                // are dropped.
                MinorTypesResponse minorTypesObj = response.body().getResult();
                mOpenAccountGroupingTypeListener.onOpenAccountGroupingTypeSuccess(minorTypesObj.getMinorTypes());
            }
        };

        // A new service is built per request, so these headers and this cache flag apply to this
        // call alone; the last argument is passed as null.
        CeleroConstants.OpenAccountGroupingTypeInterface service = NetworkService.createCustomService(customHeaders, isCacheEnabled, CeleroConstants.OpenAccountGroupingTypeInterface.class, null);
        Call<ResponseObjectResult<MinorTypesResponse>> apiCall = service.getAccountGroupingTypes(input);
        executeTask(taskId, apiCall, callback, ResponseObjectResult.class);

    }
}
