/*
 * Lists the two presenter fields of PasswordRecoveryStep1Fragment for the Moxy library, so that it
 * can create each presenter and write it into the fragment. getPresenterFields returns one binder
 * per field. Each binder passes the field name, a null tag and the presenter class to its
 * constructor. Its bind method casts and assigns the presenter, and providePresenter builds a new
 * instance.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.passwordRecovery.service.UpdateContactInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class PasswordRecoveryStep1Fragment$$PresentersBinder extends moxy.PresenterBinder<PasswordRecoveryStep1Fragment> {

    @Override
    public List<PresenterField<? super PasswordRecoveryStep1Fragment>> getPresenterFields() {
        // The list holds just these two binders, in the order they are added below.
        List<PresenterField<? super PasswordRecoveryStep1Fragment>> presenters = new ArrayList<>(2);
        presenters.add(new GenericTablePresenterBinder());
        presenters.add(new UpdateContactInfoPresenterBinder());
        return presenters;
    }


    public class GenericTablePresenterBinder extends PresenterField<PasswordRecoveryStep1Fragment> {
        public GenericTablePresenterBinder() {
            // The first argument matches the fragment field genericTablePresenter, which bind
            // assigns.
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(PasswordRecoveryStep1Fragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class given to the constructor, as
            // providePresenter guarantees.
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PasswordRecoveryStep1Fragment target) {
            // Reads nothing from the target; each call returns a fresh presenter.
            return new GenericTablePresenter();
        }
    }


    public class UpdateContactInfoPresenterBinder extends PresenterField<PasswordRecoveryStep1Fragment> {
        public UpdateContactInfoPresenterBinder() {
            super("updateContactInfoPresenter", null, UpdateContactInfoPresenter.class);
        }

        @Override
        public void bind(PasswordRecoveryStep1Fragment target, MvpPresenter presenter) {
            target.updateContactInfoPresenter = (UpdateContactInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PasswordRecoveryStep1Fragment target) {
            // Like the binder above, it builds a new presenter with no input from the fragment.
            return new UpdateContactInfoPresenter();
        }
    }

}
