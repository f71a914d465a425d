/*
 * Holds one video entry of campaign content: the video URL plus the click URL, read-more text,
 * title, description and call-to-action label shown with it. Gson maps the fields from capitalised
 * JSON keys. The class implements Serializable, so CampaignContentDTO's video list can be written
 * along with it. Accessors read or replace single fields.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignVideoDTO implements Serializable {

    /**
     * Filled from the key VideoUrl; the field and getter spell URL in capitals, but Gson goes only
     * by the annotation.
     */
    @SerializedName("VideoUrl")
    private String videoURL;

    @SerializedName("ClickUrl")
    private String clickUrl;

    @SerializedName("ClickToReadMore")
    private String clickToReadMore;

    @SerializedName("Title")
    private String title;

    @SerializedName("ContentDescription")
    private String contentDescription;

    @SerializedName("CtaLabel")
    private String ctaLabel;

    /**
     * The argument order differs from CampaignImageDTO's: here click URL and read-more text come
     * before title and description. Copying an argument list between the two constructors
     * therefore mixes up fields without a compile error.
     */
    public CampaignVideoDTO(String videoURL, String clickUrl, String clickToReadMore, String title, String contentDescription, String ctaLabel) {
        this.videoURL = videoURL;
        this.clickUrl = clickUrl;
        this.clickToReadMore = clickToReadMore;
        this.title = title;
        this.contentDescription = contentDescription;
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

    public String getTitle() {
        return title;
    }

    public String getVideoURL() {
        return videoURL;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    @Override
    public String toString() {
        return "CampaignVideoDTO{" +
                "videoURL='" + videoURL + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", clickToReadMore='" + clickToReadMore + '\'' +
                ", title='" + title + '\'' +
                ", contentDescription='" + contentDescription + '\'' +
                ", ctaLabel='" + ctaLabel + '\'' +
                '}';
    }
}
