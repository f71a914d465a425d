package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An access code (credential) type of the user and its status.
 */
public class AccessCodeTypes implements Serializable {

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("AccessCodeStatusId")
    private int accessCodeStatusId;

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public int getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    public void setAccessCodeTypeId(Integer accessCodeTypeId) {
        this.accessCodeTypeId = accessCodeTypeId;
    }

    public void setAccessCodeStatusId(int accessCodeStatusId) {
        this.accessCodeStatusId = accessCodeStatusId;
    }

    /**
     * Status of an access code, with the id the server uses.
     */
    public enum AccessCodeStatusIdType {

        Active(1),
        Locked(2);

        private final int typeId;

        AccessCodeStatusIdType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
