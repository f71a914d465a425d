/*
 * Holds one image entry of campaign content: separate image references for desktop, phone and
 * tablet, plus the title, description, read-more text, click URL and call-to-action label shown
 * with it. Gson maps each field from its capitalised JSON key, and Java serialization can write
 * instances because the class implements Serializable. Each accessor simply reads or replaces its
 * field.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignImageDTO implements Serializable {

    /**
     * The JSON keys Desktop, Phone and Tablet map to the three image fields, and each stays null
     * when its key is absent.
     */
    @SerializedName("Desktop")
    private String imageDesktop;

    @SerializedName("Phone")
    private String imagePhone;

    @SerializedName("Tablet")
    private String imageTablet;

    @SerializedName("ContentDescription")
    private String contentDescription;

    /**
     * ClickToReadMore, ClickUrl, Title, ContentDescription and CtaLabel use the same key names and
     * types as in CampaignVideoDTO.
     */
    @SerializedName("ClickToReadMore")
    private String clickToReadMore;

    @SerializedName("Title")
    private String title;

    @SerializedName("ClickUrl")
    private String clickUrl;

    @SerializedName("CtaLabel")
    private String ctaLabel;

    /**
     * Takes its arguments in field order: the three images first, then description, read-more
     * text, title, click URL and label. All eight are Strings, so swapping two of them still
     * compiles.
     */
    public CampaignImageDTO(String imageDesktop, String imagePhone, String imageTablet, String contentDescription, String clickToReadMore, String title, String clickUrl, String ctaLabel) {
        this.imageDesktop = imageDesktop;
        this.imagePhone = imagePhone;
        this.imageTablet = imageTablet;
        this.contentDescription = contentDescription;
        this.clickToReadMore = clickToReadMore;
        this.title = title;
        this.clickUrl = clickUrl;
        this.ctaLabel = ctaLabel;
    }

    public String getClickToReadMore() {
        return clickToReadMore;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    public String getImageDesktop() {
        return imageDesktop;
    }

    public String getImagePhone() {
        return imagePhone;
    }

    public String getImageTablet() {
        return imageTablet;
    }

    public String getTitle() {
        return title;
    }

    public void setClickToReadMore(String clickToReadMore) {
        this.clickToReadMore = clickToReadMore;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public void setImageDesktop(String imageDesktop) {
        this.imageDesktop = imageDesktop;
    }

    public void setImagePhone(String imagePhone) {
        this.imagePhone = imagePhone;
    }

    public void setImageTablet(String imageTablet) {
        this.imageTablet = imageTablet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The printed label is CampaignImageDataDTO rather than the class name, which matters when
        // searching logs.
        return "CampaignImageDataDTO{" +
                "imageDesktop='" + imageDesktop + '\'' +
                ", imagePhone='" + imagePhone + '\'' +
                ", imageTablet='" + imageTablet + '\'' +
                ", contentDescription='" + contentDescription + '\'' +
                ", clickToReadMore='" + clickToReadMore + '\'' +
                ", title='" + title + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", ctaLabel='" + ctaLabel + '\'' +
                '}';
    }
}
