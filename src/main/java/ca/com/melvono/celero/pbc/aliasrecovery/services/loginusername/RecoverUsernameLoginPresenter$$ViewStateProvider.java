package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new RecoverUsernameLoginView$$State on every call.
 */
public class RecoverUsernameLoginPresenter$$ViewStateProvider extends ViewStateProvider
{
	/**
	 * Creates and returns the ViewState instance for the presenter.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new RecoverUsernameLoginView$$State();
	}
}
