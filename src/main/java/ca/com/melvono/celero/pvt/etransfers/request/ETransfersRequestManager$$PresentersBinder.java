/*
 * Builds the Moxy presenter bindings for ETransfersRequestManager. Each nested PresenterField
 * covers one @InjectPresenter field: it creates a new presenter for that field and assigns the
 * presenter it is given back into the field. getPresenterFields puts the five local bindings in a
 * list and then adds the bindings from the base manager's binder, so inherited presenter fields
 * are injected along with this class's own. Each bind casts to the field's declared type, so the
 * class passed to the super constructor must match that field.
 */
package ca.com.melvono.celero.pvt.etransfers.request;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.presenters.ManageContactsPresenter;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.ETransferEditRequestPresenter;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransfersRequestManager$$PresentersBinder extends PresenterBinder<ETransfersRequestManager> {

    @Override
    public List<PresenterField<? super ETransfersRequestManager>> getPresenterFields() {
        // The capacity of 5 covers this class's own bindings. The list grows when the base class
        // entries are appended.
        List<PresenterField<? super ETransfersRequestManager>> fields =
                new ArrayList<>(5);

        fields.add(new ContentPresenterBinder());

        fields.add(new ETransfersRequestPresenterBinder());

        fields.add(new ETransferEditRequestPresenterBinder());

        fields.add(new ManageContactsPresenterBinder());

        fields.add(new ProductsPresenterBinder());

        // Base class bindings go after the local ones. A new base binder is created on every call,
        // so no state is shared between calls.
        fields.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());

        return fields;
    }

    /**
     * Binds contentPresenter. The other nested binders follow the same three-part pattern: a
     * constructor, bind and providePresenter.
     */
    public class ContentPresenterBinder extends PresenterField<ETransfersRequestManager> {
        public ContentPresenterBinder() {
            // Passes the field name, a null second argument and the presenter class that Moxy
            // creates and looks up for this field.
            super(
                    "contentPresenter",
                    null,
                    ContentGroupPresenter.class);
        }

        @Override
        public void bind(ETransfersRequestManager target, MvpPresenter presenter) {
            // Moxy hands in an untyped MvpPresenter, so the cast only succeeds if the class given
            // to the constructor matches this field.
            target.contentPresenter = (ContentGroupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersRequestManager target) {
            // Builds a fresh presenter with no arguments. The target is not read.
            return new ContentGroupPresenter();
        }
    }


    /**
     * Binds eTransfersRequestPresenter, which handles both simulated and real money requests.
     */
    public class ETransfersRequestPresenterBinder extends PresenterField<ETransfersRequestManager> {
        public ETransfersRequestPresenterBinder() {
            super(
                    "eTransfersRequestPresenter",
                    null,
                    ETransfersRequestPresenter.class);
        }

        @Override
        public void bind(ETransfersRequestManager target, MvpPresenter presenter) {
            target.eTransfersRequestPresenter = (ETransfersRequestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersRequestManager target) {
            return new ETransfersRequestPresenter();
        }
    }

    /**
     * Binds eTransferEditRequestPresenter, which is used only when the manager is in edit mode.
     */
    public class ETransferEditRequestPresenterBinder extends PresenterField<ETransfersRequestManager> {
        public ETransferEditRequestPresenterBinder() {
            super(
                    "eTransferEditRequestPresenter",
                    null,
                    ETransferEditRequestPresenter.class);
        }

        @Override
        public void bind(ETransfersRequestManager target, MvpPresenter presenter) {
            target.eTransferEditRequestPresenter = (ETransferEditRequestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersRequestManager target) {
            return new ETransferEditRequestPresenter();
        }
    }

    /**
     * Binds manageContactsPresenter, which loads pages of contacts.
     */
    public class ManageContactsPresenterBinder extends PresenterField<ETransfersRequestManager> {
        public ManageContactsPresenterBinder() {
            super(
                    "manageContactsPresenter",
                    null,
                    ManageContactsPresenter.class);
        }

        @Override
        public void bind(ETransfersRequestManager target, MvpPresenter presenter) {
            target.manageContactsPresenter = (ManageContactsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersRequestManager target) {
            return new ManageContactsPresenter();
        }
    }

    /**
     * Binds productsPresenter, which loads the customer's accounts.
     */
    public class ProductsPresenterBinder extends PresenterField<ETransfersRequestManager> {
        public ProductsPresenterBinder() {
            super(
                    "productsPresenter",
                    null,
                    ProductsPresenter.class);
        }

        @Override
        public void bind(ETransfersRequestManager target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ETransfersRequestManager target) {
            return new ProductsPresenter();
        }
    }
}
