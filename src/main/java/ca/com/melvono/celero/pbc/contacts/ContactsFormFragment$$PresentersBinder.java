/*
 * Tells Moxy how to create and attach the three presenters that ContactsFormFragment marks with
 * @InjectPresenter. Each nested binder is keyed by the fragment field's name and presenter class,
 * makes a new presenter in providePresenter, and in bind writes whatever instance Moxy hands back
 * into that field. getPresenterFields lists one binder per presenter. The fragment's presenter
 * fields stay null until Moxy has run these binders.
 */
package ca.com.melvono.celero.pbc.contacts;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactsFormFragment$$PresentersBinder extends PresenterBinder<ContactsFormFragment> {

    public class GenericTablePresenterBinder extends PresenterField<ContactsFormFragment> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(ContactsFormFragment target, MvpPresenter presenter) {
            // The cast holds for instances made by providePresenter below; Moxy may also pass a
            // presenter it kept for this tag, so the fragment must not assume it gets a new one.
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFormFragment target) {
            return new GenericTablePresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<ContactsFormFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(ContactsFormFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFormFragment target) {
            return new ContentPresenter();
        }
    }

    public class ContactUsPresenterBinder extends PresenterField<ContactsFormFragment> {
        public ContactUsPresenterBinder() {
            super("contactUsPresenter", null, ContactUsPresenter.class);
        }

        @Override
        public void bind(ContactsFormFragment target, MvpPresenter presenter) {
            target.contactUsPresenter = (ContactUsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFormFragment target) {
            return new ContactUsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ContactsFormFragment>> getPresenterFields() {
        // Capacity 3 matches the three binders. A new @InjectPresenter field needs its own binder
        // added here, or that field is never set.
        List<PresenterField<? super ContactsFormFragment>> presenterFields = new ArrayList(3);
        presenterFields.add(new GenericTablePresenterBinder());
        presenterFields.add(new ContentPresenterBinder());
        presenterFields.add(new ContactUsPresenterBinder());
        return presenterFields;
    }

}
