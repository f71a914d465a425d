/*
 * Models a response whose Result object holds a list of Product entries plus a TotalElements
 * count, parsed by Gson into the inner ProductProductsResult. The outer class also forwards a
 * ProgressObj to ResponseObject through its six-argument constructor, and ProductProductsResult
 * passes its extended properties to ResponseResultObject. Callers get the entries with
 * getProducts().getProducts(), since the outer getter returns the wrapper.
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseProductListProducts extends ResponseObject
{
    /**
     * Filled from the JSON key Result; null when the reply has none.
     */
    @SerializedName("Result")
    private ProductProductsResult productProductsResult;

    public ResponseProductListProducts(ErrorObj error, List<ApiMessages> message, Boolean responseStatus, MetaInfoObj metaInfoObj, String status, ProgressObj progress, ProductProductsResult productProductsResult)
    {
        // Passing progress selects the ResponseObject overload that also takes a ProgressObj.
        super(error, message, responseStatus, metaInfoObj, status, progress);
        this.productProductsResult = productProductsResult;
    }

    /**
     * Returns the whole ProductProductsResult wrapper, not the Product list; the list is one level
     * deeper.
     */
    public ProductProductsResult getProducts()
    {
        return productProductsResult;
    }

    /**
     * Inner (non-static) class, so each instance keeps a reference to its
     * ResponseProductListProducts and needs one to be constructed.
     */
    public class ProductProductsResult extends ResponseResultObject implements Serializable
    {
        public ProductProductsResult(List<ExtendedPropertie> extendedProperties, List<Product> products, int totalElements)
        {
            super(extendedProperties);
            this.products = products;
            this.totalElements = totalElements;
        }

        /**
         * Null when the Products key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("Products")
        private List<Product> products;
        /**
         * Primitive int, so an absent TotalElements reads as 0; it is stored as sent and nothing
         * here ties it to products.size().
         */
        @SerializedName("TotalElements")
        private int totalElements;

        public List<Product> getProducts()
        {
            return products;
        }

        public int getTotalElements()
        {
            return totalElements;
        }

        public void setProducts(List<Product> products)
        {
            this.products = products;
        }

        public void setTotalElements(int totalElements)
        {
            this.totalElements = totalElements;
        }

        @Override
        public String toString()
        {
            // Relies on each Product's own toString for the list entries.
            return "ProductProductsResult{" +
                    "products=" + products +
                    ", totalElements=" + totalElements +
                    '}';
        }
    }
}
