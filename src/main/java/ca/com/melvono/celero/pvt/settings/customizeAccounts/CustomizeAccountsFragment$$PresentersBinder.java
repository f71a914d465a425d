/*
 * Tells Moxy which presenters CustomizeAccountsFragment needs and how to create and assign them.
 * getPresenterFields returns one field object per injected field, with the current-accounts binder
 * first and the personalization binder second. Each one carries the field's tag, a null presenter
 * id and the presenter class. It builds a new presenter with the no-argument constructor when
 * asked, and writes the instance into the fragment's field through a cast.
 */
package ca.com.melvono.celero.pvt.settings.customizeAccounts;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeAccountsFragment$$PresentersBinder extends PresenterBinder<CustomizeAccountsFragment> {

    public class AccountPersonalizationPresenterBinder extends PresenterField<CustomizeAccountsFragment> {
        public AccountPersonalizationPresenterBinder() {
            super("accountPersonalizationPresenter", null, AccountPersonalizationPresenter.class);
        }

        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            // This is a direct field write, so the fragment's presenter fields must stay
            // non-private and remain in this package.
            target.accountPersonalizationPresenter = (AccountPersonalizationPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new AccountPersonalizationPresenter();
        }
    }

    public class CurrentAccountsListPresenterBinder extends PresenterField<CustomizeAccountsFragment> {
        public CurrentAccountsListPresenterBinder() {
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        public void bind(CustomizeAccountsFragment target, MvpPresenter presenter) {
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CustomizeAccountsFragment target) {
            return new CurrentAccountsListPresenter();
        }
    }

    public List<PresenterField<? super CustomizeAccountsFragment>> getPresenterFields() {
        // The initial capacity of 2 matches the two binders added below.
        List<PresenterField<?super CustomizeAccountsFragment>> presenterFields = new ArrayList(2);
        presenterFields.add(new CurrentAccountsListPresenterBinder());
        presenterFields.add(new AccountPersonalizationPresenterBinder());
        return presenterFields;
    }
}
