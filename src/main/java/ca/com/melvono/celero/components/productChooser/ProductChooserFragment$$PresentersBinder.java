/*
 * Supplies the Moxy presenter machinery with the single presenter field of ProductChooserFragment.
 * getPresenterFields returns one binder for "productsPresenter". Its providePresenter builds a new
 * ProductsPresenter. Its bind casts the presenter it is handed and stores it in the fragment's
 * package-visible productsPresenter field.
 */
package ca.com.melvono.celero.components.productChooser;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductChooserFragment$$PresentersBinder extends PresenterBinder<ProductChooserFragment> {

    @Override
    public List<PresenterField<? super ProductChooserFragment>> getPresenterFields() {
        List<PresenterField<? super ProductChooserFragment>> list = new ArrayList<>(1);
        list.add(new ProductsPresenterBinder());
        return list;
    }

    public class ProductsPresenterBinder extends PresenterField<ProductChooserFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(ProductChooserFragment target, MvpPresenter presenter) {
            // The cast expects the presenter built for this field by providePresenter, which is
            // always a ProductsPresenter.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductChooserFragment target) {
            return new ProductsPresenter();
        }
    }
}
