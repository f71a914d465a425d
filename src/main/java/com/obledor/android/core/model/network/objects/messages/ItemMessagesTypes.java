/*
 * Describes one node of a message type hierarchy read from JSON: its id, the id of the type above
 * it, and its display text.
 */
package com.obledor.android.core.model.network.objects.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One type of message; types with parent id 0 are first-level types.
 */
public class ItemMessagesTypes implements Serializable {

    @SerializedName("Id")
    private Integer id;

    /**
     * Has no setter, so only deserialization sets it. Being an Integer it can be null, so compare
     * it with equals rather than ==.
     */
    @SerializedName("ParentId")
    private Integer parentId;

    @SerializedName("Description")
    private String description;

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getDescription() {
        return description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
