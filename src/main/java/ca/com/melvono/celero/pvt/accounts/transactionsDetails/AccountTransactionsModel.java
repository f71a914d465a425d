/*
 * Sends a filtered account-transactions request over the network and reports the outcome to the
 * listener given to the constructor, which is the model's only state.
 * applyFilterOnAccountTransaction wraps that listener in a BaseModelInterface callback. It then
 * builds the service call from the input and passes both to executeTask under the input's
 * component tag. Failure reaches the listener as a tag and ErrorObj, and success as the raw
 * Retrofit Response.
 */
package ca.com.melvono.celero.pvt.accounts.transactionsDetails;

import ca.com.melvono.celero.utils.CeleroConstants;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;

import retrofit2.Call;
import retrofit2.Response;

public class AccountTransactionsModel extends BaseModel {

    private CustomAccountsTransactionsResponse customAccountsTransactionsResponse;

    public AccountTransactionsModel(CustomAccountsTransactionsResponse customAccountsTransactionsResponse) {
        this.customAccountsTransactionsResponse = customAccountsTransactionsResponse;
    }

    public void applyFilterOnAccountTransaction(AccountTransactionsInput accountTransactionsRequest) {
        BaseModel.BaseModelInterface<ResponseGenericTransactions> baseModelAccountsInterface = new BaseModelInterface<ResponseGenericTransactions>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj errorObj) {
                customAccountsTransactionsResponse.onAccountTransactionsFailed(tag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericTransactions> call, Response<ResponseGenericTransactions> response) {
                customAccountsTransactionsResponse.onAccountTransactionsSuccess(response);
            }
        };

        // The input is copied field by field into an AccountTransactionsRequest, which becomes the
        // body of the applyFilterOnAccountTransaction service call.
        Call<ResponseGenericTransactions> call = NetworkService.createCustomService(null, false, CeleroConstants.TransfersPaymentsInterface.class, null).applyFilterOnAccountTransaction(new AccountTransactionsRequest(accountTransactionsRequest));

        // The input's component tag identifies this task to executeTask, and the response class is
        // passed alongside the callback.
        executeTask(accountTransactionsRequest.getComponentTag(), call, baseModelAccountsInterface, ResponseGenericTransactions.class);
    }

    /**
     * The presenter in this package implements this; the model forwards whatever it receives
     * without inspecting it.
     */
    public interface CustomAccountsTransactionsResponse {
        void onAccountTransactionsFailed(String tag, ErrorObj errorObj);

        void onAccountTransactionsSuccess(Response<ResponseGenericTransactions> response);
    }
}
