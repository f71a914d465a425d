/*
 * Moxy-generated binder for OpenAccountMajorStep0Fragment with a single PresenterField. It tags
 * the presenter by the fragment's field name, builds a new OpenAccountMajorTypePresenter when
 * asked, and stores it, cast to that type, in the fragment's package-private field.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class OpenAccountMajorStep0Fragment$$PresentersBinder extends PresenterBinder<OpenAccountMajorStep0Fragment> {
  @Override
  public List<PresenterField<? super OpenAccountMajorStep0Fragment>> getPresenterFields() {
    // A single entry, because the fragment declares exactly one @InjectPresenter field.
    List<PresenterField<? super OpenAccountMajorStep0Fragment>> target = new ArrayList<>(1);
    target.add(new OpenAccountMajorTypePresenterBinder());
    return target;
  }

  public class OpenAccountMajorTypePresenterBinder extends PresenterField<OpenAccountMajorStep0Fragment> {
    public OpenAccountMajorTypePresenterBinder() {
      super("openAccountMajorTypePresenter", null, OpenAccountMajorTypePresenter.class);
    }

    @Override
    public void bind(OpenAccountMajorStep0Fragment target, MvpPresenter presenter) {
      // Writes straight into the fragment's field, which works because that field is
      // package-private in the same package.
      target.openAccountMajorTypePresenter = (OpenAccountMajorTypePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OpenAccountMajorStep0Fragment target) {
      return new OpenAccountMajorTypePresenter();
    }
  }
}
