/*
 * Moxy presenter binder for CustomizeFavouritesDetailContainerFragment. getPresenterFields returns
 * two PresenterField entries, one per presenter. Each entry's providePresenter builds a new
 * presenter, and its bind method writes that presenter into the fragment's matching field. The
 * fragment's fields are therefore package-private and annotated @InjectPresenter rather than
 * private.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Helper class for OperationDetailPresenter and FavoritesManagementPresenter presenter injection
 */
public class CustomizeFavouritesDetailContainerFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesDetailContainerFragment> {

    public class FavoritesManagementPresenterBinder extends PresenterField<CustomizeFavouritesDetailContainerFragment> {
        public FavoritesManagementPresenterBinder() {
            // The string key tells this field apart from the operation detail field; the presenter
            // class decides what providePresenter must return.
            super("favoritesManagementPresenter", null, FavoritesManagementPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesDetailContainerFragment target, MvpPresenter presenter) {
            // Unchecked cast: the presenter handed in is expected to be the
            // FavoritesManagementPresenter created by providePresenter.
            target.favoritesManagementPresenter = (FavoritesManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailContainerFragment target) {
            // Builds a fresh presenter each time the framework asks; Moxy decides when that
            // happens and when an existing one is reused.
            return new FavoritesManagementPresenter();
        }
    }

    public class OperationDetailPresenterBinder extends PresenterField<CustomizeFavouritesDetailContainerFragment> {
        public OperationDetailPresenterBinder() {
            super("operationDetailPresenter", null, OperationDetailPresenter.class);
        }

        @Override
        public void bind(CustomizeFavouritesDetailContainerFragment target, MvpPresenter presenter) {
            // Assigns the presenter the fragment uses for getOperationDetails calls and their
            // callbacks.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CustomizeFavouritesDetailContainerFragment target) {
            return new OperationDetailPresenter();
        }
    }

    @Override
    public List<PresenterField<? super CustomizeFavouritesDetailContainerFragment>> getPresenterFields() {
        // Capacity 2 matches the two presenter fields, listed with operation detail first.
        List<PresenterField<? super CustomizeFavouritesDetailContainerFragment>> presenterFieldList = new ArrayList<>(2);
        presenterFieldList.add(new OperationDetailPresenterBinder());
        presenterFieldList.add(new FavoritesManagementPresenterBinder());
        return presenterFieldList;
    }
}
