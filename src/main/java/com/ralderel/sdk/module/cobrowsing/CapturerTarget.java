/*
 * Lets a component receive the Capturer that co-browsing should use.
 */
package com.ralderel.sdk.module.cobrowsing;

import com.ralderel.sdk.module.cobrowsing.capture.Capturer;

@SuppressWarnings("unused")
public interface CapturerTarget {

    void setCapturer(Capturer capturer);
}
