/*
 * Receives each new LifecycleState a tracker moves to.
 */
package com.ralderel.sdk.core.internal.utils;

import com.ralderel.sdk.core.internal.state.LifecycleState;

public interface LifecycleListener {
    void onStateChanged(LifecycleState newState);
}
