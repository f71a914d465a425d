/*
 * Gathers what is needed to create a customer favorite: customerNumber, operationId, two Boolean
 * flags, a name and destin, plus the extended properties passed to RequestObject. The constructor
 * takes the values as given, and each one can be replaced through its setter before the request is
 * used.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestInsertCustomerFavorite extends RequestObject implements Serializable {

    /**
     * Java serialization version; changing it breaks reading instances serialized with the current
     * value.
     */
    private static final long serialVersionUID = -5375320411188111532L;

    @SerializedName("customerNumber")
    private String customerNumber;
    @SerializedName("operationId")
    private String operationId;
    /**
     * Boolean wrappers rather than boolean, so each flag can be null as well as true or false;
     * code that unboxes the getters' results must handle null.
     */
    @SerializedName("isNumberAccount")
    private Boolean isNumberAccount;
    @SerializedName("isOwnAccount")
    private Boolean isOwnAccount;
    @SerializedName("name")
    private String name;
    @SerializedName("destin")
    private String destin;

    /**
     * The two String ids sit side by side, as do the two Boolean flags and then name and destin.
     * Swapped arguments of the same type therefore compile without error, so match the order
     * against this signature.
     */
    public RequestInsertCustomerFavorite(List<ExtendedPropertie> extendedProperties, String customerNumber,
                                         String operationId, Boolean isNumberAccount,
                                         Boolean isOwnAccount, String name, String destin) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.operationId = operationId;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.name = name;
        this.destin = destin;
    }

    public String getCustomerNumber() { return customerNumber; }

    public void setCustomerNumber(String customerNumber) { this.customerNumber = customerNumber; }

    public String getOperationId() { return operationId; }

    public void setOperationId(String operationId) { this.operationId = operationId; }

    /**
     * The getter names keep the is prefix from the fields. Gson reads the fields directly, so
     * these names do not affect the JSON.
     */
    public Boolean getIsNumberAccount() { return isNumberAccount; }

    public void setIsNumberAccount(Boolean isNumberAccount) { this.isNumberAccount = isNumberAccount; }

    public Boolean getIsOwnAccount() { return isOwnAccount; }

    public void setIsOwnAccount(Boolean isOwnAccount) { this.isOwnAccount = isOwnAccount; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDestin() { return destin; }

    public void setDestin(String destin) { this.destin = destin; }

    @Override
    public String toString() {
        return "RequestInsertCustomerFavorite{" +
                "customerNumber='" + customerNumber + '\'' +
                ", operationId='" + operationId + '\'' +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", name='" + name + '\'' +
                ", destin='" + destin + '\'' +
                '}';
    }
}
