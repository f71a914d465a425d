/*
 * Moxy obtains the presenter's view state here: each getViewState call builds a fresh
 * SocialBankingManageSubscriptionView$$State, so no two callers ever share one instance between
 * them.
 */
package com.obledor.android.core.features.presenters.socialBanking;

import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SocialBankingManageSubscriptionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialBankingManageSubscriptionView$$State();
    }

}
