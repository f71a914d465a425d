/*
 * Models one page of the scheduled-transaction list returned by the server. The outer class hands
 * the common envelope to ResponseObject and stores one Result. Its inner class carries a
 * more-pages flag, a count, an index string and the list of ScheduledItem entries, each bound
 * through @SerializedName to a capitalised JSON key. Nothing here computes or cross-checks these
 * values, so count, flag and list are taken exactly as delivered.
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseScheduledTransactions extends ResponseObject implements Serializable
{
    @SerializedName("Result")
    private ResponseScheduledTransactionsResult result;


    public ResponseScheduledTransactions(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseScheduledTransactionsResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        // Only result is held here, possibly null; the other arguments belong to the superclass.
        this.result = result;
    }

    public ResponseScheduledTransactionsResult getResult()
    {
        return result;
    }

    public void setResult(ResponseScheduledTransactionsResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "ResponseScheduledTransactions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so it is built as outer.new
     * ResponseScheduledTransactionsResult(...), and Java serialization writes the enclosing
     * response along with it.
     */
    public class ResponseScheduledTransactionsResult extends ResponseResultObject implements Serializable
    {
        /**
         * A boxed flag that can be null. Using it directly in an if statement unboxes it and
         * throws NullPointerException on null.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;
        /**
         * Stored as sent and not computed from scheduledItems.size(), so the two can differ.
         */
        @SerializedName("Count")
        private Integer count;
        /**
         * Held as text even though the key is "Index"; it is never parsed or incremented here.
         */
        @SerializedName("Index")
        private String index;
        /**
         * The constructor always replaces this empty list with its argument, so passing null
         * leaves the field null.
         */
        @SerializedName("ScheduledItems")
        private List<ScheduledItem> scheduledItems = new ArrayList<>();


        /**
         * The list is stored by reference, so later edits to the caller's list appear in this
         * result.
         */
        public ResponseScheduledTransactionsResult(List<ExtendedPropertie> extendedProperties, Boolean hasMorePages, Integer count, String index, List<ScheduledItem> scheduledItems)
        {
            super(extendedProperties);
            this.hasMorePages = hasMorePages;
            this.count = count;
            this.index = index;
            this.scheduledItems = scheduledItems;
        }

        public Integer getCount()
        {
            return count;
        }

        public Boolean getHasMorePages()
        {
            return hasMorePages;
        }

        public String getIndex()
        {
            return index;
        }

        /**
         * Returns the live list, so adding or removing items through it changes this result.
         */
        public List<ScheduledItem> getScheduledItems()
        {
            return scheduledItems;
        }

        public void setCount(Integer count)
        {
            this.count = count;
        }

        public void setHasMorePages(Boolean hasMorePages)
        {
            this.hasMorePages = hasMorePages;
        }

        public void setIndex(String index)
        {
            this.index = index;
        }

        public void setScheduledItems(List<ScheduledItem> scheduledItems)
        {
            this.scheduledItems = scheduledItems;
        }

        @Override
        public String toString()
        {
            // Only index is quoted, so a null index prints as index='null' while a null count
            // prints bare. scheduledItems prints through List.toString, for example [s1, s2].
            return "ResponseScheduledTransactionsResult{" +
                    "hasMorePages=" + hasMorePages +
                    ", count=" + count +
                    ", index='" + index + '\'' +
                    ", scheduledItems=" + scheduledItems +
                    '}';
        }
    }
}
