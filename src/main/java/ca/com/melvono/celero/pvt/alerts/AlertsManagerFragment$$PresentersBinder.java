/*
 * Supplies Moxy with the four presenter slots of AlertsManagerFragment, one nested PresenterField
 * for each @InjectPresenter field. getPresenterFields hands this list to the Moxy runtime, which
 * can call providePresenter on an entry to create a presenter and bind to store it in the
 * fragment. Each entry passes its target field name as the tag to the superclass and writes that
 * field directly, so the fragment's fields must stay non-private and keep these names and types.
 */
package ca.com.melvono.celero.pvt.alerts;

import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class AlertsManagerFragment$$PresentersBinder extends PresenterBinder<AlertsManagerFragment> {
  @Override public List<PresenterField<? super AlertsManagerFragment>> getPresenterFields() {
    // The capacity of 4 matches the four entries added below, so a new presenter field needs a new
    // entry here as well.
    List<PresenterField<? super AlertsManagerFragment>> presenters = new ArrayList<>(4);
    presenters.add(new AlertsPresenterBinder());
    presenters.add(new AlertContactInfoPresenterBinder());
    presenters.add(new RegisterExternalAlertsPresenterBinder());
    presenters.add(new ContentGroupPresenterBinder());
    return presenters;
  }

  /**
   * Each binder has the same shape: the constructor registers the field name and presenter class,
   * providePresenter creates the presenter with its no-argument constructor, and bind casts it and
   * writes it into the fragment field.
   */
  public class AlertsPresenterBinder extends PresenterField<AlertsManagerFragment> {
    public AlertsPresenterBinder() {
      super("alertsPresenter", null, AlertsPresenter.class);
    }

    /**
     * The cast assumes Moxy passes the presenter made for this entry, and a presenter of another
     * class would fail here with ClassCastException.
     */
    @Override public void bind(AlertsManagerFragment target, MvpPresenter presenter) {
      target.alertsPresenter = (AlertsPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(AlertsManagerFragment delegated) {
      return new AlertsPresenter();
    }
  }

  public class AlertContactInfoPresenterBinder extends PresenterField<AlertsManagerFragment> {
    public AlertContactInfoPresenterBinder() {
      super("alertContactInfoPresenter", null, AlertContactInfoPresenter.class);
    }

    @Override public void bind(AlertsManagerFragment target, MvpPresenter presenter) {
      target.alertContactInfoPresenter = (AlertContactInfoPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(AlertsManagerFragment delegated) {
      return new AlertContactInfoPresenter();
    }
  }

  public class RegisterExternalAlertsPresenterBinder extends PresenterField<AlertsManagerFragment> {
    public RegisterExternalAlertsPresenterBinder() {
      super("registerExternalAlertsPresenter", null, RegisterExternalAlertsPresenter.class);
    }

    @Override public void bind(AlertsManagerFragment target, MvpPresenter presenter) {
      target.registerExternalAlertsPresenter = (RegisterExternalAlertsPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(AlertsManagerFragment delegated) {
      return new RegisterExternalAlertsPresenter();
    }
  }

  public class ContentGroupPresenterBinder extends PresenterField<AlertsManagerFragment> {
    public ContentGroupPresenterBinder() {
      super("contentGroupPresenter", null, ContentGroupPresenter.class);
    }

    @Override public void bind(AlertsManagerFragment target, MvpPresenter presenter) {
      target.contentGroupPresenter = (ContentGroupPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(AlertsManagerFragment delegated) {
      return new ContentGroupPresenter();
    }
  }
}
