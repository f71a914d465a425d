/*
 * Models the reply that holds the full detail of a single operation. The envelope fields go to
 * ResponseObject, and Gson maps the JSON "Result" object onto the nested
 * ResponseOperationsDetailResult, where each field binds to one JSON key through @SerializedName.
 * The result class is a plain holder: dates and amounts stay as the text the server sent,
 * identifiers mix Integer, String and UUID, and related operations reuse the result shape of the
 * pending-operations response. Its two constructors differ only in whether relatedOperationsInfo
 * is set, and every getter returns the stored reference, which is null for any key the JSON left
 * out.
 */
package com.obledor.android.core.model.network.response.operations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizationsDetail;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class ResponseOperationDetail extends ResponseObject implements Serializable {

    private static final long serialVersionUID = 2781259414627051038L;

    /**
     * "Result" is the only JSON key this outer class maps itself, so all of the operation detail
     * lives in the nested result object.
     */
    @SerializedName("Result")
    private ResponseOperationsDetailResult result;

    public ResponseOperationDetail(ErrorObj error, List<ApiMessages> messagesList, Boolean successfull, MetaInfoObj metaInfoOBJ, String remoteDate, ResponseOperationsDetailResult result) {
        super(error, messagesList, successfull, metaInfoOBJ, remoteDate);
        this.result = result;
    }

    /**
     * Returns null when the JSON has no "Result" key, and every read of a detail field goes
     * through this call, so callers must handle that null first.
     */
    public ResponseOperationsDetailResult getResult() {
        return result;
    }

    public void setResult(ResponseOperationsDetailResult result) {
        this.result = result;
    }

    /**
     * Prints only the nested result; the envelope fields held by ResponseObject are left out of
     * this text.
     */
    @Override
    public String toString() {
        return "ResponseOperationDetail{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so constructing it from Java code needs an enclosing
     * ResponseOperationDetail instance, and serializing it also writes that enclosing object. It
     * declares no serialVersionUID, so Java serialization uses a value computed from the class's
     * members, and adding or removing a member makes earlier serialized forms fail to deserialize
     * with InvalidClassException.
     */
    public class ResponseOperationsDetailResult extends ResponseResultObject implements Serializable {


        /**
         * The alias value, name and type id arrive under separate JSON keys. Nothing in this class
         * ties them together or checks the type id against the other two.
         */
        @SerializedName("AliasValue")
        private String aliasValue;

        @SerializedName("AliasName")
        private String aliasName;

        @SerializedName("AliasTypeId")
        private Integer aliasTypeId;

        /**
         * Every numeric identifier here is a boxed Integer, so a missing JSON key stays null, and
         * unboxing such a value into an int throws NullPointerException.
         */
        @SerializedName("AssetImpactTypeId")
        private Integer assetImpactTypeId;

        @SerializedName("TransactionId")
        private Integer transactionId;

        /**
         * The amount and the currency are kept as the strings received, with no numeric parsing.
         * Formatting and arithmetic are left to the caller, and a malformed amount only shows up
         * when the caller parses it.
         */
        @SerializedName("TransactionValue")
        private String transactionValue;

        @SerializedName("TransactionCurrency")
        private String transactionCurrency;

        @SerializedName("AccountSourceId")
        private Integer accountSourceId;

        @SerializedName("AccountCompanyId")
        private Integer accountCompanyId;

        @SerializedName("AccountProduct")
        private String accountProduct;

        @SerializedName("AccountNumber")
        private String accountNumber;

        @SerializedName("ShortDescription")
        private String shortDescription;

        @SerializedName("ExternalId")
        private String externalId;

        @SerializedName("ContactId")
        private String contactId;

        @SerializedName("ContactDetailId")
        private Integer contactDetailId;

        @SerializedName("CombinationGroup")
        private String combinationGroup;

        /**
         * The three is-prefixed flags are boxed Booleans, so an absent key gives null rather than
         * false. Their accessors drop the "is" prefix: getAccessRestricted, getBankInternal and
         * getUserAdherent.
         */
        @SerializedName("IsAccessRestricted")
        private Boolean isAccessRestricted;

        @SerializedName("IsBankInternal")
        private Boolean isBankInternal;

        /**
         * Both dates are held as raw strings from the server, and no format is enforced, so
         * parsing them and coping with a bad format fall to whoever reads them.
         */
        @SerializedName("CreationDate")
        private String creationDate;

        @SerializedName("TransactionEffectiveDate")
        private String transactionEffectiveDate;

        @SerializedName("FileInternalPath")
        private String fileInternalPath;

        @SerializedName("ProfileValue")
        private String profileValue;

        @SerializedName("IsUserAdherent")
        private Boolean isUserAdherent;

        /**
         * Stored as received, so this is null when the key is absent rather than an empty list.
         */
        @SerializedName("ContactDetailValues")
        private List<ContactDetailValue> contactDetailValues;

        @SerializedName("OperationAuthorizationsDetail")
        private OperationAuthorizationsDetail operationAuthorizationDetails;

        /**
         * Reuses the result type nested in ResponseGetOperations, so the JSON under
         * "RelatedOperations" must fit that class's shape. Any change to that class also changes
         * what this field accepts.
         */
        @SerializedName("RelatedOperations")
        private ResponseGetOperations.ResponseOperationsResult relatedOperations;

        @SerializedName("RelatedOperationsInfo")
        private String relatedOperationsInfo;

        /**
         * This list is separate from the one handed to ResponseResultObject's constructor and
         * binds to the JSON key "ExtendedPropertyList". The two refer to the same list only if a
         * caller passes the same list for both arguments.
         */
        @SerializedName("ExtendedPropertyList")
        private List<ExtendedPropertie> extendedPropertieList;

        /**
         * These two keys use underscores ("Channel_Id", "OperationStatus_Id"), unlike the other
         * keys here. The annotation string must match the server's key exactly, whatever the field
         * is called.
         */
        @SerializedName("Channel_Id")
        private Integer channelId;

        @SerializedName("OperationStatus_Id")
        private Integer operationStatusId;

        /**
         * Unlike the String identifiers around it, this field and originalOperationUserId are
         * typed as UUID, so the JSON value must be text that Gson can parse as a UUID or
         * deserialization fails.
         */
        @SerializedName("OperationId")
        private UUID operationId;

        @SerializedName("OperationStatusDescription")
        private String operationStatusDescription;

        @SerializedName("TransactionDescription")
        private String transactionDescription;

        @SerializedName("CustomerId")
        private String customerId;

        @SerializedName("OriginalOperationUserId")
        private UUID originalOperationUserId;

        /**
         * This is the full constructor. The first list goes to ResponseResultObject, and every
         * other argument is assigned to the field of the same name with no copy or check, so nulls
         * and shared lists pass straight through. Many neighbouring parameters share a type
         * (String or Integer), so swapping two of them still compiles but silently puts values in
         * the wrong fields.
         */
        public ResponseOperationsDetailResult(List<ExtendedPropertie> extendedPropertiesList, String aliasValue, String aliasName, Integer aliasTypeId, Integer assetImpactTypeId, Integer transactionId, String transactionValue, String transactionCurrency, Integer accountSourceId, Integer accountCompanyId, String accountProduct, String accountNumber, String shortDescription, String externalId, String contactId, Integer contactDetailId, String combinationGroup, Boolean isAccessRestricted, Boolean isBankInternal, String creationDate, String transactionEffectiveDate, String fileInternalPath, String profileValue, Boolean isUserAdherent, List<ContactDetailValue> contactDetailValues, OperationAuthorizationsDetail operationAuthorizationDetails, ResponseGetOperations.ResponseOperationsResult relatedOperations, String relatedOperationsInfo, List<ExtendedPropertie> extendedPropertieList, Integer channelId, Integer operationStatusId, UUID operationId, String operationStatusDescription, String transactionDescription, String customerId, UUID originalOperationUserId) {
            super(extendedPropertiesList);
            this.aliasValue = aliasValue;
            this.aliasName = aliasName;
            this.aliasTypeId = aliasTypeId;
            this.assetImpactTypeId = assetImpactTypeId;
            this.transactionId = transactionId;
            this.transactionValue = transactionValue;
            this.transactionCurrency = transactionCurrency;
            this.accountSourceId = accountSourceId;
            this.accountCompanyId = accountCompanyId;
            this.accountProduct = accountProduct;
            this.accountNumber = accountNumber;
            this.shortDescription = shortDescription;
            this.externalId = externalId;
            this.contactId = contactId;
            this.contactDetailId = contactDetailId;
            this.combinationGroup = combinationGroup;
            this.isAccessRestricted = isAccessRestricted;
            this.isBankInternal = isBankInternal;
            this.creationDate = creationDate;
            this.transactionEffectiveDate = transactionEffectiveDate;
            this.fileInternalPath = fileInternalPath;
            this.profileValue = profileValue;
            this.isUserAdherent = isUserAdherent;
            this.contactDetailValues = contactDetailValues;
            this.operationAuthorizationDetails = operationAuthorizationDetails;
            this.relatedOperations = relatedOperations;
            this.relatedOperationsInfo = relatedOperationsInfo;
            this.extendedPropertieList = extendedPropertieList;
            this.channelId = channelId;
            this.operationStatusId = operationStatusId;
            this.operationId = operationId;
            this.operationStatusDescription = operationStatusDescription;
            this.transactionDescription = transactionDescription;
            this.customerId = customerId;
            this.originalOperationUserId = originalOperationUserId;
        }


        /**
         * Matches the constructor above except that it has no relatedOperationsInfo parameter and
         * leaves that field null. The overloads differ by that single String between
         * relatedOperations and extendedPropertieList, so the number of arguments in a call
         * decides which one runs.
         */
        public ResponseOperationsDetailResult(List<ExtendedPropertie> extendedPropertiesList, String aliasValue, String aliasName, Integer aliasTypeId, Integer assetImpactTypeId, Integer transactionId, String transactionValue, String transactionCurrency, Integer accountSourceId, Integer accountCompanyId, String accountProduct, String accountNumber, String shortDescription, String externalId, String contactId, Integer contactDetailId, String combinationGroup, Boolean isAccessRestricted, Boolean isBankInternal, String creationDate, String transactionEffectiveDate, String fileInternalPath, String profileValue, Boolean isUserAdherent, List<ContactDetailValue> contactDetailValues, OperationAuthorizationsDetail operationAuthorizationDetails, ResponseGetOperations.ResponseOperationsResult relatedOperations, List<ExtendedPropertie> extendedPropertieList, Integer channelId, Integer operationStatusId, UUID operationId, String operationStatusDescription, String transactionDescription, String customerId, UUID originalOperationUserId) {
            super(extendedPropertiesList);
            this.aliasValue = aliasValue;
            this.aliasName = aliasName;
            this.aliasTypeId = aliasTypeId;
            this.assetImpactTypeId = assetImpactTypeId;
            this.transactionId = transactionId;
            this.transactionValue = transactionValue;
            this.transactionCurrency = transactionCurrency;
            this.accountSourceId = accountSourceId;
            this.accountCompanyId = accountCompanyId;
            this.accountProduct = accountProduct;
            this.accountNumber = accountNumber;
            this.shortDescription = shortDescription;
            this.externalId = externalId;
            this.contactId = contactId;
            this.contactDetailId = contactDetailId;
            this.combinationGroup = combinationGroup;
            this.isAccessRestricted = isAccessRestricted;
            this.isBankInternal = isBankInternal;
            this.creationDate = creationDate;
            this.transactionEffectiveDate = transactionEffectiveDate;
            this.fileInternalPath = fileInternalPath;
            this.profileValue = profileValue;
            this.isUserAdherent = isUserAdherent;
            this.contactDetailValues = contactDetailValues;
            this.operationAuthorizationDetails = operationAuthorizationDetails;
            this.relatedOperations = relatedOperations;
            // relatedOperationsInfo is not assigned here, so getRelatedOperationsInfo() returns
            // null for objects built with this constructor until setRelatedOperationsInfo is
            // called.
            this.extendedPropertieList = extendedPropertieList;
            this.channelId = channelId;
            this.operationStatusId = operationStatusId;
            this.operationId = operationId;
            this.operationStatusDescription = operationStatusDescription;
            this.transactionDescription = transactionDescription;
            this.customerId = customerId;
            this.originalOperationUserId = originalOperationUserId;
        }

        /**
         * Accessor for isAccessRestricted. It returns the boxed value, so the result is null when
         * the key was absent.
         */
        public Boolean getAccessRestricted() {
            return isAccessRestricted;
        }

        public Integer getAccountCompanyId() {
            return accountCompanyId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountProduct() {
            return accountProduct;
        }

        public Integer getAccountSourceId() {
            return accountSourceId;
        }

        public String getAliasName() {
            return aliasName;
        }

        public Integer getAliasTypeId() {
            return aliasTypeId;
        }

        public String getAliasValue() {
            return aliasValue;
        }

        public Integer getAssetImpactTypeId() {
            return assetImpactTypeId;
        }

        /**
         * Accessor for isBankInternal; null here means the key was missing, not false.
         */
        public Boolean getBankInternal() {
            return isBankInternal;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public String getCombinationGroup() {
            return combinationGroup;
        }

        public Integer getContactDetailId() {
            return contactDetailId;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this object's
         * state.
         */
        public List<ContactDetailValue> getContactDetailValues() {
            return contactDetailValues;
        }

        public String getContactId() {
            return contactId;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getCustomerId() {
            return customerId;
        }

        /**
         * Returns this class's own "ExtendedPropertyList" field, not the list that was passed to
         * the superclass constructor.
         */
        public List<ExtendedPropertie> getExtendedPropertieList() {
            return extendedPropertieList;
        }

        public String getExternalId() {
            return externalId;
        }

        public String getFileInternalPath() {
            return fileInternalPath;
        }

        public OperationAuthorizationsDetail getOperationAuthorizationDetails() {
            return operationAuthorizationDetails;
        }

        public UUID getOperationId() {
            return operationId;
        }

        public String getOperationStatusDescription() {
            return operationStatusDescription;
        }

        public Integer getOperationStatusId() {
            return operationStatusId;
        }

        public UUID getOriginalOperationUserId() {
            return originalOperationUserId;
        }

        public String getProfileValue() {
            return profileValue;
        }

        /**
         * Null when the response had no "RelatedOperations" key.
         */
        public ResponseGetOperations.ResponseOperationsResult getRelatedOperations() {
            return relatedOperations;
        }

        /**
         * Null for objects built with the shorter constructor unless it was set afterwards.
         */
        public String getRelatedOperationsInfo() {
            return relatedOperationsInfo;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getTransactionCurrency() {
            return transactionCurrency;
        }

        public String getTransactionDescription() {
            return transactionDescription;
        }

        public String getTransactionEffectiveDate() {
            return transactionEffectiveDate;
        }

        public Integer getTransactionId() {
            return transactionId;
        }

        /**
         * Returns the amount as the text received; no number is produced here.
         */
        public String getTransactionValue() {
            return transactionValue;
        }

        /**
         * Accessor for isUserAdherent. As with the other Boolean flags, null means the key was
         * missing, not false.
         */
        public Boolean getUserAdherent() {
            return isUserAdherent;
        }

        /**
         * Like the other setters below, this assigns directly with no check, so any of them can
         * store null.
         */
        public void setAccessRestricted(Boolean accessRestricted) {
            isAccessRestricted = accessRestricted;
        }

        public void setAccountCompanyId(Integer accountCompanyId) {
            this.accountCompanyId = accountCompanyId;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountProduct(String accountProduct) {
            this.accountProduct = accountProduct;
        }

        public void setAccountSourceId(Integer accountSourceId) {
            this.accountSourceId = accountSourceId;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public void setAliasTypeId(Integer aliasTypeId) {
            this.aliasTypeId = aliasTypeId;
        }

        public void setAliasValue(String aliasValue) {
            this.aliasValue = aliasValue;
        }

        public void setAssetImpactTypeId(Integer assetImpactTypeId) {
            this.assetImpactTypeId = assetImpactTypeId;
        }

        public void setBankInternal(Boolean bankInternal) {
            isBankInternal = bankInternal;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public void setCombinationGroup(String combinationGroup) {
            this.combinationGroup = combinationGroup;
        }

        public void setContactDetailId(Integer contactDetailId) {
            this.contactDetailId = contactDetailId;
        }

        public void setContactDetailValues(List<ContactDetailValue> contactDetailValues) {
            this.contactDetailValues = contactDetailValues;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Replaces only this class's field; the list held by ResponseResultObject is not touched.
         */
        public void setExtendedPropertieList(List<ExtendedPropertie> extendedPropertieList) {
            this.extendedPropertieList = extendedPropertieList;
        }

        public void setExternalId(String externalId) {
            this.externalId = externalId;
        }

        public void setFileInternalPath(String fileInternalPath) {
            this.fileInternalPath = fileInternalPath;
        }

        public void setOperationAuthorizationDetails(OperationAuthorizationsDetail operationAuthorizationDetails) {
            this.operationAuthorizationDetails = operationAuthorizationDetails;
        }

        public void setOperationId(UUID operationId) {
            this.operationId = operationId;
        }

        public void setOperationStatusDescription(String operationStatusDescription) {
            this.operationStatusDescription = operationStatusDescription;
        }

        public void setOperationStatusId(Integer operationStatusId) {
            this.operationStatusId = operationStatusId;
        }

        public void setOriginalOperationUserId(UUID originalOperationUserId) {
            this.originalOperationUserId = originalOperationUserId;
        }

        public void setProfileValue(String profileValue) {
            this.profileValue = profileValue;
        }

        /**
         * Stores the given reference, so the related-operations object is shared with the caller,
         * not copied.
         */
        public void setRelatedOperations(ResponseGetOperations.ResponseOperationsResult relatedOperations) {
            this.relatedOperations = relatedOperations;
        }

        public void setRelatedOperationsInfo(String relatedOperationsInfo) {
            this.relatedOperationsInfo = relatedOperationsInfo;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setTransactionCurrency(String transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
        }

        public void setTransactionDescription(String transactionDescription) {
            this.transactionDescription = transactionDescription;
        }

        public void setTransactionEffectiveDate(String transactionEffectiveDate) {
            this.transactionEffectiveDate = transactionEffectiveDate;
        }

        public void setTransactionId(Integer transactiondId) {
            this.transactionId = transactiondId;
        }

        public void setTransactionValue(String transactionValue) {
            this.transactionValue = transactionValue;
        }

        public void setUserAdherent(Boolean userAdherent) {
            isUserAdherent = userAdherent;
        }

        /**
         * Prints all 35 fields of this class in declaration order. String values are wrapped in
         * single quotes, so a null String prints as 'null', while numbers, Booleans, UUIDs, lists
         * and nested objects appear unquoted through their own toString. The superclass's extended
         * properties are not included.
         */
        @Override
        public String toString() {
            return "ResponseOperationsDetailResult{" +
                    "aliasValue='" + aliasValue + '\'' +
                    ", aliasName='" + aliasName + '\'' +
                    ", aliasTypeId=" + aliasTypeId +
                    ", assetImpactTypeId=" + assetImpactTypeId +
                    ", transactionId=" + transactionId +
                    ", transactionValue='" + transactionValue + '\'' +
                    ", transactionCurrency='" + transactionCurrency + '\'' +
                    ", accountSourceId=" + accountSourceId +
                    ", accountCompanyId=" + accountCompanyId +
                    ", accountProduct='" + accountProduct + '\'' +
                    ", accountNumber='" + accountNumber + '\'' +
                    ", shortDescription='" + shortDescription + '\'' +
                    ", externalId='" + externalId + '\'' +
                    ", contactId='" + contactId + '\'' +
                    ", contactDetailId=" + contactDetailId +
                    ", combinationGroup='" + combinationGroup + '\'' +
                    ", isAccessRestricted=" + isAccessRestricted +
                    ", isBankInternal=" + isBankInternal +
                    ", creationDate='" + creationDate + '\'' +
                    ", transactionEffectiveDate='" + transactionEffectiveDate + '\'' +
                    ", fileInternalPath='" + fileInternalPath + '\'' +
                    ", profileValue='" + profileValue + '\'' +
                    ", isUserAdherent=" + isUserAdherent +
                    ", contactDetailValues=" + contactDetailValues +
                    ", operationAuthorizationDetails=" + operationAuthorizationDetails +
                    ", relatedOperations=" + relatedOperations +
                    ", relatedOperationsInfo='" + relatedOperationsInfo + '\'' +
                    ", extendedPropertieList=" + extendedPropertieList +
                    ", channelId=" + channelId +
                    ", operationStatusId=" + operationStatusId +
                    ", operationId=" + operationId +
                    ", operationStatusDescription='" + operationStatusDescription + '\'' +
                    ", transactionDescription='" + transactionDescription + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", originalOperationUserId=" + originalOperationUserId +
                    '}';
        }
    }
}
