/*
 * Request body for the login-type call, carrying only the alias, which Gson writes under the JSON
 * key "Alias".
 */
package ca.com.melvono.celero.pbc.preLogin.loginType;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class LoginTypeRequest extends RequestObject implements Serializable
{
    @SerializedName("Alias")
    private String alias;

    public LoginTypeRequest(String alias)
    {
        this.alias = alias;
    }
}
