/*
 * Supplies the presenter field descriptors for ProductsWidgetsPresenterWrapper. The list holds one
 * descriptor for its own PreLoginWidgetsPresenter, plus every field returned by the
 * NewBaseTransactionManagerFragment binder, so the superclass presenters are bound into the same
 * instance.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import ca.com.melvono.celero.newbase.basetransactions.NewBaseTransactionManagerFragment$$PresentersBinder;

import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductsWidgetsPresenterWrapper$$PresentersBinder extends PresenterBinder<ProductsWidgetsPresenterWrapper> {
    @Override
    public List<PresenterField<? super ProductsWidgetsPresenterWrapper>> getPresenterFields() {
        List presenters = new ArrayList<>( + 1);
        presenters.add(new ProductsWidgetsPresenterBinder());
        // Appended after the class's own field. Without it, the presenter fields inherited from
        // the superclass would not be bound.
        presenters.addAll(new NewBaseTransactionManagerFragment$$PresentersBinder().getPresenterFields());
        return presenters;
    }

    public class ProductsWidgetsPresenterBinder extends PresenterField<ProductsWidgetsPresenterWrapper> {
        public ProductsWidgetsPresenterBinder() {
            super("productsWidgetsPresenter", null, PreLoginWidgetsPresenter.class);
        }

        @Override
        public void bind(ProductsWidgetsPresenterWrapper target, MvpPresenter presenter) {
            target.productsWidgetsPresenter = (PreLoginWidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductsWidgetsPresenterWrapper target) {
            // A new presenter is created whenever the binding layer asks for one; bind then casts
            // it into the package-private productsWidgetsPresenter field.
            return new PreLoginWidgetsPresenter();
        }
    }
}
