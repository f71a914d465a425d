/*
 * Wraps one UserProfile for profile selection, together with the version, extended properties and
 * optional headers passed to BaseInput. The profile is set only by a constructor and read through
 * getUserProfile.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import java.util.HashMap;
import java.util.List;

public class SelectProfileInput extends BaseInput {

    /**
     * Stored by reference as passed in; a null profile is accepted, and toString prints it as
     * userProfile=null.
     */
    private UserProfile userProfile;
    private List<ExtendedPropertie> selectProfileExtendedProperties;

    public SelectProfileInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, UserProfile userProfile) {
        super(version, extendedPropertiesList);
        this.userProfile = userProfile;
    }

    public SelectProfileInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, UserProfile userProfile) {
        super(version, extendedPropertiesList, headers);
        this.userProfile = userProfile;
    }

    public List<ExtendedPropertie> getSelectProfileExtendedProperties() {
        return selectProfileExtendedProperties;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public String toString() {
        // userProfile is appended through its own toString, so how much detail appears depends on
        // UserProfile.
        return "SelectProfileInput{" +
                "userProfile=" + userProfile +
                ", selectProfileExtendedProperties=" + selectProfileExtendedProperties +
                '}';
    }
}
