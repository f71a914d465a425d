/*
 * Drives the open banking consent steps for ConnectToBankView: fetching a bank connection URL,
 * reading a consent's status and inserting a user consent. Each public request validates its input
 * with a matching helper that reports failure to the view itself. It then stores the component tag
 * and calls a new OpenBankingConsentModel built with this presenter in the listener role for that
 * request. The model answers through the paired Success or Failed callback, which hides loading
 * only when BaseModel has no pending tasks for the stored tag and then maps the response. The
 * request methods never call showLoading.
 */
package com.obledor.android.core.features.presenters.openBanking;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.openbanking.OpenBankingConsentModel;
import com.obledor.android.core.features.models.openbanking.OpenBankingConsentModel.GetConsentStatusListener;
import com.obledor.android.core.features.models.openbanking.OpenBankingConsentModel.GetUrlOpenBankingListener;
import com.obledor.android.core.features.models.openbanking.OpenBankingConsentModel.InsertUserConsentListener;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ConnectToBankPresenter extends BasePresenter<ConnectToBankView> implements GetUrlOpenBankingListener, GetConsentStatusListener, InsertUserConsentListener {

    /**
     * Primitive int, so it holds 0 until the first valid request; every request type overwrites
     * it, and all six callbacks read it.
     */
    private int componentTag;

    /**
     * Requires bank id, corporation id and bank name; a null input or any of these null sends
     * onGetUrlOpenBankingFailed and returns false, so the caller skips the model.
     */
    private boolean getUrlOpenBankingInputIsValid(GetUrlOpenBankingInput getUrlOpenBankingInput) {
        if (getUrlOpenBankingInput == null || getUrlOpenBankingInput.getBankId() == null
                || getUrlOpenBankingInput.getCorporationId() == null || getUrlOpenBankingInput.getBankName() == null) {

            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            // The message handed to the view is the generic server error string, while the
            // ErrorObj carries the invalid-input text; the view receives both.
            getViewState().onGetUrlOpenBankingFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                    R.string.error_generic_server_error_message), errorObj);

            return false;
        }
        return true;
    }

    /**
     * Requires bank id, token and bank name; otherwise it reports onGetConsentStatusFailed with
     * the same message and ErrorObj pattern and returns false.
     */
    private boolean getConsentStatusInputIsValid(GetConsentStatusInput getConsentStatusInput) {
        if (getConsentStatusInput == null || getConsentStatusInput.getBankId() == null
                || getConsentStatusInput.getToken() == null
                || getConsentStatusInput.getBankName() == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetConsentStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                    R.string.error_generic_server_error_message), errorObj);

            return false;
        }
        return true;
    }

    /**
     * Checks only bank id and bank name; other fields of InsertUserConsentInput are not checked
     * here.
     */
    private boolean getInsertUserConsentInputIsValid(InsertUserConsentInput insertUserConsentInput) {
        if (insertUserConsentInput == null || insertUserConsentInput.getBankId() == null
                || insertUserConsentInput.getBankName() == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onInsertUserConsentFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(
                    R.string.error_generic_server_error_message), errorObj);
            return false;
        }
        return true;
    }

    public void getUrlOpenBanking(GetUrlOpenBankingInput input) {
        if (getUrlOpenBankingInputIsValid(input)) {

            // This presenter implements all three listener interfaces, so the cast fixes which
            // listener type the model constructor receives; the other two requests cast to their
            // own type.
            OpenBankingConsentModel openBankingConsentModel = new OpenBankingConsentModel((GetUrlOpenBankingListener) this);
            // The tag is stored only after validation passes, so an invalid input leaves the
            // previous tag in place.
            componentTag = input.getComponentTag();
            openBankingConsentModel.getUrlOpenBanking(false, null, input);
        }
    }

    /**
     * Same flow as getUrlOpenBanking, with the model in its consent-status listener role; replies
     * arrive at the onGetConsentStatus callbacks.
     */
    public void getConsentStatus(GetConsentStatusInput getConsentStatusInput) {
        if (getConsentStatusInputIsValid(getConsentStatusInput)) {

            OpenBankingConsentModel openBankingConsentModel = new OpenBankingConsentModel((GetConsentStatusListener) this);
            componentTag = getConsentStatusInput.getComponentTag();
            openBankingConsentModel.getConsentStatus(false, null, getConsentStatusInput);
        }
    }

    /**
     * Same flow again, with the model in its insert-consent listener role, reporting to the
     * onInsertUserConsent callbacks.
     */
    public void insertUserConsentStatus(InsertUserConsentInput insertUserConsentInput) {
        if (getInsertUserConsentInputIsValid(insertUserConsentInput)) {
            OpenBankingConsentModel openBankingConsentModel = new OpenBankingConsentModel((InsertUserConsentListener) this);
            componentTag = insertUserConsentInput.getComponentTag();
            openBankingConsentModel.insertUserConsent(false, null, insertUserConsentInput);
        }
    }

    /**
     * Hides loading only when existPendingTasks returns false for the stored tag, then forwards
     * the message and error as given.
     */
    @Override
    public void onGetConsentStatusFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetConsentStatusFailed(message, errorObj);
    }

    /**
     * GetConsentStatusOutput is given the whole body, not just its result.
     */
    @Override
    public void onGetConsentStatusSuccess(Response<ResponseGetConsentStatus> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // An output is built only when both response.body() and its result are present; otherwise the
        // view gets null.
        if (response.body() != null && response.body().getResult() != null) {
            GetConsentStatusOutput output = new GetConsentStatusOutput(response.body());
            getViewState().onGetConsentStatusSuccess(output);
        } else {
            getViewState().onGetConsentStatusSuccess(null);
        }
    }

    @Override
    public void onGetUrlOpenBankingFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetUrlOpenBankingFailed(message, errorObj);
    }

    /**
     * Loading is checked first, and the output again wraps the whole body.
     */
    @Override
    public void onGetUrlOpenBankingSuccess(Response<ResponseGetUrlOpenBanking> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Same rule: a null response.body() or a null result gives the view a null output.
        if (response.body() != null && response.body().getResult() != null) {
            GetUrlOpenBankingOutput output = new GetUrlOpenBankingOutput(response.body());
            getViewState().onGetUrlOpenBankingSuccess(output);
        } else {
            getViewState().onGetUrlOpenBankingSuccess(null);
        }
    }

    @Override
    public void onInsertUserConsentFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertUserConsentFailed(message, errorObj);
    }

    /**
     * Loading is hidden under the same pending-task check before the body is read.
     */
    @Override
    public void onInsertUserConsentSuccess(Response<ResponseGeneric> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // No extended properties are passed, and the result from response.body() goes in whole. A
        // null response.body() gives a null output.
        if (response.body() != null) {
            GenericOutput out = new GenericOutput(response.body().getError(), response.body().getStatus(),
                    null, response.body().getHeaders(), response.body().getResult());
            getViewState().onInsertUserConsentSuccess(out);
        } else {
            getViewState().onInsertUserConsentSuccess(null);
        }
    }
}
