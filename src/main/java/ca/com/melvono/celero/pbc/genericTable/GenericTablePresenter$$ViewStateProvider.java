/*
 * Supplies the presenter's view state as a new GenericTableView$$State on each getViewState call.
 */
package ca.com.melvono.celero.pbc.genericTable;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GenericTablePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GenericTableView$$State();
	}
}
