/*
 * Tells Moxy which presenter fields PreLoginFragment has and how to fill them. getPresenterFields
 * returns one PresenterField per injected field. For each field, Moxy calls providePresenter when
 * it holds no presenter under that field's tag, then calls bind to assign the instance to the
 * fragment. Because fields are assigned directly, they must stay non-private in PreLoginFragment.
 */
package ca.com.melvono.celero.pbc.preLogin;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PreLoginFragment$$PresentersBinder extends PresenterBinder<PreLoginFragment> {

  @Override
  public List<PresenterField<? super PreLoginFragment>> getPresenterFields() {
    // The capacity of 4 matches the four binders added below; any new injected field needs its own
    // binder added here.
    List<PresenterField<? super PreLoginFragment>> presenters = new ArrayList<>(4);

    presenters.add(new PreLoginFragment$$PresentersBinder.SetCookiesPresenterBinder());
    presenters.add(new PreLoginFragment$$PresentersBinder.LoginWorkflowPresenterBinder());
    presenters.add(new PreLoginFragment$$PresentersBinder.PreLoginWidgetsPresenterBinder());
    presenters.add(new PreLoginFragment$$PresentersBinder.CustomerImagePresenterBinder());

    return presenters;
  }

  public class SetCookiesPresenterBinder extends PresenterField<PreLoginFragment> {
    public SetCookiesPresenterBinder() {
      // The fragment's field name is the tag under which Moxy stores and looks up this presenter.
      super("setCookiesPresenter", null, SetCookiesPresenter.class);
    }

    @Override
    public void bind(PreLoginFragment target, MvpPresenter presenter) {
      // The cast relies on Moxy passing back the presenter that providePresenter built for this
      // field.
      target.setCookiesPresenter = (SetCookiesPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PreLoginFragment target) {
      // The target fragment is ignored, so the presenter is built without any fragment state.
      SetCookiesPresenter presenter0 = new SetCookiesPresenter();
      return presenter0;
    }
  }

  public class LoginWorkflowPresenterBinder extends PresenterField<PreLoginFragment> {
    public LoginWorkflowPresenterBinder() {
      super("loginWorkflowPresenter", null, LoginWorkflowPresenter.class);
    }

    @Override
    public void bind(PreLoginFragment target, MvpPresenter presenter) {
      target.loginWorkflowPresenter = (LoginWorkflowPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PreLoginFragment target) {
      // This is the only generic presenter here; its type argument is inferred and it is held and
      // returned as a raw type.
      LoginWorkflowPresenter presenter0 = new LoginWorkflowPresenter<>();
      return presenter0;
    }
  }

  public class PreLoginWidgetsPresenterBinder extends PresenterField<PreLoginFragment> {
    public PreLoginWidgetsPresenterBinder() {
      super("preLoginWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
    }

    @Override
    public void bind(PreLoginFragment target, MvpPresenter presenter) {
      target.preLoginWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PreLoginFragment target) {
      PreLoginWidgetsPresenter presenter0 = new PreLoginWidgetsPresenter();
      return presenter0;
    }
  }

  public class CustomerImagePresenterBinder extends PresenterField<PreLoginFragment> {
    public CustomerImagePresenterBinder() {
      super("customerImagePresenter", null, CustomerImagePresenter.class);
    }

    @Override
    public void bind(PreLoginFragment target, MvpPresenter presenter) {
      target.customerImagePresenter = (CustomerImagePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(PreLoginFragment target) {
      CustomerImagePresenter presenter0 = new CustomerImagePresenter();
      return presenter0;
    }
  }
}
