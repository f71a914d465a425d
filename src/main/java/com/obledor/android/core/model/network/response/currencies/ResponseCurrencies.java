/*
 * Models the currencies response. The envelope values sit in ResponseObject, and the "Result" key
 * holds a ResponseCurrenciesResult with the currency list, a count and the default currency code.
 * Callers reach the data through getResult(), which returns null when the result was never set.
 */
package com.obledor.android.core.model.network.response.currencies;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCurrencies extends ResponseObject {

    private static final long serialVersionUID = -4039614348485455777L;

    @SerializedName("Result")
    private ResponseCurrenciesResult result;


    public ResponseCurrencies(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj meta, String customTag, ResponseCurrencies.ResponseCurrenciesResult result) {
        super(error, apiMessages, status, meta, customTag);
        this.result = result;
    }

    public ResponseCurrenciesResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrenciesResult result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "ResponseCurrencies{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: constructing it in Java needs an enclosing ResponseCurrencies
     * instance, and serializing it carries that instance along.
     */
    public class ResponseCurrenciesResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * The constructor replaces the initial empty list with its argument, so passing null
         * leaves currencies null rather than empty.
         */
        @SerializedName("Currencies")
        private List<Currency> currencies = new ArrayList<Currency>();

        /**
         * The count is kept as sent, separately from currencies; nothing in this class keeps it
         * equal to currencies.size().
         */
        @SerializedName("CurrencyCount")
        private Integer currencyCount;

        @SerializedName("DefaultCurrency")
        private String defaultCurrency;

        /**
         * Stores the references it is given without copying, so later changes to the caller's list
         * show up here.
         */
        public ResponseCurrenciesResult(List<ExtendedPropertie> extendedProperties, Integer currencyCount, String defaultCurrency, List<Currency> currencies) {
            super(extendedProperties);
            this.currencyCount = currencyCount;
            this.defaultCurrency = defaultCurrency;
            this.currencies = currencies;
        }

        /**
         * The fully qualified Currency here names the same imported model class, not
         * java.util.Currency.
         */
        public List<com.obledor.android.core.model.network.objects.currencies.Currency> getCurrencies() {
            return currencies;
        }

        public Integer getCurrencyCount() {
            return currencyCount;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public void setCurrencies(List<com.obledor.android.core.model.network.objects.currencies.Currency> currencies) {
            this.currencies = currencies;
        }

        public void setCurrencyCount(Integer currencyCount) {
            this.currencyCount = currencyCount;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }


        @Override
        public String toString() {
            // Null fields print as null. With defaultCurrency "EUR" and currencyCount 2, the
            // output begins ResponseCurrenciesResult{currencyCount=2, defaultCurrency='EUR', and
            // the list follows after.
            return "ResponseCurrenciesResult{" +
                    "currencyCount=" + currencyCount +
                    ", defaultCurrency='" + defaultCurrency + '\'' +
                    ", currencies=" + currencies +
                    '}';
        }
    }
}
