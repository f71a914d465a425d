/*
 * Connects the three presenter fields of the contact edit fragment to Moxy. getPresenterFields
 * returns one PresenterField per field. Each field's providePresenter creates a new presenter of
 * its type, and its bind casts the presenter it receives and stores it in the matching
 * package-visible field of the fragment. Each binder is tied to a field by the tag string and
 * presenter class passed to its super constructor.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import ca.com.melvono.celero.pbc.genericTable.GenericTablePresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.contents.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class eTransfersContactsEditFragment$$PresentersBinder extends PresenterBinder<eTransfersContactsEditFragment> {

    public class ContentGroupPresenterBinder extends PresenterField<eTransfersContactsEditFragment> {
        public ContentGroupPresenterBinder() {
            // The tag string matches the fragment's field name. The class passed with it is the
            // type that bind casts to.
            super("contentGroupPresenter", null, ContentGroupPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsEditFragment target, MvpPresenter presenter) {
            target.contentGroupPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(eTransfersContactsEditFragment target) {
            return new ContentGroupPresenter();
        }
    }
    public class ContentPresenterBinder extends PresenterField<eTransfersContactsEditFragment> {
        public ContentPresenterBinder() {
            super("contentPresenter", null, ContentPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsEditFragment target, MvpPresenter presenter) {
            target.contentPresenter = (ContentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(eTransfersContactsEditFragment target) {
            return new ContentPresenter();
        }
    }
    public class GenericTablePresenterBinder extends PresenterField<eTransfersContactsEditFragment> {
        public GenericTablePresenterBinder() {
            super("genericTablePresenter", null, GenericTablePresenter.class);
        }

        @Override
        public void bind(eTransfersContactsEditFragment target, MvpPresenter presenter) {
            target.genericTablePresenter = (GenericTablePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(eTransfersContactsEditFragment target) {
            return new GenericTablePresenter();
        }
    }

    @Override
    public List<PresenterField<? super eTransfersContactsEditFragment>> getPresenterFields() {
        // The list is sized for exactly the three binders added below. They are listed in the same
        // order as the @InjectPresenter fields in the fragment.
        List<PresenterField<? super eTransfersContactsEditFragment>> presenters = new ArrayList<>(3);
        presenters.add(new ContentGroupPresenterBinder());
        presenters.add(new ContentPresenterBinder());
        presenters.add(new GenericTablePresenterBinder());
        return presenters;
    }

}
