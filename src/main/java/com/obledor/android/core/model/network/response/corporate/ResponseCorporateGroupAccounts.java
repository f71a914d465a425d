/*
 * Models the reply describing one corporate account group: Gson maps the JSON key Result to
 * ResponseCorporateGroupAccountsResult, which holds the group id, name and order number along with
 * the LstAccounts array as CustomerProduct entries. Extended properties stay in
 * ResponseResultObject. The outer class hands error, messages, meta, transaction, user, progress,
 * success and token details to ResponseObject and keeps only the result.
 */
package com.obledor.android.core.model.network.response.corporate;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCorporateGroupAccounts extends ResponseObject implements Serializable {


    @SerializedName("Result")
    private ResponseCorporateGroupAccountsResult result;

    /**
     * Forwards the first eight arguments unchanged and in order to the ResponseObject constructor;
     * only result is stored here.
     */
    public ResponseCorporateGroupAccounts(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String transactionId, String userId, ProgressObj progressObj, Boolean success, String token, ResponseCorporateGroupAccountsResult result) {
        super(error, apiMessagesList, metaInfoObj, transactionId, userId, progressObj, success, token);
        this.result = result;
    }

    public ResponseCorporateGroupAccountsResult getResult() {
        return result;
    }

    public void setResult(ResponseCorporateGroupAccountsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the nested result; the fields kept by ResponseObject are not printed.
        return "ResponseCorporateGroupAccounts{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class: creating one outside needs an existing
     * ResponseCorporateGroupAccounts, and serializing it also writes that enclosing object.
     */
    public class ResponseCorporateGroupAccountsResult extends ResponseResultObject implements Serializable {

        @SerializedName("LstAccounts")
        private ArrayList<CustomerProduct> lstAccounts = new ArrayList<>();

        @SerializedName("IdGroup")
        private Integer idGroup;

        @SerializedName("Name")
        private String name;

        /**
         * A boxed Integer read from the Order key; it can be null, so sorting groups by it needs a
         * null check before unboxing.
         */
        @SerializedName("Order")
        private Integer order;

        public ResponseCorporateGroupAccountsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CustomerProduct> lstAccounts, Integer idGroup, String name, Integer order) {
            super(extendedProperties);
            this.lstAccounts = lstAccounts;
            this.idGroup = idGroup;
            this.name = name;
            this.order = order;
        }

        public Integer getIdGroup() {
            return idGroup;
        }

        /**
         * Returns the live list, not a copy, so adding or removing accounts through it changes
         * this result.
         */
        public ArrayList<CustomerProduct> getLstAccounts() {
            return lstAccounts;
        }

        public String getName() {
            return name;
        }

        public Integer getOrder() {
            return order;
        }

        public void setIdGroup(Integer idGroup) {
            this.idGroup = idGroup;
        }

        public void setLstAccounts(ArrayList<CustomerProduct> lstAccounts) {
            this.lstAccounts = lstAccounts;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        @Override
        public String toString() {
            // Wraps name in single quotes, so a null name prints as 'null', while the other fields
            // print bare.
            return "ResponseCorporateGroupAccountsResult{" +
                    "lstAccounts=" + lstAccounts +
                    ", idGroup=" + idGroup +
                    ", name='" + name + '\'' +
                    ", order=" + order +
                    '}';
        }
    }
}
