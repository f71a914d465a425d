/*
 * Submits a change of a card's payment option: the card number, currency, chosen option and
 * extended properties, plus an optional schedule. The model is its own executeTask callback.
 * onTaskSuccess and onTaskFailed only relay the result to the listener supplied to the
 * constructor.
 */
package com.obledor.android.core.features.models.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.scheduled.Schedule;
import com.obledor.android.core.model.network.request.changeCardPaymentOptions.RequestChangeCardPaymentOptions;
import com.obledor.android.core.model.network.response.changeCardPaymentOptions.ResponseChangeCardPaymentOptions;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class ChangeCardPaymentOptionsModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChangeCardPaymentOptions> {
	private ChangeCardPaymentOptionsListener listener;

	public ChangeCardPaymentOptionsModel(ChangeCardPaymentOptionsListener listener) {
		this.listener = listener;
	}

	public void changePaymentOptions(boolean isShowLoading, HashMap<String, String> headers, ChangeCardPaymentOptionsInput changeCardPaymentOptionsInput) {
		// Stays null when the input has no schedule, so the request is then sent with a null
		// schedule and not an empty one.
		Schedule schedule = null;

		if (changeCardPaymentOptionsInput.getScheduleInput() != null) {
			// A Schedule is built from the input's schedule only when one exists, so the Schedule
			// constructor is never given null.
			schedule = new Schedule(changeCardPaymentOptionsInput.getScheduleInput());
		}

		// The argument order is number, currency, option, extended properties, then schedule.
		RequestChangeCardPaymentOptions requestChangeCardPaymentOptions = new RequestChangeCardPaymentOptions(changeCardPaymentOptionsInput.getNumber(),
				changeCardPaymentOptionsInput.getCurrency(), changeCardPaymentOptionsInput.getOption(),
				changeCardPaymentOptionsInput.getExtendedProperties(), schedule);
		ApiService networkService = NetworkService.create(mergeHeaders(headers, changeCardPaymentOptionsInput.getCustomExtraHeaders()), isShowLoading);
		Call<ResponseChangeCardPaymentOptions> call = networkService.changeCardPaymentOptions(requestChangeCardPaymentOptions);
		// Passing this routes the result to the two overrides below.
		executeTask(changeCardPaymentOptionsInput.getComponentTag(), call, this, ResponseChangeCardPaymentOptions.class);
	}

	@Override
	public void onTaskFailed(String sessionTaskTag, ErrorObj error) {
		listener.onChangeCardPaymentOptionsFailed(sessionTaskTag, error);
	}

	@Override
	public void onTaskSuccess(Call<ResponseChangeCardPaymentOptions> call, Response<ResponseChangeCardPaymentOptions> response) {
		listener.onChangeCardPaymentOptionsSuccess(response);
	}

	/**
	 * Success gets the raw Retrofit Response; failure gets the tag string and ErrorObj forwarded
	 * from the task.
	 */
	public interface ChangeCardPaymentOptionsListener {
		void onChangeCardPaymentOptionsSuccess(Response<ResponseChangeCardPaymentOptions> response);

		void onChangeCardPaymentOptionsFailed(String sessionTaskTag, ErrorObj error);
	}
}
