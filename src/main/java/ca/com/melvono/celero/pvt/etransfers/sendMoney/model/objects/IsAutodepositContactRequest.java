/*
 * Request body for the autodeposit lookup, serialized by Gson under the JSON keys Email and
 * MobilePhone. It has only setters. The no-argument constructor leaves both values null until they
 * are set.
 */
package ca.com.melvono.celero.pvt.etransfers.sendMoney.model.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsAutodepositContactRequest implements Serializable {

    @SerializedName("Email")
    private String email;

    @SerializedName("MobilePhone")
    private String mobilePhone;

    public IsAutodepositContactRequest(){
        email = null;
        mobilePhone = null;
    }

    public IsAutodepositContactRequest(String email, String mobilePhone) {
        this.email = email;
        this.mobilePhone = mobilePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
