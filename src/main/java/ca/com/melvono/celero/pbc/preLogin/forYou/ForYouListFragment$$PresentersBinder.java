/*
 * Tells the Moxy framework how to supply the fragment's single presenter. getPresenterFields
 * returns one field binder. That binder names the field, creates a new ContentGroupPresenter on
 * request, and writes the presenter it is handed into the fragment's contentGroupPresenter field.
 */
package ca.com.melvono.celero.pbc.preLogin.forYou;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * DO NOT MODIFY THIS CLASS! GENERATED AUTOMATICALLY!
 */

public class ForYouListFragment$$PresentersBinder extends PresenterBinder<ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment> {

    @Override
    public List<PresenterField<? super ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment>> presenters = new ArrayList<PresenterField<? super ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment>>(1);
        presenters.add(new ContentGroupPresenterBinder());
        return presenters;
    }

    /**
     *  Binder for com.obledor.android.core.features.presenters.contents.ContentGroupPresenter presenter
     */
    public class ContentGroupPresenterBinder extends PresenterField<ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment> {
        public ContentGroupPresenterBinder() {
            super("contentGroupPresenter", null, com.obledor.android.core.features.presenters.contents.ContentGroupPresenter.class);
        }

        @Override
        public void bind(ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, which works only because this binder sits
            // in the fragment's package.
            target.contentGroupPresenter = (com.obledor.android.core.features.presenters.contents.ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ca.com.melvono.celero.pbc.preLogin.forYou.ForYouListFragment delegateView) {
            // Builds a new presenter on every call and does not read the fragment passed in.
            return new ContentGroupPresenter();
        }
    }

}
