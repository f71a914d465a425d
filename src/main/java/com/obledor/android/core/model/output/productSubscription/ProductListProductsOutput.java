/*
 * Builds the list of available products from the network response. Error, status and headers go to
 * BaseOutput, extended properties are passed as null, and the product list is taken from the
 * response's products wrapper.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ProductListProductsOutput extends BaseOutput implements Serializable {

    private List<Product> products;

    public ProductListProductsOutput(ResponseProductListProducts response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // With no products wrapper, the field stays null rather than empty, so getProducts can
        // return null.
        if (response.getProducts() != null) {
            this.products = response.getProducts().getProducts();
        }
    }

    public List<Product> getProducts() {
        return products;
    }
}
