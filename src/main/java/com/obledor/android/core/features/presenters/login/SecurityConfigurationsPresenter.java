/*
 * Loads the server's security configuration through LoginModel and copies three flags into
 * SessionInformation: multi-step login, question login and question-based password recovery. A
 * request records the component tag and shows loading unless BaseModel reports pending tasks for
 * that tag; the presenter is the model's listener and hides loading under the same check. Once the
 * model answers, all three flags are written every time, either from the server result or as
 * false, so values from an earlier load do not carry over.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.SecurityConfigurationsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class SecurityConfigurationsPresenter extends BasePresenter<SecurityConfigurationsView> implements LoginModel.SecurityConfigurationsListener {
    private static final String TAG = SecurityConfigurationsPresenter.class.getSimpleName();
    private Integer componentTag;

    public void getSecurityConfigurations(BaseInput baseInput) {
        // A null input fails at once with error code "5" and leaves the session flags untouched,
        // unlike a failure reported by the model.
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSecurityConfigurationsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = baseInput.getComponentTag();
        LoginModel loginModel = new LoginModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // false and null pass through unchanged; the model answers through the callbacks below.
        loginModel.getSecurityConfigurations(false, null, baseInput);
    }

    @Override
    public void onGetSecurityConfigurationsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A failed load turns all three features off instead of keeping earlier values.
        SessionInformation.getSingleton().setMultiStepLoginEnabled(false);
        SessionInformation.getSingleton().setQuestionsLoginEnabled(false);
        SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(false);

        getViewState().onGetSecurityConfigurationsFailed(errorMessage, error);
    }

    @Override
    public void onGetSecurityConfigurationsSuccess(Response<ResponseSecurityConfigurations> securityConfigurationsResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();

        // A success without a Response or without a result also turns the features off, and the
        // view then gets null.
        if ((securityConfigurationsResponse != null) && (securityConfigurationsResponse.body().getResult() != null)) {
            SessionInformation.getSingleton().setMultiStepLoginEnabled(securityConfigurationsResponse.body().getResult().getMultiStepEnable());
            SessionInformation.getSingleton().setQuestionsLoginEnabled(securityConfigurationsResponse.body().getResult().getQuestionEnable());
            SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(securityConfigurationsResponse.body().getResult().getQuestionsPasswordRecoveryEnable());
            // The body is forwarded after the flags are stored, so the view can read the updated
            // session values.
            getViewState().onGetSecurityConfigurationsSuccess(securityConfigurationsResponse.body());
        } else {
            SessionInformation.getSingleton().setMultiStepLoginEnabled(false);
            SessionInformation.getSingleton().setQuestionsLoginEnabled(false);
            SessionInformation.getSingleton().setQuestionsPasswordRecoveryEnabled(false);
            getViewState().onGetSecurityConfigurationsSuccess(null);
        }
    }
}
