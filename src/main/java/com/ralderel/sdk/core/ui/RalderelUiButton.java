/*
 * Exposes FloatingUiButton as a public view type in the ui package. Every override here only calls
 * the same method on super, so the look, badge, overlay and click handling all live in
 * FloatingUiButton, and this class adds no state or behaviour of its own. A change to how the
 * button works belongs in the base class. A change here only alters which methods this public type
 * declares, or whether a call locks the instance.
 */
package com.ralderel.sdk.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralderel.sdk.core.internal.button.FloatingUiButton;

public class RalderelUiButton extends FloatingUiButton {

    /**
     * This two-argument form is the constructor Android calls when it inflates the view from an
     * XML layout. The attributes go straight to FloatingUiButton, which reads them.
     */
    public RalderelUiButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the flag through unchanged. What it triggers when the call UI shows is decided in
     * FloatingUiButton.
     */
    @Override
    public void setAutoMaximizeOnCallUiVisible(boolean autoMaximize) {
        super.setAutoMaximizeOnCallUiVisible(autoMaximize);
    }

    @Override
    public void setOpenUiIconId(int openUiIconId) {
        super.setOpenUiIconId(openUiIconId);
    }

    @Override
    public int getOpenUiIconId() {
        return super.getOpenUiIconId();
    }

    @Override
    public void setCloseUiIconId(int closeUiIconId) {
        super.setCloseUiIconId(closeUiIconId);
    }

    @Override
    public int getCloseUiIconId() {
        return super.getCloseUiIconId();
    }

    @Override
    public void setIconColor(int iconColor) {
        super.setIconColor(iconColor);
    }

    @Override
    public int getIconColor() {
        return super.getIconColor();
    }

    @Override
    public void setButtonColor(int buttonColor) {
        super.setButtonColor(buttonColor);
    }

    @Override
    public int getButtonColor() {
        return super.getButtonColor();
    }

    @Override
    public void setNotificationsBadgeColor(int notificationsBadgeColor) {
        super.setNotificationsBadgeColor(notificationsBadgeColor);
    }

    @Override
    public int getNotificationsBadgeColor() {
        return super.getNotificationsBadgeColor();
    }

    @Override
    public void setNotificationsBadgeTextColor(int notificationsBadgeTextColor) {
        super.setNotificationsBadgeTextColor(notificationsBadgeTextColor);
    }

    @Override
    public int getNotificationsBadgeTextColor() {
        return super.getNotificationsBadgeTextColor();
    }

    @Override
    public void setButtonElevation(float elevation) {
        super.setButtonElevation(elevation);
    }

    @Override
    public void setNotificationsBadgeElevation(float elevation) {
        super.setNotificationsBadgeElevation(elevation);
    }

    @Override
    public float getNotificationsBadgeElevation() {
        return super.getNotificationsBadgeElevation();
    }

    @Override
    public void setAutoUpdateUiBottomMargin(boolean autoUpdateUiBottomMargin) {
        super.setAutoUpdateUiBottomMargin(autoUpdateUiBottomMargin);
    }

    @Override
    public float getButtonElevation() {
        return super.getButtonElevation();
    }

    /**
     * Both this getter and setOverlayColor lock this instance. Two threads therefore can't read
     * and write the overlay color at the same time through this type. Calls made directly on the
     * base class don't take this lock.
     */
    @Override
    public synchronized int getOverlayColor() {
        return super.getOverlayColor();
    }

    @Override
    public synchronized void setOverlayColor(int overlayColor) {
        super.setOverlayColor(overlayColor);
    }

    /**
     * The same instance lock is taken here, so swapping the listener is ordered with the overlay
     * color accessors. Other accessors here take no lock.
     */
    @Override
    public synchronized void setOnClickListener(final View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    @Override
    public void setAddOverlayToParentView(boolean addOverlayToParentView) {
        super.setAddOverlayToParentView(addOverlayToParentView);
    }

}
