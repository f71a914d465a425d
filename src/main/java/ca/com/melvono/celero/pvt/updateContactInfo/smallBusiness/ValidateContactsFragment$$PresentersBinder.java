/*
 * Lets Moxy give a ValidateContactsFragment its ValidateContactPresenter. getPresenterFields
 * returns a one-element list holding the single field binder. That binder's providePresenter
 * builds a new presenter when one is needed, and its bind writes the presenter into the fragment's
 * validateContactPresenter field.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness;

import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ValidateContactsFragment$$PresentersBinder extends PresenterBinder<ValidateContactsFragment> {

    public ValidateContactsFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super ValidateContactsFragment>> getPresenterFields() {
        ArrayList presenters = new ArrayList(1);
        presenters.add(new ValidateContactPresenterBinder());
        return presenters;
    }

    public class ValidateContactPresenterBinder extends PresenterField<ValidateContactsFragment> {

        public ValidateContactPresenterBinder() {
            super("validateContactPresenter", null, ValidateContactPresenter.class);
        }

        public void bind(ValidateContactsFragment target, MvpPresenter presenter) {
            // The field is written directly from this package, so it must not become private; the
            // cast matches providePresenter, which only makes ValidateContactPresenter instances.
            target.validateContactPresenter = (ValidateContactPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(ValidateContactsFragment target) {
            return new ValidateContactPresenter();
        }
    }
}
