/*
 * Tells the Moxy library which presenters ContactsFragment uses and how to create and attach them.
 * getPresenterFields returns one PresenterField for each of the three presenters. Each field gives
 * a tag and a presenter class, creates a new presenter in providePresenter and assigns it in bind
 * to the matching package-private fragment field.
 */
package ca.com.melvono.celero.pvt.contacts;

import ca.com.melvono.celero.pbc.ralderel.mvp.RalderelPresenter;

import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactsFragment$$PresentersBinder extends PresenterBinder<ContactsFragment> {
    @Override
    public List<PresenterField<? super ContactsFragment>> getPresenterFields() {
        // The capacity matches the three fields added below.
        List<PresenterField<? super ContactsFragment>> presenters = new ArrayList<>(3);

        presenters.add(new ContactsPresenterBinder());
        presenters.add(new MessagesTypesPresenterBinder());
        presenters.add(new RalderelPresenterBinder());

        return presenters;
    }

    public class ContactsPresenterBinder extends PresenterField<ContactsFragment> {
        public ContactsPresenterBinder() {
            // The first argument equals the name of the fragment field this binder fills, and the
            // class argument is the presenter type.
            super("contactsPresenter", null, ContactsPresenter.class);
        }

        @Override
        public void bind(ContactsFragment target, MvpPresenter presenter) {
            // Assigns the package-private fragment field directly, which requires this class to
            // stay in the fragment's package.
            target.contactsPresenter = (ContactsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFragment target) {
            // Creates a fresh presenter with no arguments; nothing from the fragment is used.
            return new ContactsPresenter();
        }
    }

    public class MessagesTypesPresenterBinder extends PresenterField<ContactsFragment> {
        public MessagesTypesPresenterBinder() {
            super("messagesTypesPresenter", null, MessagesTypesPresenter.class);
        }

        @Override
        public void bind(ContactsFragment target, MvpPresenter presenter) {
            target.messagesTypesPresenter = (MessagesTypesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFragment target) {
            return new MessagesTypesPresenter();
        }
    }

    public class RalderelPresenterBinder extends PresenterField<ContactsFragment> {
        public RalderelPresenterBinder() {
            super("ralderelPresenter", null, RalderelPresenter.class);
        }

        @Override
        public void bind(ContactsFragment target, MvpPresenter presenter) {
            target.ralderelPresenter = (RalderelPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ContactsFragment target) {
            return new RalderelPresenter();
        }
    }
}
