package com.obledor.android.core.model.network.objects.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A security question (its value) with a description; in an answer, the description holds the answer text.
 */
public class Question implements Serializable {

    @SerializedName("Description")
    private String description;

    @SerializedName("Value")
    private String value;

    public Question(String description, String value) {
        this.description = description;
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
