/*
 * Tells the Moxy library how to create and attach the three presenters of the e-Transfer step-2
 * fragment. getPresenterFields returns one field object for each presenter and then appends the
 * base step-2 fragment's fields. For each field, providePresenter makes a new presenter and bind
 * stores it in the matching package-private field of the fragment.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionStep2Fragment$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferOutgoingRequestPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferRenotifyPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferTransactionStep2Fragment$$PresentersBinder extends PresenterBinder<ETransferTransactionStep2Fragment> {
    @Override
    public List<PresenterField<? super ETransferTransactionStep2Fragment>> getPresenterFields() {
        // The capacity of 3 covers this fragment's own fields; the base fields added below make
        // the list grow past it.
        ArrayList arrayList = new ArrayList(3);

        arrayList.add(new ETransferTransactionStep2Fragment$$PresentersBinder.ETransferTransactionDetailPresenterBinder());
        arrayList.add(new RenotifyPresenterBinder());
        arrayList.add(new ETransferOutgoingRequestPresenterBinder());

        // The base binder's fields are added after these three, so presenters declared in the
        // superclass are also bound to this fragment.
        arrayList.addAll(new NewBaseTransactionStep2Fragment$$PresentersBinder().getPresenterFields());

        return arrayList;
    }

    public class ETransferTransactionDetailPresenterBinder extends PresenterField<ETransferTransactionStep2Fragment> {
        public ETransferTransactionDetailPresenterBinder() {
            // The first argument is the tag, spelled like the fragment field it fills; the two
            // binders below follow the same pattern.
            super("eTransferTransactionDetailPresenter", null, ETransferTransactionDetailPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionStep2Fragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type arrives, and the
            // target field must not be private for this binder to assign it.
            target.eTransferTransactionDetailPresenter = (ETransferTransactionDetailPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionStep2Fragment target) {
            // Each call builds a fresh presenter; this binder does not reuse instances.
            return new ETransferTransactionDetailPresenter();
        }
    }

    public class RenotifyPresenterBinder extends PresenterField<ETransferTransactionStep2Fragment> {
        public RenotifyPresenterBinder() {
            super("renotifyPresenter", null, ETransferRenotifyPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionStep2Fragment target, MvpPresenter presenter) {
            target.renotifyPresenter = (ETransferRenotifyPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionStep2Fragment target) {
            return new ETransferRenotifyPresenter();
        }
    }

    public class ETransferOutgoingRequestPresenterBinder extends PresenterField<ETransferTransactionStep2Fragment> {
        public ETransferOutgoingRequestPresenterBinder() {
            super("eTransferOutgoingRequestPresenter", null, ETransferOutgoingRequestPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionStep2Fragment target, MvpPresenter presenter) {
            target.eTransferOutgoingRequestPresenter = (ETransferOutgoingRequestPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionStep2Fragment target) {
            return new ETransferOutgoingRequestPresenter();
        }
    }
}
