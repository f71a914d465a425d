/*
 * Links a page id and a type to a list of voice command strings, read by Gson from Type, PageID
 * and VoiceCommands. Type is a primitive int, so it defaults to 0 when the key is absent.
 */
package com.obledor.android.core.model.network.objects.voiceNavigation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoiceCommand implements Serializable {

    @SerializedName("Type")
    private int type;

    @SerializedName("PageID")
    private String pageID;

    @SerializedName("VoiceCommands")
    private List<String> voiceCommands;

    public int getType() {
        return type;
    }

    public String getPageID() {
        return pageID;
    }

    public List<String> getVoiceCommands() {
        return voiceCommands;
    }

    public void setType(int type) {
        this.type = type;
    }
}
