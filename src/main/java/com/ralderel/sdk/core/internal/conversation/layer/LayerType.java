/*
 * Kinds of layer; UNKNOWN is what parseLayers assigns to unrecognised or missing types.
 */
package com.ralderel.sdk.core.internal.conversation.layer;

public enum LayerType {
    EMBEDDED_COBROWSING,
    CONTEXT_MIGRATION_COBROWSING,
    MOBILE_COBROWSING,
    UNIVERSAL_COBROWSING,
    DOCUMENT_COBROWSING,
    SCREEN_SHARING,

    UNKNOWN
}
