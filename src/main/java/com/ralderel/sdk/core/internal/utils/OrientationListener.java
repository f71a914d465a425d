/*
 * Receives the portrait or landscape value after each orientation change.
 */
package com.ralderel.sdk.core.internal.utils;

import com.ralderel.sdk.core.internal.state.ApiUpdateEvent;

public interface OrientationListener {
    void onOrientationChanged(ApiUpdateEvent orientation);
}
