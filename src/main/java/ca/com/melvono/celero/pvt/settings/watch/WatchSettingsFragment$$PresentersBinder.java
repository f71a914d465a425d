/*
 * Lets Moxy fill WatchSettingsFragment's one presenter field. getPresenterFields returns a single
 * PresenterField. Its providePresenter creates a new WatchSettingsPresenter when Moxy needs one,
 * and its bind writes the presenter Moxy supplies into the fragment's package-visible field.
 */
package ca.com.melvono.celero.pvt.settings.watch;

import com.obledor.android.core.features.presenters.watchSettings.WatchSettingsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class WatchSettingsFragment$$PresentersBinder extends PresenterBinder<WatchSettingsFragment> {
  @Override
  public List<PresenterField<? super WatchSettingsFragment>> getPresenterFields() {
    // The capacity of 1 matches the single presenter field added below.
    List<PresenterField<? super WatchSettingsFragment>> result = new ArrayList<>(1);
    result.add(new WatchSettingsPresenterBinder());
    return result;
  }

  public class WatchSettingsPresenterBinder extends PresenterField<WatchSettingsFragment> {
    public WatchSettingsPresenterBinder() {
      super("watchSettingsPresenter", null, WatchSettingsPresenter.class);
    }

    @Override
    public void bind(WatchSettingsFragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter returns only WatchSettingsPresenter instances.
      target.watchSettingsPresenter = (WatchSettingsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(WatchSettingsFragment delegate) {
      return new WatchSettingsPresenter();
    }
  }
}
