/*
 * Supplies the Moxy presenter framework with one PresenterField for each of the six
 * @InjectPresenter fields of FirstTimeLoginDelegatePasswordFragment. getPresenterFields returns
 * the descriptors, and each nested binder knows three things: the field's tag, the presenter class
 * to build, and how to store a presenter instance into the fragment's package-private field. Moxy
 * creates a presenter through providePresenter and later hands it back through bind, so these two
 * methods must agree on the concrete type. Each binder names one field on the fragment directly,
 * so renaming or retyping that field means changing the matching binder too.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate;

import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register.RegisterDelegatePresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.token.EmailAnonymousTokenPresenter;

import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginDelegatePasswordFragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginDelegatePasswordFragment> {
    @Override
    public List<PresenterField<? super FirstTimeLoginDelegatePasswordFragment>> getPresenterFields() {
        // The capacity matches the six binders added below, and the list keeps them in the order
        // they are added.
        List presenters = new ArrayList(6);
        presenters.add(new TransactionWorkflowPresenterBinder());
        presenters.add(new RegisterDelegatePresenterBinder());
        presenters.add(new DelegatePresenterBinder());
        presenters.add(new RegistrationPresenterBinder());
        presenters.add(new SelectProfilePresenterBinder());
        presenters.add(new EmailAnonymousTokenPresenterBinder());
        return presenters;
    }

    /**
     * The tag passed to super is the exact name of the fragment field that bind assigns.
     */
    public class TransactionWorkflowPresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public TransactionWorkflowPresenterBinder() {
            super("transactionWorkflowPresenter", null, TransactionWorkflowPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // The cast expects the presenter Moxy created from providePresenter below; a presenter
            // of any other class would throw ClassCastException here.
            target.transactionWorkflowPresenter = (TransactionWorkflowPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            // A fresh presenter is built on each call, and the fragment argument is not read.
            return new TransactionWorkflowPresenter();
        }
    }

    public class RegisterDelegatePresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public RegisterDelegatePresenterBinder() {
            // The tag repeats the registerDelegatePresenter field name, which keeps this binder
            // tied to that field.
            super("registerDelegatePresenter", null, RegisterDelegatePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // This field holds the presenter the fragment calls when the proceed button submits
            // the registration.
            target.registerDelegatePresenter = (RegisterDelegatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            return new RegisterDelegatePresenter();
        }
    }

    public class DelegatePresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public DelegatePresenterBinder() {
            super("delegatePresenter", null, FirstTimeLoginDelegatePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // This is stored in the field typed FirstTimeLoginDelegatePresenter, whose tag is the
            // shorter name delegatePresenter.
            target.delegatePresenter = (FirstTimeLoginDelegatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            return new FirstTimeLoginDelegatePresenter();
        }
    }

    public class RegistrationPresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public RegistrationPresenterBinder() {
            super("registrationPresenter", null, RegistrationPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // The fragment reads this field in its own onCreate, so the binding has to happen
            // before that point.
            target.registrationPresenter = (RegistrationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            return new RegistrationPresenter();
        }
    }

    public class SelectProfilePresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // The fragment uses this presenter after a successful registration to select the
            // user's profile.
            target.selectProfilePresenter = (SelectProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            return new SelectProfilePresenter();
        }
    }

    public class EmailAnonymousTokenPresenterBinder extends PresenterField<FirstTimeLoginDelegatePasswordFragment> {
        public EmailAnonymousTokenPresenterBinder() {
            super("emailAnonymousTokenPresenter", null, EmailAnonymousTokenPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginDelegatePasswordFragment target, MvpPresenter presenter) {
            // Email-token requests from the fragment go through this field.
            target.emailAnonymousTokenPresenter = (EmailAnonymousTokenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegatePasswordFragment delegateType) {
            // No constructor arguments are used, as in the other binders, so any presenter state
            // comes from later calls.
            return new EmailAnonymousTokenPresenter();
        }
    }
}
