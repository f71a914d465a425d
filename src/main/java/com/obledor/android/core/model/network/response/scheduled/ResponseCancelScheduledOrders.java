/*
 * Models the reply to cancelling a scheduled order. The outer class forwards the common envelope
 * to ResponseObject and holds one Result, whose inner class carries just the schedule identifier
 * under the JSON key "ScheduleId". Constructor, getters and setters store and return values
 * unchanged, and toString shows only the nested result.
 */
package com.obledor.android.core.model.network.response.scheduled;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ResponseCancelScheduledOrders extends ResponseObject implements Serializable
{
    @SerializedName("Result")
    private ResponseCancelScheduledOrdersResult result;

    public ResponseCancelScheduledOrders(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseCancelScheduledOrdersResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        // Keeps the result as given, possibly null; the envelope arguments live in the superclass.
        this.result = result;
    }

    public ResponseCancelScheduledOrdersResult getResult()
    {
        return result;
    }

    public void setResult(ResponseCancelScheduledOrdersResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "ResponseCancelScheduledOrders{" +
                "result=" + result +
                '}';
    }

    /**
     * Inner, non-static class, so instances come from an enclosing response (outer.new
     * ResponseCancelScheduledOrdersResult(...)), and Java serialization writes that enclosing
     * object with it.
     */
    public class ResponseCancelScheduledOrdersResult extends ResponseResultObject implements Serializable
    {
        /**
         * BigDecimal keeps the identifier exact at any length, without the rounding a double would
         * bring; it may be null.
         */
        @SerializedName("ScheduleId")
        private BigDecimal scheduleId;


        public ResponseCancelScheduledOrdersResult(List<ExtendedPropertie> extendedProperties, BigDecimal scheduleId)
        {
            super(extendedProperties);
            this.scheduleId = scheduleId;
        }

        public BigDecimal getScheduleId()
        {
            return scheduleId;
        }

        public void setScheduleId(BigDecimal scheduleId)
        {
            this.scheduleId = scheduleId;
        }

        @Override
        public String toString()
        {
            // BigDecimal.toString can use exponent form, so an identifier with negative scale such
            // as 1E+3 prints that way rather than as 1000.
            return "ResponseCancelScheduledOrdersResult{" +
                    "scheduleId=" + scheduleId +
                    '}';
        }
    }
}
