/*
 * Describes a campaign position: its UUID and integer key, a description, and the channel it
 * belongs to, given by id and name. Gson fills the fields from their JSON keys, and the class
 * stores the values and prints them in toString.
 */
package com.obledor.android.core.model.network.objects.campaigns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class CampaignPositionDTO implements Serializable {

    /**
     * PositionId and PositionKey match the key names CampaignContentDTO uses for its own position
     * fields.
     */
    @SerializedName("PositionId")
    private UUID positionId;

    @SerializedName("Description")
    private String description;

    /**
     * Integer wrappers keep channelId and positionKey null when their keys are missing.
     */
    @SerializedName("ChannelId")
    private Integer channelId;

    @SerializedName("ChannelName")
    private String channelName;

    @SerializedName("PositionKey")
    private Integer positionKey;

    /**
     * Stores the five values as given, with no null checks.
     */
    public CampaignPositionDTO(UUID positionId, String description, Integer channelId, String channelName, Integer positionKey) {
        this.positionId = positionId;
        this.description = description;
        this.channelId = channelId;
        this.channelName = channelName;
        this.positionKey = positionKey;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public UUID getPositionId() {
        return positionId;
    }

    public Integer getPositionKey() {
        return positionKey;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPositionId(UUID positionId) {
        this.positionId = positionId;
    }

    public void setPositionKey(Integer positionKey) {
        this.positionKey = positionKey;
    }

    @Override
    public String toString() {
        // Prints positionKey wrapped in quotes, and prints a null value as the text null.
        return "CampaignPositionDTO{" +
                "positionId=" + positionId +
                ", description='" + description + '\'' +
                ", channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", positionKey='" + positionKey + '\'' +
                '}';
    }
}
