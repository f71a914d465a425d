/*
 * Carries the email-recovery request that pairs the received code with the new access code. Gson
 * writes these as "Token" and "NewAccessCode" beside whatever RequestObject adds. The fragment
 * fills both fields with values already encrypted.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class ValidateEmailRecoverTokenRequest extends RequestObject implements Serializable {
    @SerializedName("Token")
    private String token;
    @SerializedName("NewAccessCode")
    private String newAccessCode;

    public ValidateEmailRecoverTokenRequest(String token, String newAccessCode) {
        super();
        this.token = token;
        this.newAccessCode = newAccessCode;
    }

    /**
     * Passes the extended properties to RequestObject, while the other constructor uses its
     * no-argument form.
     */
    public ValidateEmailRecoverTokenRequest(List<ExtendedPropertie> extendedProperties, String token, String newAccessCode) {
        super(extendedProperties);
        this.token = token;
        this.newAccessCode = newAccessCode;
    }


    public String getNewAccessCode() {
        return newAccessCode;
    }

    public String getToken() {
        return token;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
