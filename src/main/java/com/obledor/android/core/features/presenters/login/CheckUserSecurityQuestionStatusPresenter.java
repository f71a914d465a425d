/*
 * Asks LoginModel for the user's security question status and reports the outcome to the Moxy view
 * state and, when one is set, to an optional CheckUserSecurityQuestionStatusInterface receiver.
 * The presenter is the model's listener: a request records the component tag and shows loading
 * unless BaseModel reports pending tasks for that tag, and the callbacks hide loading under the
 * same check. The extra receiver lets a caller other than the view react to the same result, and
 * it is only told about requests made after it was set.
 */
package com.obledor.android.core.features.presenters.login;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.auth.LoginModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.CheckUserSecurityQuestionStatusView;
import com.obledor.android.core.model.input.login.CheckUserSecurityQuestionStatusInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class CheckUserSecurityQuestionStatusPresenter extends BasePresenter<CheckUserSecurityQuestionStatusView> implements LoginModel.SecurityQuestionStatusListener {
    private static final String TAG = CheckUserSecurityQuestionStatusPresenter.class.getSimpleName();
    private Integer componentTag;
    /**
     * Optional second receiver of results; null means only the view is notified. It stays set
     * across requests until it is replaced.
     */
    private CheckUserSecurityQuestionStatusInterface checkUserSecurityQuestionStatusInterface;

    public void checkUserSecurityQuestionStatus(CheckUserSecurityQuestionStatusInput data) {
        if (data == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCheckUserSecurityQuestionStatusFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            // Invalid input is also reported to the extra receiver, with the same message and
            // error object the view got.
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            }
            return;
        }

        componentTag = data.getComponentTag();
        LoginModel loginModel = new LoginModel(this);
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // false and null pass through unchanged; the model answers through the callbacks below.
        loginModel.checkUserSecurityQuestionStatus(false, null, data);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // On failure the extra receiver is told before the view; a success with a Response follows
        // the same order, but a null Response tells the view first.
        if (checkUserSecurityQuestionStatusInterface != null) {
            checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceFailed(errorMessage, error);
        }
        getViewState().onCheckUserSecurityQuestionStatusFailed(errorMessage, error);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusSuccess(Response<ResponseGenericConfirmation> checkUserCredentialResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null Response is delivered as a success with null to both receivers, not as a failure.
        if (checkUserCredentialResponse != null) {
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceSuccess(checkUserCredentialResponse.body());
            }
            getViewState().onCheckUserSecurityQuestionStatusSuccess(checkUserCredentialResponse.body());
        } else {
            getViewState().onCheckUserSecurityQuestionStatusSuccess(null);
            if (checkUserSecurityQuestionStatusInterface != null) {
                checkUserSecurityQuestionStatusInterface.onCheckUserSecurityQuestionStatusInterfaceSuccess(null);
            }
        }
    }

    /**
     * Replaces any earlier receiver; passing null stops the forwarding.
     */
    public void setCheckUserSecurityQuestionStatusInterface(CheckUserSecurityQuestionStatusInterface checkUserSecurityQuestionStatusInterface) {
        this.checkUserSecurityQuestionStatusInterface = checkUserSecurityQuestionStatusInterface;
    }

    public interface CheckUserSecurityQuestionStatusInterface {
        void onCheckUserSecurityQuestionStatusInterfaceSuccess(ResponseGenericConfirmation checkUserCredentialResult);

        void onCheckUserSecurityQuestionStatusInterfaceFailed(String errorMessageMessage, ErrorObj error);
    }
}
