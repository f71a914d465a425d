/*
 * Device class, sent as its enum name in DeviceInformation's JSON.
 */
package com.ralderel.sdk.core.internal.state;

public enum DeviceType {
    PHONE,
    TABLET
}
