/*
 * Reports whether the package that installed this app starts with the app-store package name from
 * SessionInformation. A null installer name returns false.
 */
package com.obledor.android.core.utils;

import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;

public class CheckPackageInstaller {

    public boolean verifyInstaller(){
        Context context = CoreApplicationClass.getInstance().getContext();
        String packageName = context.getPackageName();
        String installer = context.getPackageManager().getInstallerPackageName(packageName);
        return installer != null && installer.startsWith(SessionInformation.getSingleton().getAppStorePackageName());
    }
}
