/*
 * Holds a generic list entry with an entity id, a value, a description and a display text. Gson
 * can fill it from the keys shown, or the app can build it through the nine-argument constructor.
 * The entity id has no setter, so whichever of those built the entry fixes it.
 */
package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericItem implements Serializable {

    @SerializedName("EntityId")
    private String entityId;

    @SerializedName("Value")
    private String value;

    @SerializedName("Description")
    private String description;

    @SerializedName("Display")
    private String display;

    public GenericItem() {
    }

    /** The app builds list entries of its own with this; the last five arguments have no field here. */
    public GenericItem(String entityId, String value, String display, String description,
                       Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
        // The third argument goes to display and the fourth to description, the reverse of the
        // field order.
        this.entityId = entityId;
        this.value = value;
        this.display = display;
        this.description = description;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
