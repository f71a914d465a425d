/*
 * Serves two loan requests: the payment frequencies offered for a loan product, and a full loan
 * simulation built from the input's loan parameters. Each load method creates a fresh anonymous
 * listener and stores it in its own field, then builds the request body from the input. It gets a
 * service from NetworkService with the merged headers and the relogin flag, and passes the call
 * with the input's component tag to executeTask. Results return through that listener to the
 * matching callback supplied at construction.
 */
package com.obledor.android.core.features.models.loanSimulation;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.loanSimulation.LoanPaymentFrequenciesInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.loans.loanPaymentFrequencies.RequestLoanPaymentFrequencies;
import com.obledor.android.core.model.network.request.loans.loanSimulation.RequestLoanSimulation;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class LoanSimulationModel extends BaseModel {
    /**
     * Two independent callbacks, one per kind of request. Each listener touches only its own
     * callback, so a model used for just one kind of request can leave the other callback null.
     */
    private LoanPaymentFrequenciesCallback frequenciesCallback;
    private LoanSimulationCallback simulationCallback;
    /**
     * Each listener field is overwritten by its load method; calls already handed to executeTask
     * keep the instance they received.
     */
    private BaseModelInterface<ResponseLoanPaymentFrequencies> frequenciesListener;
    private BaseModelInterface<ResponseLoanSimulation> simulationListener;

    public LoanSimulationModel(LoanPaymentFrequenciesCallback frequenciesCallback, LoanSimulationCallback simulationCallback) {
        this.frequenciesCallback = frequenciesCallback;
        this.simulationCallback = simulationCallback;
    }

    public void loadPaymentFrequencies(boolean forceRelogin, HashMap<String, String> customExtraHeaders, LoanPaymentFrequenciesInput input) {
        // Built before the request so that executeTask can receive it. It forwards failures with
        // their tag, and successes as the raw Response.
        frequenciesListener = new BaseModelInterface<ResponseLoanPaymentFrequencies>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                frequenciesCallback.onGetLoanPaymentFrequenciesFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLoanPaymentFrequencies> call, Response<ResponseLoanPaymentFrequencies> apiResp) {
                frequenciesCallback.onGetLoanPaymentFrequenciesSuccess(apiResp);
            }
        };

        // Frequencies are requested per loan product: only the product id and the extended
        // properties go into the body.
        RequestLoanPaymentFrequencies request = new RequestLoanPaymentFrequencies(
                input.getExtendedProperties(),
                input.getLoanProductId());

        Call<ResponseLoanPaymentFrequencies> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).getLoanPaymentFrequencies(request);
        executeTask(input.getComponentTag(), apiCall, frequenciesListener, ResponseLoanPaymentFrequencies.class);
    }

    public void loadLoanSimulation(boolean forceRelogin, HashMap<String, String> customExtraHeaders, MakeLoanSimulationInput input) {
        // Mirrors the frequencies listener but targets simulationCallback, which is read without a
        // null check when the result arrives.
        simulationListener = new BaseModelInterface<ResponseLoanSimulation>() {
            @Override
            public void onTaskFailed(String tag, ErrorObj error) {
                simulationCallback.onLoanSimulationFailed(tag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseLoanSimulation> call, Response<ResponseLoanSimulation> apiResp) {
                simulationCallback.onLoanSimulationSuccess(apiResp);
            }
        };

        // Fourteen values are passed by position, so their order must match the
        // RequestLoanSimulation constructor. If neighbouring parameters share a type, a swap still
        // compiles and sends the values in the wrong fields.
        RequestLoanSimulation request = new RequestLoanSimulation(
                input.getExtendedProperties(),
                input.getLoanTypeId(),
                input.getCurrencyId(),
                input.getProductId(),
                input.getAccountNumber(),
                input.getLoanAmount(),
                input.getLoanDuration(),
                input.getPaymentFrequency(),
                input.getInterestOnlyPeriodDuration(),
                input.getCollateralValue(),
                input.getInitialPayment(),
                input.getBalloonPayment(),
                input.getStartDate(),
                input.getCurrentPaymentIndex());

        // The simulation does not depend on a prior frequencies load; neither load method reads
        // any state the other one sets.
        Call<ResponseLoanSimulation> apiCall = NetworkService.create(mergeHeaders(customExtraHeaders, input.getCustomExtraHeaders()), forceRelogin).simulateLoan(request);
        executeTask(input.getComponentTag(), apiCall, simulationListener, ResponseLoanSimulation.class);
    }

    public interface LoanPaymentFrequenciesCallback {
        void onGetLoanPaymentFrequenciesSuccess(Response<ResponseLoanPaymentFrequencies> baseResponse);

        void onGetLoanPaymentFrequenciesFailed(String tag, ErrorObj error);

    }

    public interface LoanSimulationCallback {

        void onLoanSimulationSuccess(Response<ResponseLoanSimulation> baseResponse);

        void onLoanSimulationFailed(String tag, ErrorObj error);
    }
}
