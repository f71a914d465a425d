/*
 * Declares callbacks for two loan requests, loading payment frequencies and running a simulation.
 * Each request has its own response type on success and a message plus an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.loanSimulation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

public interface LoanSimulationView extends BaseView {

    void onGetLoanPaymentFrequenciesFailed(String errorMessage, ErrorObj errorObj);

    void onGetLoanPaymentFrequenciesSuccess(ResponseLoanPaymentFrequencies response);

    void onLoanSimulationFailed(String errorMessage, ErrorObj errorObj);

    void onLoanSimulationSuccess(ResponseLoanSimulation response);

}
