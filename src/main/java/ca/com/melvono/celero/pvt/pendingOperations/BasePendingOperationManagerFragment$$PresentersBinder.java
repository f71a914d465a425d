/*
 * Tells the Moxy presenter library how to create and inject the fragment's presenters.
 * getPresenterFields lists this class's two presenter fields, followed by those from the
 * BaseTransactionManagerFragment binder. Each field object makes a new presenter and assigns it
 * straight to the matching package-visible field of the fragment.
 */
package ca.com.melvono.celero.pvt.pendingOperations;

import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment$$PresentersBinder;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BasePendingOperationManagerFragment$$PresentersBinder extends PresenterBinder<BasePendingOperationManagerFragment> {
    @Override
    public List<PresenterField<? super BasePendingOperationManagerFragment>> getPresenterFields() {

        // The capacity of 2 is only a starting size; addAll below grows the list to hold the
        // inherited fields too.
        List<PresenterField<? super BasePendingOperationManagerFragment>> list = new ArrayList<>(2);

        list.add(new ProductsPresenterBinder());
        list.add(new PresenterPendingOperationsBinder());
        // Appending the parent binder's fields means the presenters declared in the base
        // transaction manager are injected as well.
        list.addAll(new BaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return list;
    }

    public class ProductsPresenterBinder extends PresenterField<BasePendingOperationManagerFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(BasePendingOperationManagerFragment target, MvpPresenter presenter) {
            // The cast is needed because bind receives a raw MvpPresenter, even though this field
            // only ever provides a ProductsPresenter.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasePendingOperationManagerFragment delegateAny) {
            // Each call builds a fresh presenter and ignores the fragment passed in.
            return new ProductsPresenter();
        }
    }

    public class PresenterPendingOperationsBinder extends PresenterField<BasePendingOperationManagerFragment> {
        public PresenterPendingOperationsBinder() {
            super("presenterPendingOperations", null, PendingOperationsManagementPresenter.class);
        }

        @Override
        public void bind(BasePendingOperationManagerFragment target, MvpPresenter presenter) {
            // The cast matches the PendingOperationsManagementPresenter made by providePresenter
            // below.
            target.presenterPendingOperations = (PendingOperationsManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasePendingOperationManagerFragment delegateAny) {
            return new PendingOperationsManagementPresenter();
        }
    }
}
