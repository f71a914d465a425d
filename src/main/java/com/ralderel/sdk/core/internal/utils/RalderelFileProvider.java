/*
 * FileProvider subclass that gives content URIs for files and grants access to them to the apps
 * that can handle an intent.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class RalderelFileProvider extends FileProvider {
    /**
     * The authority is the package name plus ".ralderel.fileprovider". It must match a FileProvider
     * declared in the manifest, or getUriForFile throws.
     */
    public static Uri getFileUri(Application application, String fileName) {
        // fileName is used as a path; the file must lie under a root configured for this provider,
        // or getUriForFile throws.
        File file = new File(fileName);
        return getUriForFile(application, application.getPackageName() + ".ralderel.fileprovider", file);
    }

    public static void grantUriToResolvers(Application application, Intent target, Uri uri) {
        // Each package with an activity that matches the intent gets read and write access, so
        // whichever one handles it can open the URI.
        var resolvers = application.getPackageManager().queryIntentActivities(target, PackageManager.MATCH_ALL);
        for (ResolveInfo resolveInfo : resolvers) {

            application.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

    }
}
