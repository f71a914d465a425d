/*
 * Adds the current capture scale to the touch listener contract.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

public interface ScaleProvider extends TouchListener {
	float getScale();
}
