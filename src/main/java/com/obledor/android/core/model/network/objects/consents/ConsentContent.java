/*
 * Holds the texts for a consent in one language, namely the main content and the accept and
 * decline wording, bound to JSON keys by Gson. It is Serializable because Consent writes it into a
 * Parcel with writeSerializable, and since all its fields are strings, that serialization works as
 * is.
 */
package com.obledor.android.core.model.network.objects.consents;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConsentContent implements Serializable {

    @SerializedName("Language")
    private String language;

    @SerializedName("Content")
    private String content;

    @SerializedName("AcceptContent")
    private String acceptContent;

    @SerializedName("DeclineContent")
    private String declineContent;

    /**
     * Stores the four strings as given; any may be null.
     */
    public ConsentContent(String language, String content, String acceptContent, String declineContent) {
        this.language = language;
        this.content = content;
        this.acceptContent = acceptContent;
        this.declineContent = declineContent;
    }

    public String getAcceptContent() {
        return acceptContent;
    }

    public String getContent() {
        return content;
    }

    public String getDeclineContent() {
        return declineContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeclineContent(String declineContent) {
        this.declineContent = declineContent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // Quotes each text, so a long consent body appears in full in the log string.
        return "ConsentContent{" +
                "language='" + language + '\'' +
                ", content='" + content + '\'' +
                ", acceptContent='" + acceptContent + '\'' +
                ", declineContent='" + declineContent + '\'' +
                '}';
    }
}
