/*
 * Decides whether the app runs on an emulator by OR-ing independent heuristics. These are Build
 * constants, system properties read reflectively through the hidden android.os.SystemProperties
 * class, CPU text in /proc/cpuinfo, known QEMU file paths, an eth0 network interface, and the
 * build type. isEmulator short-circuits, so the checks run in its listed order and stop at the
 * first hit. The application context is captured once in the constructor and used only for
 * property lookups. File and network errors are logged and count as no match, while a failed
 * property read yields an empty string.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class EmulatorDetection {

    /**
     * Taken from the application singleton at construction, so CoreApplicationClass must already
     * be initialised.
     */
    private final Context context;

    public EmulatorDetection() {
        this.context = CoreApplicationClass.getInstance().getContext();
    }

    /**
     * Calls SystemProperties.get(String) by reflection and returns an empty string when the lookup
     * fails.
     */
    private static String getSystemProperty(Context context, String property) {
        String propertyValue = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> systemProp = classLoader.loadClass("android.os.SystemProperties");
            Method getter = systemProp.getMethod("get", String.class);
            Object[] propertyKey = new Object[]{property};
            // get is static, so the receiver passed to invoke is ignored.
            propertyValue = (String) getter.invoke(systemProp, propertyKey);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        return propertyValue;
    }

    /**
     * Each test is a case-sensitive prefix or substring match on a Build constant; a single match
     * is enough.
     */
    private boolean hasEmulatorBuildProperties() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.BOARD.contains("unknown")
                || Build.ID.contains("FRF91")
                || Build.MANUFACTURER.contains("unknown")
                || Build.SERIAL == null
                || Build.TAGS.contains("test-keys");
    }

    /**
     * True as soon as an interface named exactly eth0 exists; a SocketException is logged and
     * gives false.
     */
    private static boolean hasEthernetInterface() {
        try {
            Enumeration<NetworkInterface> list = NetworkInterface.getNetworkInterfaces();
            while (list.hasMoreElements()) {
                NetworkInterface iFace = list.nextElement();
                if (iFace.getName().equals("eth0")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            LogUtils.e(EmulatorDetection.class.getSimpleName(), e.toString());
        }
        return false;

    }

    private boolean isNonUserBuild() {
        // True for any build type other than "user", such as "userdebug" or "eng". Because a
        // failed lookup returns an empty string, a failed lookup also makes this true.
        return !"user".equals(getSystemProperty(context, "ro.build.type"));
    }

    private boolean hasEmulatorHardwareProperties() {
        // Each term does its own reflective lookup, and ro.hardware is read twice.
        return "goldfish".equals(getSystemProperty(context, "ro.hardware"))
                || "ranchu".equals(getSystemProperty(context, "ro.hardware"))
                || "generic".equals(getSystemProperty(context, "ro.product.device"))
                || "1".equals(getSystemProperty(context, "ro.kernel.qemu"))
                || "0".equals(getSystemProperty(context, "ro.secure"));
    }

    private static boolean hasGoldfishCpu() {
        // try-with-resources closes the reader on every path. The match on "Goldfish" is
        // case-sensitive.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("Goldfish")) {
                    return true;
                }
            }
        } catch (Exception ex) {
            LogUtils.e(EmulatorDetection.class.getSimpleName(), ex.toString());
        }
        return false;
    }

    private static boolean hasQemuFiles() {
        // Finding either path is enough.
        String[] pipes = {"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace"};
        for (String pipe : pipes) {
            File qemuFile = new File(pipe);
            if (qemuFile.exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmulator() {
        return hasEmulatorBuildProperties()
                || hasEmulatorHardwareProperties()
                || hasGoldfishCpu()
                || hasQemuFiles()
                || hasEthernetInterface()
                || isNonUserBuild();
    }

}
