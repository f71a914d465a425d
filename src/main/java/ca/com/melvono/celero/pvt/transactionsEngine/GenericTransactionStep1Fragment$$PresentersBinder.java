/*
 * Lists the presenter fields of GenericTransactionStep1Fragment for Moxy. getPresenterFields
 * returns one PresenterField per @InjectPresenter field, with the workflow binder first and the
 * favorites binder second. For each field, Moxy calls providePresenter when it needs a presenter
 * and bind to write that presenter into the fragment. Because bind assigns the fragment's fields
 * directly, those fields must not be private.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.features.presenters.favorites.FavoriteDetailsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Collection of presenter binders. Any presenter field in your screen will be found by
 * delegates from this collection
 */
public class GenericTransactionStep1Fragment$$PresentersBinder extends PresenterBinder<GenericTransactionStep1Fragment> {
    /**
     * Return list of binders for every presenter field
     */
    @Override public List<PresenterField<? super GenericTransactionStep1Fragment>> getPresenterFields() {
        List<PresenterField<? super GenericTransactionStep1Fragment>> list = new ArrayList<>(2)    ;
        list.add(new TransactionWorkflowPresenterBinder());
        list.add(new FavoriteDetailsPresenterBinder());
        return list;
    }

    public class FavoriteDetailsPresenterBinder extends PresenterField<GenericTransactionStep1Fragment> {
        public FavoriteDetailsPresenterBinder() {
            // The tag matches the name of the fragment field this binder fills.
            super("favoriteDetailsPresenter", null, FavoriteDetailsPresenter.class);
        }

        @Override public void bind(GenericTransactionStep1Fragment presentersContainer, MvpPresenter presenter) {
            // The cast holds for presenters from this binder's providePresenter, which always
            // returns a FavoriteDetailsPresenter.
            presentersContainer.favoriteDetailsPresenter = (FavoriteDetailsPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(GenericTransactionStep1Fragment delegated) {
            // Builds a new presenter with no arguments; the fragment passed in is not used.
            return new FavoriteDetailsPresenter();
        }
    }

    public class TransactionWorkflowPresenterBinder extends PresenterField<GenericTransactionStep1Fragment> {
        public TransactionWorkflowPresenterBinder() {
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override public void bind(GenericTransactionStep1Fragment presentersContainer, MvpPresenter presenter) {
            // Same direct field assignment as the favorites binder, here for the workflow
            // presenter.
            presentersContainer.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(GenericTransactionStep1Fragment delegated) {
            // Builds a new workflow presenter with no arguments each time Moxy asks for one.
            return new TransactionWorkflowPresenter();
        }
    }
}
