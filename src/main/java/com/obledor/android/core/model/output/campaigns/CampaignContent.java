/*
 * Holds one campaign content entry in the output model, built either from a network
 * CampaignContentDTO or from plain values. The DTO constructor copies the scalar fields one to
 * one. It converts the image and video DTO lists into CampaignImageData and CampaignVideoData
 * lists through two private helpers. The other constructor stores every value as given. After
 * construction the object is a mutable holder with getters and setters, and it implements
 * Serializable for Java serialization.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.objects.campaigns.CampaignImageDTO;
import com.obledor.android.core.model.network.objects.campaigns.CampaignVideoDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CampaignContent implements Serializable {

    private String campaignDescription;
    private UUID contentId;
    private Integer contentKey;
    private UUID campaignId;
    private UUID positionId;
    private Integer positionKey;
    private String mediaTypeCode;
    private String mediaTypeDescription;
    private Boolean isDefault;
    /**
     * Both media lists are shared by reference: the getters return them and the setters store the
     * argument, so a caller's changes show up in this object.
     */
    private List<CampaignImageData> imageDataList;
    private List<CampaignVideoData> videoDataList;

    /**
     * The DTO must be non-null, and so must both of its media lists, because each helper walks its
     * list with a for-each loop that throws NullPointerException on null. Scalar fields, including
     * the UUIDs and keys, are copied without checks, so null values pass straight through.
     */
    public CampaignContent(CampaignContentDTO campaignContentDTO) {
        this.campaignDescription = campaignContentDTO.getCampaignDescription();
        this.contentId = campaignContentDTO.getContentId();
        this.contentKey = campaignContentDTO.getContentKey();
        this.campaignId = campaignContentDTO.getCampaignId();
        this.positionId = campaignContentDTO.getPositionId();
        this.positionKey = campaignContentDTO.getPositionKey();
        this.mediaTypeCode = campaignContentDTO.getMediaTypeCode();
        this.mediaTypeDescription = campaignContentDTO.getMediaTypeDescription();
        this.isDefault = campaignContentDTO.getDefault();
        // For example, a DTO with two images and no videos gives an imageDataList of two
        // CampaignImageData in the same order and an empty videoDataList.
        this.imageDataList = parseCampaignItems(campaignContentDTO.getCampaignImages());
        this.videoDataList = parseCampaignVideoItems(campaignContentDTO.getCampaignVideos());
    }

    /**
     * Unlike the DTO constructor, this one neither converts nor copies the lists; it keeps the
     * references it receives, and null lists stay null.
     */
    public CampaignContent(String campaignDescription, UUID contentId, Integer contentKey, UUID campaignId, UUID positionId, Integer positionKey, String mediaTypeCode, String mediaTypeDescription, Boolean isDefault, List<CampaignImageData> imageDataList, List<CampaignVideoData> videoDataList) {
        this.campaignDescription = campaignDescription;
        this.contentId = contentId;
        this.contentKey = contentKey;
        this.campaignId = campaignId;
        this.positionId = positionId;
        this.positionKey = positionKey;
        this.mediaTypeCode = mediaTypeCode;
        this.mediaTypeDescription = mediaTypeDescription;
        this.isDefault = isDefault;
        this.imageDataList = imageDataList;
        this.videoDataList = videoDataList;
    }

    /**
     * Wraps each image DTO in a new CampaignImageData and keeps the input order. An empty input
     * gives an empty ArrayList, and a fresh list is returned on every call.
     */
    private List<CampaignImageData> parseCampaignItems(List<CampaignImageDTO> campaignImagesDTO) {
        List<CampaignImageData> mCampaignImageDataList = new ArrayList<>();
        for (CampaignImageDTO campaignImageData : campaignImagesDTO) {
            mCampaignImageDataList.add(new CampaignImageData(campaignImageData));
        }

        return mCampaignImageDataList;
    }

    /**
     * Does the same conversion as parseCampaignItems but for videos; the returned list is new and
     * never the DTO's own list.
     */
    private List<CampaignVideoData> parseCampaignVideoItems(List<CampaignVideoDTO> campaignVideoDTO) {
        List<CampaignVideoData> mCampaignVideoDataList = new ArrayList<>();
        for (CampaignVideoDTO campaignVideoData : campaignVideoDTO) {
            mCampaignVideoDataList.add(new CampaignVideoData(campaignVideoData));
        }

        return mCampaignVideoDataList;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public UUID getCampaignId() {
        return campaignId;
    }

    public UUID getContentId() {
        return contentId;
    }

    public Integer getContentKey() {
        return contentKey;
    }

    /**
     * Returns the isDefault flag under a name without the "is" prefix; it can be null, since the
     * field is a Boolean.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public List<CampaignImageData> getImageDataList() {
        return imageDataList;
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

    public List<CampaignVideoData> getVideoDataList() {
        return videoDataList;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public void setCampaignId(UUID campaignId) {
        this.campaignId = campaignId;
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

    public void setImageDataList(List<CampaignImageData> imageDataList) {
        this.imageDataList = imageDataList;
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

    public void setVideoDataList(List<CampaignVideoData> videoDataList) {
        this.videoDataList = videoDataList;
    }

    @Override
    public String toString() {
        // Includes both media lists, so the output grows with the number of images and videos and
        // relies on each element's toString.
        return "CampaignContent{" +
                "campaignDescription='" + campaignDescription + '\'' +
                ", contentId=" + contentId +
                ", contentKey=" + contentKey +
                ", campaignId=" + campaignId +
                ", positionId=" + positionId +
                ", positionKey=" + positionKey +
                ", mediaTypeCode='" + mediaTypeCode + '\'' +
                ", mediaTypeDescription='" + mediaTypeDescription + '\'' +
                ", isDefault=" + isDefault +
                ", imageDataList=" + imageDataList +
                ", videoDataList=" + videoDataList +
                '}';
    }
}
