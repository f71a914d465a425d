/*
 * Carries one release note entry: a title and description, separate phone and tablet image values
 * and a preview marker, all bound to JSON keys by Gson annotations and printable through toString.
 */
package com.obledor.android.core.model.network.objects.releaseNotes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReleaseNote implements Serializable {

    /**
     * Fixed so serialized notes stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = 5353699556368836352L;

    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("ImagePhone")
    private String imagePhone;
    @SerializedName("ImageTablet")
    private String imageTablet;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; for example "true" and
     * "True" are different values here.
     */
    @SerializedName("IsPreview")
    private String isPreview;

    /**
     * This is the only constructor, so all five values must be supplied; there is no empty one to
     * start from.
     */
    public ReleaseNote(String title, String description, String imagePhone, String imageTablet, String isPreview) {
        this.title = title;
        this.description = description;
        this.imagePhone = imagePhone;
        this.imageTablet = imageTablet;
        this.isPreview = isPreview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagePhone() {
        return imagePhone;
    }

    public void setImagePhone(String imagePhone) {
        this.imagePhone = imagePhone;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    public void setImageTablet(String imageTablet) {
        this.imageTablet = imageTablet;
    }

    public String getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(String isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public String toString() {
        return "ReleaseNote{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imagePhone='" + imagePhone + '\'' +
                ", imageTablet='" + imageTablet + '\'' +
                ", isPreview='" + isPreview + '\'' +
                '}';
    }
}
