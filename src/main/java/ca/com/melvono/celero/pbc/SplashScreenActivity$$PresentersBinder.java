/*
 * Tells Moxy which presenters SplashScreenActivity needs, how to create each one and which field
 * receives it. getPresenterFields returns one PresenterField per @InjectPresenter field of the
 * activity, followed by the entries of PublicActivity's binder, so presenters the parent class
 * declares are bound too. Each inner binder pairs a tag with a presenter class, builds a new
 * instance in providePresenter and stores it into the activity in bind. bind writes the activity's
 * package-private fields directly, so this class must stay in the activity's package.
 */
package ca.com.melvono.celero.pbc;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SplashScreenActivity$$PresentersBinder extends PresenterBinder<SplashScreenActivity> {

    @Override
    public List<PresenterField<? super SplashScreenActivity>> getPresenterFields() {
        // The capacity of 5 covers only this class's own entries; the list grows when the parent's
        // fields are appended.
        List<PresenterField<? super SplashScreenActivity>> presenters = new ArrayList<>(5);

        presenters.add(new SecurityConfigurationsPresenterBinder());
        presenters.add(new ReleaseNotesPresenterBinder());
        presenters.add(new CorePresenterBinder());
        presenters.add(new ContentPresenterBinder());
        presenters.add(new ContentGroupPresenterBinder());
        // Parent entries go after the activity's five, so the returned list holds this class's
        // presenters first and PublicActivity's after them.
        presenters.addAll(new PublicActivity$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ContentGroupPresenterBinder extends PresenterField<SplashScreenActivity> {
        public ContentGroupPresenterBinder() {
            // The tag is the name of the activity field this binder fills; the second argument is
            // passed as null.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity delegate) {
            return new ContentGroupPresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<SplashScreenActivity> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity delegate) {
            return new ContentPresenter();
        }
    }

    public class CorePresenterBinder extends PresenterField<SplashScreenActivity> {
        public CorePresenterBinder() {
            super("corePresenter", null, CorePresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.corePresenter = (CorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity delegate) {
            return new CorePresenter();
        }
    }

    public class ReleaseNotesPresenterBinder extends PresenterField<SplashScreenActivity> {
        public ReleaseNotesPresenterBinder() {
            super("releaseNotesPresenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.releaseNotesPresenter = (ReleaseNotesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity delegate) {
            return new ReleaseNotesPresenter();
        }
    }

    public class SecurityConfigurationsPresenterBinder extends PresenterField<SplashScreenActivity> {
        public SecurityConfigurationsPresenterBinder() {
            super("securityConfigurationsPresenter", null, SecurityConfigurationsPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter) {
            target.securityConfigurationsPresenter = (SecurityConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity delegate) {
            return new SecurityConfigurationsPresenter();
        }
    }
}
