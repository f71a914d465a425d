/*
 * Gson model of one lock type with a description, code, limit and status. Limit and status have
 * setters, so a parsed instance can be changed in place. Both are boxed and stay null when the
 * JSON omits them.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LockType implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Code")
    private String code;

    @SerializedName("Limit")
    private Integer limit;

    @SerializedName("Status")
    private Boolean status;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getLimit() {
        return limit;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
