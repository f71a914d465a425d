package ca.com.melvono.celero.pvt.updateContactInfo.smallBusiness;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ContactInfoSBFragment$$PresentersBinder extends PresenterBinder<ContactInfoSBFragment> {
    public ContactInfoSBFragment$$PresentersBinder() {
    }

    public List<PresenterField<? super ContactInfoSBFragment>> getPresenterFields() {
        List<PresenterField<? super ContactInfoSBFragment>> presenters = new ArrayList(2);
        presenters.add(new ContactInfoSBFragment$$PresentersBinder.ContentPresenterBinder());
        presenters.add(new ContactInfoSBFragment$$PresentersBinder.GenericTablePresenterBinder());
        return presenters;
    }

    public class GenericTablePresenterBinder extends PresenterField<ContactInfoSBFragment> {
        public GenericTablePresenterBinder() {
            // The field name is given as the key, with a null second argument and the class the
            // presenter must have; the cast in bind relies on that class.
            super("genericTablePresenter", (String)null, GenericTablePresenter.class);
        }

        public void bind(ContactInfoSBFragment fragment, MvpPresenter presenter) {
            fragment.genericTablePresenter = (GenericTablePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(ContactInfoSBFragment fragment) {
            return new GenericTablePresenter();
        }
    }

    public class ContentPresenterBinder extends PresenterField<ContactInfoSBFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", (String)null, ContentGroupPresenter.class);
        }

        public void bind(ContactInfoSBFragment fragment, MvpPresenter presenter) {
            fragment.contentPresenter = (ContentGroupPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(ContactInfoSBFragment fragment) {
            return new ContentGroupPresenter();
        }
    }
}
