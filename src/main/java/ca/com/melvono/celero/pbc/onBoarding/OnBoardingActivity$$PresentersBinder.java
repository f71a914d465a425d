/*
 * Tells Moxy which presenter fields OnBoardingActivity has: its own login presenter field first,
 * then every field reported by PublicActivity's binder, so presenters declared on the parent
 * activity are bound as well.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import ca.com.melvono.celero.pbc.PublicActivity$$PresentersBinder;

import com.obledor.android.core.features.presenters.login.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingActivity$$PresentersBinder extends PresenterBinder<OnBoardingActivity> {
    @Override
    public List<PresenterField<? super OnBoardingActivity>> getPresenterFields() {
        List<PresenterField<? super OnBoardingActivity>> presenters = new ArrayList<>(1);

        presenters.add(new LoginPresenterBinder());

        // The parent's fields go after the activity's own, so the list grows past its initial
        // capacity of one.
        presenters.addAll(new PublicActivity$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class LoginPresenterBinder extends PresenterField<OnBoardingActivity> {
        public LoginPresenterBinder() {
            super("loginPresenter", null, LoginPresenter.class);
        }

        @Override
        public void bind(OnBoardingActivity target, MvpPresenter presenter) {
            // Writes straight into the activity's field, so loginPresenter must not become
            // private.
            target.loginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OnBoardingActivity target) {
            // A fresh presenter is built for each call to this method.
            return new LoginPresenter();
        }
    }
}
