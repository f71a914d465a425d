/*
 * Describes the reply that carries saving products. The outer class passes the shared envelope to
 * ResponseObject and stores a single Result. Its inner class holds a product count and a list of
 * SavingProduct entries, mapped through @SerializedName to the JSON keys "ProductCount" and
 * "Products". Values are kept exactly as given; nothing links the count to the list or checks for
 * null.
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseSavingProductsImage extends ResponseObject implements Serializable
{
    @SerializedName("Result")
    private ResponseSavingProductsImageResult result;

    /**
     * Fixed UID for Java serialization; changing it makes data written under the old value fail to
     * load.
     */
    private final static long serialVersionUID = -5091223290259916733L;

    public ResponseSavingProductsImage(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseSavingProductsImageResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseSavingProductsImageResult getResult()
    {
        return result;
    }

    public void setResult(ResponseSavingProductsImageResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "ResponseSavingProductsImage{" +
                "result=" + result +
                '}';
    }

    /**
     * Being a non-static inner class, it keeps a hidden reference to its enclosing response and
     * must be built as outer.new ResponseSavingProductsImageResult(...).
     */
    public class ResponseSavingProductsImageResult extends ResponseResultObject implements Serializable
    {
        /**
         * Taken as sent, not from products.size(); a count of 5 with 3 products stays 5.
         */
        @SerializedName("ProductCount")
        private Integer productCount;
        /**
         * Overwritten by the constructor's argument, so a null products argument leaves this null
         * despite the empty-list default.
         */
        @SerializedName("Products")
        private List<SavingProduct> products = new ArrayList<>();
        private final static long serialVersionUID = 7471585472854765146L;

        public ResponseSavingProductsImageResult(List<ExtendedPropertie> extendedProperties, Integer productCount, List<SavingProduct> products)
        {
            super(extendedProperties);
            this.productCount = productCount;
            this.products = products;
        }

        public Integer getProductCount()
        {
            return productCount;
        }

        public List<SavingProduct> getProducts()
        {
            return products;
        }

        public void setProductCount(Integer productCount)
        {
            this.productCount = productCount;
        }

        public void setProducts(List<SavingProduct> products)
        {
            this.products = products;
        }

        @Override
        public String toString()
        {
            // With productCount 2 and two products this yields
            // ResponseSavingProductsImageResult{productCount=2, products=[p1, p2]}, each element
            // printing through SavingProduct's own toString.
            return "ResponseSavingProductsImageResult{" +
                    "productCount=" + productCount +
                    ", products=" + products +
                    '}';
        }
    }
}
