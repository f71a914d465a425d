/*
 * Holds a customer profile as Gson reads it from JSON, and lets it move between Android components
 * either by Java serialization or as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step. Both handle the nine fields in one fixed sequence, using writeValue and readValue
 * for the three Integer fields so that null survives, and writeString and readString for the six
 * strings. The framework calls CREATOR to rebuild instances from a parcel. segmentId,
 * lastAccessDate and lastAccessChannelDescription have getters but no setters.
 */
package com.obledor.android.core.model.network.objects.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable, Parcelable {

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

    /**
     * Boxed, so it is null when the JSON omits SourceId; unboxing it without a null check throws
     * NullPointerException.
     */
    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("SegmentId")
    private Integer segmentId;

    /**
     * Kept as the raw string from the response; no date parsing happens in this class.
     */
    @SerializedName("LastAccessDate")
    private String lastAccessDate;

    @SerializedName("LastAccessChannelDescription")
    private String lastAccessChannelDescription;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserProfile(Parcel in) {
        // readValue returns whatever writeValue stored, including null, and the cast restores the
        // Integer type.
        customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        contractNumber = in.readString();
        customerDataId = in.readString();
        name = in.readString();
        image = in.readString();
        sourceId = (Integer) in.readValue(Integer.class.getClassLoader());
        segmentId = (Integer) in.readValue(Integer.class.getClassLoader());
        lastAccessDate = in.readString();
        lastAccessChannelDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the same position in the Parcel
        // constructor. A mismatch shifts every later value, for example putting the name into
        // contractNumber.
        dest.writeValue(customerId);
        dest.writeString(contractNumber);
        dest.writeString(customerDataId);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeValue(sourceId);
        dest.writeValue(segmentId);
        dest.writeString(lastAccessDate);
        dest.writeString(lastAccessChannelDescription);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR on a Parcelable; without it, reading
     * this class back from a parcel fails at runtime.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            // Only allocates the array, whose slots stay null until the caller fills them.
            return new UserProfile[size];
        }
    };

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

    /**
     * Where a customer profile comes from.
     */
    public enum CustomerSource {

        /**
         * getSourceId() gives a plain int. To compare it with a profile's Integer sourceId, which
         * may be null, check for null before unboxing or compare with equals.
         */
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
