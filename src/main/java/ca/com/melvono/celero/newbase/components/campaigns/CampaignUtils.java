package ca.com.melvono.celero.newbase.components.campaigns;

import ca.com.melvono.celero.newbase.objects.CampaignObject;

import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.output.campaigns.CampaignContent;
import com.obledor.android.core.model.output.campaigns.CampaignImageData;
import com.obledor.android.core.model.output.campaigns.CampaignVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the campaigns the campaign service (or the content service) sends into CampaignObjects
 * for the campaign views. Images are the phone-sized ones.
 */
public class CampaignUtils {

    private CampaignUtils() {
    }

    /**
     * Whether a campaign has anything to show.
     */
    public static boolean checkCampaignObject(CampaignObject campaignObject) {
        return campaignObject != null
                && (notEmpty(campaignObject.getTitle()) || notEmpty(campaignObject.getDescription())
                || notEmpty(campaignObject.getImageUrl()) || notEmpty(campaignObject.getVideoUrl()));
    }

    /**
     * The campaign's first image with its texts and links; null without images.
     */
    public static CampaignObject parseImageCampaign(CampaignContent campaignContent) {
        if (campaignContent == null || campaignContent.getImageDataList() == null || campaignContent.getImageDataList().isEmpty()) {
            return null;
        }
        return fromImageData(campaignContent, campaignContent.getImageDataList().get(0), true);
    }

    /**
     * A custom media campaign is shown like an image campaign (image, texts and both buttons).
     */
    public static CampaignObject parseCustomCampaign(CampaignContent campaignContent) {
        return parseImageCampaign(campaignContent);
    }

    /**
     * The texts and links of the campaign's first entry, without its image.
     */
    public static CampaignObject parseTextCampaign(CampaignContent campaignContent) {
        if (campaignContent == null || campaignContent.getImageDataList() == null || campaignContent.getImageDataList().isEmpty()) {
            return null;
        }
        return fromImageData(campaignContent, campaignContent.getImageDataList().get(0), false);
    }

    /**
     * One campaign object per image of the campaign.
     */
    public static List<CampaignObject> parseCarouselCampaign(CampaignContent campaignContent) {
        List<CampaignObject> campaignObjects = new ArrayList<>();
        if (campaignContent == null || campaignContent.getImageDataList() == null) {
            return campaignObjects;
        }
        for (CampaignImageData imageData : campaignContent.getImageDataList()) {
            campaignObjects.add(fromImageData(campaignContent, imageData, true));
        }
        return campaignObjects;
    }

    /**
     * The campaign's first video with its texts and links; null without videos.
     */
    public static CampaignObject parseVideoCampaign(CampaignContent campaignContent) {
        if (campaignContent == null || campaignContent.getVideoDataList() == null || campaignContent.getVideoDataList().isEmpty()) {
            return null;
        }
        CampaignVideoData videoData = campaignContent.getVideoDataList().get(0);
        return new CampaignObject(campaignContent.getContentKey(), campaignContent.getPositionKey(),
                videoData.getTitle(), videoData.getContentDescription(), null, videoData.getVideoURL(),
                videoData.getCtaLabel(), videoData.getClickUrl(), videoData.getClickToReadMore());
    }

    /**
     * Every campaign of the "for you" list, each parsed by its media type.
     */
    public static List<CampaignObject> parseForYouCampaign(List<CampaignContent> campaignContents) {
        List<CampaignObject> campaignObjects = new ArrayList<>();
        if (campaignContents == null) {
            return campaignObjects;
        }
        for (CampaignContent campaignContent : campaignContents) {
            switch (CampaignMediaType.fromCode(campaignContent.getMediaTypeCode())) {
                case CAROUSEL:
                    campaignObjects.addAll(parseCarouselCampaign(campaignContent));
                    break;
                case VIDEO:
                    addIfPresent(campaignObjects, parseVideoCampaign(campaignContent));
                    break;
                case TEXT:
                    addIfPresent(campaignObjects, parseTextCampaign(campaignContent));
                    break;
                case IMAGE:
                case CUSTOM_MEDIA:
                    addIfPresent(campaignObjects, parseImageCampaign(campaignContent));
                    break;
                default:
                    break;
            }
        }
        return campaignObjects;
    }

    /**
     * Campaigns kept as content entries (the "for you" content group): title, text, large image
     * and the entry's link as the action of a tap on the campaign and as the know-more link.
     */
    public static List<CampaignObject> parseForYouCampaignWithContent(List<ResponseContent.ResponseContentResult> contents) {
        List<CampaignObject> campaignObjects = new ArrayList<>();
        if (contents == null) {
            return campaignObjects;
        }
        for (ResponseContent.ResponseContentResult content : contents) {
            String imageUrl = null;
            if (content.getContentImage() != null && content.getContentImage().getUrl() != null) {
                imageUrl = content.getContentImage().getUrl().getLarge();
            }
            String description = notEmpty(content.getDescription()) ? content.getDescription() : content.getValueAsText();
            CampaignObject campaignObject = new CampaignObject(null, null, content.getTitle(), description, imageUrl,
                    null, null, content.getLink(), content.getLink());
            if (checkCampaignObject(campaignObject)) {
                campaignObjects.add(campaignObject);
            }
        }
        return campaignObjects;
    }

    private static CampaignObject fromImageData(CampaignContent campaignContent, CampaignImageData imageData, boolean withImage) {
        return new CampaignObject(campaignContent.getContentKey(), campaignContent.getPositionKey(),
                imageData.getTitle(), imageData.getContentDescription(), withImage ? imageData.getImagePhone() : null, null,
                imageData.getCtaLabel(), imageData.getClickUrl(), imageData.getClickToReadMore());
    }

    private static void addIfPresent(List<CampaignObject> campaignObjects, CampaignObject campaignObject) {
        if (campaignObject != null) {
            campaignObjects.add(campaignObject);
        }
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
