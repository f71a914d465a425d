/*
 * Moxy presenter binder for AliasRecoveryStep3Fragment. It declares one presenter field, tagged
 * "recoverUsernameLoginPresenter". Moxy calls providePresenter to create the
 * RecoverUsernameLoginPresenter and then bind to assign it to the fragment. The fragment's field
 * must stay reachable from this package for that assignment to compile.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

import ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername.RecoverUsernameLoginPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AliasRecoveryStep3Fragment$$PresentersBinder extends PresenterBinder<AliasRecoveryStep3Fragment> {

    @Override
    public List<PresenterField<? super AliasRecoveryStep3Fragment>> getPresenterFields() {
        // The list is sized for the fragment's one injected presenter.
        List<PresenterField<? super AliasRecoveryStep3Fragment>> presenters = new ArrayList<>(1);
        presenters.add(new AliasRecoveryStep3Fragment$$PresentersBinder.RecoverUsernameLoginPresenterBinder());
        return presenters;
    }


    public class RecoverUsernameLoginPresenterBinder extends PresenterField<AliasRecoveryStep3Fragment> {
        public RecoverUsernameLoginPresenterBinder() {
            super("recoverUsernameLoginPresenter", null, RecoverUsernameLoginPresenter.class);
        }

        @Override
        public void bind(AliasRecoveryStep3Fragment target, MvpPresenter presenter) {
            // Writes straight into the package-private field, which is why the fragment does not
            // mark it private.
            target.recoverUsernameLoginPresenter = (RecoverUsernameLoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AliasRecoveryStep3Fragment target) {
            // Returns a new presenter each time Moxy asks this field for one.
            return new RecoverUsernameLoginPresenter();
        }
    }

}
