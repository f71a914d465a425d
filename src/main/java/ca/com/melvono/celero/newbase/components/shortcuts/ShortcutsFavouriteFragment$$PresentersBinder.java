/*
 * Tells the Moxy library which presenter fields ShortcutsFavouriteFragment holds and how to fill
 * them. getPresenterFields returns a single descriptor, FavoritesPresenterBinder, which builds a
 * FavoritesPresenter when Moxy asks for one. It then writes whatever presenter Moxy hands back
 * into the fragment's package-visible favoritesPresenter field.
 */
package ca.com.melvono.celero.newbase.components.shortcuts;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ShortcutsFavouriteFragment$$PresentersBinder extends PresenterBinder<ShortcutsFavouriteFragment> {
    @Override
    public List<PresenterField<? super ShortcutsFavouriteFragment>> getPresenterFields() {
        List<PresenterField<? super ShortcutsFavouriteFragment>> list =
                new ArrayList<PresenterField<? super ShortcutsFavouriteFragment>>(1);

        // The list order is the order Moxy processes fields; with one entry it only matters if
        // more presenters are added.
        list.add(new FavoritesPresenterBinder());

        return list;
    }

    public class FavoritesPresenterBinder extends PresenterField<ShortcutsFavouriteFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(ShortcutsFavouriteFragment target, MvpPresenter presenter) {
            // Direct field assignment is why favoritesPresenter in the fragment cannot be private.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ShortcutsFavouriteFragment target) {
            // Builds a fresh presenter with no arguments; Moxy decides when to call this, so the
            // fragment must not create its own instance.
            return new FavoritesPresenter();
        }
    }
}
