/*
 * Describes the detail response for one current account. The envelope values go to ResponseObject,
 * and "Result" maps to an inner ResponseCurrentAccountDetailsResult bundling the holders list,
 * address, IBAN and the account itself. Each part comes from its own JSON key inside the result,
 * so any one may be null while the others are set. Reading goes through getResult() and then the
 * getter for the part needed.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.accounts.AccountAddress;
import com.obledor.android.core.model.network.objects.accounts.AccountHolder;
import com.obledor.android.core.model.network.objects.accounts.AccountIban;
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

public class ResponseCurrentAccountDetails extends ResponseObject implements Serializable {
    private static final long serialVersionUID = 7640121187065604171L;

    /**
     * Non-static inner class: Java code must create it from an enclosing
     * ResponseCurrentAccountDetails, and serializing it also writes that enclosing object.
     */
    public class ResponseCurrentAccountDetailsResult extends ResponseResultObject implements Serializable {
        private static final long serialVersionUID = 652588452213238245L;

        /**
         * The constructor overwrites this empty list, so a null holders argument leaves the field
         * null.
         */
        @SerializedName("AccountHolders")
        private List<AccountHolder> accountHolders = new ArrayList<AccountHolder>();

        /**
         * The JSON key is AccountAdress exactly as written. Gson matches it by exact name, so
         * changing the key stops the address from mapping, while the Java field name can change
         * freely.
         */
        @SerializedName("AccountAdress")
        private AccountAddress accountAdress;

        @SerializedName("AccountIban")
        private AccountIban accountIban;

        @SerializedName("Account")
        private GenericAccount account;

        /**
         * Keeps the given references without copying, so the holders list stays shared with the
         * caller.
         */
        public ResponseCurrentAccountDetailsResult(List<ExtendedPropertie> extendedProperties, List<AccountHolder> accountHolders, AccountAddress accountAdress, AccountIban accountIban, GenericAccount account) {
            super(extendedProperties);
            this.accountHolders = accountHolders;
            this.accountAdress = accountAdress;
            this.accountIban = accountIban;
            this.account = account;
        }

        public GenericAccount getAccount() {
            return account;
        }

        public AccountAddress getAccountAdress() {
            return accountAdress;
        }

        public List<AccountHolder> getAccountHolders() {
            return accountHolders;
        }

        public AccountIban getAccountIban() {
            return accountIban;
        }

        public void setAccount(GenericAccount account) {
            this.account = account;
        }

        public void setAccountAdress(AccountAddress accountAdress) {
            this.accountAdress = accountAdress;
        }

        public void setAccountHolders(List<AccountHolder> accountHolders) {
            this.accountHolders = accountHolders;
        }

        public void setAccountIban(AccountIban accountIban) {
            this.accountIban = accountIban;
        }

        @Override
        public String toString() {
            // Calls toString on each nested model, so the detail shown depends on those classes;
            // null parts print as null.
            return "ResponseCurrentAccountDetailsResult{" +
                    "accountHolders=" + accountHolders +
                    ", accountAdress=" + accountAdress +
                    ", accountIban=" + accountIban +
                    ", account=" + account +
                    '}';
        }
    }

    /**
     * Declared after the inner class; Gson fills it from the top-level "Result" key.
     */
    @SerializedName("Result")
    private ResponseCurrentAccountDetailsResult result;

    public ResponseCurrentAccountDetails(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj meta, String customTag, ResponseCurrentAccountDetailsResult result) {
        super(error, apiMessages, status, meta, customTag);
        this.result = result;
    }

    public ResponseCurrentAccountDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountDetailsResult result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "ResponseCurrentAccountDetails{" +
                "result=" + result +
                '}';
    }
}
