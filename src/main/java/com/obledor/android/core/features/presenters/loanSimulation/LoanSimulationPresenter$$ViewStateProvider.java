/*
 * Gives Moxy the view state for LoanSimulationPresenter. Each call creates a new
 * LoanSimulationView$$State that holds commands and replays them to the view.
 */
package com.obledor.android.core.features.presenters.loanSimulation;

import com.obledor.android.core.features.views.loanSimulation.LoanSimulationView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LoanSimulationPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoanSimulationView$$State();
    }

}
