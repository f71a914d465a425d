/*
 * Stores an operation id, a destination string and two Boolean flags in a Serializable holder. No
 * field is checked or tied to another, so any of them may be null.
 */
package ca.com.melvono.celero.components.bottomMenu.objects;

import java.io.Serializable;

public class InsertFavouriteObject implements Serializable {

    private String operationId;
    /**
     * This is a boxed Boolean, so the flag can be null as well as true or false. Unboxing a null
     * from getNumberAccount() into a boolean throws NullPointerException.
     */
    private Boolean isNumberAccount;
    /**
     * The same null rule applies to this boxed flag and to getOwnAccount().
     */
    private Boolean isOwnAccount;
    private String destin;

    public InsertFavouriteObject(String operationId, Boolean isNumberAccount, Boolean isOwnAccount, String destin) {
        this.operationId = operationId;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.destin = destin;
    }

    public String getDestin() {
        return destin;
    }

    public Boolean getNumberAccount() {
        return isNumberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public void setNumberAccount(Boolean numberAccount) {
        isNumberAccount = numberAccount;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    @Override
    public String toString() {
        return "InsertFavouriteObject{" +
                "operationId='" + operationId + '\'' +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", destin='" + destin + '\'' +
                '}';
    }
}
