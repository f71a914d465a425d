/*
 * Represents one permission row: for the operation named by operationId, whether it may be
 * executed and whether it may be authorized. LoginAccountFilters groups these rows under its
 * "Items" key.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class LoginAccountFilter implements Serializable {

    @SerializedName("OperationId")
    private Integer operationId;
    /**
     * canExecute and canAuthorize are independent boxed Booleans, so each can be true, false, or
     * null when its key is missing. A row may therefore allow authorizing without allowing
     * execution.
     */
    @SerializedName("CanExecute")
    private Boolean canExecute;
    @SerializedName("CanAuthorize")
    private Boolean canAuthorize;

    public LoginAccountFilter(Integer operationId, Boolean canExecute, Boolean canAuthorize) {
        this.operationId = operationId;
        this.canExecute = canExecute;
        this.canAuthorize = canAuthorize;
    }

    public Boolean getCanAuthorize() {
        return canAuthorize;
    }

    public Boolean getCanExecute() {
        return canExecute;
    }

    public Integer getOperationId() {
        return operationId;
    }

    public void setCanAuthorize(Boolean canAuthorize) {
        this.canAuthorize = canAuthorize;
    }

    public void setCanExecute(Boolean canExecute) {
        this.canExecute = canExecute;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        return "LoginAccountFilter{" +
                "operationId=" + operationId +
                ", canExecute=" + canExecute +
                ", canAuthorize=" + canAuthorize +
                '}';
    }
}
