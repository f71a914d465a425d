/*
 * Selects a user profile on the server and then updates local session state from the response.
 * selectProfile stores skipConfig and the chosen profile in fields, sends the request through
 * NetworkService with merged headers, and hands the call to executeTask with this object as the
 * callback. On success the listener is told first, and then SessionInformation is updated, the
 * profile is persisted for getLastProfile, and, unless skipConfig is set, the customer, config and
 * subscription data are applied. On failure only the listener is called.
 */
package com.obledor.android.core.features.models.auth;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.legacyupdate.LegacyUpdatesModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.request.login.RequestSelectProfile;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.SubscriptionsUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectProfileModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseSelectProfile> {

    private SelectProfileListener listener;
    /**
     * Both fields are written by selectProfile and read back in onTaskSuccess, so they reflect the
     * most recent call; a second selectProfile before the first response arrives overwrites them.
     */
    private boolean skipConfig;
    private UserProfile userProfile;

    public SelectProfileModel(SelectProfileListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the string saved by saveLastProfile under PREF_LAST_PROFILE, with an empty default,
     * passes it through FetchSecretTask.decryptBody and parses the result with Gson into a
     * UserProfile.
     */
    public static UserProfile getLastProfile() {
        String json = PreferenceManager.getDefaultSharedPreferences(CoreApplicationClass.getInstance().getContext())
                .getString("PREF_LAST_PROFILE", "");
        return new Gson().fromJson(FetchSecretTask.decryptBody(json), UserProfile.class);
    }

    /**
     * Reverses getLastProfile: the profile is turned into Gson JSON and passed through
     * FetchSecretTask.encryptBody before storage; apply() commits to disk in the background, while
     * later reads in the same process already see the new value.
     */
    public static void saveLastProfile(UserProfile userProfile) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(CoreApplicationClass.getInstance().getContext());
        String json = FetchSecretTask.encryptBody(new Gson().toJson(userProfile));

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("PREF_LAST_PROFILE", json);
        editor.apply();
    }

    public void selectProfile(boolean cache, HashMap<String, String> customHeaders, SelectProfileInput selectProfileInput, boolean skipConfig) {

        NetworkService.cleanCache();

        this.skipConfig = skipConfig;
        this.userProfile = selectProfileInput.getUserProfile();

        RequestSelectProfile requestSelectProfileIntpu = new RequestSelectProfile(selectProfileInput.getUserProfile().getContractNumber(),
                selectProfileInput.getSelectProfileExtendedProperties());

        // Headers from the input are merged with customHeaders through mergeHeaders, and the cache
        // flag decides how NetworkService.create builds the service for this call.
        Call<ResponseSelectProfile> call = NetworkService.create(mergeHeaders(customHeaders, selectProfileInput.getCustomExtraHeaders()), cache).selectProfile(requestSelectProfileIntpu);
        executeTask(selectProfileInput.getComponentTag(), call, this, ResponseSelectProfile.class);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj e) {
        listener.onSelectProfileFailed(tag, e);
    }

    @Override
    public void onTaskSuccess(Call<ResponseSelectProfile> call, Response<ResponseSelectProfile> response) {
        // The listener runs before any session writes below, so code in onSelectProfileSuccess
        // still sees the accounts, config ids and saved profile from before this response.
        listener.onSelectProfileSuccess(response);

        if (response != null && response.body() != null && response.body().getResult().getAccounts() != null) {
            SessionInformation.getSingleton().setLoginAccounts(response.body().getResult().getAccounts());
        }
        // The profile picture is cleared and the last profile saved on every success, whatever
        // skipConfig says.
        SessionInformation.getSingleton().setProfilePicture(null);
        saveLastProfile(userProfile);
        (new LegacyUpdatesModel()).updateCoreVersion();

        // With skipConfig true, the customer data id, config ids and social banking data are left
        // unchanged, though accounts, the last profile and the core version are still updated
        // above.
        if (response != null && response.body() != null && !skipConfig) {
            ConfigData.setCustomerDataId(userProfile.getCustomerDataId());

            if (response.body().getResult() != null) {

                if (response.body().getResult().getConfigIds() != null) {
                    // The ids are copied into a new ArrayList, so the session keeps its own list
                    // rather than the response's.
                    SessionInformation.getSingleton().setConfigsIds(new ArrayList<>(response.body().getResult().getConfigIds()));
                }

                // An empty subscription list is treated like a null one and leaves the stored
                // social banking data unchanged.
                if (response.body().getResult().getSubscriptionObjects() != null
                        && !response.body().getResult().getSubscriptionObjects().isEmpty()) {
                    SessionInformation.getSingleton().setSocialBankingData(SubscriptionsUtils.getSocialBankingSubscriptionData(response.body().getResult().getSubscriptionObjects()));
                }
            }
        }
    }

    public interface SelectProfileListener {
        void onSelectProfileSuccess(Response<ResponseSelectProfile> responseSelectProfile);

        void onSelectProfileFailed(String tag, ErrorObj e);
    }
}
