/*
 * Request body holding a single username, which Gson writes under the JSON key "Username";
 * extended properties pass straight to the RequestObject constructor. The fixed serialVersionUID
 * keeps Java serialization stable across compatible changes to the class.
 */
package com.obledor.android.core.model.network.request.onBoarding;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestResendOtp extends RequestObject implements Serializable {

    private static final long serialVersionUID = 1523902206329949189L;

    @SerializedName("Username")
    private String username;

    public RequestResendOtp(List<ExtendedPropertie> extendedProperties, String username) {
        super(extendedProperties);
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // For username "u1" this yields RequestResendOtp{username='u1'}; the stored value is
        // printed without any other change.
        return "RequestResendOtp{" +
                "username='" + username + '\'' +
                '}';
    }
}
