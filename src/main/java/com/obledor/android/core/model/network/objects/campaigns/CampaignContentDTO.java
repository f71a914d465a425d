/*
 * Carries one piece of campaign content parsed from JSON: descriptive text, UUID identifiers for
 * the content, campaign and position, integer keys, a media type code and description, a default
 * flag, and lists of image and video entries. Gson fills each field through @SerializedName, and
 * its built-in adapter turns UUID strings into UUID objects. The Integer and Boolean fields are
 * object types, so they stay null when a key is absent. The class only stores and returns values,
 * and toString prints every field.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure and any field
 * change alters it. The image and video element classes implement Serializable so that the list
 * contents can be written.
 */
public class CampaignContentDTO implements Serializable {

    @SerializedName("CampaignDescription")
    private String campaignDescription;

    @SerializedName("ContentId")
    private UUID contentId;

    @SerializedName("ContentKey")
    private Integer contentKey;

    @SerializedName("CampaignId")
    private UUID campaignId;

    /**
     * PositionId and PositionKey use the same JSON keys and types as the matching fields in
     * CampaignPositionDTO.
     */
    @SerializedName("PositionId")
    private UUID positionId;

    @SerializedName("PositionKey")
    private Integer positionKey;

    @SerializedName("MediaTypeCode")
    private String mediaTypeCode;

    @SerializedName("MediaTypeDescription")
    private String mediaTypeDescription;

    /**
     * A Boolean rather than a boolean, so null marks a missing IsDefault key, and unboxing that
     * null throws NullPointerException.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;

    /**
     * The JSON key Content holds the image entries rather than text, and Video holds the video
     * entries; either list is null when its key is absent.
     */
    @SerializedName("Content")
    private List<CampaignImageDTO> campaignImages;

    @SerializedName("Video")
    private List<CampaignVideoDTO> campaignVideos;

    public CampaignContentDTO(String campaignDescription, UUID contentId, Integer contentKey, UUID campaignId, UUID positionId, Integer positionKey, String mediaTypeCode, String mediaTypeDescription, Boolean isDefault, List<CampaignImageDTO> campaignImages, List<CampaignVideoDTO> campaignVideos) {
        this.campaignDescription = campaignDescription;
        this.contentId = contentId;
        this.contentKey = contentKey;
        this.campaignId = campaignId;
        this.positionId = positionId;
        this.positionKey = positionKey;
        this.mediaTypeCode = mediaTypeCode;
        this.mediaTypeDescription = mediaTypeDescription;
        this.isDefault = isDefault;
        this.campaignImages = campaignImages;
        this.campaignVideos = campaignVideos;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public UUID getCampaignId() {
        return campaignId;
    }

    public List<CampaignImageDTO> getCampaignImages() {
        return campaignImages;
    }

    public List<CampaignVideoDTO> getCampaignVideos() {
        return campaignVideos;
    }

    public UUID getContentId() {
        return contentId;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public String getMediaTypeCode() {
        return mediaTypeCode;
    }

    public String getMediaTypeDescription() {
        return mediaTypeDescription;
    }

    public UUID getPositionId() {
        return positionId;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public void setCampaignId(UUID campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignImages(List<CampaignImageDTO> campaignImages) {
        this.campaignImages = campaignImages;
    }

    public void setCampaignVideos(List<CampaignVideoDTO> campaignVideos) {
        this.campaignVideos = campaignVideos;
    }

    public void setContentId(UUID contentId) {
        this.contentId = contentId;
    }

    public void setContentKey(Integer contentKey) {
        this.contentKey = contentKey;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public void setMediaTypeCode(String mediaTypeCode) {
        this.mediaTypeCode = mediaTypeCode;
    }

    public void setMediaTypeDescription(String mediaTypeDescription) {
        this.mediaTypeDescription = mediaTypeDescription;
    }

    public void setPositionId(UUID positionId) {
        this.positionId = positionId;
    }

    public void setPositionKey(Integer positionKey) {
        this.positionKey = positionKey;
    }

    @Override
    public String toString() {
        // The nested lists print through their elements' own toString, so a content with many
        // entries yields one long line.
        return "CampaignContentDTO{" +
                "campaignDescription='" + campaignDescription + '\'' +
                ", contentId=" + contentId +
                ", contentKey=" + contentKey +
                ", campaignId=" + campaignId +
                ", positionId=" + positionId +
                ", positionKey=" + positionKey +
                ", mediaTypeCode='" + mediaTypeCode + '\'' +
                ", mediaTypeDescription='" + mediaTypeDescription + '\'' +
                ", isDefault=" + isDefault +
                ", campaignImages=" + campaignImages +
                ", campaignVideos=" + campaignVideos +
                '}';
    }
}
