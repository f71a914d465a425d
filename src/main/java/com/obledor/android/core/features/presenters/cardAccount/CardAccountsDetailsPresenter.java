/*
 * Fetches card account details for a view and passes the outcome back to it.
 * getCreditCardAccountDetails records the input's component tag, may show loading, and hands the
 * input to a new CardAccountModel. The model reports back through the two callback methods here.
 * Each callback checks the stored tag to decide whether to hide loading, then forwards the result
 * to the view state. cleanCacheCardAccountDetails is a separate call that clears the stored
 * response for the detail endpoint.
 */
package com.obledor.android.core.features.presenters.cardAccount;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.cardaccounts.CardAccountModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cardAccount.CardAccountsDetailsView;
import com.obledor.android.core.model.input.cardAccount.CardAccountsDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CardAccountsDetailsPresenter extends BasePresenter<CardAccountsDetailsView>
        implements CardAccountModel.CardAccountDetailsCallback {

    private static final String TAG = CardAccountsDetailsPresenter.class.getSimpleName();
    /**
     * Tag of the most recent request. Both callbacks check BaseModel's pending tasks against it,
     * so a newer request replaces the tag that an earlier request's callbacks will read.
     */
    private Integer componentTag;

    public void getCreditCardAccountDetails(CardAccountsDetailsInput cardAccountsDetailsInput) {

        if (cardAccountsDetailsInput != null) {
            componentTag = cardAccountsDetailsInput.getComponentTag();
            CardAccountModel cardAccountModel = new CardAccountModel(this);
            // The same pending-task check on the same tag decides hideLoading in both callbacks,
            // so showing and hiding are judged against one component.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            cardAccountModel.getCardAccountDetails(true, null, cardAccountsDetailsInput);
        } else {
            // Null input never reaches the model. The view gets its failure callback with code "5"
            // and the invalid-input message, and loading is neither shown nor hidden.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetCreditCardsDetailsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input),
                    error);
        }
    }

    @Override
    public void onGetCardAccountDetailsFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetCreditCardsDetailsFailed(message, error);
    }

    @Override
    public void onGetCardAccountDetailsSuccess(Response<ResponseCardAccountDetail> responseCardAccountDetailApiResponseT) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null Response is still reported as a success with a null body, so the view has to
        // accept null here.
        if (responseCardAccountDetailApiResponseT != null) {
            getViewState().onGetCreditCardsDetailsSuccess(responseCardAccountDetailApiResponseT.body());
        } else {
            getViewState().onGetCreditCardsDetailsSuccess(null);
        }
    }

    public void cleanCacheCardAccountDetails(){
        NetworkService.cleanResponseFromCache("private/cards/cardAccountDetail");
    }
}
