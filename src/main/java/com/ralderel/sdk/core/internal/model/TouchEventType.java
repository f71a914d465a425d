/*
 * The two touch phases, which TouchEvent writes to JSON by name.
 */
package com.ralderel.sdk.core.internal.model;

public enum TouchEventType {
    TOUCH_START,
    TOUCH_END
}
