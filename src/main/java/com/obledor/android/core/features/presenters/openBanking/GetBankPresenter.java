/*
 * Fetches either one bank or the list of banks through BankModel and turns the model's callbacks
 * into view calls. Each public request checks its input and stores the input's component tag in a
 * field. It shows loading only when BaseModel reports no pending tasks for that tag, then starts
 * the model call. The callbacks hide loading under the same check against the stored tag, then
 * forward either the failure or an output built from the response body. An input that fails the
 * check never reaches the model and goes straight to the view's failure callback.
 */
package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.openbanking.BankModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetBankInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;

import retrofit2.Response;

public class GetBankPresenter extends BasePresenter<GetBankView> implements BankModel.GetBanksListener, BankModel.GetBankListener {

    /**
     * Tag of the most recent request, shared by both request kinds; a later request overwrites it,
     * so callbacks of either kind check pending tasks against the newer tag.
     */
    private Integer componentTag;

    /**
     * Requires a non-null input with a non-null bank id and a non-empty bank name; for example, a
     * bank name of "" fails here and the view gets onGetBankFailed without loading ever being
     * shown.
     */
    public void getBank(GetBankInput getBankInput) {
        if (getBankInput == null || getBankInput.getBankId() == null || getBankInput.getBankName() == null || getBankInput.getBankName().isEmpty()) {
            invalidPresenterInputErrorOnGetBank();
            return;
        }
        componentTag = getBankInput.getComponentTag();
        // The presenter implements both listener interfaces, so the cast fixes which listener type
        // BankModel receives for this request.
        BankModel model = new BankModel((BankModel.GetBankListener) this);
        // Checked before the call starts, so a second request with the same tag while one is still
        // pending does not call showLoading again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.getBank(false, null, getBankInput);
    }

    /**
     * Only a null input is rejected here; unlike getBank, no field of the input is checked.
     */
    public void getBanks(BaseInput getBanksInput) {
        if (getBanksInput == null) {
            invalidPresenterInputErrorOnGetBanks();
            return;
        }
        componentTag = getBanksInput.getComponentTag();
        BankModel model = new BankModel((BankModel.GetBanksListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.getBanks(false, null, getBanksInput);
    }

    @Override
    public void onGetBankFailed(String message, ErrorObj error) {
        // Loading is hidden only once no task remains for the stored tag, mirroring the check made
        // before showLoading.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBankFailed(message, error);
    }

    @Override
    public void onGetBankSuccess(Response<ResponseGetBank> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        GetBankOutput getBankOutput = null;
        // When response.body() or its result is null, the view still gets onGetBankSuccess, with null
        // output.
        if (response.body() != null && response.body().getResult() != null) {
            // Error, status and headers come from the body, while extended properties and the
            // source bank come from its result.
            getBankOutput = new GetBankOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getSourceBank());
        }
        getViewState().onGetBankSuccess(getBankOutput);
    }

    @Override
    public void onGetBanksFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBanksFailed(message, error);
    }

    @Override
    public void onGetBanksSuccess(Response<ResponseGetBanks> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        GetBanksOutput getBanksOutput = null;
        // Same rule as for a single bank: a missing response.body() or result reaches the view as
        // null output.
        if (response.body() != null && response.body().getResult() != null) {
            // Built the same way as the single-bank output, but with the list of source banks
            // taken from the result.
            getBanksOutput = new GetBanksOutput(
                    response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    response.body().getResult().getSourceBanks());
        }
        getViewState().onGetBanksSuccess(getBanksOutput);
    }

    /**
     * The ErrorObj carries code "5" and the invalid-input text, and the same text is passed as the
     * message.
     */
    private void invalidPresenterInputErrorOnGetBank() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetBankFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
    }

    /**
     * Same as the single-bank case, but reported through onGetBanksFailed.
     */
    private void invalidPresenterInputErrorOnGetBanks() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetBanksFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
    }

}
