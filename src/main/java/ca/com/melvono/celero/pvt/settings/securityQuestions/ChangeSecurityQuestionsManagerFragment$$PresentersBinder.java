/*
 * Binds the fragment's presenter field into Moxy's presenter handling. getPresenterFields returns
 * one entry for this class, followed by every entry from the base transaction manager's binder, so
 * inherited presenters are bound as well. The entry is tagged "presenter". When Moxy needs a
 * presenter, the entry creates a new DefineSecurityQuestionsPresenter, and it stores whatever
 * presenter Moxy hands back in the fragment's presenter field.
 */
package ca.com.melvono.celero.pvt.settings.securityQuestions;

import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import com.obledor.android.core.features.presenters.defineSecurityQuestions.DefineSecurityQuestionsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

@SuppressWarnings("ALL")
public class ChangeSecurityQuestionsManagerFragment$$PresentersBinder extends moxy.PresenterBinder<ChangeSecurityQuestionsManagerFragment> {
    @Override
    public List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> getPresenterFields() {
        // The capacity of 1 is only a starting size; the addAll below grows the list as needed.
        List<PresenterField<? super ChangeSecurityQuestionsManagerFragment>> presenters = new ArrayList<>(1);

        presenters.add(new PresenterBinder());

        presenters.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class PresenterBinder extends PresenterField<ChangeSecurityQuestionsManagerFragment> {
        public PresenterBinder() {
            super("presenter", null, DefineSecurityQuestionsPresenter.class);
        }

        @Override
        public void bind(ChangeSecurityQuestionsManagerFragment target, MvpPresenter presenter) {
            // The cast holds as long as Moxy passes back the instance that providePresenter
            // created.
            target.presenter = (DefineSecurityQuestionsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeSecurityQuestionsManagerFragment target) {
            return new DefineSecurityQuestionsPresenter();
        }
    }
}
