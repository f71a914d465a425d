/*
 * Holds the detail of an operation read from JSON: its numeric status, its creation date string, a
 * list of contact detail values, and the authorization detail that in turn lists the authorizers.
 * Every field has a getter and a setter, and nothing is derived or checked here.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperationDetail implements Serializable {

    /**
     * A primitive int, so a missing OperationStatusId becomes 0. No OperationStatusType constant
     * uses 0, so fromId(0) returns null.
     */
    @SerializedName("OperationStatusId")
    private int operationStatusId;

    @SerializedName("CreationDate")
    private String creationDate;

    /**
     * Typed with the fully qualified ContactDetailValue from the customer package; the list is
     * null when the key is absent.
     */
    @SerializedName("ContactDetailValues")
    private List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> contactDetailValues;

    /**
     * getOperationAuthorizationDetails().getAuthorizerList() reaches the authorizers, and each
     * step can return null, so check both.
     */
    @SerializedName("OperationAuthorizationDetails")
    private OperationAuthorizationsDetail operationAuthorizationDetails;

    public int getOperationStatusId() {
        return operationStatusId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> getContactDetailValues() {
        return contactDetailValues;
    }

    public OperationAuthorizationsDetail getOperationAuthorizationDetails() {
        return operationAuthorizationDetails;
    }

    public void setOperationStatusId(int operationStatusId) {
        this.operationStatusId = operationStatusId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setContactDetailValues(List<com.obledor.android.core.model.network.objects.customer.ContactDetailValue> contactDetailValues) {
        this.contactDetailValues = contactDetailValues;
    }

    public void setOperationAuthorizationDetails(OperationAuthorizationsDetail operationAuthorizationDetails) {
        this.operationAuthorizationDetails = operationAuthorizationDetails;
    }
}
