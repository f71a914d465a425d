/*
 * Supplies the Moxy presenter fields for ETransferTransactionCancelManager. Each nested
 * PresenterField carries a tag, builds a new presenter on request, and stores the presenter Moxy
 * hands back into the matching package-visible field of the target. getPresenterFields lists this
 * class's three fields first and then appends the fields from the parent manager's binder, so
 * presenters declared in ETransferTransactionManager are bound on the same target.
 */
package ca.com.melvono.celero.pvt.etransfers.cancel;

import ca.com.melvono.celero.pvt.etransfers.transaction.ETransferTransactionManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferCancelPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferTransactionPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransferTransactionCancelManager$$PresentersBinder extends PresenterBinder<ETransferTransactionCancelManager> {

    public class ETransferCancelPresenterBinder extends PresenterField<ETransferTransactionCancelManager> {
        public ETransferCancelPresenterBinder() {
            // The tag string matches the field name that bind writes to.
            super("eTransferCancelPresenter", null, ETransferCancelPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionCancelManager target, MvpPresenter presenter) {
            // The cast is unchecked until run time, so a presenter of any other class would throw
            // ClassCastException here.
            target.eTransferCancelPresenter = (ETransferCancelPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionCancelManager target) {
            // The presenter is built with its no-argument constructor and does not read the
            // target.
            return new ETransferCancelPresenter();
        }
    }

    public class ContentGroupBinder extends PresenterField<ETransferTransactionCancelManager> {
        public ContentGroupBinder() {
            // The tag matches the target field contentGroup rather than the presenter class name.
            super("contentGroup", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionCancelManager target, MvpPresenter presenter) {
            // Moxy passes back the same presenter, possibly one it kept from an earlier target,
            // and it replaces whatever the field held.
            target.contentGroup = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionCancelManager target) {
            return new ContentGroupPresenter();
        }
    }

    public class ETransferTransactionPresenterBinder extends PresenterField<ETransferTransactionCancelManager> {
        public ETransferTransactionPresenterBinder() {
            super("eTransferTransactionPresenter", null, ETransferTransactionPresenter.class);
        }

        @Override
        public void bind(ETransferTransactionCancelManager target, MvpPresenter presenter) {
            // This field receives the transaction presenter that drives the transaction lookup in
            // the manager.
            target.eTransferTransactionPresenter = (ETransferTransactionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransferTransactionCancelManager target) {
            return new ETransferTransactionPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ETransferTransactionCancelManager>> getPresenterFields() {
        // The capacity of 3 is only a starting size; the list grows when the parent's fields are
        // appended.
        List<PresenterField<? super ETransferTransactionCancelManager>> list = new ArrayList<>(3);
        list.add(new ETransferCancelPresenterBinder());
        list.add(new ContentGroupBinder());
        list.add(new ETransferTransactionPresenterBinder());
        // The parent's fields go after this class's own, so the list holds three entries plus
        // however many the parent binder returns.
        list.addAll(new ETransferTransactionManager$$PresentersBinder().getPresenterFields());
        return list;
    }
}
