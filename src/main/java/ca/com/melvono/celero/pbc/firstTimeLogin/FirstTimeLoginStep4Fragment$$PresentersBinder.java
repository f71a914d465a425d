/*
 * Connects FirstTimeLoginStep4Fragment to its presenter through Moxy. getPresenterFields returns a
 * single descriptor. Its providePresenter creates a new RegisterPresenter, and its bind assigns
 * that presenter directly to the fragment's registerPresenter field. That field must keep this
 * name and type, and stay visible within the package.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginStep4Fragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginStep4Fragment> {

    public class RegisterPresenterBinder extends PresenterField<FirstTimeLoginStep4Fragment> {
        public RegisterPresenterBinder() {
            // The tag matches the fragment's field name, and the class argument names the
            // presenter this descriptor serves.
            super("registerPresenter", null, RegisterPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep4Fragment target, MvpPresenter presenter) {
            target.registerPresenter = (RegisterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep4Fragment target) {
            return new RegisterPresenter();
        }
    }

    @Override
    public List<PresenterField<? super FirstTimeLoginStep4Fragment>> getPresenterFields() {
        // The capacity of 1 matches the one injected presenter field in the fragment.
        List<PresenterField<? super FirstTimeLoginStep4Fragment>> presenters = new ArrayList<>(1);
        presenters.add(new RegisterPresenterBinder());
        return presenters;
    }
}
