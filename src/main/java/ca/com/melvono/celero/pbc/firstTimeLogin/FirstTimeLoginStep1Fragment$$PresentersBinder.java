/*
 * Connects the fragment's three presenter fields to the Moxy framework. getPresenterFields returns
 * one PresenterField per field. Each field object has three jobs: it names the field and its
 * presenter class, it creates a fresh presenter in providePresenter, and in bind it assigns the
 * presenter handed back by Moxy straight onto the fragment's field. Because the assignment is
 * direct, the fragment's presenter fields must be visible to this class in the same package.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin.LegacyLoginPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FirstTimeLoginStep1Fragment$$PresentersBinder extends PresenterBinder<FirstTimeLoginStep1Fragment> {

    @Override
    public List<PresenterField<? super FirstTimeLoginStep1Fragment>> getPresenterFields() {
        // The capacity of 3 matches the three binders added below, and the list keeps them in the
        // order they are added.
        List<PresenterField<? super FirstTimeLoginStep1Fragment>> presenters = new ArrayList<>(3);
        presenters.add(new LegacyLoginPresenterBinder());
        presenters.add(new ContentGroupPresenterBinder());

        presenters.add(new LoginPresenterBinder());

        return presenters;
    }

    public class LegacyLoginPresenterBinder extends PresenterField<FirstTimeLoginStep1Fragment> {
        public LegacyLoginPresenterBinder() {
            // The first argument must match the fragment's field name, and the class argument must
            // match the type that bind casts to. The null second argument is passed through to
            // PresenterField unchanged.
            super("legacyLoginPresenter", null, LegacyLoginPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep1Fragment target, MvpPresenter presenter) {
            // The cast is only valid if Moxy passes back the presenter created by providePresenter
            // or stored under this field. Otherwise it throws ClassCastException.
            target.legacyLoginPresenter = (LegacyLoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep1Fragment target) {
            // Each call builds a new presenter and does not read the target fragment.
            return new LegacyLoginPresenter();
        }
    }

    public class ContentGroupPresenterBinder extends PresenterField<FirstTimeLoginStep1Fragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep1Fragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep1Fragment target) {
            return new ContentGroupPresenter();
        }
    }
    public class LoginPresenterBinder extends PresenterField<FirstTimeLoginStep1Fragment> {
        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(FirstTimeLoginStep1Fragment target, MvpPresenter presenter) {
            // This works like the other two binders: the presenter is cast to LoginPresenter and
            // assigned to the package-visible field.
            target.loginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FirstTimeLoginStep1Fragment target) {
            return new LoginPresenter();
        }
    }


}
