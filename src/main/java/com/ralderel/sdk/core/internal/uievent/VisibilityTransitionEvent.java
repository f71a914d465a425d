/*
 * Wraps a UiTransition in the event RalderelUiEventReceiver filters for. The transition is stored
 * by constant name so the receiver can rebuild it with valueOf.
 */
package com.ralderel.sdk.core.internal.uievent;

import com.ralderel.sdk.core.internal.event.Event;
import com.ralderel.sdk.core.ui.UiTransition;

public class VisibilityTransitionEvent extends Event {
    public VisibilityTransitionEvent(final UiTransition transition){
        super("com.ralderel.event.ui.VisibilityTransition");

        this.putString("transition", transition.name());
    }
}
