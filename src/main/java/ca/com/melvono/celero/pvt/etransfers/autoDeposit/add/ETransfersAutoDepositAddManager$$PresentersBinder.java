/*
 * Supplies the presenter fields that the presenter framework injects into the auto-deposit add
 * manager. There is one entry each for the products presenter and the add-auto-deposit presenter,
 * followed by every entry returned by the base manager's binder. Each entry creates its presenter
 * on request and assigns it to the matching package-visible field of the manager.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.add;

import ca.com.melvono.celero.pvt.etransfers.ETransfersBaseManager$$PresentersBinder;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ETransfersAutoDepositAddManager$$PresentersBinder extends PresenterBinder<ETransfersAutoDepositAddManager> {
    @Override
    public List<PresenterField<? super ETransfersAutoDepositAddManager>> getPresenterFields() {
        // The capacity of 2 is only a starting size; the list grows as the base binder's fields
        // are appended.
        List<PresenterField<? super ETransfersAutoDepositAddManager>> presenters = new ArrayList<>(2);

        presenters.add(new ProductsPresenterBinder());
        presenters.add(new AddAutoDepositPresenterBinder());
        // Base-class entries come after this class's two, so presenters declared on the superclass
        // are bound as well.
        presenters.addAll(new ETransfersBaseManager$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class ProductsPresenterBinder extends PresenterField<ETransfersAutoDepositAddManager> {
        public ProductsPresenterBinder() {
            // The tag is the field name; the null argument passes no presenter type.
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ETransfersAutoDepositAddManager target, MvpPresenter presenter) {
            // The cast relies on the framework handing back the presenter that providePresenter
            // created for this tag.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public ProductsPresenter providePresenter(ETransfersAutoDepositAddManager targetThis) {
            // A new presenter is built on each request, and nothing from the manager is passed
            // into it.
            return new ProductsPresenter();
        }
    }

    public class AddAutoDepositPresenterBinder extends PresenterField<ETransfersAutoDepositAddManager> {
        public AddAutoDepositPresenterBinder() {
            super("addAutoDepositPresenter", null, AddAutoDepositPresenter.class);
        }

        @Override
        public void bind(ETransfersAutoDepositAddManager target, MvpPresenter presenter) {
            target.addAutoDepositPresenter = (AddAutoDepositPresenter) presenter;
        }

        @Override
        public AddAutoDepositPresenter providePresenter(ETransfersAutoDepositAddManager targetThis) {
            return new AddAutoDepositPresenter();
        }
    }
}
