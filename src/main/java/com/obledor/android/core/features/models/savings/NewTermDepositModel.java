/*
 * Creates a term deposit from a NewTermDepositInput and reports the outcome to a
 * SavingCreationListener. Unlike the other models, this class itself implements
 * BaseModelInterface. createTermDeposit therefore passes this to executeTask, and the two callback
 * methods at the end forward to the listener. The request body is built from the whole input, and
 * the service comes from the merged headers and isWSO2Call.
 */
package com.obledor.android.core.features.models.savings;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.savingProducts.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

/**
 * Task to call the end-point responsible to call the web method related to create a term deposit.
 * <p>
 * This task responds with a {@link ResponseNewTermDeposit}
 *
 * @see SavingCreationListener callback
 */
public class NewTermDepositModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseNewTermDeposit> {

    /**
     * Must be non-null, because both callback methods use it unchecked.
     */
    private SavingCreationListener listener;

    public NewTermDepositModel(SavingCreationListener listener) {
        this.listener = listener;
    }

    public interface SavingCreationListener {
        void onCreateSavingSuccess(Response<ResponseNewTermDeposit> response);

        void onCreateSavingFailed(String errorMessage, ErrorObj errorObj);
    }

    public void createTermDeposit(boolean isWSO2Call, HashMap<String, String> extraHeaders, NewTermDepositInput data) {

        // The entire input goes to the request constructor, rather than selected getters as in the
        // other models.
        RequestNewTermDeposit createNewTermDeposit = new RequestNewTermDeposit(data);
        Call<ResponseNewTermDeposit> call = NetworkService.create(mergeHeaders(extraHeaders, data.getCustomExtraHeaders()),
                isWSO2Call).createTermDeposit(createNewTermDeposit);
        // Because the model is its own callback, every request made on one instance reports
        // through the same two methods below.
        executeTask(data.getComponentTag(), call, this, ResponseNewTermDeposit.class);
    }

    // ##############################################
    // callback
    // ##############################################

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        listener.onCreateSavingFailed(errorMessage, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseNewTermDeposit> call, Response<ResponseNewTermDeposit> response) {
        listener.onCreateSavingSuccess(response);
    }
}
