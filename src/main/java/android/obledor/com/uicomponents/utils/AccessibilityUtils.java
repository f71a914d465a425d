package android.obledor.com.uicomponents.utils;

import android.content.Context;
import android.obledor.com.uicomponents.BoolResources;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

/**
 * Screen and accessibility queries shared by the components: whether a screen reader is on,
 * the screen size in pixels, the font scale and whether the device counts as a tablet.
 */
public final class AccessibilityUtils {

    /**
     * Screen sizes in pixels above which a phone screen counts as large.
     */
    public static int widthThreshold = 1080;
    public static int heightThreshold = 1920;

    /**
     * Font scales above this count as enlarged text.
     */
    public static final float FONT_SCALE_THRESHOLD = 1.0f;

    private AccessibilityUtils() {
    }

    /**
     * True when accessibility is on and touch exploration (a screen reader such as TalkBack) is
     * active.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager manager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(BoolResources.isTablet);
    }

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }
}
