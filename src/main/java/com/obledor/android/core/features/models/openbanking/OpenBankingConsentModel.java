/*
 * Drives three open banking consent calls: reading a consent's status, fetching an open banking
 * URL, and inserting a user consent. Each method builds a callback bound to its own listener,
 * builds the request body, gets a Call from NetworkService.create with the merged headers and
 * isCache, and passes the tag, call, callback and response class to executeTask. Each of the three
 * constructors fills exactly one listener field. An instance can therefore report results for only
 * the operation whose listener it received; the other two methods would reach a null listener when
 * their callbacks fire.
 */
package com.obledor.android.core.features.models.openbanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetConsentStatus;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestGetUrlOpenBanking;
import com.obledor.android.core.model.network.request.openBanking.connect.RequestInsertUserConsent;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class OpenBankingConsentModel extends BaseModel {

    /**
     * Each of these three fields is set by at most one constructor, and nothing else here assigns
     * them. The two fields not chosen therefore stay null for the life of the instance.
     */
    private GetConsentStatusListener consentStatusListener;
    private GetUrlOpenBankingListener urlOpenBankingListener;
    private InsertUserConsentListener insertUserConsentListener;

    public interface GetConsentStatusListener {
        void onGetConsentStatusSuccess(Response<ResponseGetConsentStatus> response);

        void onGetConsentStatusFailed(String error, ErrorObj errorObj);
    }

    public interface GetUrlOpenBankingListener {
        void onGetUrlOpenBankingSuccess(Response<ResponseGetUrlOpenBanking> response);

        void onGetUrlOpenBankingFailed(String error, ErrorObj errorObj);
    }

    public interface InsertUserConsentListener {
        void onInsertUserConsentSuccess(Response<ResponseGeneric> response);

        void onInsertUserConsentFailed(String error, ErrorObj errorObj);
    }

    public OpenBankingConsentModel(GetConsentStatusListener getConsentStatusListener) {
        this.consentStatusListener = getConsentStatusListener;
    }

    public OpenBankingConsentModel(GetUrlOpenBankingListener urlOpenBankingListener) {
        this.urlOpenBankingListener = urlOpenBankingListener;
    }

    public OpenBankingConsentModel(InsertUserConsentListener insertUserConsentListener) {
        this.insertUserConsentListener = insertUserConsentListener;
    }

    /**
     * The status lookup sends the token and consent id with the bank identifiers, and the
     * ResponseGetConsentStatus is delivered to consentStatusListener.
     */
    public void getConsentStatus(boolean isCache, HashMap<String, String> customHeaders, GetConsentStatusInput input) {
        BaseModelInterface<ResponseGetConsentStatus> callback = new BaseModelInterface<ResponseGetConsentStatus>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetConsentStatus> call, final Response<ResponseGetConsentStatus> response) {
                consentStatusListener.onGetConsentStatusSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                consentStatusListener.onGetConsentStatusFailed(message, errorObj);
            }
        };

        RequestGetConsentStatus requestGetConsentStatus = new RequestGetConsentStatus(input.getExtendedProperties(), input.getToken(), input.getConsentId(), input.getBankId(), input.getBankName());
        Call<ResponseGetConsentStatus> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getConsentStatus(requestGetConsentStatus);
        executeTask(input.getComponentTag(), call, callback, ResponseGetConsentStatus.class);
    }

    public void getUrlOpenBanking(boolean isCache, HashMap<String, String> customHeaders, GetUrlOpenBankingInput input) {
        BaseModelInterface<ResponseGetUrlOpenBanking> callback = new BaseModelInterface<ResponseGetUrlOpenBanking>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGetUrlOpenBanking> call, final Response<ResponseGetUrlOpenBanking> response) {
                urlOpenBankingListener.onGetUrlOpenBankingSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                urlOpenBankingListener.onGetUrlOpenBankingFailed(message, errorObj);
            }
        };

        // Unlike the other requests, two values come from shared state rather than from input: the
        // header language held by NetworkService and the redirect callback URL in the
        // SessionInformation singleton. Both are read at the moment of this call, so they must be
        // set beforehand, or the request carries whatever they hold at that time.
        RequestGetUrlOpenBanking requestGetUrlOpenBanking = new RequestGetUrlOpenBanking(input.getExtendedProperties(), input.getBankId(), input.getBankName(), input.getCorporationId(), NetworkService.getHeaderLanguage(), SessionInformation.getSingleton().getOpenBankRedirectCallbackUrl());
        Call<ResponseGetUrlOpenBanking> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).getUrlOpenBanking(requestGetUrlOpenBanking);
        executeTask(input.getComponentTag(), call, callback, ResponseGetUrlOpenBanking.class);
    }

    /**
     * The result type is ResponseGeneric, the same type used for deleting consents, so the
     * listener receives no consent-specific payload.
     */
    public void insertUserConsent(boolean isCache, HashMap<String, String> customHeaders, InsertUserConsentInput input) {
        BaseModelInterface<ResponseGeneric> callback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskSuccess(final Call<ResponseGeneric> call, final Response<ResponseGeneric> response) {
                insertUserConsentListener.onInsertUserConsentSuccess(response);
            }

            @Override
            public void onTaskFailed(String message, ErrorObj errorObj) {
                insertUserConsentListener.onInsertUserConsentFailed(message, errorObj);
            }
        };

        // No token is sent here, unlike getConsentStatus; the body is the extended properties,
        // consent id and bank identifiers.
        RequestInsertUserConsent requestInsertUserConsent = new RequestInsertUserConsent(input.getExtendedProperties(), input.getConsentId(), input.getBankId(), input.getBankName());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isCache).insertUserConsent(requestInsertUserConsent);
        executeTask(input.getComponentTag(), call, callback, ResponseGeneric.class);
    }

}
