/*
 * Tells Moxy which presenter field of GenericTransactionStep3Fragment to fill. It declares a
 * single PresenterField, for transactionWorkflowPresenter. Its providePresenter creates a new
 * TransactionWorkflowPresenter, and its bind writes the presenter into the fragment's
 * package-private field, which this same-package class can assign.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class GenericTransactionStep3Fragment$$PresentersBinder extends PresenterBinder<GenericTransactionStep3Fragment> {

    @Override
    public List<PresenterField<? super GenericTransactionStep3Fragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field added below.
        List<PresenterField<? super GenericTransactionStep3Fragment>> presenters = new ArrayList<>(1);

        presenters.add(new TransactionWorkflowPresenterBinder());
        return presenters;
    }

    /**
     * Presenter binder<br>
     * Presenter field: <code>@InjectPresenter TransactionWorkflowPresenter transactionWorkflowPresenter</code>
     */
    public class TransactionWorkflowPresenterBinder extends PresenterField<GenericTransactionStep3Fragment> {

        public TransactionWorkflowPresenterBinder() {
            // The name must match the fragment's @InjectPresenter field, with a null tag and the
            // TransactionWorkflowPresenter class.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(GenericTransactionStep3Fragment target,
                         MvpPresenter presenter) {
            // Direct assignment works only while the field stays non-private and in this package.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GenericTransactionStep3Fragment target) {
            // Built with no arguments each time Moxy asks this binder for a presenter.
            TransactionWorkflowPresenter presenter = new TransactionWorkflowPresenter();

            return presenter;
        }
    }

}
