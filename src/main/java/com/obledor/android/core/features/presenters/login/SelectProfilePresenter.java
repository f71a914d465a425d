/*
 * Runs profile selection as a two-step chain: a profile-selection request, then a
 * transaction-configuration fetch, with one combined result for the view. doSelectProfile records
 * the component tag and creates both models. It starts with the selection call, or goes straight
 * to configuration when a selection response is already cached. onSelectProfileSuccess caches the
 * response body and starts the configuration request. onTransactionConfigurationSuccess stores the
 * configuration items in SessionInformation, may set the cart flag, hands the cached selection
 * response to the view and then clears it. doLogout sends a separate logout request.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.transactionconfiguration.TransactionConfigurationModel;
import com.obledor.android.core.features.models.auth.SelectProfileModel;
import com.obledor.android.core.features.models.logout.LogoutModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import retrofit2.Response;

import java.util.ArrayList;

import moxy.InjectViewState;

@InjectViewState
public class SelectProfilePresenter extends BasePresenter<SelectProfileView> implements SelectProfileModel.SelectProfileListener,
        TransactionConfigurationModel.TransactionConfigurationCallback,
        LogoutModel.LogoutListener {
    private static final String TAG = SelectProfilePresenter.class.getSimpleName();
    /**
     * Holds the selection result between the two requests. When it is non-null, the next
     * doSelectProfile skips selection and fetches only configuration. It is cleared once the view
     * has received it.
     */
    private ResponseSelectProfile responseSelectProfile;

     /**
      * Taken from the latest input. It keys every pending-task check and is copied into the
      * configuration input.
      */
     private Integer componentTag;
     /**
      * Created in doSelectProfile and used again in onSelectProfileSuccess, so a selection
      * callback must follow a doSelectProfile call.
      */
     private TransactionConfigurationModel transactionConfigurationModel;
     private UserProfile userProfile;


    /**
     * Null input is ignored with no view callback. Otherwise a new LogoutModel reports back to
     * this presenter with no extra headers.
     */
    public void doLogout(BaseInput baseInput) {
        if (baseInput == null) {
            return;
        }
        LogoutModel logoutModel = new LogoutModel(this);
        logoutModel.logout(null, baseInput);
    }

    public void doSelectProfile(SelectProfileInput selectProfileInput) {
        if (selectProfileInput == null) {
            // Invalid input is reported to the view as error code "5" before any loading indicator
            // is shown.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSelectProfileFailed(CoreApplicationClass
                    .getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = selectProfileInput.getComponentTag();
        userProfile = selectProfileInput.getUserProfile();
        SelectProfileModel selectProfileModel = new SelectProfileModel(this);
        transactionConfigurationModel = new TransactionConfigurationModel(this);

        // Both branches show loading under the same condition. It is hidden by whichever callback
        // ends the chain: a selection failure, a configuration failure or configuration success.
        if (responseSelectProfile == null) {
            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }
            selectProfileModel.selectProfile(false, null, selectProfileInput, false);
        } else {
            if (!BaseModel.existPendingTasks(this.componentTag)) {
                getViewState().showLoading();
            }
            // The configuration input carries the component tag. This is the same input built
            // after a successful selection.
            TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
            transactionConfigurationModel.requestTransactionConfiguration(false, null, transactionConfigurationInput);
        }
    }

    /* Callbacks select profile */

    @Override
    public void onSelectProfileSuccess(Response<ResponseSelectProfile> responseSelectProfileApiResponse) {
        // Reset first, so that a null Response does not leave the body of an earlier call in the
        // cache.
        responseSelectProfile = null;
        if (responseSelectProfileApiResponse != null) {
            responseSelectProfile = responseSelectProfileApiResponse.body();
        }

        // Retrofit's body() is null for unsuccessful HTTP responses. Such a response ends the
        // chain here with generic server error code "8" instead of fetching configuration.
        if (responseSelectProfileApiResponse != null && responseSelectProfileApiResponse.body() != null) {
            TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
            transactionConfigurationModel.requestTransactionConfiguration(false, null, transactionConfigurationInput);
        } else {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onSelectProfileFailed(errorObj.getMessage(), errorObj);
        }

    }

    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj errorObj) {
        // The model's message and error object are forwarded unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSelectProfileFailed(errorMessage, errorObj);
    }


    /* Callbacks configuration */

    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag) && !BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A configuration failure reaches the view through its select-profile failure method, so
        // the view sees one failure path for both steps.
        getViewState().onSelectProfileFailed(errorMessage, errorObj);
    }

    @Override
    public void onTransactionConfigurationSuccess(int countAll) {
    }

    @Override
    public void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> transactionConfigurationApiResponse) {

        if (!BaseModel.existPendingTasks(this.componentTag) && !BaseModel.existPendingTasks(this.componentTag)) {
            getViewState().hideLoading();
        }

        if (transactionConfigurationApiResponse != null && transactionConfigurationApiResponse.body() != null) {
            // The items are copied into a new ArrayList before being stored in the session;
            // getResult() is dereferenced without a null check.
            SessionInformation.getSingleton().setTransactionConfigurationItems(new ArrayList<>(transactionConfigurationApiResponse.body().getResult().getItems()));
            // The labelled block stops the loop at the first item whose allowToCart is true. The
            // flag is only ever set to true here, never reset to false, so a value set by an
            // earlier session update remains.
            exitLabel:
            {
                for (TransactionConfigurationItem transactionConfigurationItem : transactionConfigurationApiResponse.body().getResult().getItems()) {
                    if (transactionConfigurationItem.getAllowToCart() != null && transactionConfigurationItem.getAllowToCart()) {
                        SessionInformation.getSingleton().setShouldDisplayCart(true);
                        break exitLabel;
                    }
                }
            }
            // The view receives the cached selection response, not the configuration. Clearing it
            // makes the next doSelectProfile start again with the selection request.
            getViewState().onSelectProfileSuccess(responseSelectProfile);
            responseSelectProfile = null;
        } else {
            // A missing configuration body still counts as success for the view. The session items
            // and cart flag are left as they were.
            getViewState().onSelectProfileSuccess(responseSelectProfile);
            responseSelectProfile = null;
        }
    }

    public void onTransactionIdAvailable() {

    }

    public void onTransactionIdNotAvailable() {

    }

    /* Callbacks logout */

    @Override
    public void onLogoutSuccess(Response<ResponseLogout> responseLogoutApiResponse) {

    }

    @Override
    public void onLogoutFailed(String errorMessage, ErrorObj errorObj) {

    }
}
