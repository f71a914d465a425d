/*
 * Tells the Moxy presenter machinery how to fill the fragment's productsPresenter field. It
 * reports exactly one presenter field, creates a new ProductsPresenter when one is needed, and
 * writes the presenter it is handed back into the fragment.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class NewCustomerProductsListFragment$$PresentersBinder extends PresenterBinder<NewCustomerProductsListFragment> {

  @Override
  public List<PresenterField<? super NewCustomerProductsListFragment>> getPresenterFields() {
    List<PresenterField<? super NewCustomerProductsListFragment>> presenterFields = new ArrayList<>(1);
    presenterFields.add(new ProductsPresenterBinder());
    return presenterFields;
  }

  /**
   * The name passed to super matches the fragment's field. bind writes that field directly, so the
   * field must stay visible to this package.
   */
  public class ProductsPresenterBinder extends PresenterField<NewCustomerProductsListFragment> {
    public ProductsPresenterBinder() {
      super("productsPresenter", null, ProductsPresenter.class);
    }

    @Override
    public void bind(NewCustomerProductsListFragment target, MvpPresenter presenter) {
      // The cast assumes Moxy returns the presenter built by providePresenter, which is always a
      // ProductsPresenter.
      target.productsPresenter = (ProductsPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(NewCustomerProductsListFragment target) {
      return new ProductsPresenter();
    }
  }
}
