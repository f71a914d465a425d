/*
 * Copies the eight string fields of a CampaignImageDTO into a serializable holder with getters and
 * setters. It does not extend BaseOutput, so it carries no error, status or headers. It keeps
 * three image references, one each for desktop, phone and tablet, next to the texts and the click
 * target.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignImageDTO;

import java.io.Serializable;

/**
 * An image of a campaign content.
 */
public class CampaignImageData implements Serializable {

    /**
     * Three image references, one per device class; this class stores all three and leaves the
     * choice of which one to show to its callers.
     */
    private String imageDesktop;
    private String imagePhone;
    private String imageTablet;
    private String contentDescription;
    private String clickToReadMore;
    private String title;
    private String clickUrl;
    private String ctaLabel;

    /**
     * The DTO must not be null, because every field is read from it at once. The values are copied
     * here, so later changes to the DTO's fields do not reach this object.
     */
    public CampaignImageData(CampaignImageDTO campaignImageDTO) {
        this.imageDesktop = campaignImageDTO.getImageDesktop();
        this.imagePhone = campaignImageDTO.getImagePhone();
        this.imageTablet = campaignImageDTO.getImageTablet();
        this.contentDescription = campaignImageDTO.getContentDescription();
        this.clickToReadMore = campaignImageDTO.getClickToReadMore();
        this.title = campaignImageDTO.getTitle();
        // The click URL and the call-to-action label are copied separately, so either one can be
        // null while the other is set.
        this.clickUrl = campaignImageDTO.getClickUrl();
        this.ctaLabel = campaignImageDTO.getCtaLabel();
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

    public String getContentDescription() {
        return contentDescription;
    }

    public String getClickToReadMore() {
        return clickToReadMore;
    }

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    /**
     * Setters change single fields after construction, independently of the DTO the object was
     * built from.
     */
    public void setImageDesktop(String imageDesktop) {
        this.imageDesktop = imageDesktop;
    }

    public void setImagePhone(String imagePhone) {
        this.imagePhone = imagePhone;
    }

    public void setImageTablet(String imageTablet) {
        this.imageTablet = imageTablet;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setClickToReadMore(String clickToReadMore) {
        this.clickToReadMore = clickToReadMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }
}
