/*
 * Supplies Moxy with the view state for OnBoardingLegacyLoginPresenter, building a new
 * OnBoardingLegacyLoginView$$State on each getViewState call.
 */
package ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OnBoardingLegacyLoginPresenter$$ViewStateProvider extends ViewStateProvider {
    public OnBoardingLegacyLoginPresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new OnBoardingLegacyLoginView$$State();
    }
}
