package com.ralderel.sdk.module.advancedscreencapturer.internal.windows;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.ralderel.sdk.module.advancedscreencapturer.internal.ViewLocation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the root views of all windows that belong to an activity (its own window, dialogs,
 * popups), bottom-most first, each with its window's layout params.
 */
public final class ViewLocationCollector {

    private ViewLocationCollector() {
    }

    public static List<ViewLocation> getViewLocations(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        List<ViewLocation> result = new ArrayList<>();
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        if (readGlobalWindows(roots, params)) {
            IBinder activityToken = decorView.getApplicationWindowToken();
            // a dialog's window has its own token; it names the activity in its params' token
            IBinder appToken = activity.getWindow().getAttributes().token;
            for (int i = 0; i < roots.size() && i < params.size(); i++) {
                View root = roots.get(i);
                if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                    continue;
                }
                if (root == decorView || (activityToken != null && activityToken == root.getApplicationWindowToken())
                        || (appToken != null && appToken == params.get(i).token)) {
                    result.add(new ViewLocation(root, params.get(i)));
                }
            }
        }
        if (result.isEmpty()) {
            result.add(new ViewLocation(decorView, activity.getWindow().getAttributes()));
        }
        return result;
    }

    /**
     * The window manager keeps every root view of the process with its params; they are read
     * through its private lists. Returns false when that is not possible.
     */
    @SuppressWarnings("unchecked")
    private static boolean readGlobalWindows(List<View> roots, List<WindowManager.LayoutParams> params) {
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            Field viewsField = globalClass.getDeclaredField("mViews");
            Field paramsField = globalClass.getDeclaredField("mParams");
            viewsField.setAccessible(true);
            paramsField.setAccessible(true);
            synchronized (global) {
                roots.addAll((List<View>) viewsField.get(global));
                params.addAll((List<WindowManager.LayoutParams>) paramsField.get(global));
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            roots.clear();
            params.clear();
            return false;
        }
    }
}
