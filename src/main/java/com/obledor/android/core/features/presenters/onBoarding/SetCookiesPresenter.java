/*
 * Asks the model layer to set cookies for a component and passes the outcome to SetCookiesView.
 * setCookies stores the input's component tag and shows loading when BaseModel has no pending
 * tasks for it. It then hands the input to a new SetCookiesModel that reports back through the two
 * callbacks. Each callback hides loading only when no tasks remain pending for that stored tag.
 */
package com.obledor.android.core.features.presenters.onBoarding;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.onboarding.SetCookiesModel;
import com.obledor.android.core.features.models.onboarding.SetCookiesModel.SetCookiesCallback;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.onBoarding.SetCookiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class SetCookiesPresenter extends BasePresenter<SetCookiesView> implements SetCookiesCallback {

    /**
     * Tag of the last accepted setCookies call, read by both callbacks; null before any such call.
     */
    private Integer componentTag;

    /**
     * Forwards the model's message and error unchanged after the pending-task check.
     */
    @Override
    public void onSetCookiesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onSetCookiesFailed(message, errorObj);
    }

    @Override
    public void onSetCookiesSuccess(Response<ResponseSetCookies> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view receives response.body() unchanged, and it may itself be null. A missing response
        // also yields null.
        if (response != null) {
            getViewState().onSetCookiesSuccess(response.body());
        } else {
            getViewState().onSetCookiesSuccess(null);
        }
    }

    /**
     * A null input goes straight to onSetCookiesFailed with the invalid-input string and code "5";
     * the tag, the loading state and the model are left untouched.
     */
    public void setCookies(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5",
                    null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSetCookiesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        // The tag is stored before the pending-task check so that the check and the callbacks use
        // this request's tag.
        componentTag = baseInput.getComponentTag();
        SetCookiesModel setCookiesModel = new SetCookiesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        setCookiesModel.setCookies(false, null, baseInput);
    }

}
