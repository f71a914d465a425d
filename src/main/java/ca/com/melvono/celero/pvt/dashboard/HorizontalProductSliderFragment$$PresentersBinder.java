/*
 * Moxy presenter binder for HorizontalProductSliderFragment. getPresenterFields returns a single
 * field descriptor that names the fragment's presenter field and its class, creates a fresh
 * ProductsPresenter when one is needed, and writes the chosen instance into the fragment.
 */
package ca.com.melvono.celero.pvt.dashboard;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class HorizontalProductSliderFragment$$PresentersBinder extends PresenterBinder<HorizontalProductSliderFragment> {

    public class ProductsPresenterBinder extends PresenterField<HorizontalProductSliderFragment> {
        public ProductsPresenterBinder() {
            super("productsPresenter", null, ProductsPresenter.class);
        }

        @Override
        public void bind(HorizontalProductSliderFragment target, MvpPresenter presenter) {
            // Assigns straight into the fragment's package-private field, which is why that field
            // cannot be private.
            target.productsPresenter = (ProductsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HorizontalProductSliderFragment target) {
            return new ProductsPresenter();
        }
    }

    @Override
    public List<PresenterField<? super HorizontalProductSliderFragment>> getPresenterFields() {
        ArrayList delegated = new ArrayList(1);
        delegated.add(new ProductsPresenterBinder());
        return delegated;
    }
}
