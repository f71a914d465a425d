/*
 * Request body that sends one alias string under the JSON key UserAlias, plus the extended
 * properties handed to RequestObject's constructor.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestUserSecurityQuestionStatus extends RequestObject implements Serializable {

    private static final long serialVersionUID = 4166852905732815999L;

    /**
     * Identical in key and type to the field in RequestUserLoginQuestions; the separate class
     * keeps the two requests distinct by type.
     */
    @SerializedName("UserAlias")
    private String userAlias;

    public RequestUserSecurityQuestionStatus(List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(extendedProperties);
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        // Only the alias is printed, in single quotes; a null alias appears as userAlias='null'.
        return "RequestUserSecurityQuestionStatus{" +
                "userAlias='" + userAlias + '\'' +
                '}';
    }
}
