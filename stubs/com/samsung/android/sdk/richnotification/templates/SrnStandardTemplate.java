// Stand-in for the Samsung Rich Notification SDK's standard template, which is not on Maven
// Central. It holds the header size and the body text.
package com.samsung.android.sdk.richnotification.templates;

public class SrnStandardTemplate {

    public enum HeaderSizeType {
        SMALL
    }

    private final HeaderSizeType headerSizeType;
    private String body;

    public SrnStandardTemplate(HeaderSizeType headerSizeType) {
        this.headerSizeType = headerSizeType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
