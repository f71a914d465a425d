package ca.com.melvono.celero.pbc.aliasrecovery.services.validateusername;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the contact check: the code sent to the contact (as the service keeps it) and for
 * how many minutes it is valid.
 */
public class ValidateRecoverUsernameResponse implements Serializable {

    @SerializedName("EncryptedToken")
    private String encryptedToken;
    @SerializedName("Time")
    private int time;

    public String getEncryptedToken() {
        return encryptedToken;
    }

    public int getTime() {
        return time;
    }
}
