/*
 * Bundles a username, an optional token and a list of AuthCredential objects for a login call,
 * with version, extended properties and optional headers going to BaseInput. The three
 * constructors differ only in whether headers and a token are supplied. Username is the one field
 * with a setter, so it can be replaced after construction.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.HashMap;
import java.util.List;

/**
 * Username and credentials for a login; token is the Authorization header of an OAuth login.
 */
public class LoginPresenterInput extends BaseInput {

    private String username;
    private String token;
    /**
     * The caller's list is stored by reference, so changes made to it later show through
     * getAuthCredentials.
     */
    private List<AuthCredential> authCredentials;
    private List<ExtendedPropertie> aliasExtendedProperties;

    /**
     * Leaves token null and calls the two-argument BaseInput constructor, without headers.
     */
    public LoginPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String username, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public LoginPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String username, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList, headers);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    /**
     * This is the only constructor that sets token; the other two leave it null, which toString
     * prints as token='null'.
     */
    public LoginPresenterInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String username, String token, List<AuthCredential> authCredentials) {
        super(version, extendedPropertiesList, headers);
        this.username = username;
        this.token = token;
        this.authCredentials = authCredentials;
    }

    public List<ExtendedPropertie> getAliasExtendedProperties() {
        return aliasExtendedProperties;
    }

    public List<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Replaces the username in place, so anything already holding this object sees the new value.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "LoginPresenterInput{" +
                "username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", authCredentials=" + authCredentials +
                ", aliasExtendedProperties=" + aliasExtendedProperties +
                '}';
    }
}
