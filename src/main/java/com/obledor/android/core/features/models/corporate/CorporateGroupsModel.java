/*
 * Fetches corporate data over the network: the list of custom groups, and the accounts of one
 * group chosen by its id. Each load method builds a request body from its input. It then creates
 * an ApiService from the merged headers and the loading flag, gets a Retrofit Call, and passes
 * that call to BaseModel.executeTask with an anonymous callback. The callback only forwards the
 * success response, or the failure message and error, to a listener. Each constructor stores one
 * listener and leaves the other null, so an instance should only be used for the load method that
 * matches its listener.
 */
package com.obledor.android.core.features.models.corporate;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.network.ApiService;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.corporate.RequestCorporateGroupAccounts;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class CorporateGroupsModel extends BaseModel {
	/**
	 * Set only by the first constructor, and read only by the callback in loadCustomGroups.
	 */
	private CustomGroupsListener customGroupsListener;
	/**
	 * Set only by the second constructor, and read only by the callback in loadGroupAccounts.
	 */
	private GroupAccountsListener groupAccountsListener;

	public CorporateGroupsModel(CustomGroupsListener customGroupsListener) {
		this.customGroupsListener = customGroupsListener;
	}

	public CorporateGroupsModel(GroupAccountsListener groupAccountsListener) {
		this.groupAccountsListener = groupAccountsListener;
	}

	public void loadCustomGroups(boolean isShowLoading, HashMap<String, String> headers, BaseInput baseInput) {

		// Forwards the outcome unchanged, so any check of the response body or error is left to
		// the listener.
		BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseCorporateCustomGroups>() {

			@Override
			public void onTaskFailed(String message, ErrorObj error) {
				customGroupsListener.onGetCorporateCustomGroupsFailed(message, error);
			}

			@Override
			public void onTaskSuccess(Call<ResponseCorporateCustomGroups> call, Response<ResponseCorporateCustomGroups> response) {
				customGroupsListener.onGetCorporateCustomGroupsSuccess(response);
			}
		};

		// The custom-group request has no fields of its own, only the input's extended properties.
		RequestEmpty requestCorporateCustomGroupsInput = new RequestEmpty(baseInput.getExtendedProperties());

		// The caller's headers are merged with the input's own extra headers before the service is
		// built, and isShowLoading goes straight to the service factory.
		ApiService networkService = NetworkService.create(mergeHeaders(headers, baseInput.getCustomExtraHeaders()), isShowLoading);
		Call<ResponseCorporateCustomGroups> call = networkService.getCorporateCustomGroups(requestCorporateCustomGroupsInput);
		executeTask(baseInput.getComponentTag(), call, baseModelInterface, ResponseCorporateCustomGroups.class);
	}

	public void loadGroupAccounts(boolean isShowLoading, HashMap<String, String> headers, CorporateGroupAccountsInput corporateGroupAccountsInput) {

		BaseModelInterface baseModelInterface = new BaseModelInterface<ResponseCorporateGroupAccounts>() {

			@Override
			public void onTaskFailed(String message, ErrorObj error) {
				groupAccountsListener.onGetCorporateGroupAccountsFailed(message, error);
			}

			@Override
			public void onTaskSuccess(Call<ResponseCorporateGroupAccounts> call, Response<ResponseCorporateGroupAccounts> response) {
				groupAccountsListener.onGetCorporateGroupAccountsSuccess(response);
			}
		};

		// Unlike the custom-group request, this body carries the group id as well as the extended
		// properties.
		RequestCorporateGroupAccounts requestCorporateGroupAccountsInput = new RequestCorporateGroupAccounts(corporateGroupAccountsInput.getExtendedProperties(), corporateGroupAccountsInput.getIdGroup());

		ApiService networkService = NetworkService.create(mergeHeaders(headers, corporateGroupAccountsInput.getCustomExtraHeaders()), isShowLoading);
		Call<ResponseCorporateGroupAccounts> call = networkService.getCorporateGroupAccounts(requestCorporateGroupAccountsInput);
		// The input's component tag and the expected response class go to executeTask together
		// with the call and the callback.
		executeTask(corporateGroupAccountsInput.getComponentTag(), call, baseModelInterface, ResponseCorporateGroupAccounts.class);
	}

	public interface CustomGroupsListener {
		void onGetCorporateCustomGroupsSuccess(Response<ResponseCorporateCustomGroups> response);

		void onGetCorporateCustomGroupsFailed(String sessionTaskTag, ErrorObj error);
	}

	public interface GroupAccountsListener {
		void onGetCorporateGroupAccountsSuccess(Response<ResponseCorporateGroupAccounts> response);

		void onGetCorporateGroupAccountsFailed(String sessionTaskTag, ErrorObj error);
	}
}
