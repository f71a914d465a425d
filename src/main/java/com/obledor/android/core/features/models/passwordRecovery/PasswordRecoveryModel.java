/*
 * Sends the four password recovery requests through NetworkService and routes each outcome to a
 * listener fixed at construction. Each public method builds a request body from its input and
 * merges the caller's header map with the input's extra headers. It then creates the service with
 * the spinner flag and hands the Retrofit call to the inherited executeTask, along with the
 * input's component tag, the expected response class and a new callback. That callback only
 * forwards failures as a tag plus ErrorObj and successes as the raw Response. Apart from the four
 * listeners the methods share no state, so none depends on another having run first.
 */
package com.obledor.android.core.features.models.passwordRecovery;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverQuestionsInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverQuestions;
import com.obledor.android.core.model.network.request.passwordRecovery.recover.RequestValidateRecoverUser;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Four password recovery requests, each reporting to its own listener. A method only ever calls
 * its own listener, so a listener whose operation is never started is never used.
 */
public class PasswordRecoveryModel extends BaseModel {

    /**
     * Each listener is assigned only in the constructor and read only inside the callbacks, so a
     * null listener fails when a result for its operation arrives, not at construction.
     */
    private IdentityKeysListener identityKeysListener;
    private ValidateRecoverUserListener validateRecoverUserListener;
    private ValidateRecoverQuestionsListener validateRecoverQuestionsListener;
    private SendRecoverTokenListener sendRecoverTokenListener;

    public PasswordRecoveryModel(IdentityKeysListener identityKeysListener,
                                 ValidateRecoverUserListener validateRecoverUserListener,
                                 ValidateRecoverQuestionsListener validateRecoverQuestionsListener,
                                 SendRecoverTokenListener sendRecoverTokenListener) {
        this.identityKeysListener = identityKeysListener;
        this.validateRecoverUserListener = validateRecoverUserListener;
        this.validateRecoverQuestionsListener = validateRecoverQuestionsListener;
        this.sendRecoverTokenListener = sendRecoverTokenListener;
    }

    /**
     * Any BaseInput works, since only its extended properties, extra headers and component tag are
     * read. The input must not be null, because its getters are called before the request exists.
     */
    public void getIdentityKeys(boolean isShowSpinner, HashMap<String, String> customHeaders, BaseInput input) {
        // A fresh callback is made per call. Failures carry the component tag but success passes
        // only the response, so overlapping requests cannot be told apart by tag on success.
        BaseModelInterface<ResponseIdentityKeys> identityKeysCallback = new BaseModelInterface<ResponseIdentityKeys>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                identityKeysListener.onGetIdentityKeysFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseIdentityKeys> call, Response<ResponseIdentityKeys> response) {
                // The whole Retrofit Response is forwarded, so reading the status, headers and
                // body is left to the listener.
                identityKeysListener.onGetIdentityKeysSuccess(response);
            }
        };
        // The body carries only the input's extended properties.
        RequestEmpty data = new RequestEmpty(input.getExtendedProperties());
        // Headers from the argument and from the input are merged before the service is created.
        // Every method here does the same, and each takes its component tag from the input.
        Call<ResponseIdentityKeys> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isShowSpinner).getIdentityKeys(data);
        // The class passed here is always the same as the Call's type parameter, and a new
        // operation should keep the two in step.
        executeTask(input.getComponentTag(), call, identityKeysCallback, ResponseIdentityKeys.class);
    }

    /**
     * This method needs the typed questions input because it also reads getSecurityAnswers. Its
     * reply type is the shared ResponseGeneric rather than a dedicated response class.
     */
    public void validateRecoverQuestions(boolean isShowSpinner, HashMap<String, String> customHeaders, PasswordRecoveryValidateRecoverQuestionsInput input) {
        BaseModelInterface<ResponseGeneric> validateRecoverQuestionsCallback = new BaseModelInterface<ResponseGeneric>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                validateRecoverQuestionsListener.onValidateRecoverQuestionsFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> response) {
                validateRecoverQuestionsListener.onValidateRecoverQuestionsSuccess(response);
            }
        };

        // The security answers are sent as the input holds them, next to its extended properties.
        RequestValidateRecoverQuestions data = new RequestValidateRecoverQuestions(input.getExtendedProperties(), input.getSecurityAnswers());
        Call<ResponseGeneric> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isShowSpinner).validateRecoverQuestions(data);
        executeTask(input.getComponentTag(), call, validateRecoverQuestionsCallback, ResponseGeneric.class);
    }

    /**
     * The username and a single recovery item are read from the input.
     * RecoverUserModel.validateRecoverUser, by contrast, sends a RecoverData that its caller has
     * already built.
     */
    public void validateRecoverUser(boolean isShowSpinner, HashMap<String, String> customHeaders, PasswordRecoveryValidateRecoverUserInput input) {
        BaseModelInterface<ResponseValidateRecoverUser> validateRecoverUserCallback = new BaseModelInterface<ResponseValidateRecoverUser>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                validateRecoverUserListener.onValidateRecoverUserFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseValidateRecoverUser> call, Response<ResponseValidateRecoverUser> response) {
                validateRecoverUserListener.onValidateRecoverUserSuccess(response);
            }
        };

        // The user goes out as a RecoverData whose item list holds exactly the one item from the
        // input. A null item still gives a one-entry list.
        RecoverData newItem = new RecoverData(input.getUsername(), new ArrayList<>());
        newItem.getItems().add(input.getRecoverDataItem());
        // Here the input's extended properties go in alongside the built RecoverData, whereas
        // RecoverUserModel builds this request from the RecoverData alone.
        RequestValidateRecoverUser data = new RequestValidateRecoverUser(input.getExtendedProperties(), newItem);
        Call<ResponseValidateRecoverUser> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isShowSpinner).validateRecoverUser(data);
        executeTask(input.getComponentTag(), call, validateRecoverUserCallback, ResponseValidateRecoverUser.class);
    }

    /**
     * Same shape as getIdentityKeys: a body with only extended properties, answered through
     * sendRecoverTokenListener.
     */
    public void sendRecoverToken(boolean isShowSpinner, HashMap<String, String> customHeaders, BaseInput input) {
        BaseModelInterface<ResponseGenericConfirmation> sendRecoverTokenCallback = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String componentTag, ErrorObj error) {
                sendRecoverTokenListener.onGetSendRecoverTokenFailed(componentTag, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                sendRecoverTokenListener.onGetSendRecoverTokenSuccess(response);
            }
        };
        // This body carries the input's extended properties, while RecoverTokenModel sends a
        // RequestEmpty built with no arguments.
        RequestEmpty data = new RequestEmpty(input.getExtendedProperties());
        Call<ResponseGenericConfirmation> call = NetworkService.create(mergeHeaders(customHeaders, input.getCustomExtraHeaders()), isShowSpinner).sendRecoverToken(data);
        executeTask(input.getComponentTag(), call, sendRecoverTokenCallback, ResponseGenericConfirmation.class);
    }

    /**
     * These nested interfaces are distinct types from the same-named ones in RecoverUserModel. An
     * object that implements only RecoverUserModel.IdentityKeysListener cannot be passed to this
     * constructor.
     */
    public interface IdentityKeysListener {
        void onGetIdentityKeysFailed(String componentTag, ErrorObj error);

        void onGetIdentityKeysSuccess(Response<ResponseIdentityKeys> response);
    }

    public interface ValidateRecoverUserListener {
        void onValidateRecoverUserFailed(String componentTag, ErrorObj error);

        void onValidateRecoverUserSuccess(Response<ResponseValidateRecoverUser> response);
    }

    /**
     * On success this receives ResponseGeneric, the same type as
     * RecoverQuestionsModel.RecoverQuestionsListener, but the two interfaces are separate and one
     * implementation must declare both to serve both models.
     */
    public interface ValidateRecoverQuestionsListener {
        void onValidateRecoverQuestionsFailed(String componentTag, ErrorObj error);

        void onValidateRecoverQuestionsSuccess(Response<ResponseGeneric> response);
    }

    public interface SendRecoverTokenListener {
        void onGetSendRecoverTokenFailed(String componentTag, ErrorObj error);

        void onGetSendRecoverTokenSuccess(Response<ResponseGenericConfirmation> response);
    }
}
