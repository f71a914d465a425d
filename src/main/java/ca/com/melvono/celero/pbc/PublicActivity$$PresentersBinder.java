/*
 * Tells Moxy how to give PublicActivity its three injected presenters. getPresenterFields returns
 * one PresenterField per @InjectPresenter field. For each one, Moxy gets an instance from
 * providePresenter and passes it to bind, which writes it into the matching activity field. Each
 * binder is keyed by the field-name tag and the presenter class given to its super constructor.
 */
package ca.com.melvono.celero.pbc;

import com.obledor.android.core.features.presenters.configurations.ConfigurationsPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PublicActivity$$PresentersBinder extends PresenterBinder<PublicActivity> {
    /**
     * Binds the configurationsPresenter field, named by the tag string passed to super, with
     * ConfigurationsPresenter as the class Moxy manages for it.
     */
    public class ConfigurationsPresenterBinder extends PresenterField<PublicActivity> {
        public ConfigurationsPresenterBinder() {
            super(
                "configurationsPresenter",
                null,
                ConfigurationsPresenter.class
            );
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            // This direct assignment compiles only because the activity field is package-private
            // and this binder sits in the same package. The cast assumes Moxy hands back the type
            // declared in the constructor.
            target.configurationsPresenter = (ConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            // Creates a fresh presenter with no arguments; the target activity is not read.
            return new ConfigurationsPresenter();
        }
    }

    /**
     * Same pattern for the settingsConfigurationsPresenter field.
     */
    public class SettingsConfigurationsPresenterBinder extends PresenterField<PublicActivity> {
        public SettingsConfigurationsPresenterBinder() {
            super(
                "settingsConfigurationsPresenter",
                null,
                SettingsConfigurationsPresenter.class
            );
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            return new SettingsConfigurationsPresenter();
        }
    }

    /**
     * Same pattern for the logoutPresenter field, which drives the logout flow.
     */
    public class LogoutPresenterBinder extends PresenterField<PublicActivity> {
        public LogoutPresenterBinder() {
            super(
                "logoutPresenter",
                null,
                LogoutPresenter.class
            );
        }

        @Override
        public void bind(PublicActivity target, MvpPresenter presenter) {
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PublicActivity target) {
            return new LogoutPresenter();
        }
    }

    @Override
    public List<PresenterField<? super PublicActivity>> getPresenterFields() {
        // Builds a new list on every call, sized for exactly three fields and filled in the order
        // configurations, settings, logout.
        List<PresenterField<? super PublicActivity>> presenters = new ArrayList<>(3);
        presenters.add(new ConfigurationsPresenterBinder());
        presenters.add(new SettingsConfigurationsPresenterBinder());
        presenters.add(new LogoutPresenterBinder());
        return presenters;
    }
}
