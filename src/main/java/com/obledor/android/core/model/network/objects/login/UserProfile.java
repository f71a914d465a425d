package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("CustomerId")
    private Integer customerId;

    @SerializedName("ContractNumber")
    private String contractNumber;

    @SerializedName("CustomerDataId")
    private String customerDataId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Image")
    private String image;

    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("SegmentId")
    private Integer segmentId;

    @SerializedName("LastAccessDate")
    private String lastAccessDate;

    @SerializedName("LastAccessChannelDescription")
    private String lastAccessChannelDescription;

    public Integer getCustomerId() {
        return customerId;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCustomerDataId() {
        return customerDataId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public Integer getSegmentId() {
        return segmentId;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public String getLastAccessChannelDescription() {
        return lastAccessChannelDescription;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCustomerDataId(String customerDataId) {
        this.customerDataId = customerDataId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSegmentId(Integer segmentId) {
        this.segmentId = segmentId;
    }

    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    public void setLastAccessChannelDescription(String lastAccessChannelDescription) {
        this.lastAccessChannelDescription = lastAccessChannelDescription;
    }

    /**
     * Where a customer profile comes from.
     */
    public static enum CustomerSource {

        CUSTOMER(1),
        VIRTUAL_ENTITY(2);

        private final int sourceId;

        CustomerSource(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceId() {
            return sourceId;
        }
    }
}
