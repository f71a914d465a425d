/*
 * Request body that names one contract number, sent under the JSON key ContractNumber, together
 * with the extended properties given to RequestObject.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSelectProfile extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2526047469187461936L;

    @SerializedName("ContractNumber")
    private String contractNumber;

    /**
     * Takes the contract number before the extended properties, the reverse of single-field
     * requests such as RequestWithCustomerNumber.
     */
    public RequestSelectProfile(String contractNumber, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.contractNumber = contractNumber;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    @Override
    public String toString() {
        // Only the contract number is printed; whatever the superclass holds is left out of the
        // text.
        return "RequestSelectProfile{" +
                "contractNumber='" + contractNumber + '\'' +
                '}';
    }
}
