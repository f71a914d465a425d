/*
 * Sends a card cancellation request built from the card number, the chosen reason and the input's
 * extended properties. The model serves as its own executeTask callback. cancelCard passes this,
 * and onTaskSuccess and onTaskFailed forward the outcome to the listener given at construction.
 */
package com.obledor.android.core.features.models.creditCards.cardCancellation;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cardCancellation.RequestCardCancellation;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CardCancellationModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGeneric> {

	private CardCancellationListener listener;

	public CardCancellationModel(CardCancellationListener listener) {
		this.listener = listener;
	}

	public void cancelCard(boolean isShowLoading, HashMap<String, String> headers,
	                       CardCancellationInput cardCancellationInput) {
		RequestCardCancellation requestCardCancellation = new RequestCardCancellation(cardCancellationInput.getCardNumber(),
				cardCancellationInput.getReason(), cardCancellationInput.getExtendedProperties());
		ApiService networkService = NetworkService.create(mergeHeaders(headers, cardCancellationInput.getCustomExtraHeaders()), isShowLoading);
		Call<ResponseGeneric> call = networkService.cancelCard(requestCardCancellation);
		// Because the model itself is the callback, results from overlapping calls on the same
		// instance all reach the one listener.
		executeTask(cardCancellationInput.getComponentTag(), call, this, ResponseGeneric.class);
	}

	@Override
	public void onTaskFailed(String sessionTaskTag, ErrorObj error) {
		// Passes the tag string and error through unchanged.
		listener.onCardCancellationFailed(sessionTaskTag, error);
	}

	@Override
	public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
		listener.onCardCancellationSuccess(response);
	}

	/**
	 * Success delivers the raw Retrofit Response holding ResponseGeneric, so status and body
	 * checks belong to the implementer.
	 */
	public interface CardCancellationListener {
		void onCardCancellationSuccess(Response<ResponseGeneric> response);

		void onCardCancellationFailed(String sessionTaskTag, ErrorObj error);
	}
}
