/*
 * Drives the legacy-login step. legacyLogin shows loading and hands the input to a new
 * OnBoardingModel with itself as listener. Each callback hides loading before passing the outcome
 * to the view state. Because calls go through Moxy's view state, results still reach a view that
 * attaches later.
 */
package ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin;

import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.pbc.onBoarding.OnBoardingModel;

import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.InjectViewState;

@InjectViewState
public class OnBoardingLegacyLoginPresenter extends BasePresenter<OnBoardingLegacyLoginView> implements OnBoardingModel.LegacyLoginListener {
    public void legacyLogin(OnBoardingLegacyLoginInput input) {
        getViewState().showLoading();
        new OnBoardingModel().legacyLogin(OnBoardingLegacyLoginPresenter.class.hashCode(), input, this);
    }

    @Override
    public void onLegacyLoginFailed(String errorMessage, ErrorObj errorObj) {
        getViewState().hideLoading();
        getViewState().onLegacyLoginFailed(errorMessage, errorObj);
    }

    @Override
    public void onLegacyLoginSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        getViewState().hideLoading();
        getViewState().onLegacyLoginSuccess(responseObjectResultDefault);
    }
}
