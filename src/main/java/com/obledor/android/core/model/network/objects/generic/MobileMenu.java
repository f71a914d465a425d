/*
 * Holds one menu entry with its description, icon, URL, order and nested sub-menus, so a whole
 * menu tree is a single object. It is both Serializable and Parcelable. The Parcel constructor and
 * writeToParcel flatten and rebuild the tree field by field, recursing through CREATOR for each
 * sub-menu list. The only constructor reads from a Parcel.
 */
package com.obledor.android.core.model.network.objects.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MobileMenu implements Serializable, Parcelable {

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

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MobileMenu(Parcel in) {
        description = in.readString();
        icon = in.readString();
        url = in.readString();
        // readValue returns null when a null Integer was written, so a missing order survives the
        // round trip.
        order = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null when writeTypedList was given null, and rebuilds each child through
        // CREATOR, so sub-menus nested at any depth are restored.
        subMenus = in.createTypedArrayList(MobileMenu.CREATOR);
    }

    /**
     * The write order here must match the read order in the Parcel constructor. Adding or moving
     * one line shifts every later field and corrupts what is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeValue(order);
        dest.writeTypedList(subMenus);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate entries from a Parcel, and the Parcel
     * constructor also uses it for each sub-menu.
     */
    public static final Creator<MobileMenu> CREATOR = new Creator<MobileMenu>() {
        @Override
        public MobileMenu createFromParcel(Parcel in) {
            return new MobileMenu(in);
        }

        @Override
        public MobileMenu[] newArray(int size) {
            return new MobileMenu[size];
        }
    };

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
}
