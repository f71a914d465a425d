/*
 * Connects BottomTabsMenuFavouriteFragment to its FavoritesPresenter for the Moxy framework.
 * getPresenterFields lists a single field binder. Through it Moxy gets a new FavoritesPresenter
 * from providePresenter and hands that instance to bind, which writes it straight into the
 * fragment's favoritesPresenter field.
 */
package ca.com.melvono.celero.components.bottomMenu;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BottomTabsMenuFavouriteFragment$$PresentersBinder extends PresenterBinder<BottomTabsMenuFavouriteFragment> {
    public class FavoritesPresenterBinder extends PresenterField<BottomTabsMenuFavouriteFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(BottomTabsMenuFavouriteFragment target, MvpPresenter presenter) {
            // This is a direct field write, so the target field must stay non-private and in this
            // package.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BottomTabsMenuFavouriteFragment target) {
            return new FavoritesPresenter();
        }
    }
    @Override
    public List<PresenterField<? super BottomTabsMenuFavouriteFragment>> getPresenterFields() {
        List<PresenterField<? super BottomTabsMenuFavouriteFragment>> presenters = new ArrayList<PresenterField<? super BottomTabsMenuFavouriteFragment>>(1);
        presenters.add(new FavoritesPresenterBinder());
        return presenters;
    }

}
