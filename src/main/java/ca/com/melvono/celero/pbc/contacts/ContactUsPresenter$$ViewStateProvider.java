/*
 * Gives Moxy a ContactUsView$$State to hold commands for ContactUsPresenter's views.
 */
package ca.com.melvono.celero.pbc.contacts;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContactUsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new ContactUsView$$State();
  }
}
