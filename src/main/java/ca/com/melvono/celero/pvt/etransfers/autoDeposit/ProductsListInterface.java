/*
 * Callback pair that receives a customer's product list or a failure message with its error; it
 * extends Serializable, so an implementation can be stored where a serializable value is required.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.io.Serializable;
import java.util.ArrayList;

public interface ProductsListInterface extends Serializable
{
    void onProductsSuccess(ArrayList<CustomerProduct> products);

    void onProductsFailed(String message, ErrorObj error);
}
