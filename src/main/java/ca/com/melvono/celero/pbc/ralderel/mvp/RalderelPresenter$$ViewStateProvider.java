package ca.com.melvono.celero.pbc.ralderel.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives each presenter a new RalderelView$$State as its view state.
 */
public class RalderelPresenter$$ViewStateProvider extends ViewStateProvider {;

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new RalderelView$$State();
    }
}
