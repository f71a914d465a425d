package ca.com.melvono.celero.interfaces;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;

import java.util.ArrayList;

/**
 * Told the result of a manager's request for the customer's products.
 */
public interface ProductsRequestInterface {

    void onProductsRequestSuccess(ArrayList<CustomerProduct> products);

    void onProductsRequestFailed(String message, ErrorObj errorObj);
}
