package com.obledor.android.core.model.output.loginWorkflow;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of the select-profile step of the login workflow (sent to the view as JSON).
 */
public class LoginSelectProfileOutput implements Serializable {

    @SerializedName("UserProfiles")
    private ArrayList<UserProfile> userProfiles;

    public LoginSelectProfileOutput(ArrayList<UserProfile> userProfiles) {
        this.userProfiles = userProfiles;
    }

    public ArrayList<UserProfile> getUserProfiles() {
        return userProfiles;
    }
}
