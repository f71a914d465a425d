/*
 * Tells the Moxy presenter framework which presenters the change-access-code manager fragment
 * holds: its own custom presenter, followed by each presenter field listed for the base
 * transaction manager fragment. The nested field class names the presenter, builds a new instance
 * on request, and stores it in the fragment's customPresenter field.
 */
package ca.com.melvono.celero.pvt.settings.changeAccessCode;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;
import ca.com.melvono.celero.pvt.settings.changeAccessCode.service.ChangeAccessCodeCustomPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeAccessCodeManagerFragment$$PresentersBinder extends PresenterBinder<ChangeAccessCodeManagerFragment> {

	@Override 
	public List<PresenterField<? super ChangeAccessCodeManagerFragment>> getPresenterFields() {
		List<PresenterField<? super ChangeAccessCodeManagerFragment>> presenters = new ArrayList<>(1);
		presenters.add(new CustomPresenterBinder());
		// The base fragment's fields are appended so its presenters are bound too; the initial
		// capacity of one only sizes the list.
		presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
		return presenters;
	}

    public class CustomPresenterBinder extends PresenterField<ChangeAccessCodeManagerFragment> {

		public CustomPresenterBinder() {
			super("customPresenter",null,  ChangeAccessCodeCustomPresenter.class);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void bind(ChangeAccessCodeManagerFragment target, MvpPresenter presenter) {
			target.customPresenter = (ChangeAccessCodeCustomPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ChangeAccessCodeManagerFragment delegateView) {
			return new ChangeAccessCodeCustomPresenter();

		}
	}
}
