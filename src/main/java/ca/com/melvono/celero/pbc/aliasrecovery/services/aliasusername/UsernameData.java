/*
 * One recovered alias as Gson reads it from an entry of the Collection list. It holds two strings
 * taken from the JSON keys named in the annotations, and each is null when its key is absent.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsernameData implements Serializable {

    @SerializedName("AliasValue")
    private String aliasValue;

    @SerializedName("AliasValueObfuscated")
    private String aliasValueObfuscated;

    public String getAliasValue() {
        return aliasValue;
    }

    public String getAliasValueObfuscated() {
        return aliasValueObfuscated;
    }

}
