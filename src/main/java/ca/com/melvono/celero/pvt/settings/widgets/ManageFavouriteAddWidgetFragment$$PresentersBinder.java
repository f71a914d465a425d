/*
 * Registers the fragment's single presenter with the Moxy binding layer. getPresenterFields
 * returns one field descriptor. Its providePresenter builds a new FavoritesPresenter, and its bind
 * writes that instance into the fragment's favoritesPresenter field.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ManageFavouriteAddWidgetFragment$$PresentersBinder extends PresenterBinder<ManageFavouriteAddWidgetFragment> {
    @Override
    public List<PresenterField<? super ManageFavouriteAddWidgetFragment>> getPresenterFields() {
        List presenters = new ArrayList<>( 1 );
        presenters.add(new FavoritesPresenterBinder());
        return presenters;
    }

    public class FavoritesPresenterBinder extends PresenterField<ManageFavouriteAddWidgetFragment>
    {
        public FavoritesPresenterBinder() {
            // The tag favoritesPresenter matches the fragment field that bind fills.
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        @Override
        public void bind(ManageFavouriteAddWidgetFragment target, MvpPresenter presenter) {
            // The cast relies on providePresenter having produced a FavoritesPresenter for this
            // field.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ManageFavouriteAddWidgetFragment target) {
            return new FavoritesPresenter();
        }
    }
}
