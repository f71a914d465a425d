/*
 * Sends a credential challenge through BiometricChallengeModel and reports the outcome to
 * ChallengeCredentialsView. challengeCredential checks the input, records its component tag, and
 * shows loading when no task is pending for that tag before it starts the request. The model then
 * calls onChallengeFailed or onChallengeSuccess. Each hides loading under the same check and
 * passes the failure, or a ChallengeOutput built from the response body, to the view.
 */
package com.obledor.android.core.features.presenters.generic;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.biometric.BiometricChallengeModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.generic.ChallengeCredentialsView;
import com.obledor.android.core.model.input.generic.ChallengeInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.output.generic.ChallengeOutput;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class ChallengeCredentialsPresenter extends BasePresenter<ChallengeCredentialsView> implements BiometricChallengeModel.BiometricChallengeCallback {

    /**
     * Tag of the latest valid request, used by both callbacks when they query
     * BaseModel.existPendingTasks. It stays null until challengeCredential gets a non-null input.
     */
    private Integer componentTag;

    public void challengeCredential(ChallengeInput input) {
        if (input == null) {
            // A null input is reported at once as failure code "5" with the localized
            // invalid-input text. Loading is never shown, and no model is created.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onChallengeFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = input.getComponentTag();

        BiometricChallengeModel challengeRegisterBioModel = new BiometricChallengeModel(this);

        // Loading is shown only when no task is already pending for this tag, and the callbacks
        // apply the same test before hiding it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        challengeRegisterBioModel.requestChallenge(false, null, input);
    }

    @Override
    public void onChallengeFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onChallengeFailed(message, error);
    }

    @Override
    public void onChallengeSuccess(Response<ResponseChallenge> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // If response or response.body() is null, loading is hidden but the view gets neither a
        // success nor a failure call.
        if (response != null && response.body() != null) {
            // ChallengeOutput wraps the whole response body, so the view gets every field the
            // server returned.
            ChallengeOutput output = new ChallengeOutput(response.body());
            getViewState().onChallengeSuccess(output);
        }
    }
}
