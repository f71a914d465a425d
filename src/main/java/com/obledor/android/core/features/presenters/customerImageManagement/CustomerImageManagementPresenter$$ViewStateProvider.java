/*
 * Gives Moxy the view state for CustomerImageManagementPresenter. Each call builds a new
 * CustomerImageManagementView$$State, which records commands sent to the view and replays them
 * when it attaches.
 */
package com.obledor.android.core.features.presenters.customerImageManagement;

import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CustomerImageManagementPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CustomerImageManagementView$$State();
    }

}
