/*
 * Hands Moxy the two presenter fields of BaseTransactionManagerFragment. getPresenterFields
 * returns one field object for the workflow presenter and one for the email-token presenter. Each
 * field object carries a tag and a presenter class, builds a new presenter on request, and writes
 * the presenter back into the fragment's package-visible field.
 */
package ca.com.melvono.celero.pvt.transactions;

import ca.com.melvono.celero.pvt.transactionsEngine.EmailTokenPresenter;

import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BaseTransactionManagerFragment$$PresentersBinder extends PresenterBinder<BaseTransactionManagerFragment> {
    @Override
    public List<PresenterField<? super BaseTransactionManagerFragment>> getPresenterFields() {
        // The list has room for the two binders below, one per @InjectPresenter field in the
        // fragment.
        List<PresenterField<? super BaseTransactionManagerFragment>> list = new ArrayList<PresenterField<? super BaseTransactionManagerFragment>>(2);
        list.add(new TransactionWorkflowPresenterBinder());
        list.add(new EmailTokenPresenterBinder());
        return list;
    }

    public class TransactionWorkflowPresenterBinder extends PresenterField<BaseTransactionManagerFragment> {
        public TransactionWorkflowPresenterBinder() {
            // The tag matches the fragment's field name, and the class tells the library which
            // presenter type this field holds.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            // The cast works because presenters for this field come from providePresenter below,
            // which always builds a TransactionWorkflowPresenter.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment target) {
            // Each call builds a new presenter with no arguments, and the target fragment is not
            // read.
            return new TransactionWorkflowPresenter();
        }
    }

    public class EmailTokenPresenterBinder extends PresenterField<BaseTransactionManagerFragment> {
        public EmailTokenPresenterBinder() {
            super("emailTokenPresenter", null, EmailTokenPresenter.class);
        }

        @Override
        public void bind(BaseTransactionManagerFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment field, so emailTokenPresenter must stay
            // non-private and in the same package.
            target.emailTokenPresenter = (EmailTokenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseTransactionManagerFragment target) {
            return new EmailTokenPresenter();
        }
    }
}
