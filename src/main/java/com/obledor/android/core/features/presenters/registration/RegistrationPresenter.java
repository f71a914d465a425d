/*
 * Runs a customer registration and reports the result to the view. register checks the input,
 * keeps its component tag and starts a RegistrationModel with this presenter as its callback. The
 * model later calls onRegistrationSuccess or onRegistrationFailed, and each passes the outcome on
 * to the view. The component tag links a request to its callbacks: the loading indicator is shown
 * only when no other task with that tag is pending, and hidden only when none are left.
 */
package com.obledor.android.core.features.presenters.registration;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.registration.RegistrationModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.registration.RegistrationView;
import com.obledor.android.core.model.input.registration.RegistrationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * Registers the customer and passes the outcome to the view. Also gives the parameters of the SMS
 * token sent during registration.
 */
@InjectViewState
public class RegistrationPresenter extends BasePresenter<RegistrationView> implements RegistrationModel.RegistrationCallback {

    /**
     * Tag of the input from the latest register call; both callbacks use it to decide whether to
     * hide the loading indicator.
     */
    private Integer componentTag;

    public void register(RegistrationInput input, String alias, String sn, String username) {
        // A null input fails at once with error code "5" and the localized invalid-input message,
        // without showing loading or calling the model.
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input);
            getViewState().onRegistrationFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        RegistrationModel registrationModel = new RegistrationModel(this);

        // Loading is shown only when no task with this tag is already pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        registrationModel.register(false, null, alias, sn, username, input);
    }

    /**
     * A new map on every call, so callers may change it freely.
     */
    public HashMap<String, String> getHashMapForSmsToken() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("1", "Answers");
        return hashMap;
    }

    @Override
    public void onRegistrationSuccess(Response<ResponseGeneric> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is still reported as a success, with a null body.
        if (result != null) {
            getViewState().onRegistrationSuccess(result.body());
        } else {
            getViewState().onRegistrationSuccess(null);
        }
    }

    @Override
    public void onRegistrationFailed(String errorMsg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onRegistrationFailed(errorMsg, errorObj);
    }
}
