/*
 * Tells the Moxy presenter machinery which presenters to create and inject into
 * OnBoardingStep2Fragment. getPresenterFields returns one PresenterField per @InjectPresenter
 * field. For each field, providePresenter builds a new presenter and bind casts it to the concrete
 * type and writes it into the fragment's package-visible field.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import ca.com.melvono.celero.pbc.firstTimeLogin.verifyAlias.VerifyAliasPresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStep2Fragment$$PresentersBinder extends PresenterBinder<OnBoardingStep2Fragment> {

    public OnBoardingStep2Fragment$$PresentersBinder() {
    }

    public List<PresenterField<? super OnBoardingStep2Fragment>> getPresenterFields() {
        // Two entries, one for each injected field of the fragment, created fresh on every call.
        ArrayList presenters = new ArrayList(2);
        presenters.add(new VerifyAliasPresenterBinder());
        presenters.add(new ContentPresenterBinder());
        return presenters;
    }

    public class ContentPresenterBinder extends PresenterField<OnBoardingStep2Fragment> {

        public ContentPresenterBinder() {
            // The tag is the fragment's field name; the null argument and the presenter class go
            // unchanged to the PresenterField constructor.
            super("contentPresenter", null, ContentPresenter.class);
        }

        public void bind(OnBoardingStep2Fragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(OnBoardingStep2Fragment target) {
            // A new presenter is built on each call; the target fragment is not used to build it.
            return new ContentPresenter();
        }
    }

    public class VerifyAliasPresenterBinder extends PresenterField<OnBoardingStep2Fragment> {

        public VerifyAliasPresenterBinder() {
            super("verifyAliasPresenter", null, VerifyAliasPresenter.class);
        }

        public void bind(OnBoardingStep2Fragment target, MvpPresenter presenter) {
            target.verifyAliasPresenter = (VerifyAliasPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(OnBoardingStep2Fragment target) {
            return new VerifyAliasPresenter();
        }
    }
}
