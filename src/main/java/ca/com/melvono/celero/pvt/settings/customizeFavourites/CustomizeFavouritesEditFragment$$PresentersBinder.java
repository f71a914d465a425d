/*
 * Lists the three presenter fields of CustomizeFavouritesEditFragment for the Moxy presenter
 * machinery. Each nested PresenterField is keyed by its target field's name and the presenter
 * class. It creates a fresh presenter on request and writes a presenter it is handed into the
 * matching package-visible field of the fragment. getPresenterFields returns them in a fixed
 * order: settings configurations, favourites management, then customer image management.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizeFavouritesEditFragment$$PresentersBinder extends PresenterBinder<CustomizeFavouritesEditFragment> {

    @Override
    public List<PresenterField<? super CustomizeFavouritesEditFragment>> getPresenterFields() {
        // The capacity matches the three binders added below, one per @InjectPresenter field in
        // the fragment; a new presenter field there needs its own binder added to this list.
        ArrayList list = new ArrayList(3);
        list.add(new SettingsConfigurationsPresenterBinder());
        list.add(new FavoritesManagementPresenterBinder());
        list.add(new CustomerImageManagementPresenterBinder());
        return list;
    }

    public class CustomerImageManagementPresenterBinder extends PresenterField<CustomizeFavouritesEditFragment> {
        public CustomerImageManagementPresenterBinder() {
            // The field name goes first and null second, followed by the class that tells the
            // binder which presenter type fills this field.
            super("customerImageManagementPresenter", (String) null, CustomerImageManagementPresenter.class);
        }

        /**
         * The presenter is cast to the field's type, so a presenter of any other class throws
         * ClassCastException here instead of being assigned.
         */
        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
        }

        /**
         * The target is ignored: every call builds a new presenter with its no-argument
         * constructor, carrying nothing over from the fragment.
         */
        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment target) {
            return new CustomerImageManagementPresenter();
        }
    }

    public class FavoritesManagementPresenterBinder extends PresenterField<CustomizeFavouritesEditFragment> {
        public FavoritesManagementPresenterBinder() {
            super("favoritesManagementPresenter", (String) null, FavoritesManagementPresenter.class);
        }

        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.favoritesManagementPresenter = (FavoritesManagementPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment target) {
            return new FavoritesManagementPresenter();
        }
    }

    public class SettingsConfigurationsPresenterBinder extends PresenterField<CustomizeFavouritesEditFragment> {
        public SettingsConfigurationsPresenterBinder() {
            super("settingsConfigurationsPresenter", (String) null, SettingsConfigurationsPresenter.class);
        }

        public void bind(CustomizeFavouritesEditFragment target, MvpPresenter presenter) {
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CustomizeFavouritesEditFragment target) {
            return new SettingsConfigurationsPresenter();
        }
    }
}
