/*
 * Supplies the Moxy presenter fields for LoginActivity: one field each for the background-image
 * and fingerprint presenters, followed by every field that the PublicActivity binder reports. Each
 * field object carries the member name, a null tag and the presenter class. It creates a fresh
 * presenter in providePresenter and, in bind, writes the presenter Moxy hands back into the
 * activity's package-private member of the same name.
 */
package ca.com.melvono.celero.pbc.login;

import ca.com.melvono.celero.pbc.PublicActivity$$PresentersBinder;

import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.biometric.fingerprint.FingerprintAuthenticationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {
    @Override
    public List<PresenterField<? super LoginActivity>> getPresenterFields() {
        // Capacity 2 covers only this class's own two fields; the list grows when the parent's
        // fields are appended, and this class's fields always come first.
        List<PresenterField<? super LoginActivity>> parentPresenters = new ArrayList<>(2);
        parentPresenters.add(new BackgroundImageManagementPresenterBinder());
        parentPresenters.add(new FingerprintAuthenticationPresenterBinder());
        parentPresenters.addAll(new PublicActivity$$PresentersBinder().getPresenterFields());
        return parentPresenters;
    }

    public class FingerprintAuthenticationPresenterBinder extends PresenterField<LoginActivity> {
        public FingerprintAuthenticationPresenterBinder() {
            super("fingerprintAuthenticationPresenter", null, FingerprintAuthenticationPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, MvpPresenter presenter) {
            // The cast assumes Moxy passes back a presenter of the class given to the constructor;
            // any other type would throw ClassCastException here.
            target.fingerprintAuthenticationPresenter = (FingerprintAuthenticationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity target) {
            // Builds a new presenter with no arguments and reads nothing from target.
            return new FingerprintAuthenticationPresenter();
        }
    }

    public class BackgroundImageManagementPresenterBinder extends PresenterField<LoginActivity> {
        public BackgroundImageManagementPresenterBinder() {
            super("backgroundImageManagementPresenter", null, BackgroundImageManagementPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, MvpPresenter presenter) {
            target.backgroundImageManagementPresenter = (BackgroundImageManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity target) {
            return new BackgroundImageManagementPresenter();
        }
    }
}
