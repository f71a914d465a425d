package ca.com.melvono.celero.pbc.preLogin.loginType;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * Request body for the login type call, holding only the alias given by the caller.
 */
public class LoginTypeRequest extends RequestObject implements Serializable
{
    @c_2("Alias")
    private String alias;

    public LoginTypeRequest(String alias)
    {
        this.alias = alias;
    }
}
