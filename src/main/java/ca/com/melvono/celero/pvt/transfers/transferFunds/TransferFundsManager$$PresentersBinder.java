/*
 * Tells the presenter-binding framework which presenters the transfer-funds manager fragment
 * needs. It creates a TransferFundsPresenter and assigns it to the fragment's
 * transferFundsPresenter field, and it also takes on every field declared by the base transaction
 * manager fragment's binder.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransferFundsManager$$PresentersBinder extends PresenterBinder<TransferFundsManager> {

    @Override
    public List<PresenterField<? super TransferFundsManager>> getPresenterFields() {
        // The transfer presenter comes first, followed by the base fragment's fields. The capacity
        // of 1 is only an initial size, and the list grows as the base fields are added.
        List<PresenterField<? super TransferFundsManager>> binders = new ArrayList<PresenterField<? super TransferFundsManager>>(1);
        binders.add(new TransferFundsPresenterBinder());
        binders.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return binders;
    }

    public class TransferFundsPresenterBinder extends PresenterField<TransferFundsManager> {
        public TransferFundsPresenterBinder() {
            super("transferFundsPresenter", null, TransferFundsPresenter.class);
        }

        @Override
        public void bind(TransferFundsManager target, MvpPresenter presenter) {
            // The cast holds because providePresenter below builds a TransferFundsPresenter for
            // this field.
            target.transferFundsPresenter = (TransferFundsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransferFundsManager target) {
            return new TransferFundsPresenter();
        }
    }

}
