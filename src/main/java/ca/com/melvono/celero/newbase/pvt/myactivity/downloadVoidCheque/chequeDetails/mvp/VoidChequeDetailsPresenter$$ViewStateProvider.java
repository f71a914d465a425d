/*
 * Supplies Moxy with the view state for VoidChequeDetailsPresenter, building a new
 * VoidChequeDetailsView$$State on each getViewState call.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity.downloadVoidCheque.chequeDetails.mvp;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * View states for class {@link VoidChequeDetailsPresenter}.
 */

public class VoidChequeDetailsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VoidChequeDetailsView$$State();
    }
}
