package com.ralderel.sdk.core.ui;

/**
 * UI visibility transition states. This is used for {@link com.ralderel.sdk.core.internal.uievent.VisibilityTransitionEvent}.
 */
public enum UiTransition {
    /**
     * Constants travel by name(); renaming one breaks valueOf in RalderelUiEventReceiver.
     */
    FADE_IN,
    FADED_IN,

    FADE_OUT,
    FADED_OUT,
}
