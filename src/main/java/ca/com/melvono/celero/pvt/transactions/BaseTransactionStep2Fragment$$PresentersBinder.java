/*
 * Tells the Moxy presenter framework that BaseTransactionStep2Fragment has one presenter field,
 * userCredentialPresenter. getPresenterFields lists that field, providePresenter creates the
 * presenter, and bind writes it into the fragment.
 */
package ca.com.melvono.celero.pvt.transactions;

import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

@SuppressWarnings({ "generation", "unchecked" })
public class BaseTransactionStep2Fragment$$PresentersBinder extends PresenterBinder<BaseTransactionStep2Fragment> {
  @Override
  public List<PresenterField<? super BaseTransactionStep2Fragment>> getPresenterFields() {
    // The capacity of 1 matches the single presenter field added below.
    List<PresenterField<? super BaseTransactionStep2Fragment>> presenters = new ArrayList<>(1);

    presenters.add(new UserCredentialPresenterBinder());

    return presenters;
  }

  public class UserCredentialPresenterBinder extends PresenterField<BaseTransactionStep2Fragment> {
    public UserCredentialPresenterBinder() {
      super("userCredentialPresenter", null, UserCredentialPresenter.class);
    }

    @Override
    public void bind(BaseTransactionStep2Fragment target, MvpPresenter presenter) {
      // The cast holds because providePresenter below returns a UserCredentialPresenter.
      target.userCredentialPresenter = (UserCredentialPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(BaseTransactionStep2Fragment target) {
      // Each call builds a new presenter with no state taken from the target.
      return new UserCredentialPresenter();
    }
  }
}
