package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;
import com.ralderel.sdk.core.ui.UiVisibilityReason;

/**
 * The reason is stored by constant name; RalderelUiEventReceiver turns it back with valueOf.
 */
public class UiVisibilityRequestEvent extends Event {
    public UiVisibilityRequestEvent(UiVisibilityReason reason, String accountId){
        super("com.ralderel.event.ui.UiVisibilityRequest");

        // A null reason throws NullPointerException here.
        this.putString("reason", reason.name());
        this.putString("accountId", accountId);
    }
}
