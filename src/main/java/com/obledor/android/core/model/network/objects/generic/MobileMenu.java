package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MobileMenu implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Icon")
    private String icon;

    @SerializedName("Url")
    private String url;

    @SerializedName("Order")
    private Integer order;

    @SerializedName("SubMenus")
    private List<MobileMenu> subMenus;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public Integer getOrder() {
        return order;
    }

    public List<MobileMenu> getSubMenus() {
        return subMenus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setSubMenus(List<MobileMenu> subMenus) {
        this.subMenus = subMenus;
    }
}
