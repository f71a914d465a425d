/*
 * Models one page of cheque books for an account. The envelope fields go to the ResponseObject
 * constructor, and the "Result" body is a nested object holding a HasMorePages flag, a Count and
 * the list of ChequeBook entries. The flag and count are stored exactly as sent; nothing here
 * derives one from the other or from the list size.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAccountCheques extends ResponseObject implements Serializable {

    /**
     * The serialization ID is pinned, so changing it breaks loading instances serialized before.
     */
    private static final long serialVersionUID = 3921726086156412474L;

    @SerializedName("Result")
    private ResponseChequeBooksResult result;

    public ResponseAccountCheques(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metainfo, String requestId, ResponseChequeBooksResult result) {
        super(error, apiMessages, success, metainfo, requestId);
        this.result = result;
    }

    public ResponseChequeBooksResult getResult() {
        return result;
    }

    public void setResult(ResponseChequeBooksResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAccountCheques{" +
                "result=" + result +
                '}';
    }


    /**
     * This is a non-static inner class, so each result keeps a reference to its enclosing
     * response, and Java serialization writes that response as well.
     */
    public class ResponseChequeBooksResult extends ResponseResultObject implements Serializable {

        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        /**
         * Count is kept as delivered and is not checked against chequeBooks.size(), so the two can
         * differ.
         */
        @SerializedName("Count")
        private Integer count;

        /**
         * The empty list is assigned before the constructor body runs and is then replaced by the
         * chequeBooks argument, so a null argument leaves this field null.
         */
        @SerializedName("ChequeBooks")
        private List<ChequeBook> chequeBooks = new ArrayList<>();

        public ResponseChequeBooksResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, List<ChequeBook> chequeBooks) {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.chequeBooks = chequeBooks;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller adding or removing books
         * changes this result.
         */
        public List<ChequeBook> getChequeBooks() {
            return chequeBooks;
        }

        public Integer getCount() {
            return count;
        }

        /**
         * The value is boxed and is null when the key was absent, so unboxing it into a boolean
         * loop condition throws.
         */
        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setChequeBooks(List<ChequeBook> chequeBooks) {
            this.chequeBooks = chequeBooks;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            return "ResponseChequeBooksResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", chequeBooks=" + chequeBooks +
                    '}';
        }
    }

}
