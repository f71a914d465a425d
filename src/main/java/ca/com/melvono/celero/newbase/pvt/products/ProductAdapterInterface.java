/*
 * Declares two callbacks: one receives an Integer component tag, and the other receives a
 * CustomerProduct.
 */
package ca.com.melvono.celero.newbase.pvt.products;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;

public interface ProductAdapterInterface {
  void onAddNewProductClick(Integer tagComponent);

  void onOtherOptionsClick(CustomerProduct product);
}
