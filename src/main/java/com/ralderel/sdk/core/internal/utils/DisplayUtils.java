/*
 * Static helpers that read display and window geometry for the SDK: density conversion, app and
 * real display sizes, status and navigation bar heights, and display cutout insets. Cutout queries
 * go through the activity's decor view insets, and they return 0, false or null below Android P or
 * when no insets are available yet. getScreenSize and getTopInset combine several of these
 * helpers. getCachedSize keeps a single real display size in a static field, ordered by the
 * orientation that OrientationTracker reports on its first call.
 */
package com.ralderel.sdk.core.internal.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ralderel.sdk.core.RalderelCoreApi;
import com.ralderel.sdk.core.internal.state.ApiUpdateEvent;

/**
 * Helper functions for display settings
 */
public class DisplayUtils {

    /**
     * Not instantiable; every member is static.
     */
    private DisplayUtils() {
    }

    private static final String TAG = "y";

    /**
     * Real display size in portrait order (short side first in the normal case), filled on the
     * first getCachedSize call and guarded by that synchronized method.
     */
    private static IntPair cachedSize;

    public static float dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        // Scales by display density, e.g. 16 dp at a density of 2.0 gives 32.0 px; the result is
        // not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // getSize gives the area available to the app, which can leave out decorations such as the
        // navigation bar; getRealDisplaySize gives the full panel.
        display.getSize(size);

        return size;
    }

    @TargetApi(Build.VERSION_CODES.P)
    @Nullable
    private static DisplayCutout getDisplayCutout(Activity activity) {
        View rootDecorView = activity.getWindow().getDecorView();
        // Root insets are null while the decor view is not attached to a window, so callers treat
        // null as having no cutout.
        WindowInsets windowInsets = rootDecorView.getRootWindowInsets();

        if (windowInsets == null) {
            Logger.warn(TAG, "Could nit get device cutout because there are not RootWindowInsets...");
            return null;
        }

        // Also null when the device has no cutout.
        return windowInsets.getDisplayCutout();
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static int getSafeInsetBottom(Activity activity) {
        // DisplayCutout exists only from API 28, so older devices report no bottom inset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return 0;

        DisplayCutout cutout = getDisplayCutout(activity);
        if (cutout == null) return 0;

        return cutout.getSafeInsetBottom();
    }

    /**
     * This mehtod calculates the size of the usuable screen. It respects both, the notch and nav bar, as well
     * as the status bar.
     */
    public static Point getScreenSize(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the app area, whose height can leave out the navigation bar.
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // The status bar is subtracted only when there is no cutout or the window draws into the
        // short-edge cutout; with a cutout that is not drawn into, the getMetrics height is kept.
        if (!DisplayUtils.hasDisplayCutout(activity) || DisplayUtils.isLayoutInDisplayCutoutMode(activity)) {
            // This overwrites metrics, which is why width and height were read before it.
            display.getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;

            int statusBarHeight = DisplayUtils.getStatusBarHeight(activity);
            int navigationBarHeight = DisplayUtils.getNavigationBarHeight(activity);

            // A difference of 0 or exactly the navigation bar height means the height still
            // includes the status bar, e.g. real 2400, app 2274, navigation bar 126, status bar 63
            // gives a difference of 126 and a result height of 2211.
            if (realHeight - height == 0 || realHeight - height == navigationBarHeight) {
                height -= statusBarHeight;
            }
        }

        return new Point(width, height);
    }

    public static int getNavigationBarHeight(Context context) {
        Point displaySize = getDisplaySize(context);
        Point realDisplaySize = getRealDisplaySize(context);

        int height = displaySize.y;
        int realHeight = realDisplaySize.y;

        // Only a vertical difference counts; a bar along a side edge leaves the heights equal and
        // yields 0.
        return realHeight > height ? realHeight - height : 0;
    }

    public static Point getRealDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        return size;
    }


    /**
     * Returns the cached real size of the display. This will, unlike {@link #getDisplaySize(Context)} also
     * include the navigation bar and the status bar. The size is computed once, with width and height
     * ordered by the orientation at that time.
     */
    public static synchronized IntPair getCachedSize() {
        // Read on every call but used only to fill the cache, so later orientation changes never
        // reorder the returned pair.
        ApiUpdateEvent orientation = OrientationTracker.getInstance().getOrientation();
        if (cachedSize == null) {
            Point size = getRealDisplaySize(RalderelCoreApi.getInstance().getApplication());
            // In landscape the real size is swapped to keep portrait order, e.g. a real size of
            // 2400 x 1080 becomes (1080, 2400).
            switch (orientation) {
                case PORTRAIT:
                case PORTRAIT_INVERSE:
                    cachedSize = new IntPair(size.x, size.y);
                    break;
                case LANDSCAPE:
                case LANDSCAPE_INVERSE:
                    cachedSize = new IntPair(size.y, size.x);
                    break;
                default:
                    Logger.warn(TAG, "Unknown orientation. Assuming portrait!");
                    cachedSize = new IntPair(size.x, size.y);
                    break;
            }
        }
        return cachedSize;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is not found,
        // and the height is then 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean hasDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;

        return getDisplayCutout(activity) != null;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static boolean isLayoutInDisplayCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;

        // Only SHORT_EDGES counts; the default and every other mode give false.
        return activity.getWindow().getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Whether the activity's window hides the status bar.
     */
    public static boolean isFullscreen(Activity activity) {
        // Checks only this window flag, so hiding the status bar by other means is not detected.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * The space at the top of the screen that content must keep clear of: the status bar, or in
     * a fullscreen window the display cutout when the window is laid out into it.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static int getTopInset(Activity activity) {
        // While the status bar is shown, its height is the top inset whether or not there is a
        // cutout.
        if (!isFullscreen(activity)) {
            return getStatusBarHeight(activity);
        }
        if (!isLayoutInDisplayCutoutMode(activity)) {
            // A fullscreen window not drawn into the cutout has nothing at the top to avoid; below
            // API 28 this branch is always taken, so getDisplayCutout is never reached there.
            return 0;
        }
        DisplayCutout cutout = getDisplayCutout(activity);
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }
}
