/*
 * Lets Moxy create and inject the two presenters that ETransferTransactionStep1Fragment marks with
 * @InjectPresenter. getPresenterFields returns one PresenterField per presenter. Moxy gets an
 * instance from that field's providePresenter and passes it to bind, which writes it straight into
 * the fragment's package-private field.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferTransactionStep1Fragment$$PresentersBinder extends PresenterBinder<ETransferTransactionStep1Fragment> {
    @Override
    public List<PresenterField<? super ETransferTransactionStep1Fragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super ETransferTransactionStep1Fragment>> list = new ArrayList<>(2);
        list.add(new ETransferTransactionPresenterBinder());
        list.add(new ContentGroupPresenterBinder());
        return list;
    }

    public class ContentGroupPresenterBinder extends PresenterField<ETransferTransactionStep1Fragment> {
        public ContentGroupPresenterBinder() {
            // The string is the fragment field's name, and the class gives the presenter type this
            // field expects.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionStep1Fragment target, MvpPresenter presenter) {
            // The cast holds as long as providePresenter for this field returns a
            // ContentGroupPresenter, as it does below.
            target.contentGroupPresenter = (ContentGroupPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionStep1Fragment delegate) {
            return new ContentGroupPresenter();
        }
    }

    public class ETransferTransactionPresenterBinder extends PresenterField<ETransferTransactionStep1Fragment> {
        public ETransferTransactionPresenterBinder() {
            super("eTransferTransactionPresenter", null, ETransferTransactionPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionStep1Fragment target, MvpPresenter presenter) {
            // The fragment field is package-private, which is what lets this nested class assign
            // it without reflection.
            target.eTransferTransactionPresenter = (ETransferTransactionPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionStep1Fragment delegate) {
            return new ETransferTransactionPresenter();
        }
    }
}
