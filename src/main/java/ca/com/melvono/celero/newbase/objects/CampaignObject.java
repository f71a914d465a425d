/*
 * Immutable holder for one campaign: the constructor sets every field once and each getter returns
 * its field unchanged. Nothing is checked, so any value may be null, including the two Integer
 * keys. Being Serializable, an instance can be written into a Bundle or an Intent extra.
 */
package ca.com.melvono.celero.newbase.objects;

import java.io.Serializable;

/**
 * One campaign as the campaign views show it: its texts, its image or video, and where its
 * call-to-action and know-more links lead.
 */
public class CampaignObject implements Serializable {

    /**
     * Boxed Integer rather than int, so a missing key stays null instead of becoming 0.
     */
    private final Integer contentKey;
    private final Integer positionKey;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String videoUrl;
    private final String ctaText;
    private final String ctaAction;
    private final String knowMoreUrl;

    /**
     * The arguments follow the field order, and seven of them are Strings, so two swapped
     * arguments still compile and only show up as wrong text or links on screen.
     */
    public CampaignObject(Integer contentKey, Integer positionKey, String title, String description, String imageUrl,
                          String videoUrl, String ctaText, String ctaAction, String knowMoreUrl) {
        this.contentKey = contentKey;
        this.positionKey = positionKey;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.ctaText = ctaText;
        this.ctaAction = ctaAction;
        this.knowMoreUrl = knowMoreUrl;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaAction() {
        return ctaAction;
    }

    public String getKnowMoreUrl() {
        return knowMoreUrl;
    }
}
