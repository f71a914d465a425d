/*
 * Supplies the view state for MarketingMessagesPresenter, returning a new
 * MarketingMessagesView$$State on each call so the presenter's view commands go through it.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MarketingMessagesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MarketingMessagesView$$State();
    }
}
