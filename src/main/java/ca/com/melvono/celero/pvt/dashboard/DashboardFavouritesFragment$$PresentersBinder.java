/*
 * Supplies the fragment's two presenter fields to the MVP framework. getPresenterFields returns
 * one binder for the favourites presenter and one for the operation detail presenter. For each
 * binder, providePresenter builds a new presenter, and bind stores it into the matching
 * package-visible field of the fragment. The binders hold no state of their own, and the
 * fragment's fields stay null until bind has run.
 */
package ca.com.melvono.celero.pvt.dashboard;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DashboardFavouritesFragment$$PresentersBinder extends PresenterBinder<DashboardFavouritesFragment> {
    @Override
    public List<PresenterField<? super DashboardFavouritesFragment>> getPresenterFields() {
        // Favourites come first, then operation detail, and the capacity of 2 matches the two
        // binders added.
        List<PresenterField<? super DashboardFavouritesFragment>> list = new ArrayList<>(2);
        list.add(new DashboardFavouritesFragment$$PresentersBinder.FavoritesPresenterBinder());
        list.add(new DashboardFavouritesFragment$$PresentersBinder.OperationDetailPresenterBinder());
        return list;
    }

    public class OperationDetailPresenterBinder extends PresenterField<DashboardFavouritesFragment> {
        public OperationDetailPresenterBinder() {
            // The string is the tag the presenter is registered under and the class is its type,
            // while the second argument is passed as null.
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        public void bind(DashboardFavouritesFragment target, MvpPresenter presenter) {
            // The cast expects the presenter built by providePresenter below, and any other
            // presenter type here would throw ClassCastException.
            target.operationDetailPresenter = (OperationDetailPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(DashboardFavouritesFragment delegated) {
            return new OperationDetailPresenter();
        }
    }

    public class FavoritesPresenterBinder extends PresenterField<DashboardFavouritesFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter", null, FavoritesPresenter.class);
        }

        public void bind(DashboardFavouritesFragment target, MvpPresenter presenter) {
            target.favoritesPresenter = (FavoritesPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(DashboardFavouritesFragment delegated) {
            return new FavoritesPresenter();
        }
    }
}
