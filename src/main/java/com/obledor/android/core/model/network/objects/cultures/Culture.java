/*
 * Describes one culture the service supports by id, name and an enabled flag, all mapped by Gson.
 * The id has no getter or setter, so it only passes through JSON, and the flag is null when its
 * key is absent.
 */
package com.obledor.android.core.model.network.objects.cultures;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Culture implements Serializable {

    @SerializedName("CultureId")
    private String cultureId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Enabled")
    private Boolean enabled;

    public String getName() {
        return name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
