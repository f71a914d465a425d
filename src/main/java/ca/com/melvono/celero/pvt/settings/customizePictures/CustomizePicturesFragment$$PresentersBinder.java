/*
 * Tells the Moxy framework how to fill the three presenter fields of CustomizePicturesFragment.
 * getPresenterFields hands back one PresenterField per presenter. For each one, providePresenter
 * builds the instance and bind writes it into the fragment field. Those fields are
 * package-private, which is why this class sits in the same package.
 */
package ca.com.melvono.celero.pvt.settings.customizePictures;

import com.obledor.android.core.features.presenters.backgroundImageManagement.BackgroundImageManagementPresenter;
import com.obledor.android.core.features.presenters.configurations.SettingsConfigurationsPresenter;
import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CustomizePicturesFragment$$PresentersBinder extends PresenterBinder<CustomizePicturesFragment> {
  @Override
  public List<PresenterField<? super CustomizePicturesFragment>> getPresenterFields() {
      // The list holds the three binders in a fixed order. The capacity of 3 matches them exactly,
      // so adding a presenter to the fragment means adding a binder here too.
      List<PresenterField<? super CustomizePicturesFragment>> pFields = new ArrayList<>(3);
      pFields.add(new SettingsConfigurationsPresenterBinder());
      pFields.add(new BackgroundImageManagementPresenterBinder());
      pFields.add(new CustomerImageManagementPresenterBinder());
      return pFields;
  }

  public class SettingsConfigurationsPresenterBinder extends PresenterField<CustomizePicturesFragment> {
    public SettingsConfigurationsPresenterBinder() {
      // The tag string matches the name of the fragment field this binder fills, and the class
      // argument names the presenter type that field holds.
      super("settingsConfigurationsPresenter", null, SettingsConfigurationsPresenter.class);
    }

    @Override
    public void bind(CustomizePicturesFragment target, MvpPresenter presenter) {
      // The raw MvpPresenter is cast without a check, so it has to be a
      // SettingsConfigurationsPresenter, as providePresenter creates; any other type throws
      // ClassCastException.
      target.settingsConfigurationsPresenter = (SettingsConfigurationsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CustomizePicturesFragment target) {
      // Builds a new presenter with no arguments, and the target fragment is never read. The two
      // binders below follow the same pattern.
      return new SettingsConfigurationsPresenter();
    }

  }

  public class BackgroundImageManagementPresenterBinder extends PresenterField<CustomizePicturesFragment> {
    public BackgroundImageManagementPresenterBinder() {
      super("backgroundImageManagementPresenter", null, BackgroundImageManagementPresenter.class);
    }

    @Override
    public void bind(CustomizePicturesFragment target, MvpPresenter presenter) {
      target.backgroundImageManagementPresenter = (BackgroundImageManagementPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CustomizePicturesFragment target) {
      return new BackgroundImageManagementPresenter();
    }

  }

  public class CustomerImageManagementPresenterBinder extends PresenterField<CustomizePicturesFragment> {
    public CustomerImageManagementPresenterBinder() {
      super("customerImageManagementPresenter", null, CustomerImageManagementPresenter.class);
    }

    @Override
    public void bind(CustomizePicturesFragment target, MvpPresenter presenter) {
      target.customerImageManagementPresenter = (CustomerImageManagementPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CustomizePicturesFragment target) {
      return new CustomerImageManagementPresenter();
    }

  }
}
