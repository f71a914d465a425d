/*
 * Tells the Moxy library how to give TransactionsFavouritesFragment its presenter.
 * getPresenterFields returns a single field binder. That binder's providePresenter builds a new
 * FavoritesPresenter, and its bind stores the presenter Moxy passes in into the fragment's
 * favoritesPresenter field.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class TransactionsFavouritesFragment$$PresentersBinder extends PresenterBinder<TransactionsFavouritesFragment> {
    
    @Override
    public List<PresenterField<? super TransactionsFavouritesFragment>> getPresenterFields() {
        List<PresenterField<? super TransactionsFavouritesFragment>> list = new ArrayList<>(1);
        list.add(new FavoritesPresenterBinder());
        return list;
    }
    
    public class FavoritesPresenterBinder extends PresenterField<TransactionsFavouritesFragment> {
        public FavoritesPresenterBinder() {
            // The name string matches the fragment field that bind writes.
            super("favoritesPresenter",null, FavoritesPresenter.class);
        }
        
        @Override
        public void bind(TransactionsFavouritesFragment target, MvpPresenter presenter) {
            // The cast holds as long as the presenter came from providePresenter, which only makes
            // FavoritesPresenter objects.
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(TransactionsFavouritesFragment target) {
            return new FavoritesPresenter();
        }
    }
}
