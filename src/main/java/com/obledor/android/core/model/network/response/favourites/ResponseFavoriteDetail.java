/*
 * Models the reply with the full detail of one favourite. The top-level "Result" key fills an
 * inner result holding accounts, amount, entity, reference, dates, currency, beneficiary data and
 * an urgency flag. Every value except the flag is kept as a raw String, exactly as received. The
 * envelope values go to the ResponseObject base through its eight-argument constructor. Both
 * classes only store, return and print values; nothing is parsed or validated here.
 */
package com.obledor.android.core.model.network.response.favourites;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseFavoriteDetail extends ResponseObject implements Serializable {

    /**
     * Serial id of the outer class. Changing it stops earlier serialized instances from loading.
     */
    private static final long serialVersionUID = -5752973546853366520L;

    /**
     * Inner class, so every instance holds a reference to its enclosing ResponseFavoriteDetail.
     */
    public class ResponseFavoriteDetailResult extends ResponseResultObject implements Serializable {

        /**
         * The inner class has its own serial id, since Java checks each Serializable class's id
         * separately.
         */
        private static final long serialVersionUID = -516270025609967749L;

        /**
         * Account values are plain strings; no format or length is checked here.
         */
        @SerializedName(value = "OriginAccount")
        private String originAccount;

        @SerializedName(value = "DestinationAccount")
        private String destinationAccount;

        /**
         * Amount is text, not a number, so parsing, decimal places and rounding are left to the
         * caller. "Amount" and "AmountID" are separate keys filling separate fields.
         */
        @SerializedName(value = "Amount")
        private String amount;

        @SerializedName(value = "AmountID")
        private String amountID;

        @SerializedName(value = "Entity")
        private String entity;

        @SerializedName(value = "Reference")
        private String reference;

        /**
         * Gson matches fields by these key strings, not by field names. Renaming a field is
         * harmless, but changing a key string stops that value from being filled.
         */
        @SerializedName(value = "EntityProductID")
        private String entityProductID;

        @SerializedName(value = "Description")
        private String description;

        /**
         * Date and ExpirationDate stay strings as received. No parsing, ordering or comparison of
         * dates happens in this class.
         */
        @SerializedName(value = "Date")
        private String date;

        @SerializedName(value = "ExpirationDate")
        private String expirationDate;

        @SerializedName(value = "OperType")
        private String operType;

        @SerializedName(value = "Email")
        private String email;

        @SerializedName(value = "Periodicity")
        private String periodicity;

        /**
         * Currency is separate from Amount, so a caller must read both to interpret the amount.
         */
        @SerializedName(value = "Currency")
        private String currency;

        @SerializedName(value = "BeneficiaryName")
        private String beneficiaryName;

        /**
         * The key string "BeneficiaryAdress" must match the JSON exactly for Gson to fill this
         * field.
         */
        @SerializedName(value = "BeneficiaryAdress")
        private String beneficiaryAdress;

        /**
         * Boolean wrapper read from "IsUrgentTransfer". Unlike the other values it can be null as
         * well as true or false.
         */
        @SerializedName(value = "IsUrgentTransfer")
        private Boolean isUrgentTransfer;

        /**
         * Takes eighteen arguments: extended properties for the base, then the seventeen fields in
         * declaration order. Most are Strings, so swapping two of them, such as date and
         * expirationDate, still compiles and silently stores the wrong values.
         */
        public ResponseFavoriteDetailResult(List<ExtendedPropertie> extendedProperties, String originAccount, String destinationAccount, String amount, String amountID, String entity, String reference, String entityProductID, String description, String date, String expirationDate, String operType, String email, String periodicity, String currency, String beneficiaryName, String beneficiaryAdress, Boolean isUrgentTransfer) {
            super(extendedProperties);
            this.originAccount = originAccount;
            this.destinationAccount = destinationAccount;
            this.amount = amount;
            this.amountID = amountID;
            this.entity = entity;
            this.reference = reference;
            this.entityProductID = entityProductID;
            this.description = description;
            this.date = date;
            this.expirationDate = expirationDate;
            this.operType = operType;
            this.email = email;
            this.periodicity = periodicity;
            this.currency = currency;
            this.beneficiaryName = beneficiaryName;
            this.beneficiaryAdress = beneficiaryAdress;
            this.isUrgentTransfer = isUrgentTransfer;
        }

        /**
         * Every getter returns the stored value unchanged, null included, with no formatting.
         */
        public String getAmount() {
            return amount;
        }

        public String getAmountID() {
            return amountID;
        }

        public String getBeneficiaryAdress() {
            return beneficiaryAdress;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getDestinationAccount() {
            return destinationAccount;
        }

        public String getEmail() {
            return email;
        }

        public String getEntity() {
            return entity;
        }

        public String getEntityProductID() {
            return entityProductID;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getOperType() {
            return operType;
        }

        public String getOriginAccount() {
            return originAccount;
        }

        public String getPeriodicity() {
            return periodicity;
        }

        public String getReference() {
            return reference;
        }

        /**
         * Returns the wrapper, so writing if (getUrgentTransfer()) throws NullPointerException
         * when the value is null. Boolean.TRUE.equals(getUrgentTransfer()) treats null as false
         * instead.
         */
        public Boolean getUrgentTransfer() {
            return isUrgentTransfer;
        }

        /**
         * Setters overwrite a single field with no validation and touch only this object.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmountID(String amountID) {
            this.amountID = amountID;
        }

        public void setBeneficiaryAdress(String beneficiaryAdress) {
            this.beneficiaryAdress = beneficiaryAdress;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDestinationAccount(String destinationAccount) {
            this.destinationAccount = destinationAccount;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public void setEntityProductID(String entityProductID) {
            this.entityProductID = entityProductID;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setOperType(String operType) {
            this.operType = operType;
        }

        public void setOriginAccount(String originAccount) {
            this.originAccount = originAccount;
        }

        public void setPeriodicity(String periodicity) {
            this.periodicity = periodicity;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        /**
         * "this." is not needed because the parameter name differs from the field. Renaming the
         * parameter to isUrgentTransfer would turn this line into a self-assignment that leaves
         * the field unchanged.
         */
        public void setUrgentTransfer(Boolean urgentTransfer) {
            isUrgentTransfer = urgentTransfer;
        }

        /**
         * Each String is wrapped in single quotes and isUrgentTransfer is not. A null amount
         * prints as amount='null', while a null flag prints as isUrgentTransfer=null. Every field
         * is printed in full, including email, accounts and beneficiary data.
         */
        @Override
        public String toString() {
            return "ResponseFavoriteDetailResult{" +
                    "originAccount='" + originAccount + '\'' +
                    ", destinationAccount='" + destinationAccount + '\'' +
                    ", amount='" + amount + '\'' +
                    ", amountID='" + amountID + '\'' +
                    ", entity='" + entity + '\'' +
                    ", reference='" + reference + '\'' +
                    ", entityProductID='" + entityProductID + '\'' +
                    ", description='" + description + '\'' +
                    ", date='" + date + '\'' +
                    ", expirationDate='" + expirationDate + '\'' +
                    ", operType='" + operType + '\'' +
                    ", email='" + email + '\'' +
                    ", periodicity='" + periodicity + '\'' +
                    ", currency='" + currency + '\'' +
                    ", beneficiaryName='" + beneficiaryName + '\'' +
                    ", beneficiaryAdress='" + beneficiaryAdress + '\'' +
                    ", isUrgentTransfer=" + isUrgentTransfer +
                    '}';
        }
    }

    @SerializedName(value = "Result")
    private ResponseFavoriteDetailResult result;

    /**
     * Uses the eight-argument base form, passing code, progress and operationId along with the
     * shared envelope values.
     */
    public ResponseFavoriteDetail(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String
            responseObject, String code, ProgressObj progress, Boolean status, String operationId, ResponseFavoriteDetailResult result) {
        super(error, apiMessages, metaInfo, responseObject, code, progress, status, operationId);
        this.result = result;
    }

    public ResponseFavoriteDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseFavoriteDetailResult result) {
        this.result = result;
    }

    /**
     * Prints only the nested result, so the inherited envelope values do not appear.
     */
    @Override
    public String toString() {
        return "ResponseFavoriteDetail{" +
                "result=" + result +
                '}';
    }
}
