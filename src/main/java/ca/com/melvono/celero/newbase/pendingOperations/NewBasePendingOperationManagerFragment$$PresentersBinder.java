/*
 * Gives Moxy the presenter fields of the pending-operation fragment. Each nested PresenterField
 * creates its presenter in providePresenter and writes the instance into the fragment's
 * package-visible field in bind. getPresenterFields returns these two fields followed by those of
 * the parent fragment's binder, so presenters declared higher in the hierarchy are bound as well.
 */
package ca.com.melvono.celero.newbase.pendingOperations;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import com.obledor.android.core.features.presenters.operation.pendingOperations.PendingOperationsManagementPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewBasePendingOperationManagerFragment$$PresentersBinder extends PresenterBinder<NewBasePendingOperationManagerFragment> {

    @Override
    public List<PresenterField<? super NewBasePendingOperationManagerFragment>> getPresenterFields() {
        // The capacity of 2 covers only this class's own fields; the list grows when the parent's
        // fields are appended.
        List<PresenterField<? super NewBasePendingOperationManagerFragment>> presenters = new ArrayList<>(2);
        presenters.add(new ProductsPresenterBinder());
        presenters.add(new PresenterPendingOperationsBinder());

        // Own fields come first and the parent's fields after them. Without this call, the
        // inherited presenter fields would never be assigned.
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ProductsPresenterBinder extends PresenterField<NewBasePendingOperationManagerFragment> {
        public ProductsPresenterBinder() {
            // The tag is the target field's name, and the presenter id is passed as null.
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(NewBasePendingOperationManagerFragment target, MvpPresenter presenter) {
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewBasePendingOperationManagerFragment target) {
            return new ProductsPresenter();
        }
    }

    public class PresenterPendingOperationsBinder extends PresenterField<NewBasePendingOperationManagerFragment> {
        public PresenterPendingOperationsBinder() {
            // Same pattern as the products binder. The tag matches the field that bind assigns.
            super("presenterPendingOperations", null, PendingOperationsManagementPresenter.class);
        }

        @Override
        public void bind(NewBasePendingOperationManagerFragment target, MvpPresenter presenter) {
            target.presenterPendingOperations = (PendingOperationsManagementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewBasePendingOperationManagerFragment target) {
            return new PendingOperationsManagementPresenter();
        }
    }
}
