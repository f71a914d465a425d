/*
 * Supplies the presenter's view state, a new ContactInfoView$$State that receives the
 * ContactInfoView calls.
 */
package ca.com.melvono.celero.pvt.updateContactInfo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ContactInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContactInfoView$$State();
    }
}
