/*
 * Tells Moxy which presenter fields ETransfersBaseManager has, how to create their presenters and
 * how to assign them. The list holds this class's one field first, followed by the fields reported
 * by the transaction manager's binder.
 */
package ca.com.melvono.celero.pvt.etransfers;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.profile.ETransfersProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for the base manager's presenter field. The tag string matches the field name. The
 * transaction manager's fields are appended after it.
 */
public class ETransfersBaseManager$$PresentersBinder extends PresenterBinder<ETransfersBaseManager> {
    @Override
    public List<PresenterField<? super ETransfersBaseManager>> getPresenterFields() {
        // A capacity of 1 only sizes the list for the class's own field; addAll grows it for the
        // inherited fields.
        List<PresenterField<? super ETransfersBaseManager>> presenters = new ArrayList<>(1);

        presenters.add(new ETransfersProfilePresenterBinder());
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ETransfersProfilePresenterBinder extends PresenterField<ETransfersBaseManager> {
        public ETransfersProfilePresenterBinder() {
            super("eTransfersProfilePresenter", null, ETransfersProfilePresenter.class);
        }

        @Override
        public void bind(ETransfersBaseManager target, MvpPresenter presenter) {
            // The field is package-private, so this binder, in the same package, can assign it
            // directly.
            target.eTransfersProfilePresenter = (ETransfersProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersBaseManager delegateView) {
            // A new presenter is created on each call; the delegate view is not used.
            return new ETransfersProfilePresenter();
        }
    }
}
