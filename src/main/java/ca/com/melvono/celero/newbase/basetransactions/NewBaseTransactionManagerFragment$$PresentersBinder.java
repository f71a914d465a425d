/*
 * Declares the two presenter slots of NewBaseTransactionManagerFragment to the Moxy library. Each
 * nested binder builds a fresh presenter in providePresenter and, in bind, writes the presenter it
 * is handed into the matching package-private field of the fragment. getPresenterFields returns
 * both binders in a new list each time, with the transaction workflow binder first and the email
 * token binder second.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenPresenter;

import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewBaseTransactionManagerFragment$$PresentersBinder extends PresenterBinder<NewBaseTransactionManagerFragment> {

    @Override
    public List<PresenterField<? super NewBaseTransactionManagerFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super NewBaseTransactionManagerFragment>> presenterFields =
            new ArrayList<>(2);

        presenterFields.add(new TransactionWorkflowPresenterBinder());
        presenterFields.add(new EmailTokenPresenterBinder());
        return presenterFields;
    }

    public class TransactionWorkflowPresenterBinder extends PresenterField<NewBaseTransactionManagerFragment> {

        public TransactionWorkflowPresenterBinder() {
            // The first argument is the name of the fragment field this binder fills, the
            // presenter id is left null, and the class is the presenter type this binder manages.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(NewBaseTransactionManagerFragment target,MvpPresenter presenter) {
            // The cast assumes Moxy hands back a presenter of the class given in the constructor;
            // any other type would throw ClassCastException here.
            target.transactionWorkflowPresenter=(TransactionWorkflowPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewBaseTransactionManagerFragment delegated) {
            // The delegated fragment is not used, so the presenter is built without any state from
            // it.
            return new TransactionWorkflowPresenter();
        }
    }

    public class EmailTokenPresenterBinder extends PresenterField<NewBaseTransactionManagerFragment> {

        public EmailTokenPresenterBinder() {
            super("emailTokenPresenter", null, EmailTokenPresenter.class);
        }

        @Override
        public void bind(NewBaseTransactionManagerFragment target,MvpPresenter presenter) {
            // Writes the field directly, which works because the fragment declares it without a
            // private modifier in the same package.
            target.emailTokenPresenter=(EmailTokenPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewBaseTransactionManagerFragment delegated) {
            return new EmailTokenPresenter();
        }
    }
}
