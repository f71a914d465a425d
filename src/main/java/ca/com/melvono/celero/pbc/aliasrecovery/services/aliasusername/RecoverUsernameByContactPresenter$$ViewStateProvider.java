package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RecoverUsernameByContactView$$State on every call.
 */
public class RecoverUsernameByContactPresenter$$ViewStateProvider extends ViewStateProvider
{
	/**
	 * Creates and returns the ViewState instance for the presenter.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new RecoverUsernameByContactView$$State();
	}
}
