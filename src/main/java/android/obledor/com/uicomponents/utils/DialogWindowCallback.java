/*
 * Decorates a Window.Callback: each override here forwards to the wrapped callback and returns its
 * result unchanged. Only key and touch dispatch do more: on a down event they first notify the
 * activity. The activity is optional, but the wrapped callback is used without a null check.
 */
package android.obledor.com.uicomponents.utils;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * Window callback of a dialog that passes every call on to the callback it wraps, and reports
 * touches and key presses inside the dialog to the host activity as user interaction, so the
 * activity's inactivity handling also sees what happens in the dialog.
 */
public class DialogWindowCallback implements Window.Callback {

    /**
     * Receives every call after this class's own handling; must not be null, since each override
     * dereferences it.
     */
    private final Window.Callback wrapped;
    /**
     * May be null; then key and touch events are only forwarded.
     */
    private final FragmentActivity activity;

    public DialogWindowCallback(Window.Callback wrapped, FragmentActivity activity) {
        this.wrapped = wrapped;
        this.activity = activity;
    }

    /**
     * Calls onUserInteraction on the activity directly, as the activity's own dispatch would for
     * events in its window; does nothing when no activity was given.
     */
    private void notifyUserInteraction() {
        if (activity != null) {
            activity.onUserInteraction();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event counts, so one key press gives one notification instead of one for
        // down and one for up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            notifyUserInteraction();
        }
        // The wrapped result is returned as is, so the notification never consumes or changes the
        // event.
        return wrapped.dispatchKeyEvent(event);
    }

    /**
     * Shortcut, trackball, generic motion and accessibility events are forwarded without notifying
     * the activity.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrapped.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN begins each gesture, so a tap or a drag notifies once, not once per move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            notifyUserInteraction();
        }
        // Forwarded whether or not the activity was notified.
        return wrapped.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return wrapped.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return wrapped.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * The remaining panel, menu, window, search and action-mode calls only forward.
     */
    @Override
    public View onCreatePanelView(int featureId) {
        return wrapped.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrapped.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return wrapped.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrapped.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        wrapped.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        wrapped.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        wrapped.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        wrapped.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        wrapped.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return wrapped.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return wrapped.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrapped.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return wrapped.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        wrapped.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        wrapped.onActionModeFinished(mode);
    }
}
