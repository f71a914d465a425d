/*
 * Connects the three presenter fields of NewTransferFundsStep1 to the Moxy presenter framework.
 * Each inner binder gives the framework a field name and a presenter class, creates a new
 * presenter when one is needed, and writes the presenter back into the fragment's package-visible
 * field. getPresenterFields builds a new list on every call, in the order exchange, generic table,
 * then content.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.transfer;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewTransferFundsStep1$$PresentersBinder extends PresenterBinder<NewTransferFundsStep1> {

    @Override
    public List<PresenterField<? super NewTransferFundsStep1>> getPresenterFields() {
        // The capacity of 3 matches the three binders added below. A new presenter field needs its
        // own binder class and its own add call here.
        List<PresenterField<? super NewTransferFundsStep1>> list = new ArrayList<>(3);

        list.add(new ExchangePresenterBinder());
        list.add(new GenericTablePresenterBinder());
        list.add(new ContentPresenterBinder());
        return list;
    }

    public class ContentPresenterBinder extends PresenterField<NewTransferFundsStep1> {
        public ContentPresenterBinder() {
            // The field name, a null tag and the presenter class identify this field to the
            // framework. bind below writes to the field of the same name.
            super("contentPresenter", null, ContentPresenter.class);
        }

        /**
         * The cast is unchecked until run time. A presenter of any other class would throw
         * ClassCastException here.
         */
        @Override
        public void bind(NewTransferFundsStep1 target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewTransferFundsStep1 target) {
            return new ContentPresenter();
        }
    }

    public class GenericTablePresenterBinder extends PresenterField<NewTransferFundsStep1> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(NewTransferFundsStep1 target, MvpPresenter presenter) {
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewTransferFundsStep1 target) {
            return new GenericTablePresenter();
        }
    }

    public class ExchangePresenterBinder extends PresenterField<NewTransferFundsStep1> {
        public ExchangePresenterBinder() {
            super("exchangePresenter", null, ExchangePresenter.class);
        }

        @Override
        public void bind(NewTransferFundsStep1 target, MvpPresenter presenter) {
            target.exchangePresenter = (ExchangePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewTransferFundsStep1 target) {
            return new ExchangePresenter();
        }
    }
}
