/*
 * Tells the Moxy presenter framework which presenters the favourites widget fragment needs and how
 * to make and attach them: getPresenterFields returns one field descriptor per presenter, the
 * framework calls providePresenter to build an instance, and bind writes it into the fragment's
 * matching field.
 */
package ca.com.melvono.celero.newbase.components.shortcutWidgets;

import com.obledor.android.core.features.presenters.favorites.FavoritesPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FavouritesWidgetFragment$$PresentersBinder extends PresenterBinder<FavouritesWidgetFragment> {
    @Override
    public List<PresenterField<? super FavouritesWidgetFragment>> getPresenterFields() {
        List<PresenterField<? super FavouritesWidgetFragment>> presenters = new ArrayList<>(2);
        presenters.add(new FavoritesPresenterBinder());
        presenters.add(new OperationDetailPresenterBinder());
        return presenters;
    }

    public class OperationDetailPresenterBinder extends PresenterField<FavouritesWidgetFragment> {
        public OperationDetailPresenterBinder() {
            // The first argument names the fragment field this descriptor fills and the last gives
            // the presenter class.
            super("operationDetailPresenter",
                    null,
                    OperationDetailPresenter.class);
        }

        @Override
        public void bind(FavouritesWidgetFragment target, MvpPresenter presenter) {
            // Writes straight to the fragment's field, so that field must stay non-private and in
            // this package.
            target.operationDetailPresenter = (OperationDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavouritesWidgetFragment delegated) {
            // Builds a new presenter on each call, taking nothing from the fragment.
            return new OperationDetailPresenter();
        }
    }

    public class FavoritesPresenterBinder extends PresenterField<FavouritesWidgetFragment> {
        public FavoritesPresenterBinder() {
            super("favoritesPresenter",
                    null,
                    FavoritesPresenter.class);
        }

        @Override
        public void bind(FavouritesWidgetFragment target, MvpPresenter presenter) {
            target.favoritesPresenter = (FavoritesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavouritesWidgetFragment delegated) {
            return new FavoritesPresenter();
        }
    }
}
