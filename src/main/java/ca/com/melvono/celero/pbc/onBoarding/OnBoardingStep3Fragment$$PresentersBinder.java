/*
 * Tells Moxy which presenter OnBoardingStep3Fragment holds and how to fill it: getPresenterFields
 * lists a single binder, whose providePresenter builds a RegisterPresenter and whose bind stores
 * the presenter it is handed into the fragment's registerPresenter field.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStep3Fragment$$PresentersBinder extends PresenterBinder<OnBoardingStep3Fragment> {

    public OnBoardingStep3Fragment$$PresentersBinder() {
    }

    public List<PresenterField<? super OnBoardingStep3Fragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new RegisterPresenterBinder());
        return presenters;
    }

    public class RegisterPresenterBinder extends PresenterField<OnBoardingStep3Fragment> {

        public RegisterPresenterBinder() {
            // The tag names the target field; the null second argument sets no presenter id.
            super("registerPresenter", null, RegisterPresenter.class);
        }

        public void bind(OnBoardingStep3Fragment target, MvpPresenter presenter) {
            target.registerPresenter = (RegisterPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(OnBoardingStep3Fragment target) {
            // Builds a fresh RegisterPresenter on each call, with no state taken from the target.
            return new RegisterPresenter();
        }
    }
}
