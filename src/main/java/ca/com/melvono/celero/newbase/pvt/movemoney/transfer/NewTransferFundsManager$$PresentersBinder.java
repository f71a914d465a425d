/*
 * Connects Moxy presenters to NewTransferFundsManager. It reports one presenter field of its own
 * and then every field that the base transaction manager's binder reports. Its inner field class
 * creates a TransferFundsPresenter and stores it in the manager's transferFundsPresenter field.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.transfer;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;
import ca.com.melvono.celero.pvt.transfers.transferFunds.TransferFundsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewTransferFundsManager$$PresentersBinder extends PresenterBinder<NewTransferFundsManager> {
    @Override
    public List<PresenterField<? super NewTransferFundsManager>> getPresenterFields() {
        List<PresenterField<? super NewTransferFundsManager>> presenters = new ArrayList<>(1);
        presenters.add(new NewTransferFundsManager$$PresentersBinder.TransferFundsPresenterBinder());
        // Adding the superclass binder's fields also binds the presenters declared in
        // NewBaseTransactionManagerFragment, and they follow this class's own field in the list.
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }


    public class TransferFundsPresenterBinder extends PresenterField<NewTransferFundsManager> {
        public TransferFundsPresenterBinder() {
            super( "transferFundsPresenter", null, TransferFundsPresenter.class);
        }


        @Override
        public void bind(NewTransferFundsManager target, MvpPresenter presenter) {
            // Assigns the field directly, so transferFundsPresenter must stay visible to this
            // package.
            target.transferFundsPresenter = (TransferFundsPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(NewTransferFundsManager delegateView) {
            // Builds a new presenter on every call and takes nothing from the view passed in.
            return new TransferFundsPresenter();
        }

    }

}
