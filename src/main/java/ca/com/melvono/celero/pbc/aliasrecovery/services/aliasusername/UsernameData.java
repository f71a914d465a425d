package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * One recovered username entry, holding two string forms of the alias, each read from its own key.
 */
public class UsernameData implements Serializable {

    @c_2("AliasValue")
    private String aliasValue;

    @c_2("AliasValueObfuscated")
    private String aliasValueObfuscated;

    public String getAliasValue() {
        return aliasValue;
    }

    public String getAliasValueObfuscated() {
        return aliasValueObfuscated;
    }

}
