/*
 * Presenter that loads debit cards through DebitCardsModel and relays the outcome to
 * DebitCardsListView. getDebitCards records the input's component tag, may show loading, and
 * starts the request. The model reports back through onGetDebitCardsSuccess or
 * onGetDebitCardsFailed, which use that same stored tag to decide whether to hide loading before
 * forwarding to the view.
 */
package com.obledor.android.core.features.presenters.debitCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.debitcards.DebitCardsModel;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.debitCards.DebitCardsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class DebitCardsListPresenter extends BasePresenter<DebitCardsListView> implements DebitCardsModel.DebitCardsListener {

    private static final String TAG = DebitCardsListPresenter.class.getSimpleName();

    /**
     * Set by each getDebitCards call and read by both callbacks, so a later request overwrites it
     * before an earlier one reports back.
     */
    private Integer componentTag;


    /**
     * Removes the response NetworkService keeps cached under the debit cards path.
     */
    public void cleanCacheDebitCards() {
        NetworkService.cleanResponseFromCache("private/cards/debitCards");
    }

    public void getDebitCards(BaseInput baseInput) {

        // A null input never reaches the model: the view gets the localized invalid-input message
        // plus an ErrorObj carrying code "5".
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetDebitCardsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = baseInput.getComponentTag();
        DebitCardsModel model = new DebitCardsModel(this);
        // Loading is shown only when BaseModel reports no pending task for this tag.
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }
        model.getDebitCards(true, null, baseInput);
    }


    @Override
    public void onGetDebitCardsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetDebitCardsFailed(errorMessage, error);
    }

    @Override
    public void onGetDebitCardsSuccess(Response<ResponseGenericCards> result) {
        if (!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        // A null response is still forwarded, as a null body, so the view hears back on every
        // success callback.
        if (result != null) {
            getViewState().onGetDebitCardsSuccess(result.body());
        } else {
            getViewState().onGetDebitCardsSuccess(null);
        }
    }


}
