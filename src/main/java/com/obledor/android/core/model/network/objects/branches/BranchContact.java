/*
 * Phone and e-mail of a branch, mapped by Gson from "Phone" and "Email". Only the e-mail has a
 * setter.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchContact implements Serializable {

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Email")
    private String email;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
