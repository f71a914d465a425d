/*
 * Supplies the Moxy presenter fields for ETransferTransactionManager. It returns one field that
 * creates an ETransferCancelPresenter and assigns it to the manager's eTransferCancelPresenter
 * field, followed by every field reported by the parent ETransfersBaseManager binder.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferTransactionManager$$PresentersBinder extends PresenterBinder<ETransferTransactionManager> {
    @Override
    public List<PresenterField<? super ETransferTransactionManager>> getPresenterFields() {
        List<PresenterField<? super ETransferTransactionManager>> result = new ArrayList<>(1);
        result.add(new ETransferCancelPresenterBinder());
        // The manager's own cancel-presenter field comes first and the inherited fields follow.
        // The initial capacity of 1 only sizes the list before addAll grows it.
        result.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());
        return result;
    }

    public class ETransferCancelPresenterBinder extends PresenterField<ETransferTransactionManager> {
        public ETransferCancelPresenterBinder() {
            super("eTransferCancelPresenter", null, ETransferCancelPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionManager target, MvpPresenter presenter) {
            target.eTransferCancelPresenter = (ETransferCancelPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionManager delegateProvider) {
            // The target argument is ignored, and each call builds a new ETransferCancelPresenter.
            return new ETransferCancelPresenter();
        }
    }
}
