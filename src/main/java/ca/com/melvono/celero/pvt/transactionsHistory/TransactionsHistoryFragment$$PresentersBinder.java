/*
 * Lets the Moxy presenter framework create and inject the two presenters that
 * TransactionsHistoryFragment declares. getPresenterFields hands the framework one field binder
 * per presenter. For each binder, providePresenter builds a new instance and bind writes the
 * presenter it is given into the matching fragment field.
 */
package ca.com.melvono.celero.pvt.transactionsHistory;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsHistoryFragment$$PresentersBinder extends PresenterBinder<TransactionsHistoryFragment> {

    public class CurrentAccountsListPresenterBinder extends PresenterField<TransactionsHistoryFragment> {
        public CurrentAccountsListPresenterBinder() {
            // The string matches the name of the fragment field that bind assigns, and the class
            // argument matches the cast in bind.
            super("currentAccountsListPresenter", null, CurrentAccountsListPresenter.class);
        }

        @Override
        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            // The cast only succeeds if the framework passes a CurrentAccountsListPresenter, such
            // as the one providePresenter creates.
            target.currentAccountsListPresenter = (CurrentAccountsListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment target) {
            // Reads nothing from target, so each call returns a fresh presenter built with its
            // no-argument constructor.
            return new CurrentAccountsListPresenter();
        }
    }

    public class OperationHistoricPresenterBinder extends PresenterField<TransactionsHistoryFragment> {
        public OperationHistoricPresenterBinder() {
            super("operationHistoricPresenter", null, OperationHistoricPresenter.class);
        }

        @Override
        public void bind(TransactionsHistoryFragment target, MvpPresenter presenter) {
            target.operationHistoricPresenter = (OperationHistoricPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransactionsHistoryFragment target) {
            return new OperationHistoricPresenter();
        }
    }

    @Override
    public List<PresenterField<? super TransactionsHistoryFragment>> getPresenterFields() {
        // A new list is built on each call, sized for the two binders added below.
        List<PresenterField<? super TransactionsHistoryFragment>> presenterBinders = new ArrayList<>(2);
        presenterBinders.add(new CurrentAccountsListPresenterBinder());
        presenterBinders.add(new OperationHistoricPresenterBinder());
        return presenterBinders;
    }
}
