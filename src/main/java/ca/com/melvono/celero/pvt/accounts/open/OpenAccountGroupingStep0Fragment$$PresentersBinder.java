/*
 * Moxy-generated binder that tells Moxy which presenter fields OpenAccountGroupingStep0Fragment
 * has, how to create each presenter and how to store it back into the fragment. getPresenterFields
 * returns one PresenterField per @InjectPresenter field. Each inner binder passes the fragment's
 * field name as tag and the concrete presenter class to its super constructor. Its bind method
 * casts the supplied MvpPresenter to that same class, so the two must agree.
 */
package ca.com.melvono.celero.pvt.accounts.open;

import ca.com.melvono.celero.pvt.accounts.open.groupingType.OpenAccountGroupingTypePresenter;
import ca.com.melvono.celero.pvt.accounts.open.majorType.OpenAccountMajorTypePresenter;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Generated code from Moxy. Do not modify!
public class OpenAccountGroupingStep0Fragment$$PresentersBinder extends PresenterBinder<OpenAccountGroupingStep0Fragment> {
  @Override
  public List<PresenterField<? super OpenAccountGroupingStep0Fragment>> getPresenterFields() {
    List<PresenterField<? super OpenAccountGroupingStep0Fragment>> target = new ArrayList<>(3);
    target.add(new OpenAccountMajorTypePresenterBinder());
    target.add(new OpenAccountGroupingTypePresenterBinder());
    target.add(new SelectTermDepositPresenterBinder());
    return target;
  }

  public class OpenAccountMajorTypePresenterBinder extends PresenterField<OpenAccountGroupingStep0Fragment> {
    public OpenAccountMajorTypePresenterBinder() {
      // The tag is the fragment's field name, and the class given here is the type that bind casts
      // the presenter to.
      super("openAccountMajorTypePresenter", null, OpenAccountMajorTypePresenter.class);
    }

    @Override
    public void bind(OpenAccountGroupingStep0Fragment target, MvpPresenter presenter) {
      // The assignment writes straight into the fragment's field, which compiles only because that
      // field is package-private and this binder sits in the same package.
      target.openAccountMajorTypePresenter = (OpenAccountMajorTypePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OpenAccountGroupingStep0Fragment target) {
      // Each call builds a new presenter with its no-argument constructor and ignores the target
      // fragment.
      return new OpenAccountMajorTypePresenter();
    }
  }

  public class OpenAccountGroupingTypePresenterBinder extends PresenterField<OpenAccountGroupingStep0Fragment> {
    public OpenAccountGroupingTypePresenterBinder() {
      super("openAccountGroupingTypePresenter", null, OpenAccountGroupingTypePresenter.class);
    }

    @Override
    public void bind(OpenAccountGroupingStep0Fragment target, MvpPresenter presenter) {
      target.openAccountGroupingTypePresenter = (OpenAccountGroupingTypePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OpenAccountGroupingStep0Fragment target) {
      return new OpenAccountGroupingTypePresenter();
    }
  }

  public class SelectTermDepositPresenterBinder extends PresenterField<OpenAccountGroupingStep0Fragment> {
    public SelectTermDepositPresenterBinder() {
      super("selectTermDepositPresenter", null, SelectTermDepositPresenter.class);
    }

    @Override
    public void bind(OpenAccountGroupingStep0Fragment target, MvpPresenter presenter) {
      target.selectTermDepositPresenter = (SelectTermDepositPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OpenAccountGroupingStep0Fragment target) {
      return new SelectTermDepositPresenter();
    }
  }
}
