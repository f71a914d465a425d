/*
 * Places a floating overlay container in the current activity's window through WindowManager,
 * hosts the web-view UI inside it, and slides it in and out with layout animations. attach posts
 * attachUi to the main thread and then runs showContainer, which starts fadeIn. detach posts
 * detachUi and then onDetachComplete resets the shared state. The nested UiLifecycleReceiver
 * follows the current activity, broadcasts, global layouts and orientation changes; it recomputes
 * the window layout or moves the container to a new activity. The container field and the uiReady
 * and animating flags are shared by all of these and decide when callbacks fire and when the
 * loading view goes away.
 */
package com.ralderel.sdk.core.internal.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralderel.sdk.core.LayoutResources;
import com.ralderel.sdk.core.NoActivityListener;
import com.ralderel.sdk.core.ResourceIds;
import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.VoidCallback;
import com.ralderel.sdk.core.internal.uievent.IsVisibleEvent;
import com.ralderel.sdk.core.internal.uievent.VisibilityTransitionEvent;
import com.ralderel.sdk.core.internal.driver.Driver;
import com.ralderel.sdk.core.internal.driver.WebViewDriver;
import com.ralderel.sdk.core.internal.event.EventBroadcaster;
import com.ralderel.sdk.core.internal.state.ApiState;
import com.ralderel.sdk.core.internal.state.ApiUpdateEvent;
import com.ralderel.sdk.core.internal.ui.utils.LoadingView;
import com.ralderel.sdk.core.internal.utils.ActivityCallback;
import com.ralderel.sdk.core.internal.utils.ActivityTrackerProvider;
import com.ralderel.sdk.core.internal.utils.DisplayUtils;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.core.internal.utils.OrientationListener;
import com.ralderel.sdk.core.internal.utils.OrientationTracker;
import com.ralderel.sdk.core.ui.UiTransition;
import com.ralderel.sdk.core.ui.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class OverlayUiController {
    private static final String TAG = "r";
    private final Application application;
    /**
     * The web view host is placed into the inner ui_container in attachUi and taken out in
     * detachUi; moveContainerTo keeps that same inner view so the host survives an activity
     * switch.
     */
    private final WebViewDriver uiHost;
    /**
     * Enabled when the fade-in animation starts and disabled only in onDetachComplete;
     * isLoadingRequired is read before each show.
     */
    private final Driver stateDriver;
    /**
     * Created in the constructor, which registers for activity changes and broadcasts at once, so
     * listening begins before the first attach.
     */
    private UiLifecycleReceiver activityTracker;
    /**
     * Null means detached: attachUi and moveContainerTo set it, detachUi clears it, and most
     * methods either check it or run only after attachUi.
     */
    private RelativeLayout container;
    /**
     * Together with animating, this decides who fires the attach callback: whichever of animation
     * end and the UIReady broadcast happens last calls it.
     */
    private boolean uiReady = false;
    private boolean animating = false;
    /**
     * Kept so onDetachComplete can unregister the UIReady receivers whose broadcast never arrived
     * before detach.
     */
    private final List<BroadcastReceiver> uiReadyReceivers = new ArrayList<>();

    public OverlayUiController(final Application application, WebViewDriver uiHost, Driver stateDriver) {
        this.application = application;
        this.uiHost = uiHost;
        this.stateDriver = stateDriver;
        this.activityTracker = new UiLifecycleReceiver();
    }

    /**
     * Sets both the outer and the inner container to VISIBLE because fadeOut leaves both GONE.
     * animating is set before the receiver is registered, so a UIReady that comes during the slide
     * only records uiReady and leaves the callback to onAnimationEnd.
     */
    private void showContainer(final VoidCallback callback, boolean animate, Void unused) {
        RelativeLayout internalContainer = container.findViewById(ResourceIds.ui_container);
        container.setVisibility(View.VISIBLE);
        internalContainer.setVisibility(View.VISIBLE);
        boolean showLoadingView = stateDriver.isLoadingRequired();
        animating = true;
        if (!uiReady) {
            registerUiReadyReceiver(callback);
        }
        fadeIn(animate, callback, showLoadingView);
    }

    public void attach(boolean animate, final VoidCallback attachCallback, NoActivityListener noActivityListener) {
        // attachUi runs first on the main thread; showContainer is its success callback and also
        // runs when a container already exists.
        postAttach(u -> showContainer(attachCallback, animate, u), noActivityListener);
    }

    private void onDetachComplete(VoidCallback callback, Void unused) {
        // Runs after detachUi has removed the window, and clears both flags so the next attach
        // waits for a fresh UIReady.
        stateDriver.disable();
        for (BroadcastReceiver receiver : uiReadyReceivers) {
            LocalBroadcastManager.getInstance(application).unregisterReceiver(receiver);
        }
        uiReadyReceivers.clear();
        uiReady = false;
        animating = false;
        if (callback != null) { callback.onSuccess(null); }
    }

    public void detach(final VoidCallback detachCallback) {
        // The tracker stops getting activity changes and broadcasts before the posted detach runs,
        // so no reattach can start while the detach is pending.
        activityTracker.unregister();
        postDetach(u -> onDetachComplete(detachCallback, u));
    }

    public boolean isVisible() {
        // GONE after fadeOut and null after detachUi both count as not visible.
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    private void fadeIn(boolean animate, final VoidCallback callback, final boolean withLoadingView) {
        int height = container.getLayoutParams().height;
        // Slides from the window's own height below down to zero offset; with a window height of
        // 1800 the content starts 1800 px lower and slides up.
        final TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
        // A zero duration still triggers both listener callbacks, so the non-animated path sends
        // the same events.
        anim.setDuration(animate ? 200 : 0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The loading view goes in before the state driver is enabled, so the user never
                // sees a blank container.
                if (withLoadingView) { showLoadingView(); }
                notifyVisibilityEvent(true);
                stateDriver.enable();
                notifyContainerState(UiTransition.FADE_IN);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips FADED_IN when a fadeOut has hidden the container in the meantime.
                if (isVisible()) { notifyContainerState(UiTransition.FADED_IN); }
                // Cleared before hideLoadingView, which returns early while animating is true.
                animating = false;
                // If UIReady has not arrived yet, the UIReady receiver fires the callback later
                // and the tracker's UIReady handler hides the loading view.
                if (uiReady) {
                    if (withLoadingView) { hideLoadingView(); }
                    if (callback != null) { callback.onSuccess(null); }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // A layout animation runs on the container's children, not on the window itself, so the
        // window stays in place while its content slides.
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        container.setLayoutAnimation(controller);
        container.startLayoutAnimation();
        container.invalidate();
    }

    public void fadeOut(boolean animate, final VoidCallback callback) {
        // A no-op when never attached or already detached; the callback is not called in that
        // case.
        if (container == null) { return; }

        int height = container.getLayoutParams().height;
        final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, height);
        anim.setDuration(animate ? 200 : 0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notifyContainerState(UiTransition.FADE_OUT);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both views are hidden before the detach is posted; isVisible therefore reports
                // false while the detach is still pending.
                container.setVisibility(View.GONE);
                container.findViewById(ResourceIds.ui_container).setVisibility(View.GONE);
                // The window is removed through detachUi; the FADED_OUT event and the callback
                // wait until that removal has run.
                postDetach(u -> {
                    notifyVisibilityEvent(false);
                    notifyContainerState(UiTransition.FADED_OUT);
                    if (callback != null) { callback.onSuccess(null); }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        container.setLayoutAnimation(controller);
        container.startLayoutAnimation();
        container.invalidate(); // find out if we actually need it
    }

    private void scheduleReattach() {
        // Posted so the reattach runs after the activity callback returns and the new activity's
        // window can take views.
        new Handler(Looper.getMainLooper()).post(() -> reattachIfNeeded());
    }

    private void reattachIfNeeded() {
        //It might be to early for an attach?
        if (activityTracker.activity == null || activityTracker.activity.isFinishing()) { return; }

        //We need to attach it again
        if (container != null) {
            Activity currentActivity = activityTracker.activity;
            boolean isVisible = container.getVisibility() == View.VISIBLE;
            Context containerActivity = container.getContext();
            // A container created for a different activity must move; isVisible decides whether it
            // fades in again after the move.
            if (containerActivity != activityTracker.activity) {
                moveContainerTo(isVisible, containerActivity);
            }
        }
    }

    private static WindowManager.LayoutParams createLayoutParams(Activity activity) {
        // A full-width application panel that is not touch modal, so touches outside it reach the
        // activity, and translucent.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );
        // Lets the panel resize when the soft keyboard opens instead of being covered by it.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        params.gravity = Gravity.START | Gravity.TOP;

        Point size = DisplayUtils.getDisplaySize(activity);
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);

        int statusBarHeight = DisplayUtils.getStatusBarHeight(activity);

        int height = size.y;
        // Example: display 2000 px, status bar 80 px, not fullscreen, so the reference height is
        // 1960.
        if (!DisplayUtils.isFullscreen(activity))
            height -= statusBarHeight / 2;

        // The keyboard counts as shown when the visible frame, less the decor view's baseline, is
        // smaller than the reference height; in that case the nav bar offset is not subtracted.
        boolean softKeyboardShown = (r.height() - decorView.getBaseline()) < height;

        final int navbarHeight = RalderelCoreApi.getInstance().getBottomOffset();
        int statusBarOffset = RalderelCoreApi.getInstance().getTopOffset();
        // The panel starts below the top inset plus the API's extra top offset.
        int top = DisplayUtils.getTopInset(activity) + statusBarOffset;

        int height2;
        // Example: visible frame 1900, top offset 50, bottom offset 100 gives height 1850 with the
        // keyboard open and 1750 with it closed.
        if (softKeyboardShown)
            height2 = r.height() - statusBarOffset;
        else
            height2 = r.height() - statusBarOffset - navbarHeight; // exclude navbar height

        params.x = 0;
        params.y = top;

        params.height = height2;

        return params;
    }

    private void postAttach(final VoidCallback callback, NoActivityListener noActivityListener) {
        // Window operations are posted to the main looper, so callers from any thread are
        // serialised with the activity callbacks.
        new Handler(Looper.getMainLooper()).post(() -> attachUi(noActivityListener, callback));
    }

    private void postDetach(final VoidCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> detachUi(callback));
    }

    /**
     * previousContainer is the context of the old container, not a view. The layout listener is
     * removed first because the tracker already added it to this activity, and it is added back
     * once at the end to avoid a duplicate.
     */
    private void moveContainerTo(boolean shouldFadeIn, Context previousContainer) {
        activityTracker.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(activityTracker);

        // remove old container from anchor
        RelativeLayout previousAnchor = container.findViewById(ResourceIds.ui_container_anchor);
        final RelativeLayout ui_container = container.findViewById(ResourceIds.ui_container);
        // The inner view is detached from the old anchor so it can be re-parented without
        // recreating the web view host.
        previousAnchor.removeView(ui_container);

        //Try to detach
        if (previousContainer instanceof Activity) {
            try {
                ((Activity) previousContainer).getWindowManager().removeView(container);
            } catch (IllegalArgumentException ex) {
                // A window that was never added, for example after a BadTokenException in
                // attachUi, makes removeView throw; that case is logged and the move goes on.
                Logger.warnWithThrowable(TAG, "Ignoring detach of UI container layout as it was not attached", ex);
            }
        }

        final RelativeLayout previousContainerRef = container;
        container = (RelativeLayout) LayoutInflater.from(activityTracker.activity).inflate(LayoutResources.floating_ui_container, null);
        container.setBackgroundResource(RalderelCoreApi.getInstance().getButtonColor());
        // reattach ui container
        RelativeLayout currentAnchor = container.findViewById(ResourceIds.ui_container_anchor);
        // The freshly inflated placeholder inner view is dropped and the existing one is put in
        // its place.
        currentAnchor.removeView(container.findViewById(ResourceIds.ui_container));
        currentAnchor.addView(ui_container);

        try {
            activityTracker.activity.getWindowManager().addView(container, createLayoutParams(activityTracker.activity));
        } catch (WindowManager.BadTokenException ex) {
            Logger.warnWithThrowable(TAG, "Ignoring attach to new activity as the application is not really running. Trying to reattach it to the previous activity!", ex, " PrevActivity: ", previousContainer);
            // On a bad token the move is undone: the inner view goes back under the old anchor and
            // the old container is re-added to the old activity's window manager.
            currentAnchor.removeView(ui_container);
            //Add back old container
            container = previousContainerRef;
            RelativeLayout controlsContainer = previousContainerRef.findViewById(ResourceIds.ui_container_anchor);
            controlsContainer.addView(ui_container);
            if (previousContainer instanceof Activity) {
                try {
                    ((Activity) previousContainer).getWindowManager().addView(container, createLayoutParams(activityTracker.activity));
                } catch (WindowManager.BadTokenException ex2) {
                    Logger.warnWithThrowable(TAG, "Tried to attach the ui back to the previous activity and failed again...", ex2);
                }
            }
        }
        activityTracker.activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(activityTracker);

        // Asks the core API to show the UI again without animation; shouldFadeIn carries over the
        // visibility the container had before the move.
        RalderelCoreApi.getInstance().showUi(shouldFadeIn, false, null, null);
    }

    private void notifyContainerState(UiTransition transition) {
        EventBroadcaster.broadcast(application, new VisibilityTransitionEvent(transition));
    }

    private void notifyVisibilityEvent(boolean isVisible) {
        EventBroadcaster.broadcast(application, new IsVisibleEvent(isVisible));
    }

    private void showLoadingView() {
        RelativeLayout loadingViewContainer = container.findViewById(ResourceIds.ui_loading_container);
        // Returns early when already visible so a second loading view is never stacked on the
        // first.
        if (loadingViewContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingViewContainer.setVisibility(View.VISIBLE);
        loadingViewContainer.setAlpha(1f);
        // A custom view provider set on the core API takes the place of the built-in loading view.
        ViewProvider cstmViewProvider = RalderelCoreApi.getInstance().getUi();
        View view;
        if (cstmViewProvider != null) {
            view = cstmViewProvider.createView(loadingViewContainer.getContext());
        } else {
            view = LoadingView.createLoadingView(loadingViewContainer.getContext());
        }

        loadingViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideLoadingView() {
        // While a slide is running the call is dropped; fadeIn's end handler hides the view once
        // uiReady is set.
        if (animating) { return; }
        if (container == null) { return; }
        RelativeLayout loadingViewContainer = container.findViewById(ResourceIds.ui_loading_container);
        if (loadingViewContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        // The loading layer fades out over 500 ms and is then emptied and set GONE, while the UI
        // content fades in under it at the same time.
        fadeOutView(loadingViewContainer, (VoidCallback) v -> {
            loadingViewContainer.removeAllViews();
            loadingViewContainer.setVisibility(View.GONE);
        });
       fadeInView(container.findViewById(ResourceIds.ui_container));
    }

    private void registerUiReadyReceiver(final VoidCallback callback) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ralderel.event.UIReady");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only UIReady is in the filter; the receiver removes itself after the first one,
                // so it fires at most once.
                if ("com.ralderel.event.UIReady".equals(intent.getAction())) {
                    LocalBroadcastManager.getInstance(OverlayUiController.this.application).unregisterReceiver(this);
                    uiReady = true;
                    // During a running slide the callback is left to fadeIn's onAnimationEnd,
                    // which checks uiReady.
                    if (!animating && callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    Logger.warn(TAG, "Received other event then UIReady?!?", " Action: ", intent.getAction());
                }
            }
        };
        uiReadyReceivers.add(broadcastReceiver);
        LocalBroadcastManager.getInstance(application).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void fadeInView(View view) {
        // Starts from fully transparent so the fade is visible even if the view was already
        // opaque.
        view.setAlpha(0);
        view.animate()
                .setDuration(500)
                .alpha(1);
    }

    private void fadeOutView(final View view, final VoidCallback callback) {
        view.setAlpha(1);
        view.animate()
                .setDuration(500)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only runs once the alpha animation ends, so the loading views are
                        // removed after they become invisible.
                        callback.onSuccess(null);
                    }
                });
    }

    private void attachUi(NoActivityListener noActivityListener, VoidCallback callback) {
        // With no current activity there is no window to attach to; the listener is told and the
        // callback never fires.
        if (activityTracker.activity == null) {
            Logger.error(TAG, "Failed to attach UI. There is no active activity!");
            if (noActivityListener != null) { noActivityListener.onNoActiveActivity(); }
            return;
        }
        // An existing container is reused and only the callback fires, so repeated attaches do not
        // add a second window.
        if (container != null) {
            if (callback != null) { callback.onSuccess(null); }
            return;
        }

        // register layout listener
        activityTracker.activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(activityTracker);

        // create ui container and attach to window
        container = (RelativeLayout) LayoutInflater.from(activityTracker.activity).inflate(LayoutResources.floating_ui_container, null);
        container.setBackgroundResource(RalderelCoreApi.getInstance().getButtonColor());
        // A bad token is only logged; the container is kept and the host is still attached, and a
        // later activity change can move it through moveContainerTo.
        try {
            activityTracker.activity.getWindowManager().addView(container, createLayoutParams(activityTracker.activity));
        } catch (WindowManager.BadTokenException ex) {
            Logger.info(TAG, "Failed to attach UI. Maybe there is an activity switch ongoing");
        }
        // Orientation changes trigger a layout update until detachUi removes this listener.
        OrientationTracker.getInstance().addOrientationListener(activityTracker);

        final RelativeLayout ui_container = container.findViewById(ResourceIds.ui_container);

        uiHost.attachToContainer(ui_container);
        if (callback != null) { callback.onSuccess(null); }
    }

    private void detachUi(VoidCallback callback) {
        // only if ui container is not yet detached
        if (container == null) {
            if (callback != null) { callback.onSuccess(null); }
            return;
        }

        // The host leaves the inner view before the window goes away.
        uiHost.detachFromContainer();

        OrientationTracker.getInstance().removeOrientationListener(activityTracker);

        if (activityTracker.activity != null)
            activityTracker.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(activityTracker);

        // The window belongs to the activity that inflated the container, which can differ from
        // the tracker's current activity.
        Context context = container.getContext();
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindowManager().removeView(container);
            } catch (IllegalArgumentException ex) {
                // container was not attached to the window
            }
        }
        // Cleared even if removeView failed, so the next attach inflates a fresh container.
        container = null;
        if (callback != null) { callback.onSuccess(null); }
    }

    private void updateLayoutParams() {
        if (activityTracker.activity != null && container != null) {
            try {
                // Recomputes the size and offset for keyboard, inset and orientation changes; a
                // container not in a window makes the update throw, and the exception is logged.
                activityTracker.activity.getWindowManager().updateViewLayout(container, createLayoutParams(activityTracker.activity));
            } catch (IllegalArgumentException | WindowManager.BadTokenException ex) {
                Logger.warnWithThrowable(TAG, "Ignoring update of UI container layout params as it was not attached", ex);
            }
        }
    }

    public void scheduleUpdateLayoutParams() {
        // Posted because global layout and orientation callbacks can arrive while a layout pass is
        // running.
        new Handler(Looper.getMainLooper()).post(() -> updateLayoutParams());
    }

    /**
     * One object serves as activity listener, broadcast receiver, global layout listener and
     * orientation listener, so each register call has a matching remove of the same instance.
     */
    private class UiLifecycleReceiver extends BroadcastReceiver implements ActivityCallback, ViewTreeObserver.OnGlobalLayoutListener, OrientationListener {
        Activity activity;

        private UiLifecycleReceiver() {
            // Reads whatever activity is current when the controller is built; it may be null
            // until the first onActivityAvailable.
            activity = ActivityTrackerProvider.get().getCurrentActivity();
            ActivityTrackerProvider.get().addActivityListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ralderel.internal.event.RalderelApiStateChange");
            intentFilter.addAction("com.ralderel.event.UIReady");
            LocalBroadcastManager.getInstance(OverlayUiController.this.application).registerReceiver(this, intentFilter);
        }

        @Override
        public void onActivityAvailable(Activity activity) {
            // The layout listener moves from the old activity's decor view to the new one so that
            // only the current window triggers layout updates.
            if (this.activity != null) {
                this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            this.activity = activity;

            if (activity != null) {
                activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            }

            // Called for a null activity too; reattachIfNeeded then returns early.
            scheduleReattach();
        }

        void unregister() {
            LocalBroadcastManager.getInstance(OverlayUiController.this.application).unregisterReceiver(this);
            ActivityTrackerProvider.get().removeActivityListener(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ralderel.internal.event.RalderelApiStateChange".equals(intent.getAction())) {
                ApiState newApiState;
                try {
                    // A state name that ApiState does not know is treated as ERROR.
                    newApiState = ApiState.valueOf(intent.getStringExtra("newState"));
                } catch (IllegalArgumentException ex) {
                    newApiState = ApiState.ERROR;
                }

                // Re-initialisation while the overlay is showing brings back the loading view.
                if (newApiState == ApiState.INIT && isVisible()) {
                    showLoadingView();
                }
            } else if ("com.ralderel.event.UIReady".equals(intent.getAction())) {
                // This runs for every UIReady, besides the one-time receivers, and hides the
                // loading view unless a slide is in progress.
                hideLoadingView();
            }
        }

        @Override
        public void onOrientationChanged(ApiUpdateEvent event) {
            scheduleUpdateLayoutParams();
        }

        @Override
        public void onGlobalLayout() {
            scheduleUpdateLayoutParams();
        }
    }
}
