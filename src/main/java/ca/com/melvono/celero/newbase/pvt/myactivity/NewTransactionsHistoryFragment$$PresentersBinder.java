/*
 * Moxy presenter binder for NewTransactionsHistoryFragment, declaring the two presenters that the
 * fragment holds: one for current accounts and one for operation history. Each nested
 * PresenterField is tagged with the fragment field's name. Its providePresenter builds a fresh
 * presenter, and its bind writes the presenter it receives into the fragment's package-visible
 * field. getPresenterFields hands Moxy one instance of each binder.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewTransactionsHistoryFragment$$PresentersBinder extends PresenterBinder<NewTransactionsHistoryFragment> {
    public class CurrentAccountsListPresenterBinder extends PresenterField<NewTransactionsHistoryFragment> {
        public CurrentAccountsListPresenterBinder() {
            // The tag string matches the fragment field name, and the class argument tells Moxy
            // which presenter type this field stores.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        @Override
        public void bind(NewTransactionsHistoryFragment delegate, MvpPresenter presenter) {
            // The cast relies on Moxy supplying, for this field, a presenter that came from
            // providePresenter below.
            delegate.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewTransactionsHistoryFragment delegate) {
            return new CurrentAccountsListPresenter();
        }
    }

    public class OperationHistoricPresenterBinder extends PresenterField<NewTransactionsHistoryFragment> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(NewTransactionsHistoryFragment delegate, MvpPresenter presenter) {
            delegate.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewTransactionsHistoryFragment delegate) {
            return new OperationHistoricPresenter();
        }
    }

    @Override
    public List<PresenterField<? super NewTransactionsHistoryFragment>> getPresenterFields() {
        // Sized for the two binders added next, and a new list is built on every call.
        List<PresenterField<? super NewTransactionsHistoryFragment>> presenters = new ArrayList(2);
        presenters.add(new CurrentAccountsListPresenterBinder());
        presenters.add(new OperationHistoricPresenterBinder());
        return presenters;
    }
}
