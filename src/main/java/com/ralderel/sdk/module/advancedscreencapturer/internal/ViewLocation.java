/*
 * Pairs a view with its window layout params and records the view's screen position once, in the
 * constructor. Later moves of the view don't update screenX or screenY.
 */
package com.ralderel.sdk.module.advancedscreencapturer.internal;

import android.view.View;
import android.view.WindowManager;

public final class ViewLocation {
    private final View view;
    private final int screenX;
    private final int screenY;
    private final WindowManager.LayoutParams layoutParams;

    public ViewLocation(View view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
        // getLocationOnScreen fills index 0 with the x and index 1 with the y, in pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        screenX = location[0];
        screenY = location[1];
    }

    public View getView() {
        return view;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
