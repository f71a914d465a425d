/*
 * Holds a paged transactions reply: ResponseObject's common fields plus a "Result" that Gson fills
 * with a list of AccountTransaction entries, a more-pages flag and a count. The outer class
 * declares Serializable with its own version id. The inner result class is non-static, so each
 * result belongs to an enclosing response. No code here links the count to the list size or checks
 * any value; callers read them through getters.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseGenericTransactions extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -3983622520016297486L;

    @SerializedName("Result")
    private ResponseCurrentAccountStatementsResult result;

    public ResponseGenericTransactions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success,
            MetaInfoObj meta, String token, ResponseCurrentAccountStatementsResult result) {
        super(error, apiMessages, success, meta, token);
        this.result = result;
    }

    public ResponseCurrentAccountStatementsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountStatementsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseGenericTransactions{" +
                "result=" + result +
                '}';
    }

    public class ResponseCurrentAccountStatementsResult extends ResponseResultObject implements Serializable {

        /**
         * The constructor overwrites this empty-list default with its argument, so the field can
         * still be null if null is passed.
         */
        @SerializedName("AccountTransactions")
        private List<AccountTransaction> accountTransactions = new ArrayList<>();

        /**
         * Boxed, so a missing "HasMorePages" key leaves it null; test it with
         * Boolean.TRUE.equals(...) rather than unboxing.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        /**
         * Read from its own "Count" key and not derived from accountTransactions; nothing here
         * checks that it matches the list size.
         */
        @SerializedName("Count")
        private Integer count;

        private static final long serialVersionUID = -5744135431788352365L;

        /**
         * The parameter order (hasMorePages, count, list) differs from the field order, and the
         * values are stored as given without checks.
         */
        public ResponseCurrentAccountStatementsResult(List<ExtendedPropertie> extendedProperties,
                Boolean hasMorePages, Integer count, List<AccountTransaction> accountTransactions) {
            super(extendedProperties);

            this.hasMorePages = hasMorePages;
            this.count = count;
            this.accountTransactions = accountTransactions;
        }

        /**
         * Returns the stored list itself, so changes through it affect this result.
         */
        public List<AccountTransaction> getAccountTransactions() {
            return accountTransactions;
        }

        public Integer getCount() {
            return count;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setAccountTransactions(List<AccountTransaction> accountTransactions) {
            this.accountTransactions = accountTransactions;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        /**
         * The superclass's extended properties are left out of the printed text.
         */
        @Override
        public String toString() {
            return "ResponseCurrentAccountStatementsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", accountTransactions=" + accountTransactions +
                    '}';
        }
    }
}
