package com.obledor.android.core.model.network.objects.consents;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Localized consent texts. Consent writes this object with writeSerializable, so it must remain
 * Serializable.
 */
public class ConsentContent implements Serializable {

    @c_2("Language")
    private String language;

    @c_2("Content")
    private String content;

    @c_2("AcceptContent")
    private String acceptContent;

    @c_2("DeclineContent")
    private String declineContent;

    /**
     * Values are stored unchecked, and any of them may be null.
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
        return "ConsentContent{" +
                "language='" + language + '\'' +
                ", content='" + content + '\'' +
                ", acceptContent='" + acceptContent + '\'' +
                ", declineContent='" + declineContent + '\'' +
                '}';
    }
}
