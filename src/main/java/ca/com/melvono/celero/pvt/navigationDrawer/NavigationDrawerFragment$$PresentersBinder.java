/*
 * Tells Moxy how to supply NavigationDrawerFragment's presenters. getPresenterFields returns a
 * one-item list whose LogoutPresenterBinder creates a new LogoutPresenter when one is needed and
 * writes the presenter it is given into the fragment's logoutPresenter field.
 */
package ca.com.melvono.celero.pvt.navigationDrawer;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NavigationDrawerFragment$$PresentersBinder extends PresenterBinder<NavigationDrawerFragment> {

    @Override
    public List<PresenterField<? super NavigationDrawerFragment>> getPresenterFields() {
        List<PresenterField<? super NavigationDrawerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new LogoutPresenterBinder());
        return presenters;
    }


    public class LogoutPresenterBinder extends PresenterField<NavigationDrawerFragment> {
        public LogoutPresenterBinder() {
            // "logoutPresenter" is the tag that identifies this presenter field; the second
            // argument is left null.
            super("logoutPresenter", null, LogoutPresenter.class);
        }

        @Override
        public void bind(NavigationDrawerFragment target, MvpPresenter presenter) {
            // Assigns straight to the field, which is why logoutPresenter in the fragment is
            // package-visible rather than private.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NavigationDrawerFragment activity) {
            return new LogoutPresenter();
        }
    }
}
