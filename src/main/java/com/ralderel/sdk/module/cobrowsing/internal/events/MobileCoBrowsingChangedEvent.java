/*
 * Event that reports whether mobile co-browsing is active, stored as a boolean under the "active"
 * key.
 */
package com.ralderel.sdk.module.cobrowsing.internal.events;

import com.ralderel.sdk.core.internal.event.Event;

public class MobileCoBrowsingChangedEvent extends Event {
    public MobileCoBrowsingChangedEvent(boolean isActive) {
        super("com.ralderel.event.cobrowsing.mobileCoBrowsingChanged");
        putBoolean("active", isActive);
    }
}
