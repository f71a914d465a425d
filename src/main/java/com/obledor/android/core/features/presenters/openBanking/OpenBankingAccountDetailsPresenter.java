/*
 * Loads the transactions of a consented account, or the details of one transaction, through
 * AccountTransactionsModel and forwards the results to the view. Each request validates its input
 * with a matching check that reports failures straight to the view. It then stores the input's
 * component tag and starts the model call with this presenter as the listener of the matching
 * kind. Neither request calls showLoading here, but every callback calls hideLoading once
 * BaseModel reports no pending tasks for the stored tag. A successful response is wrapped whole in
 * an output object, or sent as null when the body or its result is missing.
 */
package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.openbanking.AccountTransactionsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.OpenBankingAccountDetailsView;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionDetailsInput;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class OpenBankingAccountDetailsPresenter extends BasePresenter<OpenBankingAccountDetailsView>  implements AccountTransactionsModel.TransactionsListener, AccountTransactionsModel.TransactionDetailsListener {

    /**
     * Tag of the latest valid request of either kind, read by all four callbacks; as a primitive
     * int it holds 0 until a request has passed validation.
     */
    private int componentTag;

    public void getConsentAccountTransactions(GetConsentAccountTransactionsInput getConsentAccountTransactionsInput) {
        // Validation has already reported the failure to the view, so the request just stops and
        // componentTag keeps its previous value.
        if (!getConsentAccountTransactionsInputIsValid(getConsentAccountTransactionsInput)) {
            return;
        }
        componentTag = getConsentAccountTransactionsInput.getComponentTag();
        // The cast selects the transactions listener type, since this presenter implements both
        // listener interfaces.
        AccountTransactionsModel model = new AccountTransactionsModel((AccountTransactionsModel.TransactionsListener) this);
        model.getConsentAccountTransactions(false, null, getConsentAccountTransactionsInput);
    }

    public void getConsentAccountTransactionDetails(GetConsentAccountTransactionDetailsInput getConsentAccountTransactionDetailsInput) {
        if (!getConsentAccountTransactionDetailsInputIsValid(getConsentAccountTransactionDetailsInput)) {
            return;
        }
        componentTag = getConsentAccountTransactionDetailsInput.getComponentTag();
        // Here the cast selects the details listener type, so the model reports through the
        // transaction-details callbacks.
        AccountTransactionsModel model = new AccountTransactionsModel((AccountTransactionsModel.TransactionDetailsListener) this);
        model.getConsentAccountTransactionDetails(false, null, getConsentAccountTransactionDetailsInput);
    }

    /**
     * Returns false after calling onGetConsentAccountTransactionsFailed when the input, its bank
     * id, consent id or bank name is null; an empty bank name still passes.
     */
    private boolean getConsentAccountTransactionsInputIsValid(GetConsentAccountTransactionsInput getConsentAccountTransactionsInput) {
        if (getConsentAccountTransactionsInput == null || getConsentAccountTransactionsInput.getBankId() == null || getConsentAccountTransactionsInput.getConsentId() == null
         || getConsentAccountTransactionsInput.getBankName() == null) {
            // The ErrorObj carries code "5" and the invalid-input text, while the message passed
            // beside it is the generic server error text, so the view receives two different
            // strings.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetConsentAccountTransactionsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same null checks as for the transactions input, reported through
     * onGetConsentAccountTransactionDetailsFailed instead.
     */
    private boolean getConsentAccountTransactionDetailsInputIsValid(GetConsentAccountTransactionDetailsInput getConsentAccountTransactionDetailsInput) {
        if (getConsentAccountTransactionDetailsInput == null || getConsentAccountTransactionDetailsInput.getBankId() == null || getConsentAccountTransactionDetailsInput.getConsentId() == null
                || getConsentAccountTransactionDetailsInput.getBankName() == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetConsentAccountTransactionDetailsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message), error);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onGetConsentAccountTransactionDetailsFailed(String message, ErrorObj error) {
        // hideLoading runs only when no task is pending for the stored tag, so an overlapping
        // request with the same tag leaves loading in place.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetConsentAccountTransactionDetailsFailed(message, error);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsSuccess(Response<ResponseGetConsentAccountTransactionDetail> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The whole response.body() is passed to the output. A null response.body() or result reaches
        // the view as null output.
        if (response.body() != null && response.body().getResult() != null) {
            getViewState().onGetConsentAccountTransactionDetailsSuccess(new GetConsentAccountTransactionDetailsOutput(response.body()));
        } else {
            getViewState().onGetConsentAccountTransactionDetailsSuccess(null);
        }
    }

    @Override
    public void onGetConsentAccountTransactionsFailed(String message, ErrorObj error) {
        // Same pending-task check as the details callbacks, against the one shared tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetConsentAccountTransactionsFailed(message, error);
    }

    @Override
    public void onGetConsentAccountTransactionsSuccess(Response<ResponseGetConsentAccountTransactions> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As with the details, a missing response.body() or result still goes to the success
        // callback, as null.
        if (response.body() != null && response.body().getResult() != null) {
            getViewState().onGetConsentAccountTransactionsSuccess(new GetConsentAccountTransactionsOutput(response.body()));
        } else {
            getViewState().onGetConsentAccountTransactionsSuccess(null);
        }
    }
}
