/*
 * Tells Moxy how to create the four presenters that FirstTimeLoginDelegateFragment declares with
 * @InjectPresenter and how to put each one into its field. getPresenterFields hands back one
 * PresenterField per presenter, and each nested binder supplies a name, builds a fresh presenter
 * in providePresenter and casts and assigns it in bind. The binders write the fragment's
 * package-visible fields directly, so they depend on sharing its package and on each field's name
 * and type matching the binder.
 */
package ca.com.melvono.celero.pbc.login;

import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenPresenter;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginDelegateFragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginDelegateFragment> {

    @Override
    public List<PresenterField<? super FirstTimeLoginDelegateFragment>> getPresenterFields() {

        // Capacity 4 matches the four binders added below, and a new list is built on every call.
        List<PresenterField<? super FirstTimeLoginDelegateFragment>> presenters =
                new ArrayList<>(4);

        presenters.add(new TransactionWorkflowPresenterBinder());
        presenters.add(new RegisterDelegatePresenterBinder());
        presenters.add(new SelectProfilePresenterBinder());
        presenters.add(new EmailAnonymousTokenPresenterBinder());
        return presenters;
    }

    public class TransactionWorkflowPresenterBinder extends PresenterField<FirstTimeLoginDelegateFragment> {


        public TransactionWorkflowPresenterBinder() {
            // The tag is the fragment's field name, and bind casts to the same class, so
            // providePresenter has to return an instance of it.
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegateFragment target, MvpPresenter presenter) {
            // Any presenter of another type would fail this cast with ClassCastException, so bind
            // and providePresenter must stay in step.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateFragment delegateTarget) {
            // Builds a new presenter each time it is asked and ignores the fragment passed in.
            return new TransactionWorkflowPresenter();
        }
    }

    /**
     * Same pattern as the binder above, for the registerDelegatePresenter field.
     */
    public class RegisterDelegatePresenterBinder extends PresenterField<FirstTimeLoginDelegateFragment> {


        public RegisterDelegatePresenterBinder() {
            super("registerDelegatePresenter", null, RegisterDelegatePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegateFragment target, MvpPresenter presenter) {
            target.registerDelegatePresenter = (RegisterDelegatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateFragment delegateTarget) {
            return new RegisterDelegatePresenter();
        }
    }

    /**
     * Same pattern, for the selectProfilePresenter field.
     */
    public class SelectProfilePresenterBinder extends PresenterField<FirstTimeLoginDelegateFragment> {


        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegateFragment target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateFragment delegateTarget) {
            return new SelectProfilePresenter();
        }
    }

    /**
     * Same pattern, for the emailAnonymousTokenPresenter field.
     */
    public class EmailAnonymousTokenPresenterBinder extends PresenterField<FirstTimeLoginDelegateFragment> {


        public EmailAnonymousTokenPresenterBinder() {
            super("emailAnonymousTokenPresenter", null, EmailAnonymousTokenPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegateFragment target, MvpPresenter presenter) {
            target.emailAnonymousTokenPresenter = (EmailAnonymousTokenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateFragment delegateTarget) {
            return new EmailAnonymousTokenPresenter();
        }
    }
}
