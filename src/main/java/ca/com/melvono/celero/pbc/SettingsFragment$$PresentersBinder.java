/*
 * Tells Moxy how to create and inject the single presenter of SettingsFragment. getPresenterFields
 * returns one field descriptor: its providePresenter builds a new SettingsConfigurationsPresenter,
 * and bind writes the instance Moxy passes back into the fragment's package-private
 * settingsConfigurationsPresenter field.
 */
package ca.com.melvono.celero.pbc;

import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {
    @Override
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field added below.
        List<PresenterField<? super SettingsFragment>> presenters = new ArrayList<>(1) ;

        presenters.add(new SettingsFragment$$PresentersBinder.SettingsConfigurationsPresenterBinder());

        return presenters;
    }




    public class SettingsConfigurationsPresenterBinder extends PresenterField<SettingsFragment> {
        public SettingsConfigurationsPresenterBinder() {
            // The string is the tag this field is registered under; the class tells Moxy which
            // presenter type the field holds.
            super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast holds when Moxy passes back the presenter produced by providePresenter
            // below.
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            // A new presenter is returned each time Moxy asks; this binder keeps no instance of
            // its own.
            return new SettingsConfigurationsPresenter();
        }
    }
}
