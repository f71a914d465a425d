/*
 * Models the reply to a customer-products request with Gson-mapped fields. ResponseObject holds
 * the shared envelope: error, messages, success flag, meta info and id. The JSON "Result" object
 * becomes a nested result holding the "CustomerProducts" array. Callers go through getResult() and
 * then getListCustomerProducts(), and should check each step for null because neither constructor
 * rejects null values.
 */
package com.obledor.android.core.model.network.response.customerProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCustomerProducts extends ResponseObject implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes earlier serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 2781259414627051038L;
    @SerializedName("Result")
    private ResponseCustomerProductsResult result;

    public ResponseCustomerProducts(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metainfo, String id, ResponseCustomerProductsResult result) {
        super(error, messages, success, metainfo, id);
        this.result = result;
    }

    public ResponseCustomerProductsResult getResult() {
        return result;
    }

    public void setResult(ResponseCustomerProductsResult result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so building it with new needs an enclosing ResponseCustomerProducts,
     * and Java serialization of a result also writes that enclosing response.
     */
    public class ResponseCustomerProductsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 2781259414627051038L;
        @SerializedName("CustomerProducts")
        private ArrayList<CustomerProduct> listCustomerProducts;

        public ResponseCustomerProductsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CustomerProduct> listCustomerProducts) {
            super(extendedProperties);
            this.listCustomerProducts = listCustomerProducts;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's additions or removals change
         * this result.
         */
        public ArrayList<CustomerProduct> getListCustomerProducts() {
            return listCustomerProducts;
        }

        public void setListCustomerProducts(ArrayList<CustomerProduct> listCustomerProducts) {
            this.listCustomerProducts = listCustomerProducts;
        }

        @Override
        public String toString() {
            return "ResponseCustomerProductsResult{" +
                    "listCustomerProducts=" + listCustomerProducts +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints the nested result through its own toString, or "result=null" when none is set.
        return "ResponseCustomerProducts{" +
                "result=" + result +
                '}';
    }
}
