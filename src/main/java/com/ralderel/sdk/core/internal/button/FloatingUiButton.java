/*
 * A round floating view that opens and closes the SDK's UI, shows an unread-message badge and can
 * dim its parent while the UI is open. Its state changes arrive as local broadcasts: on attach it
 * registers one receiver for three actions, and that receiver updates the badge, records the UI
 * visibility or opens the UI when a call UI appears. Every style field is copied into the views by
 * applyStyle, which each setter calls again, so the view always shows the latest values. When
 * enabled, each layout pass also feeds the button's distance from the parent's bottom into the
 * SDK's bottom offset.
 */
package com.ralderel.sdk.core.internal.button;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.DimensionIds;
import com.ralderel.sdk.core.R;
import com.ralderel.sdk.core.RalderelCoreApi;

/**
 * The round button that opens and closes the SDK's UI. It shows the open icon while the UI is
 * hidden and the close icon while it is shown, and a badge with the number of unread messages.
 * A click toggles the UI, unless the app set its own click listener.
 */
public class FloatingUiButton extends FrameLayout {

    private final ImageView icon;
    private final TextView badge;
    /**
     * Both drawables are created once and recoloured in place by applyStyle, so later style
     * changes never replace the backgrounds set in the constructor.
     */
    private final GradientDrawable buttonBackground = new GradientDrawable();
    private final GradientDrawable badgeBackground = new GradientDrawable();
    /**
     * A single receiver instance is used so the unregister in onDetachedFromWindow matches the
     * register in onAttachedToWindow.
     */
    private final BroadcastReceiver receiver = new EventReceiver();

    /**
     * Shown while uiVisible is false; the default is a platform drawable until setOpenUiIconId
     * replaces it.
     */
    private int openUiIconId = android.R.drawable.ic_dialog_email;
    private int closeUiIconId = android.R.drawable.ic_menu_close_clear_cancel;
    private int iconColor;
    private int buttonColor;
    private int notificationsBadgeColor;
    private int notificationsBadgeTextColor;
    private int overlayColor;
    private float buttonElevation;
    private float notificationsBadgeElevation;
    /**
     * When true, a CallUiOpenChanged broadcast whose open extra is true opens the UI, unless it is
     * already visible.
     */
    private boolean autoMaximizeOnCallUiVisible = true;
    /**
     * Off by default, so the button changes the SDK offsets only after
     * setAutoUpdateUiBottomMargin(true).
     */
    private boolean autoUpdateUiBottomMargin = false;
    private boolean addOverlayToParentView = false;
    /**
     * Holds the value of the last visibility broadcast, not a live query of the SDK; it picks the
     * icon and decides whether an overlay belongs in the parent.
     */
    private boolean uiVisible = false;
    /**
     * Non-null only while an overlay has been created; removeOverlay sets it back to null.
     */
    private View overlay;
    /**
     * The app's own listener; when set, it replaces the default open/close toggle.
     */
    private OnClickListener clickListener;

    /**
     * Colours and dimensions are read from resources first, so the applyStyle call at the end has
     * every value it needs.
     */
    public FloatingUiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconColor = ContextCompat.getColor(context, R.color.ralderel_ui_button_icon_color);
        buttonColor = ContextCompat.getColor(context, R.color.ralderel_ui_button_color);
        notificationsBadgeColor = ContextCompat.getColor(context, R.color.ralderel_ui_button_badge_color);
        notificationsBadgeTextColor = ContextCompat.getColor(context, R.color.ralderel_ui_button_badge_text_color);
        overlayColor = ContextCompat.getColor(context, R.color.ralderel_ui_button_overlay_color);
        buttonElevation = getResources().getDimension(DimensionIds.ralderel_ui_button_elevation_default);
        notificationsBadgeElevation = getResources().getDimension(DimensionIds.ralderel_ui_button_notification_badge_elevation);

        buttonBackground.setShape(GradientDrawable.OVAL);
        setBackground(buttonBackground);
        setClickable(true);

        int margin = getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_internal_margin);
        icon = new ImageView(context);
        // The icon fills the button less the internal margin on every side, so it sits inset
        // inside the oval.
        LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iconParams.setMargins(margin, margin, margin, margin);
        addView(icon, iconParams);

        badge = new TextView(context);
        badgeBackground.setShape(GradientDrawable.OVAL);
        badge.setBackground(badgeBackground);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_padding_left),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_padding_top),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_padding_right),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_padding_bottom));
        // The badge wraps its text and is anchored to the top end corner of the button.
        LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        badgeParams.setMargins(
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_margin_left),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_margin_top),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_margin_right),
                getResources().getDimensionPixelSize(DimensionIds.ralderel_ui_button_notification_badge_internal_margin_bottom));
        // Hidden until a count above zero arrives.
        badge.setVisibility(GONE);
        addView(badge, badgeParams);

        // The internal handler is registered through super because the overridden
        // setOnClickListener only stores the app listener; calling the override here would set
        // clickListener instead of the view's real handler.
        super.setOnClickListener(v -> onButtonClicked());
        applyStyle();
    }

    /**
     * An app listener takes precedence and the SDK is not touched. Otherwise the toggle asks the
     * SDK whether its UI is open right now, instead of relying on uiVisible.
     */
    private void onButtonClicked() {
        if (clickListener != null) {
            clickListener.onClick(this);
            return;
        }
        RalderelCoreApi<?> sdk = RalderelCoreApi.getInstance();
        sdk.showUi(!sdk.isUiOpen(), true, null, null);
    }

    /**
     * The icon choice depends on uiVisible, so this has to run after uiVisible changes. The
     * overlay is recoloured only if one currently exists.
     */
    private void applyStyle() {
        buttonBackground.setColor(buttonColor);
        setElevation(buttonElevation);
        icon.setImageResource(uiVisible ? closeUiIconId : openUiIconId);
        icon.setColorFilter(iconColor);
        badgeBackground.setColor(notificationsBadgeColor);
        badge.setTextColor(notificationsBadgeTextColor);
        badge.setElevation(notificationsBadgeElevation);
        if (overlay != null) {
            overlay.setBackgroundColor(overlayColor);
        }
    }

    /**
     * The text is set for any count, but only a positive count shows the badge: 3 shows "3", while
     * 0 or a negative value hides it.
     */
    private void setUnreadCount(int count) {
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * The icon is refreshed first. The overlay is added or removed only when overlays are enabled;
     * otherwise the flag still records the state for a later setAddOverlayToParentView(true).
     */
    private void setUiVisible(boolean visible) {
        uiVisible = visible;
        applyStyle();
        if (addOverlayToParentView) {
            if (visible) {
                addOverlay();
            } else {
                removeOverlay();
            }
        }
    }

    /**
     * Dims the parent view behind the button while the UI is open.
     */
    private void addOverlay() {
        // This guard keeps the view to one overlay at a time and needs a ViewGroup parent to
        // insert into.
        if (overlay != null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        overlay = new View(getContext());
        overlay.setBackgroundColor(overlayColor);
        overlay.setClickable(true);
        // Inserting at the button's own index places the overlay just below the button in drawing
        // order. It therefore dims the siblings drawn earlier, while the button stays above it;
        // being clickable, the overlay takes touches meant for the views behind it.
        parent.addView(overlay, parent.indexOfChild(this),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared even when the overlay had already lost its parent, so the next addOverlay builds
        // a fresh one.
        overlay = null;
    }

    /**
     * Keeps the UI's bottom edge above the button: the space below the button's top becomes the
     * UI's bottom offset.
     */
    private void updateUiBottomMargin() {
        // Does nothing while the feature is off or before the button has a parent.
        if (!autoUpdateUiBottomMargin || !(getParent() instanceof View)) {
            return;
        }
        // Example: a parent 2000 px high with the button's top at 1800 px gives an offset of 200.
        // The SDK is updated only when this differs from its current bottom offset, so repeated
        // layouts do not call setOffsets; the top offset is kept unchanged.
        int bottomOffset = ((View) getParent()).getHeight() - getTop();
        RalderelCoreApi<?> sdk = RalderelCoreApi.getInstance();
        if (sdk.getBottomOffset() != bottomOffset) {
            sdk.setOffsets(sdk.getTopOffset(), bottomOffset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the superclass layout so getTop reflects the position just assigned.
        updateUiBottomMargin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration goes through LocalBroadcastManager, so only broadcasts sent through that
        // manager in this process arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralderel.event.UnreadMessagesCountChanged");
        filter.addAction("com.ralderel.internal.event.uiUiVisibilityChange");
        filter.addAction("com.ralderel.event.ui.CallUiOpenChanged");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching unregisters the receiver and drops the overlay. After a reattach, the receiver
        // is registered again, and the overlay comes back only with the next visibility broadcast.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        removeOverlay();
        super.onDetachedFromWindow();
    }

    private class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ralderel.event.UnreadMessagesCountChanged".equals(action)) {
                // A missing count extra reads as 0, which hides the badge.
                setUnreadCount(intent.getIntExtra("count", 0));
            } else if ("com.ralderel.internal.event.uiUiVisibilityChange".equals(action)) {
                // A missing visible extra reads as false, which shows the open icon and removes
                // any overlay.
                setUiVisible(intent.getBooleanExtra("visible", false));
            } else if ("com.ralderel.event.ui.CallUiOpenChanged".equals(action)) {
                // All three conditions must hold: auto maximize is on, the call UI has opened, and
                // the last visibility broadcast said the UI is hidden.
                if (autoMaximizeOnCallUiVisible && intent.getBooleanExtra("open", false) && !uiVisible) {
                    RalderelCoreApi.getInstance().showUi(true, true, null, null);
                }
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only stores the listener and leaves the internal handler in place; passing null restores
        // the default toggle.
        clickListener = listener;
    }

    public void setAutoMaximizeOnCallUiVisible(boolean autoMaximize) {
        this.autoMaximizeOnCallUiVisible = autoMaximize;
    }

    public void setAutoUpdateUiBottomMargin(boolean autoUpdateUiBottomMargin) {
        this.autoUpdateUiBottomMargin = autoUpdateUiBottomMargin;
        // Recomputed at once, so enabling this takes effect without waiting for the next layout.
        updateUiBottomMargin();
    }

    public void setAddOverlayToParentView(boolean addOverlayToParentView) {
        this.addOverlayToParentView = addOverlayToParentView;
        // Disabling removes any existing overlay; enabling while the UI is visible adds one right
        // away.
        if (!addOverlayToParentView) {
            removeOverlay();
        } else if (uiVisible) {
            addOverlay();
        }
    }

    public void setOpenUiIconId(int openUiIconId) {
        // This and each style setter below store the value and reapply the whole style, so the
        // change shows immediately.
        this.openUiIconId = openUiIconId;
        applyStyle();
    }

    public int getOpenUiIconId() {
        return openUiIconId;
    }

    public void setCloseUiIconId(int closeUiIconId) {
        this.closeUiIconId = closeUiIconId;
        applyStyle();
    }

    public int getCloseUiIconId() {
        return closeUiIconId;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        applyStyle();
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        applyStyle();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setNotificationsBadgeColor(int notificationsBadgeColor) {
        this.notificationsBadgeColor = notificationsBadgeColor;
        applyStyle();
    }

    public int getNotificationsBadgeColor() {
        return notificationsBadgeColor;
    }

    public void setNotificationsBadgeTextColor(int notificationsBadgeTextColor) {
        this.notificationsBadgeTextColor = notificationsBadgeTextColor;
        applyStyle();
    }

    public int getNotificationsBadgeTextColor() {
        return notificationsBadgeTextColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        applyStyle();
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setButtonElevation(float elevation) {
        this.buttonElevation = elevation;
        applyStyle();
    }

    public float getButtonElevation() {
        return buttonElevation;
    }

    public void setNotificationsBadgeElevation(float elevation) {
        this.notificationsBadgeElevation = elevation;
        applyStyle();
    }

    public float getNotificationsBadgeElevation() {
        return notificationsBadgeElevation;
    }
}
