/*
 * Holds the reply listing a user's transaction limits. The outer class passes eight common fields,
 * including message id, response time and progress, to a ResponseObject constructor, and keeps a
 * "Result" parsed into LimitCollection. LimitCollection holds a total count and a list of
 * PairLimitTimeUnit entries, each pairing a time-unit string with a limit value, an effected value
 * and a limit type id. Both nested classes are static and plain Serializable, so they need no
 * outer instance and carry no extended properties.
 */
package com.obledor.android.core.model.network.response.transactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseUserTransactionLimits extends ResponseObject {

    @SerializedName("Result")
    private LimitCollection result;

    /**
     * Arguments are positional and messageId and responseTime are both String, so swapping them
     * still compiles; success comes after progress here, not after apiMessages.
     */
    public ResponseUserTransactionLimits(ErrorObj error, List<ApiMessages> apiMessages,
                                         MetaInfoObj meta, String messageId, String responseTime, ProgressObj progress, Boolean success,
                                         String token, LimitCollection result) {
        super(error, apiMessages, meta, messageId, responseTime, progress, success, token);
        this.result = result;
    }

    public LimitCollection getResult() {
        return result;
    }

    public void setResult(LimitCollection result) {
        this.result = result;
    }

    /**
     * Prints only the limit collection, not the common fields handed to the superclass.
     */
    @Override
    public String toString() {
        return "ResponseUserTransactionLimits{" +
                "result=" + result +
                '}';
    }

    /**
     * Static nested class, created with new ResponseUserTransactionLimits.LimitCollection(...) and
     * needing no enclosing response.
     */
    public static class LimitCollection implements Serializable {

        /**
         * Read from "TotalCount" on its own; nothing here checks that it matches the size of the
         * limits list.
         */
        @SerializedName("TotalCount")
        private Integer totalCount;

        /**
         * Filled from the JSON array "Limits"; it stays null if that key is absent, and the
         * constructor and getter share the same list reference.
         */
        @SerializedName("Limits")
        private List<PairLimitTimeUnit> pairLimitTimeUnitList;


        public LimitCollection(Integer totalCount, List<PairLimitTimeUnit> pairLimitTimeUnitList) {
            this.totalCount = totalCount;
            this.pairLimitTimeUnitList = pairLimitTimeUnitList;
        }

        public List<PairLimitTimeUnit> getPairLimitTimeUnitList() {
            return pairLimitTimeUnitList;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setPairLimitTimeUnitList(List<PairLimitTimeUnit> pairLimitTimeUnitList) {
            this.pairLimitTimeUnitList = pairLimitTimeUnitList;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public String toString() {
            return "LimitCollection{" +
                    "totalCount=" + totalCount +
                    ", pairLimitTimeUnitList=" + pairLimitTimeUnitList +
                    '}';
        }
    }

    /**
     * Static nested class holding one limit entry, independent of any response instance.
     */
    public static class PairLimitTimeUnit implements Serializable {

        /**
         * Kept as a free string; no code here checks it against a fixed set of units.
         */
        @SerializedName("TimeUnit")
        private String timeUnit;

        /**
         * Primitive floats default to 0 when a key is missing and keep about seven significant
         * digits, so 12345678.9 is stored as 12345679.0.
         */
        @SerializedName("LimitValue")
        private float limitValue;

        @SerializedName("EffectedValue")
        private float effectedValue;

        /**
         * Boxed, so it is null when "LimitTypeId" is absent; unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("LimitTypeId")
        private Integer limitTypeId;

        public PairLimitTimeUnit(String timeUnit, float limitValue, float effectedValue, Integer limitTypeId) {
            this.timeUnit = timeUnit;
            this.limitValue = limitValue;
            this.effectedValue = effectedValue;
            this.limitTypeId = limitTypeId;
        }

        public float getEffectedValue() {
            return effectedValue;
        }

        public Integer getLimitTypeId() {
            return limitTypeId;
        }

        public float getLimitValue() {
            return limitValue;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setEffectedValue(float effectedValue) {
            this.effectedValue = effectedValue;
        }

        public void setLimitTypeId(Integer limitTypeId) {
            this.limitTypeId = limitTypeId;
        }

        public void setLimitValue(float limitValue) {
            this.limitValue = limitValue;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        /**
         * Floats print through Float.toString, so a limit of 1500 appears as 1500.0.
         */
        @Override
        public String toString() {
            return "PairLimitTimeUnit{" +
                    "timeUnit='" + timeUnit + '\'' +
                    ", limitValue=" + limitValue +
                    ", effectedValue=" + effectedValue +
                    ", limitTypeId=" + limitTypeId +
                    '}';
        }
    }
}
