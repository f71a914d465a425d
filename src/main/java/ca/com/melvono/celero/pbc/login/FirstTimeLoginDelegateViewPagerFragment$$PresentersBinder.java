/*
 * Binds two presenters into the fragment for the Moxy framework. getPresenterFields returns one
 * PresenterField per presenter. Each field names the target field and the presenter class.
 * providePresenter builds a new presenter with no arguments, and bind casts that presenter and
 * assigns it to the fragment's package-visible field. The registration binder comes first in the
 * list, then the delegate binder.
 */
package ca.com.melvono.celero.pbc.login;

import ca.com.melvono.celero.pbc.firstTimeLogin.delegate.consult.FirstTimeLoginDelegatePresenter;

import com.obledor.android.core.features.presenters.registration.RegistrationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginDelegateViewPagerFragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginDelegateViewPagerFragment> {

    @Override
    public List<PresenterField<? super FirstTimeLoginDelegateViewPagerFragment>> getPresenterFields() {
        // The capacity of 2 matches the two binders added below.
        List<PresenterField<? super FirstTimeLoginDelegateViewPagerFragment>> list = new ArrayList<>(2);
        list.add(new RegistrationPresenterBinder());
        list.add(new DelegatePresenterBinder());
        return list;
    }

    public class RegistrationPresenterBinder extends PresenterField<FirstTimeLoginDelegateViewPagerFragment>{

        public RegistrationPresenterBinder() {
            // The tag passed here matches the name of the fragment field that bind writes to.
            super(
                    "registrationPresenter",
                    null,
                    RegistrationPresenter.class
            );
        }

        @Override
        public void bind(FirstTimeLoginDelegateViewPagerFragment target, MvpPresenter presenter) {
            // The cast only succeeds if the presenter handed in is a RegistrationPresenter, as
            // providePresenter creates.
            target.registrationPresenter = (RegistrationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateViewPagerFragment delegateView) {
            // No state is taken from the fragment argument; each call returns a fresh presenter.
            return new RegistrationPresenter();
        }
    }

    public class DelegatePresenterBinder extends PresenterField<FirstTimeLoginDelegateViewPagerFragment>{

        public DelegatePresenterBinder() {
            super(
                    "delegatePresenter",
                    null,
                    FirstTimeLoginDelegatePresenter.class
            );
        }

        @Override
        public void bind(FirstTimeLoginDelegateViewPagerFragment target, MvpPresenter presenter) {
            // The cast only succeeds if the presenter handed in is a
            // FirstTimeLoginDelegatePresenter, as providePresenter creates.
            target.delegatePresenter = (FirstTimeLoginDelegatePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginDelegateViewPagerFragment delegateView) {
            return new FirstTimeLoginDelegatePresenter();
        }
    }
}
