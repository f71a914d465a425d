/*
 * Reports whether the running app is debuggable by masking FLAG_DEBUGGABLE out of its
 * ApplicationInfo flags.
 */
package com.obledor.android.core.utils;

import android.content.pm.ApplicationInfo;

import com.obledor.android.core.CoreApplicationClass;

public class DebuggableUtils {

    public static boolean checkDebuggable(){
        return 0 != (CoreApplicationClass.getInstance().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

}
