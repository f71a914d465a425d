/*
 * Builds the body for changing an access code: the user name, the old and new codes and the code's
 * id, each written by Gson under the JSON key named in its annotation. The constructor passes null
 * to the base class, so no extended properties go with this request unless setExtendedProperties
 * is called afterwards. toString hides both codes, so the object can be printed without showing
 * them.
 */
package com.obledor.android.core.model.network.request.changeAccessCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestChangeAccessCode extends RequestObject implements Serializable {

    /**
     * Objects serialized with this class can only be read back while this value stays the same.
     */
    private static final long serialVersionUID = -433282110523993398L;

    @SerializedName("Username")
    private String username;
    @SerializedName("OldAccessCode")
    private String oldAccessCode;
    @SerializedName("NewAccessCode")
    private String newAccessCode;
    @SerializedName("AccessCodeId")
    private Integer accessCodeId;

    /**
     * The codes are stored as given; nothing here checks that they differ or are non-empty.
     */
    public RequestChangeAccessCode(String username, String oldAccessCode, String newAccessCode, Integer accessCodeId) {
        super(null);
        this.username = username;
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeId = accessCodeId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOldAccessCode() {
        return oldAccessCode;
    }

    public void setOldAccessCode(String oldAccessCode) {
        this.oldAccessCode = oldAccessCode;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public Integer getAccessCodeId() {
        return accessCodeId;
    }

    public void setAccessCodeId(Integer accessCodeId) {
        this.accessCodeId = accessCodeId;
    }

    @Override
    public String toString() {
        // Each code prints as '****' when set and as 'null' when null, so an old code "1234" with
        // a null new code gives oldAccessCode='****', newAccessCode='null'.
        return "RequestChangeAccessCode{" +
                "username='" + username + '\'' +
                ", oldAccessCode='" + (oldAccessCode == null ? null : "****") + '\'' +
                ", newAccessCode='" + (newAccessCode == null ? null : "****") + '\'' +
                ", accessCodeId=" + accessCodeId +
                '}';
    }
}
