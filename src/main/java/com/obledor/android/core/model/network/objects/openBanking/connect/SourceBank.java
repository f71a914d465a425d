/*
 * Holds a bank's id, name and corporation id as Gson reads them from JSON. All three are reference
 * types, so each is null when its key is missing, and each has a getter and a setter.
 */
package com.obledor.android.core.model.network.objects.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SourceBank implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("CorporationId")
    private Integer corporationId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getCorporationId() {
        return corporationId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCorporationId(Integer corporationId) {
        this.corporationId = corporationId;
    }
}
