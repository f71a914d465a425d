// Stand-in for the Samsung Rich Notification SDK's notification, which is not on Maven Central.
// It holds the title and the primary template until it is handed to the manager.
package com.samsung.android.sdk.richnotification;

import android.content.Context;

import com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate;

import java.util.UUID;

public class SrnRichNotification {

    private final UUID id = UUID.randomUUID();
    private String title;
    private SrnStandardTemplate primaryTemplate;

    public SrnRichNotification(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrimaryTemplate(SrnStandardTemplate template) {
        this.primaryTemplate = template;
    }

    UUID getId() {
        return id;
    }

    @Override
    public String toString() {
        return title + ": " + (primaryTemplate == null ? "" : primaryTemplate.getBody());
    }
}
