/*
 * States of a layer; INITIAL is also parseLayers' fallback for unrecognised values.
 */
package com.ralderel.sdk.core.internal.conversation.layer;

public enum LayerState {
    INITIAL,
    APPROVING,
    ACTIVATING,
    ACTIVE
}
