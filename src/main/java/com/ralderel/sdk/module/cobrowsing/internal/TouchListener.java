/*
 * Touch callback; CapturingModule passes each touch on while capturing runs.
 */
package com.ralderel.sdk.module.cobrowsing.internal;

import com.ralderel.sdk.core.internal.model.TouchEvent;

interface TouchListener {
	void onTouchEvent(TouchEvent touchEvent);
}
