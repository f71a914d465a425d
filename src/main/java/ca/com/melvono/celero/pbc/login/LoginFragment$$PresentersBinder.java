/*
 * Registers the five presenters of LoginFragment with the Moxy MVP library. getPresenterFields
 * gives the library one PresenterField object per injected field. Each object carries the field
 * name and presenter class, a factory that builds a new instance, and a bind step that writes an
 * instance into the fragment. The library decides when to call the factory and when to bind.
 * Binding assigns the fragment's package-private @InjectPresenter fields directly, so both classes
 * must stay in the same package.
 */
package ca.com.melvono.celero.pbc.login;

import ca.com.melvono.celero.pbc.preLogin.loginType.LoginTypePresenter;

import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginFragment$$PresentersBinder extends PresenterBinder<LoginFragment> {
    @Override
    public List<PresenterField<? super LoginFragment>> getPresenterFields() {
        // The capacity of 5 matches the five entries added below. A new @InjectPresenter field in
        // the fragment needs its own binder class and an add call here, or it is never assigned.
        List<PresenterField<? super LoginFragment>> target = new ArrayList(5);
        target.add(new LoginFragment$$PresentersBinder.LoginPresenterBinder());
        target.add(new LoginFragment$$PresentersBinder.FingerprintAuthenticationPresenterBinder());
        target.add(new LoginFragment$$PresentersBinder.ContentPresenterBinder());
        target.add(new LoginFragment$$PresentersBinder.SelectProfilePresenterBinder());
        target.add(new LoginFragment$$PresentersBinder.LoginTypePresenterBinder());
        return target;
    }

    /**
     * Each nested binder follows the same pattern: the constructor passes the fragment field name,
     * a null second argument and the presenter class to PresenterField.
     */
    public class LoginTypePresenterBinder extends PresenterField<LoginFragment> {
        public LoginTypePresenterBinder() {
            super("loginTypePresenter", null, LoginTypePresenter.class);
        }

        /**
         * Casts to the declared presenter class and writes it straight into the fragment field; a
         * presenter of any other type would fail here with a ClassCastException.
         */
        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.loginTypePresenter = (LoginTypePresenter)presenter;
        }

        /**
         * Builds a new presenter with its no-argument constructor; the fragment argument is not
         * used.
         */
        public MvpPresenter<?> providePresenter(LoginFragment delegateSocialPresenter) {
            return new LoginTypePresenter();
        }
    }

    /**
     * Same pattern as above, for the selectProfilePresenter field.
     */
    public class SelectProfilePresenterBinder extends PresenterField<LoginFragment> {
        public SelectProfilePresenterBinder() {
            super("selectProfilePresenter", null, SelectProfilePresenter.class);
        }

        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.selectProfilePresenter = (SelectProfilePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(LoginFragment delegateSocialPresenter) {
            return new SelectProfilePresenter();
        }
    }

    /**
     * Same pattern as above, for the contentPresenter field.
     */
    public class ContentPresenterBinder extends PresenterField<LoginFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(LoginFragment delegateSocialPresenter) {
            return new ContentPresenter();
        }
    }

    /**
     * Same pattern as above, for the fingerprintAuthenticationPresenter field.
     */
    public class FingerprintAuthenticationPresenterBinder extends PresenterField<LoginFragment> {
        public FingerprintAuthenticationPresenterBinder() {
            super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);
        }

        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(LoginFragment delegateSocialPresenter) {
            return new FingerprintAuthenticationPresenter();
        }
    }

    /**
     * Same pattern as above, for the loginPresenter field.
     */
    public class LoginPresenterBinder extends PresenterField<LoginFragment> {
        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        public void bind(LoginFragment target, MvpPresenter presenter) {
            target.loginPresenter = (LoginPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(LoginFragment delegateSocialPresenter) {
            return new LoginPresenter();
        }
    }
}
