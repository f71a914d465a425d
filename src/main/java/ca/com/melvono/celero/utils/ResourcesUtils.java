/*
 * Looks up a drawable's resource id by name through the application context, returning 0 when
 * there is no context or no such drawable.
 */
package ca.com.melvono.celero.utils;

import android.content.Context;

import ca.com.melvono.celero.MobileApplicationClass;

public class ResourcesUtils {
    public static int getDrawableResource(String resourceName) {
        Context context = MobileApplicationClass.getInstance().getContext();

        if (context != null) {
            return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        }

        return 0;
    }
}
