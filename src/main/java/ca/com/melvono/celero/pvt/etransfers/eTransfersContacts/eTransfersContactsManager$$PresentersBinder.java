/*
 * Connects the three presenter fields of eTransfersContactsManager to the moxy presenter
 * framework. getPresenterFields returns one PresenterField for each field of this class, followed
 * by every field binder of ETransfersBaseManager, so presenters declared in the base manager are
 * bound as well. Each binder supplies a field name and a presenter class, creates a new presenter
 * in providePresenter, and in bind casts the presenter and assigns it straight to the manager's
 * package-visible field.
 */
package ca.com.melvono.celero.pvt.etransfers.eTransfersContacts;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.AddContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.DeleteContactPresenter;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class eTransfersContactsManager$$PresentersBinder extends PresenterBinder<eTransfersContactsManager> {
    /**
     * Returns list of binders of {@link InjectPresenter} fields.
     */
    @Override
    public List<PresenterField<? super eTransfersContactsManager>> getPresenterFields() {
        // The capacity of 3 covers only this class's own binders, and the list grows when the base
        // binders are appended.
        List<PresenterField<? super eTransfersContactsManager>> array = new ArrayList<>(3);

        array.add(new ManageContactsPresenterBinder());
        array.add(new AddContactPresenterBinder());
        array.add(new DeleteContactPresenterBinder());
        // The base class binders go after this class's own binders, so both sets of presenter
        // fields on the manager are filled.
        array.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());
        return array;
    }

    public class ManageContactsPresenterBinder extends PresenterField<eTransfersContactsManager> {
        public ManageContactsPresenterBinder() {
            super("manageContactsPresenter", null, ManageContactsPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsManager object, MvpPresenter presenter) {
            // The cast holds because moxy passes back the presenter made by providePresenter
            // below, which is always a ManageContactsPresenter.
            object.manageContactsPresenter = (ManageContactsPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(eTransfersContactsManager objectForBinding) {
            // The manager argument is ignored, so a new presenter is built without reading any
            // manager state.
            return new ManageContactsPresenter();
        }
    }

    public class AddContactPresenterBinder extends PresenterField<eTransfersContactsManager> {
        public AddContactPresenterBinder() {
            super("addContactPresenter", null, AddContactPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsManager object, MvpPresenter presenter) {
            // The cast matches the AddContactPresenter returned by providePresenter in this
            // binder.
            object.addContactPresenter = (AddContactPresenter) presenter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public MvpPresenter<?> providePresenter(eTransfersContactsManager objectForBinding) {
            // A new instance is returned on each call, and the manager argument is not used.
            return new AddContactPresenter();
        }
    }

    public class DeleteContactPresenterBinder extends PresenterField<eTransfersContactsManager> {
        public DeleteContactPresenterBinder() {
            super("deleteContactPresenter", null, DeleteContactPresenter.class);
        }

        @Override
        public void bind(eTransfersContactsManager object, MvpPresenter presenter) {
            // The cast matches the DeleteContactPresenter that providePresenter in this binder
            // returns.
            object.deleteContactPresenter = (DeleteContactPresenter) presenter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public MvpPresenter<?> providePresenter(eTransfersContactsManager objectForBinding) {
            // Like the other binders, this creates a presenter that does not depend on the manager
            // passed in.
            return new DeleteContactPresenter();
        }
    }
}
