/*
 * Models the reply that lists a customer's saving interest rates. The outer class hands the common
 * envelope to ResponseObject and keeps one Result. The inner result class holds a rate count, a
 * more-pages flag, the SavingInterestRate list, a list of plain-string messages and a pagination
 * key, each mapped to the capitalised JSON key in its @SerializedName. Values are kept as given
 * and never cross-checked, so the count, the flag and the list may disagree.
 */
package com.obledor.android.core.model.network.response.savingProducts;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCustomerInterestRates extends ResponseObject implements Serializable
{
    /**
     * While this UID stays unchanged, Java serialization treats data from other builds of this
     * class as compatible; changing it makes older serialized data fail to load.
     */
    private final static long serialVersionUID = -1859366646588568670L;
    @SerializedName("Result")
    private ResponseCustomerInterestRatesResult result;

    /**
     * Only result is stored here; the other five arguments go to ResponseObject unchanged.
     */
    public ResponseCustomerInterestRates(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseCustomerInterestRatesResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseCustomerInterestRatesResult getResult()
    {
        return result;
    }

    public void setResult(ResponseCustomerInterestRatesResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "ResponseCustomerInterestRates{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: it is created through an enclosing instance (outer.new
     * ResponseCustomerInterestRatesResult(...)), and serializing it also writes that enclosing
     * response.
     */
    public class ResponseCustomerInterestRatesResult extends ResponseResultObject implements Serializable
    {

        /**
         * Stored as sent, not computed from interests.size(); a count of 10 arriving with 4
         * interests is kept as 10.
         */
        @SerializedName("RatesCount")
        private Integer ratesCount;
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        /**
         * The constructor replaces this empty list with its argument, so passing null leaves the
         * field null. The empty default remains only when an instance is made without running the
         * constructor.
         */
        @SerializedName("Interests")
        private List<SavingInterestRate> interests = new ArrayList<>();
        /**
         * Result-level messages as plain strings, separate from the ApiMessages list passed to the
         * outer constructor.
         */
        @SerializedName("Messages")
        private List<String> messages = new ArrayList<>();
        /**
         * Opaque text stored as received; nothing in this class reads it or compares it with
         * hasMorePages.
         */
        @SerializedName("PaginationKey")
        private String paginationKey;


        private final static long serialVersionUID = -5228079610139728908L;

        public ResponseCustomerInterestRatesResult(List<ExtendedPropertie> extendedProperties, Integer ratesCount, Boolean hasMorePages, List<SavingInterestRate> interests, List<String> messages, String paginationKey)
        {
            super(extendedProperties);
            this.ratesCount = ratesCount;
            this.hasMorePages = hasMorePages;
            this.interests = interests;
            this.messages = messages;
            this.paginationKey = paginationKey;
        }

        public Boolean getHasMorePages()
        {
            return hasMorePages;
        }

        /**
         * Hands back the stored list itself, so changes made through it alter this result.
         */
        public List<SavingInterestRate> getInterests()
        {
            return interests;
        }

        public List<String> getMessages()
        {
            return messages;
        }

        public String getPaginationKey()
        {
            return paginationKey;
        }

        public Integer getRatesCount()
        {
            return ratesCount;
        }

        public void setHasMorePages(Boolean hasMorePages)
        {
            this.hasMorePages = hasMorePages;
        }

        public void setInterests(List<SavingInterestRate> interests)
        {
            this.interests = interests;
        }

        public void setMessages(List<String> messages)
        {
            this.messages = messages;
        }

        public void setPaginationKey(String paginationKey)
        {
            this.paginationKey = paginationKey;
        }

        public void setRatesCount(Integer ratesCount)
        {
            this.ratesCount = ratesCount;
        }

        @Override
        public String toString()
        {
            // Only paginationKey is quoted, so a null key prints as paginationKey='null' while a
            // null ratesCount prints bare; both lists print through List.toString.
            return "ResponseCustomerInterestRatesResult{" +
                    "ratesCount=" + ratesCount +
                    ", hasMorePages=" + hasMorePages +
                    ", interests=" + interests +
                    ", messages=" + messages +
                    ", paginationKey='" + paginationKey + '\'' +
                    '}';
        }
    }
}
