/*
 * Handles the change-access-code request for a view. Each request method checks its
 * ChangeAccessCodeInput, records the screen's component tag, creates a new ChangeAccessCodeModel
 * with this presenter as the listener, and passes it the input together with the request headers.
 * The model reports back through onChangeAccessFailed or onChangeAccessResult, and both forward
 * the outcome to the view state. The stored componentTag is shared between the request methods and
 * these callbacks, and it decides whether the loading overlay is shown or hidden. Two helpers also
 * build parameter maps for transaction authentication and for an SMS token.
 */
package com.obledor.android.core.features.presenters.changeAccessCode;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.changeAccessCode.ChangeAccessCodeModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;
import com.obledor.android.core.security.FetchSecretTask;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ChangeAccessCodePresenter extends BasePresenter<ChangeAccessCodeView> implements ChangeAccessCodeModel.ChangeAccessCodeListener {

    public static int TRANSACTION_ID = 2064;
    /**
     * Written by each request method before the model runs, and read by both callbacks, so the
     * loading state is judged against the screen that started the latest request.
     */
    private Integer componentTag;

    /**
     * Gives four entries: the configured username under "Alias", the old and new codes, and the
     * access code type id turned into text, so an id of 3 becomes "3".
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(ChangeAccessCodeInput changeAccessCodeInput) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Alias", ConfigData.getConfigUsername());
        params.put("OldAcessCode", changeAccessCodeInput.getOldAccessCode());
        params.put("NewAcessCode", changeAccessCodeInput.getNewAccessCode());
        params.put("AccessCodeTypeId", String.valueOf(changeAccessCodeInput.getAccessCodeId()));
        return params;
    }

    public void changeAccessCode(ChangeAccessCodeInput changeAccessCodeInput) {
        // A null input goes back to the view as a failure with the invalid-input message, and no
        // model is created and no loading is shown.
        if (changeAccessCodeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = changeAccessCodeInput.getComponentTag();
        ChangeAccessCodeModel changeAccessCodeModel = new ChangeAccessCodeModel(this);

        // Loading is shown only when the tag has no pending tasks, so a step inside a larger
        // workflow does not show the overlay again.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The token value is encrypted by FetchSecretTask and trimmed before it is sent with the
        // credential type.
        HashMap<String, String> headers = new HashMap<String, String>() {{
            put("OBLEDOR-ACCESSCODETYPE", changeAccessCodeInput.getCredentialType());
            put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(changeAccessCodeInput.getTokenValue()).trim());
        }};
        String favoriteId = changeAccessCodeInput.getFavoriteId();
        // The favorite header is added only for a non-null, non-empty id.
        if (favoriteId != null && !favoriteId.isEmpty()) {
            headers.put("ITSAPP-FAVID", favoriteId);
        }

        changeAccessCodeModel.changeAccessCode(false, headers, changeAccessCodeInput);
    }


    /**
     * Follows the same flow as changeAccessCode, but the model gets null headers, so no
     * credential, token or favorite header is sent.
     */
    public void changeAccessCodeWithoutCredentials(ChangeAccessCodeInput changeAccessCodeInput) {
        if (changeAccessCodeInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChangeAccessFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = changeAccessCodeInput.getComponentTag();
        ChangeAccessCodeModel changeAccessCodeModel = new ChangeAccessCodeModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        changeAccessCodeModel.changeAccessCode(false, null, changeAccessCodeInput);
    }

    public HashMap<String, String> getHashMapForSmsToken() {
        HashMap<String, String> params = new HashMap<>();
        // Holds one entry, keyed "1", with the customer id from the session singleton.
        params.put("1", SessionInformation.getSingleton().getCustomerId());
        return params;
    }

    @Override
    public void onChangeAccessFailed(String message, ErrorObj errorObj){
        // Loading is hidden only after every pending task for the tag has finished, which mirrors
        // the check made before the request.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onChangeAccessFailed(message, errorObj);
    }

    @Override
    public void onChangeAccessResult(Response<ResponseChangeAccessCode> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response gives the view a null output. Otherwise the body is wrapped as it is,
        // even when it is null.
        if (response != null) {
            getViewState().onChangeAccessResult(new ChangeAccessCodeOutput(response.body()));
        } else {
            getViewState().onChangeAccessResult(null);
        }
    }
}
