/*
 * Links the social-banking transfer presenter to its Moxy view state; getViewState returns a new
 * SocialBankingTransferView$$State each time it is called.
 */
package com.obledor.android.core.features.presenters.transfer.socialBanking;

import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SocialBankingTransferPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SocialBankingTransferView$$State();
    }

}
