/*
 * Supplies Moxy with the single presenter field of MyProductsFragment. The field is registered
 * under the name productsPresenter with the ProductsPresenter class. providePresenter creates a
 * new ProductsPresenter, and bind writes the instance Moxy hands back into the fragment's field.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MyProductsFragment$$PresentersBinder extends PresenterBinder<MyProductsFragment> {

    @Override
    public List<PresenterField<? super MyProductsFragment>> getPresenterFields() {
        List<PresenterField<? super MyProductsFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ProductsPresenterBinder());
        
        return presenters;
    }

    public class ProductsPresenterBinder extends PresenterField<MyProductsFragment> {

        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(MyProductsFragment fragment) {
            return new ProductsPresenter();
        }

        @Override
        public void bind(MyProductsFragment fragment, MvpPresenter presenter) {
            // The cast holds because providePresenter in this binder only ever returns a
            // ProductsPresenter. The direct assignment needs the fragment field to stay at least
            // package-visible.
            fragment.productsPresenter = (ProductsPresenter)presenter;
        }
    }

}
