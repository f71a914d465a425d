/*
 * Represents one listing of generic accounts. ResponseObject holds the envelope, and the "Result"
 * key maps to a ResponseCurrentAccountsListResult with the "Accounts" list, a "HasMorePages" flag
 * and a "Count". The flag tells a caller whether the server reports further pages beyond this
 * list.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseGenericAccounts extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;

    /**
     * Its name differs from the outer class. Java code must create it with an enclosing
     * ResponseGenericAccounts instance, and serializing it carries that instance.
     */
    public class ResponseCurrentAccountsListResult extends ResponseResultObject implements Serializable {
        /**
         * This is the same number as the outer class's UID. Each class checks its UID only against
         * its own serialized form, so sharing the value links nothing.
         */
        private static final long serialVersionUID = 2781259414627051038L;

        /**
         * The JSON key is Accounts while the Java field is genericAccount. The constructor
         * replaces the initial empty list with its argument, null included.
         */
        @SerializedName("Accounts")
        private List<GenericAccount> genericAccount = new ArrayList<GenericAccount>();

        /**
         * This is a Boolean, so it is null when unset, and unboxing it in a plain if throws
         * NullPointerException.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        /**
         * The count is stored as received and is not compared with the size of the accounts list.
         */
        @SerializedName("Count")
        private Integer count;

        public ResponseCurrentAccountsListResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<GenericAccount> genericAccount) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.genericAccount = genericAccount;
        }

        public Integer getCount() {
            return count;
        }

        public List<GenericAccount> getGenericAccount() {
            return genericAccount;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setGenericAccount(List<GenericAccount> genericAccount) {
            this.genericAccount = genericAccount;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }


        @Override
        public String toString() {
            return "ResponseCurrentAccountsListResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", genericAccount=" + genericAccount +
                    '}';
        }
    }

    @SerializedName("Result")
    private ResponseCurrentAccountsListResult result;

    public ResponseGenericAccounts(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj meta, String customTag, ResponseCurrentAccountsListResult result) {
        super(error, apiMessages, status, meta, customTag);
        this.result = result;
    }

    public ResponseCurrentAccountsListResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountsListResult result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "ResponseGenericAccounts{" +
                "result=" + result +
                '}';
    }
}
