/*
 * Sends two independent loan requests, payment frequencies and a loan simulation, through one
 * lazily created LoanSimulationModel that calls back into this presenter for both. Each public
 * method rejects a null input, records the input's component tag, shows the loader when BaseModel
 * reports no pending task under that tag and starts its request. The matching callback hides the
 * loader under the same check and forwards the response body, or null, to the Moxy view state.
 */
package com.obledor.android.core.features.presenters.loanSimulation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.loanSimulation.LoanSimulationModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView;
import com.obledor.android.core.model.input.loanSimulation.LoanPaymentFrequenciesInput;
import com.obledor.android.core.model.input.loanSimulation.MakeLoanSimulationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoanSimulationPresenter extends BasePresenter<LoanSimulationView> implements LoanSimulationModel.LoanPaymentFrequenciesCallback, LoanSimulationModel.LoanSimulationCallback {

    private static final String TAG = LoanSimulationPresenter.class.getSimpleName();

    private LoanSimulationModel loanSimulationModel;

    /**
     * Shared by both flows and overwritten by each call, so a callback checks pending tasks under
     * the tag of the most recent request, even when its response belongs to the other request.
     */
    private Integer componentTag;

    public void cleanCacheLoanPaymentFrequencies() {
        NetworkService.cleanResponseFromCache("private/loans/getloanpaymentfrequencies");
    }

    public void getLoanPaymentFrequencies(LoanPaymentFrequenciesInput loanPaymentFrequenciesInput) {

        // A null input fails at once through the view's frequencies failure method, with error
        // code "5" and the invalid-input string resource, and no request is sent.
        if (loanPaymentFrequenciesInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoanPaymentFrequenciesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = loanPaymentFrequenciesInput.getComponentTag();

        // Created once with this presenter as both the frequencies and the simulation callback,
        // then reused by both request methods.
        if (loanSimulationModel == null) {
            loanSimulationModel = new LoanSimulationModel(this, this);
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The first argument is true here, while makeLoanSimulation passes false.
        loanSimulationModel.loadPaymentFrequencies(true, null, loanPaymentFrequenciesInput);
    }

    public void makeLoanSimulation(MakeLoanSimulationInput makeLoanSimulationInput) {

        // Same guard as for payment frequencies, but reported through the view's simulation
        // failure method.
        if (makeLoanSimulationInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onLoanSimulationFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = makeLoanSimulationInput.getComponentTag();

        if (loanSimulationModel == null) {
            loanSimulationModel = new LoanSimulationModel(this, this);
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        loanSimulationModel.loadLoanSimulation(false, null, makeLoanSimulationInput);
    }

    @Override
    public void onGetLoanPaymentFrequenciesFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetLoanPaymentFrequenciesFailed(message, error);
    }

    @Override
    public void onGetLoanPaymentFrequenciesSuccess(Response<ResponseLoanPaymentFrequencies> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response reaches the view as null; otherwise its body is forwarded as is, and a
        // Retrofit body can itself be null.
        if (response != null) {
            getViewState().onGetLoanPaymentFrequenciesSuccess(response.body());
        } else {
            getViewState().onGetLoanPaymentFrequenciesSuccess(null);
        }
    }

    @Override
    public void onLoanSimulationFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onLoanSimulationFailed(message, error);
    }

    @Override
    public void onLoanSimulationSuccess(Response<ResponseLoanSimulation> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Same null handling as for payment frequencies.
        if (response != null) {
            getViewState().onLoanSimulationSuccess(response.body());
        } else {
            getViewState().onLoanSimulationSuccess(null);
        }
    }
}
