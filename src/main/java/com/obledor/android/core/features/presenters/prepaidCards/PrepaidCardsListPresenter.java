/*
 * Loads the prepaid card list through PrepaidCardsModel and relays the outcome to the Moxy view
 * state. getPrepaidCards rejects null input with a localized invalid-input error. Otherwise it
 * stores the component tag, shows loading unless tasks are already pending for it, and starts the
 * fetch with this presenter as callback. Both callbacks hide loading under the same check, then
 * forward the Retrofit body or the error.
 */
package com.obledor.android.core.features.presenters.prepaidCards;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.prepaidCards.PrepaidCardsModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.prepaidCards.PrepaidCardsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class PrepaidCardsListPresenter extends BasePresenter<PrepaidCardsListView> implements PrepaidCardsModel.PrepaidCardsCallback {
    private static final String TAG = PrepaidCardsListPresenter.class.getSimpleName();
    /**
     * Written by getPrepaidCards and read by both callbacks for the pending-task check. A later
     * call overwrites it.
     */
    private Integer componentTag;

    /**
     * Removes the cached response NetworkService keeps under the prepaid cards path.
     */
    public void cleanCachePrepaidCards(){
        NetworkService.cleanResponseFromCache("private/cards/prepaidCards");
    }

    public void getPrepaidCards(BaseInput input) {
        // Null input goes straight to the failure method with a localized invalid-input ErrorObj,
        // and no fetch starts.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetPrepaidCardsFailed(CoreApplicationClass.getInstance()
                    .getApplicationContext().getResources()
                    .getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        // A new model is built on each call and kept only in this local; results return through
        // the callback passed here.
        PrepaidCardsModel prepaidCardsModel = new PrepaidCardsModel(this);

        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().showLoading();
        }

        prepaidCardsModel.fetchPrepaidCards(true, null,input);
    }

    @Override
    public void onGetPrepaidCardsSuccess(Response<ResponseGenericCards> responseGenericCardsApiResponse) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // A null Response becomes a null result for the view. Otherwise the body is forwarded,
        // which Retrofit sets to null for an unsuccessful status.
        if (responseGenericCardsApiResponse != null) {
            getViewState().onGetPrepaidCardsSuccess(responseGenericCardsApiResponse.body());
        }else {
            getViewState().onGetPrepaidCardsSuccess(null);
        }
    }

    @Override
    public void onGetPrepaidCardsFailed(String message, ErrorObj error) {
        // The error path hides loading under the same tag check and passes message and error
        // through unchanged.
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        getViewState().onGetPrepaidCardsFailed(message,error);
    }
}
