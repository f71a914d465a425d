package ca.com.melvono.celero.pvt.accounts.chequesImage;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Returns a new ChequeImageView$$State on each call, so states are not shared between presenters.
 */
public class ChequeImagePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChequeImageView$$State();
    }
}
