/*
 * Wires the three presenter fields of PasswordRecoveryManagerFragment into Moxy.
 * getPresenterFields returns one PresenterField per field, and each of them does two jobs.
 * providePresenter builds a fresh presenter with no arguments, and bind stores a presenter in the
 * matching package-private field of the fragment. The tag passed to each super call repeats the
 * field's name. The second super argument is null in every case.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

public class PasswordRecoveryManagerFragment$$PresentersBinder extends moxy.PresenterBinder<PasswordRecoveryManagerFragment> {
    @Override
    public java.util.List<moxy.presenter.PresenterField<? super PasswordRecoveryManagerFragment>> getPresenterFields() {
        // The capacity of 3 matches the three adds that follow. The list order is the order in
        // which the fields are handed to Moxy.
        java.util.List<moxy.presenter.PresenterField<? super PasswordRecoveryManagerFragment>> presenters = new java.util.ArrayList<>(3);
        presenters.add(new PasswordRecoveryManagerFragment$$PresentersBinder.RecoveryPresenterBinder());
        presenters.add(new PasswordRecoveryManagerFragment$$PresentersBinder.CustomPasswordRecoveryPresenterBinder());
        presenters.add(new PasswordRecoveryManagerFragment$$PresentersBinder.LoginQuestionsPresenterBinder());
        return presenters;
    }

    public class RecoveryPresenterBinder extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
        public RecoveryPresenterBinder() {
            // The super call receives the tag "recoveryPresenter", a null second argument and the
            // class that providePresenter instantiates.
            super("recoveryPresenter", null, com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter.class);
        }

        @Override
        public void bind(PasswordRecoveryManagerFragment target, moxy.MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // PasswordRecoveryPresenter. Writing the field directly works only because it is
            // package-private and this class shares the fragment's package.
            target.recoveryPresenter = (com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
            // The target is ignored, so every call yields a new presenter with default
            // construction.
            return new com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter();
        }
    }

    public class CustomPasswordRecoveryPresenterBinder extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
        public CustomPasswordRecoveryPresenterBinder() {
            super("customPasswordRecoveryPresenter", null, ca.com.melvono.celero.pbc.passwordRecovery.CustomPasswordRecoveryPresenter.class);
        }

        @Override
        public void bind(PasswordRecoveryManagerFragment target, moxy.MvpPresenter presenter) {
            // The field is assigned directly, so a presenter of another type fails here at the
            // cast.
            target.customPasswordRecoveryPresenter = (ca.com.melvono.celero.pbc.passwordRecovery.CustomPasswordRecoveryPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
            return new ca.com.melvono.celero.pbc.passwordRecovery.CustomPasswordRecoveryPresenter();
        }
    }

    public class LoginQuestionsPresenterBinder extends moxy.presenter.PresenterField<PasswordRecoveryManagerFragment> {
        public LoginQuestionsPresenterBinder() {
            super("loginQuestionsPresenter", null, com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter.class);
        }

        @Override
        public void bind(PasswordRecoveryManagerFragment target, moxy.MvpPresenter presenter) {
            // This is the same pattern as the other binders, applied to loginQuestionsPresenter.
            target.loginQuestionsPresenter = (com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(PasswordRecoveryManagerFragment target) {
            return new com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter();
        }
    }
}
