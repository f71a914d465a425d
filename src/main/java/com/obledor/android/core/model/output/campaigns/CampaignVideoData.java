/*
 * Copies the six string fields of a CampaignVideoDTO, including the video URL, click target and
 * texts, into a serializable holder with getters and setters. It does not extend BaseOutput, so it
 * carries no shared error or status.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignVideoDTO;

import java.io.Serializable;

/**
 * A video of a campaign content.
 */
public class CampaignVideoData implements Serializable {

    private String videoURL;
    private String clickUrl;
    private String clickToReadMore;
    private String title;
    private String contentDescription;
    private String ctaLabel;

    /**
     * The DTO must not be null, since every field is read from it at once. Values are copied at
     * construction, so later changes to the DTO do not affect this object.
     */
    public CampaignVideoData(CampaignVideoDTO campaignVideoDTO) {
        this.videoURL = campaignVideoDTO.getVideoURL();
        this.clickUrl = campaignVideoDTO.getClickUrl();
        this.clickToReadMore = campaignVideoDTO.getClickToReadMore();
        this.title = campaignVideoDTO.getTitle();
        this.contentDescription = campaignVideoDTO.getContentDescription();
        this.ctaLabel = campaignVideoDTO.getCtaLabel();
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickToReadMore() {
        return clickToReadMore;
    }

    public String getTitle() {
        return title;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    /**
     * Each setter replaces one field only; the DTO the object was built from is not touched.
     */
    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setClickToReadMore(String clickToReadMore) {
        this.clickToReadMore = clickToReadMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }
}
