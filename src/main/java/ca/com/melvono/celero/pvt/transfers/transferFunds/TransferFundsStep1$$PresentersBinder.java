/*
 * Binds the three presenters that TransferFundsStep1 marks with @InjectPresenter into Moxy. Each
 * inner binder carries a field tag and a presenter class. It creates a fresh presenter when asked
 * and writes the presenter Moxy hands back into the matching package-visible field of the
 * fragment. getPresenterFields hands Moxy the list of all three binders.
 */
package ca.com.melvono.celero.pvt.transfers.transferFunds;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pvt.transfers.crossCurrency.ExchangePresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransferFundsStep1$$PresentersBinder extends PresenterBinder<TransferFundsStep1> {

    /**
     * Ties the "exchangePresenter" tag to ExchangePresenter; the tag string must stay in step with
     * the field it writes in bind.
     */
    public class ExchangePresenterBinder extends PresenterField<TransferFundsStep1> {
        public ExchangePresenterBinder() {
            super("exchangePresenter", null, ExchangePresenter.class);
        }

        /**
         * Moxy passes an untyped presenter here, so the cast fails if a different class is ever
         * registered under this tag.
         */
        @Override
        public void bind(TransferFundsStep1 target, MvpPresenter presenter) {
            target.exchangePresenter = (ExchangePresenter) presenter;
        }

        /**
         * Builds a new ExchangePresenter with no arguments; it does not read anything from the
         * target fragment.
         */
        @Override
        public MvpPresenter<?> providePresenter(TransferFundsStep1 target) {
            return new ExchangePresenter();
        }
    }

    public class GenericTablePresenterBinder extends PresenterField<TransferFundsStep1> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        /**
         * Writes straight into the fragment's field, so that field must stay non-private and keep
         * this name.
         */
        @Override
        public void bind(TransferFundsStep1 target, MvpPresenter presenter) {
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransferFundsStep1 target) {
            return new GenericTablePresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<TransferFundsStep1> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(TransferFundsStep1 target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TransferFundsStep1 target) {
            return new ContentPresenter();
        }
    }

    /**
     * Builds a new list of three binders on each call, one per injected field; their order follows
     * the field binders declared above.
     */
    @Override
    public List<PresenterField<? super TransferFundsStep1>> getPresenterFields() {
        List arrayList = new ArrayList<>(3);
        arrayList.add(new ExchangePresenterBinder());
        arrayList.add(new GenericTablePresenterBinder());
        arrayList.add(new ContentPresenterBinder());
        return arrayList;
    }
}
