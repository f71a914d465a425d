/*
 * Provides Moxy with the view state for CustomerImagePresenter. Every call returns a new
 * CustomerImageView$$State that holds view commands and replays them on attach.
 */
package com.obledor.android.core.features.presenters.customerImage;

import com.obledor.android.core.features.views.customerImage.CustomerImageView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomerImagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerImageView$$State();
    }

}
