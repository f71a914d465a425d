/*
 * Connects FirstTimeLoginStep2Fragment to its presenter through Moxy. getPresenterFields returns a
 * single field descriptor. Its providePresenter creates a new VerifyAliasPresenter, and its bind
 * writes the presenter straight into the fragment's verifyAliasPresenter field. That field must
 * therefore keep this name and type, and stay visible within the package.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginStep2Fragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginStep2Fragment> {

    public class VerifyAliasPresenterBinder extends PresenterField<FirstTimeLoginStep2Fragment> {
        public VerifyAliasPresenterBinder() {
            // The first argument is the tag, which matches the fragment's field name, and the last
            // is the presenter class this descriptor serves.
            super("verifyAliasPresenter", null, VerifyAliasPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep2Fragment target, MvpPresenter presenter) {
            // The cast to VerifyAliasPresenter holds because providePresenter below is the source
            // of the instance.
            target.verifyAliasPresenter = (VerifyAliasPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep2Fragment target) {
            return new VerifyAliasPresenter();
        }
    }

    @Override
    public List<PresenterField<? super FirstTimeLoginStep2Fragment>> getPresenterFields() {
        // The capacity of 1 matches the one injected presenter field the fragment declares.
        List<PresenterField<? super FirstTimeLoginStep2Fragment>> presenters = new ArrayList<>(1);
        presenters.add(new VerifyAliasPresenterBinder());
        return presenters;
    }
}
