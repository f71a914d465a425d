/*
 * Tells the Moxy library how to fill the fragment's single presenter field. getPresenterFields
 * returns a one-element list holding UserCredentialPresenterBinder. Moxy uses that binder to
 * create a UserCredentialPresenter through providePresenter, then assigns it to the fragment's
 * userCredentialPresenter field through bind.
 */
package ca.com.melvono.celero.newbase.basetransactions;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.pvt.etransfers.transaction.otp.UserCredentialPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewBaseTransactionStep2Fragment$$PresentersBinder extends PresenterBinder<NewBaseTransactionStep2Fragment> {
    @NonNull
    @Override
    public List<PresenterField<? super NewBaseTransactionStep2Fragment>> getPresenterFields() {
        List<PresenterField<? super NewBaseTransactionStep2Fragment>> presenterFields  = new ArrayList<>(1);
        presenterFields.add(new NewBaseTransactionStep2Fragment$$PresentersBinder.UserCredentialPresenterBinder());
        return presenterFields;
    }

    public class UserCredentialPresenterBinder extends PresenterField<NewBaseTransactionStep2Fragment> {
        public UserCredentialPresenterBinder() {
            super("userCredentialPresenter", null, UserCredentialPresenter.class);
        }

        @Override
        public void bind(@NonNull NewBaseTransactionStep2Fragment target, @NonNull MvpPresenter presenter) {
            // The cast succeeds only when the presenter passed in is a UserCredentialPresenter,
            // such as the one providePresenter returns.
            target.userCredentialPresenter = (UserCredentialPresenter)presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull NewBaseTransactionStep2Fragment target) {
            // A new presenter is built on each call, and the binder keeps no reference to it.
            return new UserCredentialPresenter();
        }
    }
}
