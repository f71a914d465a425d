/*
 * Checks whether any certificate that signed the installed package hashes to the signature key
 * held by CoreApplicationClass. Certificates come from SigningInfo on API 28 and later and from
 * the legacy signatures field before that. Each one is digested, Base64-encoded and compared as
 * text. Any exception during lookup or hashing returns false.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;

import java.security.MessageDigest;

/**
 * responsible for checking if original App Signature is the same as the Signature key that it has been downloaded
 */
public class AppSignatureUtils {

    public static boolean checkAppSignature() {
        boolean matches = false;
        Context context = CoreApplicationClass.getInstance().getContext();
        try {

            Signature[] signatures = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                // getApkContentsSigners returns the certificates that signed the APK contents.
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            }

            if (signatures != null) {
                for (Signature signature : signatures) {

                    MessageDigest msgDigest = MessageDigest.getInstance("SHA");
                    msgDigest.update(signature.toByteArray());

                    // NO_WRAP keeps the Base64 text on one line so it can equal the stored key
                    // exactly. The loop stops at the first match, and a null or empty array leaves
                    // matches false.
                    String currentSignature = Base64.encodeToString(msgDigest.digest(), Base64.NO_WRAP);
                    if (CoreApplicationClass.getInstance().getSignatureKey().equals(currentSignature)) {
                        matches = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return matches;
    }
}
