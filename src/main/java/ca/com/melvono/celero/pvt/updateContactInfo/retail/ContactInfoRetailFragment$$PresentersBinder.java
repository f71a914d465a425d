/*
 * Connects three presenter fields of ContactInfoRetailFragment to the Moxy presenter framework.
 * getPresenterFields returns one PresenterField per presenter, and each of them does two jobs:
 * providePresenter builds a new presenter instance, and bind writes the instance it is handed into
 * the matching field on the fragment.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.retail;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;
import ca.com.melvono.celero.pbc.validateContact.ValidateContactPresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactInfoRetailFragment$$PresentersBinder extends PresenterBinder<ContactInfoRetailFragment> {
    @Override
    public List<PresenterField<? super ContactInfoRetailFragment>> getPresenterFields() {
        // The list is sized for exactly the three binders added below, in a fixed order: content,
        // then generic table, then validate contact.
        List<PresenterField<? super ContactInfoRetailFragment>> presenterFields = new ArrayList<>(3);
        presenterFields.add(new ContactInfoRetailFragment$$PresentersBinder.ContentPresenterBinder());
        presenterFields.add(new ContactInfoRetailFragment$$PresentersBinder.GenericTablePresenterBinder());
        presenterFields.add(new ContactInfoRetailFragment$$PresentersBinder.ValidateContactPresenterBinder());
        return presenterFields;
    }

    public class ContentPresenterBinder extends PresenterField<ContactInfoRetailFragment> {
        public ContentPresenterBinder() {
            // The first argument is the tag the presenter is registered under, and the last is the
            // presenter class. The null is the presenter id.
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(ContactInfoRetailFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field. The cast only holds if
            // Moxy passes back the ContentPresenter that this field's providePresenter created.
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactInfoRetailFragment target) {
            // Gives a fresh presenter with no arguments. Nothing from the target fragment is read
            // when it is built.
            return new ContentPresenter();
        }
    }


    public class GenericTablePresenterBinder extends PresenterField<ContactInfoRetailFragment> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(ContactInfoRetailFragment target, MvpPresenter presenter) {
            // The fragment's genericTablePresenter is set only here. Until bind runs, the
            // fragment's table requests have no presenter to go through.
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactInfoRetailFragment target) {
            return new GenericTablePresenter();
        }
    }


    public class ValidateContactPresenterBinder extends PresenterField<ContactInfoRetailFragment> {
        public ValidateContactPresenterBinder() {
            super("validateContactPresenter", null, ValidateContactPresenter.class);
        }

        @Override
        public void bind(ContactInfoRetailFragment target, MvpPresenter presenter) {
            // This sets the field the fragment uses for both the first validation request and the
            // follow-up code request.
            target.validateContactPresenter = (ValidateContactPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactInfoRetailFragment target) {
            return new ValidateContactPresenter();
        }
    }
}
