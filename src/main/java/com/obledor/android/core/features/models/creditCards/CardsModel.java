/*
 * Loads three kinds of card data: cancellation reasons, the credit cards, and payment options. All
 * three load methods follow the same steps. Each one wraps the input's extended properties in a
 * RequestEmpty body, builds an ApiService from the merged headers and the loading flag, gets the
 * matching Retrofit Call, and passes it to BaseModel.executeTask with an anonymous callback. Each
 * callback forwards success or failure straight to one of three listener fields. A constructor
 * sets only one of those fields and leaves the other two null, so each instance serves only the
 * load method paired with its listener.
 */
package com.obledor.android.core.features.models.creditCards;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cardCancellation.ResponseCardCancellationReasons;
import com.obledor.android.core.model.network.response.cardPaymentOptions.ResponseCardPaymentOptions;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CardsModel extends BaseModel {

	/**
	 * Only one of these three listeners is non-null on any instance, depending on which
	 * constructor built it.
	 */
	private PaymentOptionsListener paymentOptionsListener;
	private CancellationReasonsListener cancellationReasonsListener;
	private CreditCardsListener creditCardsListener;

	/**
	 * Pairs with loadCancellationReasons; the other two listeners stay null.
	 */
	public CardsModel(CancellationReasonsListener cancellationReasonsListener) {
		this.cancellationReasonsListener = cancellationReasonsListener;
	}

	/**
	 * Pairs with loadPaymentOptions; the other two listeners stay null.
	 */
	public CardsModel(PaymentOptionsListener paymentOptionsListener) {
		this.paymentOptionsListener = paymentOptionsListener;
	}

	/**
	 * Pairs with loadCreditCards; the other two listeners stay null.
	 */
	public CardsModel(CreditCardsListener creditCardsListener) {
		this.creditCardsListener = creditCardsListener;
	}

	/**
	 * A plain BaseInput is enough here, because the request needs only the extended properties,
	 * extra headers and component tag.
	 */
	public void loadCancellationReasons(boolean isShowLoading, HashMap<String, String> headers, BaseInput input) {
		BaseModel.BaseModelInterface baseModelInterface = new BaseModel.BaseModelInterface<ResponseCardCancellationReasons>() {

			@Override
			public void onTaskFailed(String message, ErrorObj error) {
				cancellationReasonsListener.onCardCancellationReasonsFailed(message, error);
			}

			@Override
			public void onTaskSuccess(Call<ResponseCardCancellationReasons> call, Response<ResponseCardCancellationReasons> response) {
				cancellationReasonsListener.onCardCancellationReasonsSuccess(response);
			}
		};

		RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

		ApiService networkService = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), isShowLoading);

		Call<ResponseCardCancellationReasons> call = networkService.getCardCancellationReasons(requestEmpty);
		executeTask(input.getComponentTag(), call, baseModelInterface, ResponseCardCancellationReasons.class);
	}

	/**
	 * Only the extended properties, extra headers and component tag are read from cardsListInput,
	 * just as in the other two loads.
	 */
	public void loadCreditCards(boolean isShowLoading, HashMap<String, String> headers, CardListInput cardsListInput) {
		BaseModel.BaseModelInterface baseModelInterface = new BaseModel.BaseModelInterface<ResponseGenericCards>() {

            @Override
            public void onTaskFailed(String message, ErrorObj error) {
                creditCardsListener.onCreditCardsFailed(message, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericCards> call, Response<ResponseGenericCards> response) {
                creditCardsListener.onCreditCardsSuccess(response);
            }
        };

        RequestEmpty requestEmpty = new RequestEmpty(cardsListInput.getExtendedProperties());

        ApiService networkService = NetworkService.create(mergeHeaders(headers, cardsListInput.getCustomExtraHeaders()), isShowLoading);

        Call<ResponseGenericCards> call = networkService.getCreditCards(requestEmpty);
        executeTask(cardsListInput.getComponentTag(), call, baseModelInterface, ResponseGenericCards.class);
	}

	/**
	 * Reads only the extended properties, extra headers and component tag from its input; the
	 * endpoint alone sets this load apart from the other two.
	 */
	public void loadPaymentOptions(boolean isShowLoading, HashMap<String, String> headers, BaseInput checkCardInput) {

		BaseModel.BaseModelInterface baseModelInterface = new BaseModel.BaseModelInterface<ResponseCardPaymentOptions>() {

			@Override
			public void onTaskFailed(String message, ErrorObj error) {
				paymentOptionsListener.onCardPaymentOptionsFailed(message, error);
			}

			@Override
			public void onTaskSuccess(Call<ResponseCardPaymentOptions> call, Response<ResponseCardPaymentOptions> response) {
				paymentOptionsListener.onCardPaymentOptionsSuccess(response);
			}
		};

		RequestEmpty requestEmpty = new RequestEmpty(checkCardInput.getExtendedProperties());

		ApiService networkService = NetworkService.create(mergeHeaders(headers, checkCardInput.getCustomExtraHeaders()), isShowLoading);

		Call<ResponseCardPaymentOptions> call = networkService.getCardPaymentOptions(requestEmpty);
		executeTask(checkCardInput.getComponentTag(), call, baseModelInterface, ResponseCardPaymentOptions.class);
	}

    /**
     * On success each listener interface receives the raw Retrofit Response, so status and body
     * checks are up to the implementer; on failure it receives the string and ErrorObj given to
     * the callback.
     */
    public interface CreditCardsListener {
        void onCreditCardsSuccess(Response<ResponseGenericCards> response);

        void onCreditCardsFailed(String sessionTaskTag, ErrorObj error);
    }

	public interface CancellationReasonsListener {
		void onCardCancellationReasonsSuccess(Response<ResponseCardCancellationReasons> response);

		void onCardCancellationReasonsFailed(String sessionTaskTag, ErrorObj error);
	}

	public interface PaymentOptionsListener {
		void onCardPaymentOptionsSuccess(Response<ResponseCardPaymentOptions> response);

		void onCardPaymentOptionsFailed(String sessionTaskTag, ErrorObj error);
	}
}
