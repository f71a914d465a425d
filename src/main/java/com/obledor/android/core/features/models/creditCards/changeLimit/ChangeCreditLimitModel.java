/*
 * Requests a new limit for a credit card. It sends the card number, the new and old limits, the
 * currency and the extended properties. The model is the callback it hands to executeTask, and it
 * relays the outcome to its listener.
 */
package com.obledor.android.core.features.models.creditCards.changeLimit;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.changeCreditLimit.RequestChangeCreditLimit;
import com.obledor.android.core.model.network.response.changeCreditLimit.ResponseChangeCreditLimit;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ChangeCreditLimitModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChangeCreditLimit> {
	private ChangeCreditLimitListener listener;

	public ChangeCreditLimitModel(ChangeCreditLimitListener listener) {
		this.listener = listener;
	}

	/**
	 * isShowLoading is a boxed Boolean that is unboxed with booleanValue(), so a null value throws
	 * NullPointerException before the service is created.
	 */
	public void changeCreditLimit(Boolean isShowLoading, HashMap<String, String> headers, ChangeCreditCardLimitInput changeCreditCardLimitInput) {
		// Both the requested limit and the current one are sent, in the order card number, limit,
		// old limit, currency, extended properties.
		RequestChangeCreditLimit requestChangeCreditLimit = new RequestChangeCreditLimit(changeCreditCardLimitInput.getCardNumber(),
				changeCreditCardLimitInput.getLimit(), changeCreditCardLimitInput.getOldLimit(), changeCreditCardLimitInput.getCurrency(),
				changeCreditCardLimitInput.getExtendedProperties());
		ApiService networkService = NetworkService.create(mergeHeaders(headers, changeCreditCardLimitInput.getCustomExtraHeaders()), isShowLoading.booleanValue());
		Call<ResponseChangeCreditLimit> call = networkService.changeCreditLimit(requestChangeCreditLimit);
		// Passing this routes the result to onTaskSuccess and onTaskFailed below.
		executeTask(changeCreditCardLimitInput.getComponentTag(), call, this, ResponseChangeCreditLimit.class);
	}

	@Override
	public void onTaskFailed(String sessionTaskTag, ErrorObj error) {
		listener.onChangeCreditLimitFailed(sessionTaskTag, error);
	}

	@Override
	public void onTaskSuccess(Call<ResponseChangeCreditLimit> call, Response<ResponseChangeCreditLimit> response) {
		listener.onChangeCreditLimitSuccess(response);
	}

	/**
	 * Callers get the raw Retrofit Response on success, and the tag string plus ErrorObj on
	 * failure.
	 */
	public interface ChangeCreditLimitListener {
		void onChangeCreditLimitSuccess(Response<ResponseChangeCreditLimit> response);

		void onChangeCreditLimitFailed(String sessionTaskTag, ErrorObj error);
	}
}
