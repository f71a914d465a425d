/*
 * Models the detailed view of one scheduled order returned by the server. The outer class passes
 * the common envelope to ResponseObject and keeps a single Result. The inner class holds about
 * twenty values: the schedule id, operation reference, begin and end dates, recurrence count and
 * periodicity, creation and change dates, user, application and language, account and customer
 * data, segment, contract and operation-type codes, amount, currency, alias and status. Each value
 * is bound by @SerializedName to a capitalised JSON key. All values are stored exactly as
 * received, without parsing, range checks or consistency checks between the dates.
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
import java.util.Date;
import java.util.List;

public class ResponseScheduledOrdersDetail extends ResponseObject implements Serializable
{
    @SerializedName("Result")
    private ResponseScheduledOrdersDetailResult result;

    public ResponseScheduledOrdersDetail(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseScheduledOrdersDetailResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        // Result is stored as given and may be null; the superclass keeps the envelope arguments.
        this.result = result;
    }

    public ResponseScheduledOrdersDetailResult getResult()
    {
        return result;
    }

    public void setResult(ResponseScheduledOrdersDetailResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "ResponseScheduledOrdersDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: construction needs an enclosing response (outer.new
     * ResponseScheduledOrdersDetailResult(...)), and serializing it also writes that enclosing
     * object.
     */
    public class ResponseScheduledOrdersDetailResult extends ResponseResultObject implements Serializable
    {
        /**
         * Exact decimal identifier with no rounding at any size; it may be null.
         */
        @SerializedName("ScheduleId")
        private BigDecimal scheduleId;
        @SerializedName("OperationReference")
        private String operationReference;
        /**
         * Date objects are mutable and are shared by reference through the constructor, getters
         * and setters. Calling setTime on a returned date changes this result as well.
         */
        @SerializedName("BeginDate")
        private Date beginDate;
        @SerializedName("EndDate")
        private Date endDate;
        /**
         * Boxed and possibly null; nothing here checks it against beginDate and endDate or
         * requires it to be positive.
         */
        @SerializedName("TotalRecurrences")
        private Integer totalRecurrences;
        /**
         * Kept as raw text; no set of allowed values is enforced here.
         */
        @SerializedName("Periodicity")
        private String periodicity;
        @SerializedName("UserId")
        private String userId;
        @SerializedName("Created")
        private Date created;
        @SerializedName("Changed")
        private Date changed;
        @SerializedName("Application")
        private String application;
        @SerializedName("Language")
        private String language;
        @SerializedName("AccountNumber")
        private String accountNumber;
        @SerializedName("CustomerNumber")
        private String customerNumber;
        @SerializedName("CustomerName")
        private String customerName;
        /**
         * The segment, contract number and operation type are boxed Integer codes that may be
         * null, so unboxing them into int throws NullPointerException. Their meanings are not
         * defined in this class.
         */
        @SerializedName("Segment")
        private Integer segment;
        @SerializedName("ContractNumber")
        private Integer contractNumber;
        @SerializedName("OperationType")
        private Integer operationType;
        /**
         * The amount is text, not a number, so arithmetic requires parsing first. For example, new
         * BigDecimal("12.50") works, while text that is not a plain decimal throws
         * NumberFormatException. Currency is held separately.
         */
        @SerializedName("Amount")
        private String amount;
        @SerializedName("Currency")
        private String currency;
        @SerializedName("AliasValue")
        private String aliasValue;
        @SerializedName("Status")
        private String status;

        /**
         * Takes 22 positional arguments, twelve of them String and four each of Date and Integer.
         * Swapping two arguments of the same type, such as accountNumber and customerNumber, still
         * compiles and silently stores the wrong values. extendedProperties goes to the superclass
         * first, as Java requires.
         */
        public ResponseScheduledOrdersDetailResult(List<ExtendedPropertie> extendedProperties, BigDecimal scheduleId, String operationReference, Date beginDate, Date endDate, Integer totalRecurrences, String periodicity, String userId, Date created, Date changed, String application, String language, String accountNumber, String customerNumber, String customerName, Integer segment, Integer contractNumber, Integer operationType, String amount, String currency, String aliasValue, String status)
        {
            super(extendedProperties);
            this.scheduleId = scheduleId;
            this.operationReference = operationReference;
            this.beginDate = beginDate;
            this.endDate = endDate;
            this.totalRecurrences = totalRecurrences;
            this.periodicity = periodicity;
            this.userId = userId;
            this.created = created;
            this.changed = changed;
            this.application = application;
            this.language = language;
            this.accountNumber = accountNumber;
            this.customerNumber = customerNumber;
            this.customerName = customerName;
            this.segment = segment;
            this.contractNumber = contractNumber;
            this.operationType = operationType;
            this.amount = amount;
            this.currency = currency;
            this.aliasValue = aliasValue;
            this.status = status;
        }

        public String getAccountNumber()
        {
            return accountNumber;
        }

        public String getAliasValue()
        {
            return aliasValue;
        }

        public String getAmount()
        {
            return amount;
        }

        public String getApplication()
        {
            return application;
        }

        /**
         * Returns the stored Date itself, not a copy, so a caller's changes to it alter this
         * result.
         */
        public Date getBeginDate()
        {
            return beginDate;
        }

        public Date getChanged()
        {
            return changed;
        }

        public Integer getContractNumber()
        {
            return contractNumber;
        }

        public Date getCreated()
        {
            return created;
        }

        public String getCurrency()
        {
            return currency;
        }

        public String getCustomerName()
        {
            return customerName;
        }

        public String getCustomerNumber()
        {
            return customerNumber;
        }

        public Date getEndDate()
        {
            return endDate;
        }

        public String getLanguage()
        {
            return language;
        }

        public String getOperationReference()
        {
            return operationReference;
        }

        public Integer getOperationType()
        {
            return operationType;
        }

        public String getPeriodicity()
        {
            return periodicity;
        }

        public BigDecimal getScheduleId()
        {
            return scheduleId;
        }

        public Integer getSegment()
        {
            return segment;
        }

        public String getStatus()
        {
            return status;
        }

        public Integer getTotalRecurrences()
        {
            return totalRecurrences;
        }

        public String getUserId()
        {
            return userId;
        }

        public void setAccountNumber(String accountNumber)
        {
            this.accountNumber = accountNumber;
        }

        public void setAliasValue(String aliasValue)
        {
            this.aliasValue = aliasValue;
        }

        public void setAmount(String amount)
        {
            this.amount = amount;
        }

        public void setApplication(String application)
        {
            this.application = application;
        }

        public void setBeginDate(Date beginDate)
        {
            this.beginDate = beginDate;
        }

        public void setChanged(Date changed)
        {
            this.changed = changed;
        }

        public void setContractNumber(Integer contractNumber)
        {
            this.contractNumber = contractNumber;
        }

        public void setCreated(Date created)
        {
            this.created = created;
        }

        public void setCurrency(String currency)
        {
            this.currency = currency;
        }

        public void setCustomerName(String customerName)
        {
            this.customerName = customerName;
        }

        public void setCustomerNumber(String customerNumber)
        {
            this.customerNumber = customerNumber;
        }

        public void setEndDate(Date endDate)
        {
            this.endDate = endDate;
        }

        public void setLanguage(String language)
        {
            this.language = language;
        }

        public void setOperationReference(String operationReference)
        {
            this.operationReference = operationReference;
        }

        public void setOperationType(Integer operationType)
        {
            this.operationType = operationType;
        }

        public void setPeriodicity(String periodicity)
        {
            this.periodicity = periodicity;
        }

        public void setScheduleId(BigDecimal scheduleId)
        {
            this.scheduleId = scheduleId;
        }

        public void setSegment(Integer segment)
        {
            this.segment = segment;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public void setTotalRecurrences(Integer totalRecurrences)
        {
            this.totalRecurrences = totalRecurrences;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        @Override
        public String toString()
        {
            // String fields are quoted even when null (status='null'), while dates, Integers and
            // the BigDecimal print bare. Dates use Date.toString, which formats in the JVM's
            // default time zone. The output also includes customer name and account and customer
            // numbers, so anything that logs it records them.
            return "ResponseScheduledOrdersDetailResult{" +
                    "scheduleId=" + scheduleId +
                    ", operationReference='" + operationReference + '\'' +
                    ", beginDate=" + beginDate +
                    ", endDate=" + endDate +
                    ", totalRecurrences=" + totalRecurrences +
                    ", periodicity='" + periodicity + '\'' +
                    ", userId='" + userId + '\'' +
                    ", created=" + created +
                    ", changed=" + changed +
                    ", application='" + application + '\'' +
                    ", language='" + language + '\'' +
                    ", accountNumber='" + accountNumber + '\'' +
                    ", customerNumber='" + customerNumber + '\'' +
                    ", customerName='" + customerName + '\'' +
                    ", segment=" + segment +
                    ", contractNumber=" + contractNumber +
                    ", operationType=" + operationType +
                    ", amount='" + amount + '\'' +
                    ", currency='" + currency + '\'' +
                    ", aliasValue='" + aliasValue + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
