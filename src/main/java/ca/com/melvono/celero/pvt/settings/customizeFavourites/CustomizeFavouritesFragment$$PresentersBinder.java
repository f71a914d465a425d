/*
 * Wires the two presenters of CustomizeFavouritesFragment into Moxy. getPresenterFields hands Moxy
 * one field entry for each presenter. Moxy calls providePresenter on an entry to create the
 * presenter, then calls bind to store it in the fragment's matching package-private field.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesFragment> {
    @Override
    public List<PresenterField<? super CustomizeFavouritesFragment>> getPresenterFields() {
        // The list is sized for exactly the two entries added next, and the favourites presenter
        // is added first.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new FavoritesPresenterBinder());
        arrayList.add(new FavoritesManagementPresenterBinder());
        return arrayList;
    }

    public class FavoritesManagementPresenterBinder extends PresenterField<CustomizeFavouritesFragment> {
        public FavoritesManagementPresenterBinder() {
            // The tag matches the fragment's field name, the presenter id is null, and the class
            // is the type Moxy will create for this field.
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesFragment customizeFavouritesFragment, MvpPresenter mvpPresenter) {
            // The cast expects the presenter that providePresenter created for this entry. The
            // direct assignment works only because the field is package-private and in the same
            // package.
            customizeFavouritesFragment.favoritesManagementPresenter = (FavoritesManagementPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesFragment customizeFavouritesFragment) {
            // Each call builds a new presenter with no arguments and no state taken from the
            // fragment.
            return new FavoritesManagementPresenter();
        }
    }

    public class FavoritesPresenterBinder extends PresenterField<CustomizeFavouritesFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesFragment customizeFavouritesFragment, MvpPresenter mvpPresenter) {
            customizeFavouritesFragment.favoritesPresenter = (FavoritesPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesFragment customizeFavouritesFragment) {
            return new FavoritesPresenter();
        }
    }
}
