/*
 * Logging facade with verbose, debug, info, warning and error entry points whose bodies are empty,
 * so calls produce no output.
 */
package com.obledor.android.core.utils;

public class LogUtils {
    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void e(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }
}
