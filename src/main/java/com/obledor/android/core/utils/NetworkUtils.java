/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Offline
 * mode from ConfigData short-circuits each public check: isConnected and isWifiConnected report
 * true and getCurrentIp reports null. The IP lookup walks the device's network interfaces and
 * returns the first non-loopback IPv4 address as text.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    private static String getLocalIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            if (interfaces == null)
                return null;
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                if (addrs == null) return null;
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * A null NetworkInfo, meaning there is no active network, counts as disconnected.
     */
    private static boolean isNetworkInfoConnected(NetworkInfo networkInfo) {
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Uses the application context rather than a caller's, and looks up addresses only when the
     * active network is connected.
     */
    public static String getCurrentIp() {
        if (ConfigData.getOfflineMode()) {
            return null;
        } else {
            NetworkInfo networkInfo = getActiveNetworkInfo(CoreApplicationClass.getInstance().getContext());
            if (isNetworkInfoConnected(networkInfo)) {
                return getLocalIpAddress();
            } else {
                return null;
            }
        }
    }

    public static boolean isConnected(Context context) {
        if (ConfigData.getOfflineMode()) {
            return true;
        } else {
            return isNetworkInfoConnected(getActiveNetworkInfo(context));
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (ConfigData.getOfflineMode()) {
            return true;
        } else {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            // The connected check runs first, so a null NetworkInfo never reaches getType.
            return isNetworkInfoConnected(networkInfo) && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }
}
