/*
 * Drives the legacy login screen. The caller first builds the request from two values, then starts
 * the login, and the model answers through one of the two listener methods. Each listener method
 * hides the loading indicator and then forwards the result to the view state.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.firstTimeLogin.FirstTimeLoginModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.security.FetchSecretTask;

import moxy.InjectViewState;

@InjectViewState
public class LegacyLoginPresenter extends BasePresenter<LegacyLoginView> implements FirstTimeLoginModel.LegacyLoginListener {

    private LegacyLoginInput legacyLoginInput;

    public LegacyLoginPresenter() {
    }

    /**
     * Replaces any earlier input, and both values pass through
     * FetchSecretTask.encryptPasswordInteractionID before they are stored.
     */
    public void constructLegacyLoginInput (String pan, String pac) {
        legacyLoginInput = new LegacyLoginInput();
        legacyLoginInput.setPan(FetchSecretTask.encryptPasswordInteractionID(pan));
        legacyLoginInput.setPac(FetchSecretTask.encryptPasswordInteractionID(pac));
    }

    /**
     * Sends whatever input was last built, so constructLegacyLoginInput must be called first or a
     * null input is passed to the model.
     */
    public void legacyLogin () {
        getViewState().showLoading();
        FirstTimeLoginModel model = new FirstTimeLoginModel();
        // A new model is created per call; the first argument is this class's hash, which is the
        // same for every presenter instance.
        model.legacyLogin(LegacyLoginPresenter.class.hashCode(), legacyLoginInput, this);
    }

    @Override
    public void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onLegacyLoginFailed(errorMessage, errorObj);
    }

    @Override
    public void onLegacyLoginSuccess(ResponseObjectResultDefault response) {
        getViewState().hideLoading();
        getViewState().onLegacyLoginSuccess(response);
    }
}
