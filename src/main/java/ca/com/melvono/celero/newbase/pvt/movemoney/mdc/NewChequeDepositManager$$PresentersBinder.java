/*
 * Tells Moxy which presenters NewChequeDepositManager holds and how to fill them.
 * getPresenterFields returns the two cheque-deposit presenter fields, followed by every field of
 * the parent fragment's binder, so presenters declared higher in the hierarchy are still injected.
 * Each inner field class names a tag and a presenter class, creates a fresh presenter when asked,
 * and assigns the presenter it is given into the matching package-private field of the target.
 */
package ca.com.melvono.celero.newbase.pvt.movemoney.mdc;

import ca.com.melvono.celero.newbase.pendingOperations.NewBasePendingOperationManagerFragment$$PresentersBinder;
import ca.com.melvono.celero.pvt.chequeDeposit.service.ConfirmMDCPresenter;
import ca.com.melvono.celero.pvt.chequeDeposit.service.CustomerProductsMDCPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewChequeDepositManager$$PresentersBinder extends PresenterBinder<NewChequeDepositManager> {
    @Override
    public List<PresenterField<? super NewChequeDepositManager>> getPresenterFields() {
        // The initial capacity covers the two own fields; the list grows when the parent's fields
        // are appended.
        List<PresenterField<? super NewChequeDepositManager>> presenters = new ArrayList<>(2);
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new ConfirmMDCPresenterBinder());
        presenters.addAll(new NewBasePendingOperationManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    /**
     * Presenter binder for NewChequeDepositManager
     *
     */
    public class ProductsPresenterBinder extends PresenterField<NewChequeDepositManager> {
        public ProductsPresenterBinder() {
            // The tag names the class and field, so it differs from the parent's productsPresenter.
            super("NewChequeDepositManager.productsPresenter", null, CustomerProductsMDCPresenter.class);
        }

        @Override
        public void bind(NewChequeDepositManager target, MvpPresenter presenter) {
            // The cast assumes the presenter passed in is a CustomerProductsMDCPresenter; any
            // other type throws ClassCastException.
            target.productsPresenter = (CustomerProductsMDCPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewChequeDepositManager target) {
            return new CustomerProductsMDCPresenter();
        }
    }

    /**
     * Presenter binder for NewChequeDepositManager
     *
     */
    public class ConfirmMDCPresenterBinder extends PresenterField<NewChequeDepositManager> {
        public ConfirmMDCPresenterBinder() {
            // Unlike the products field, this tag is the bare field name with no class prefix.
            super("confirmMDCPresenter", null, ConfirmMDCPresenter.class);
        }

        @Override
        public void bind(NewChequeDepositManager target, MvpPresenter presenter) {
            target.confirmMDCPresenter = (ConfirmMDCPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewChequeDepositManager target) {
            return new ConfirmMDCPresenter();
        }
    }

}
