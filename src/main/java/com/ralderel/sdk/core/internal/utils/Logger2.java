package com.ralderel.sdk.core.internal.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralderel.sdk.core.LogLevel2;
import com.ralderel.sdk.core.RalderelSdk2;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Static logger over android.util.Log. Messages below RalderelSdk2's configured level are dropped
 * before any formatting.
 */
public class Logger2 {
    private static final String logTag = "w";
    private static final Map<LogLevel2, LogFunction> messageLoggers;
    private static final Map<LogLevel2, ThrowableLogFunction> throwableLoggers;

    public static void errorWithThrowable(String tag, String message, Throwable t,  Object... args) {
        log(LogLevel2.ERROR, tag, message, t, args);
    }

    public static void error(String tag, String message, Object... args) {
        logAtLevel(LogLevel2.ERROR, tag, message, args);
    }

    @FunctionalInterface
    private interface LogFunction {
        void write(String tag, String msg);
    }

    @FunctionalInterface
    private interface ThrowableLogFunction {
        void writeWithThrowable(String tag, String message, Throwable t);
    }

    static {
        // One function per LogLevel2 value. A level without an entry is handled by findLogger.
        EnumMap<LogLevel2, LogFunction> fm = new EnumMap<>(LogLevel2.class);
        fm.put(LogLevel2.VERBOSE, Log::v);
        fm.put(LogLevel2.DEBUG, Log::d);
        fm.put(LogLevel2.INFO, Log::i);
        fm.put(LogLevel2.WARN, Log::w);
        fm.put(LogLevel2.ERROR, Log::e);

        messageLoggers = Collections.unmodifiableMap(fm);

        EnumMap<LogLevel2, ThrowableLogFunction> ft = new EnumMap<>(LogLevel2.class);
        ft.put(LogLevel2.VERBOSE, Log::v);
        ft.put(LogLevel2.DEBUG, Log::d);
        ft.put(LogLevel2.INFO, Log::i);
        ft.put(LogLevel2.WARN, Log::w);
        ft.put(LogLevel2.ERROR, Log::e);

        throwableLoggers = Collections.unmodifiableMap(ft);
    }

    private static LogFunction getLogger(LogLevel2 logLevel2) {
        return findLogger(logLevel2, messageLoggers, Log::e);
    }

    /**
     * A level with no entry is written with Log.e, after an error line naming the level. Such a
     * message is never dropped.
     */
    private static <L> L findLogger(LogLevel2 logLevel2, Map<LogLevel2, L> loggers, L fallback) {
        L logger = loggers.get(logLevel2);
        if (logger == null) {
            Log.e(logTag, "Could not find logger function for logLevel: " + logLevel2);
            return fallback;
        }
        return logger;
    }

    private static ThrowableLogFunction getThrowableLogger(LogLevel2 logLevel2) {
        return findLogger(logLevel2, throwableLoggers, Log::e);
    }

    public static void info(String tag, String message, Object... args) {
        logAtLevel(LogLevel2.INFO, tag, message, args);
    }

    public static void log(LogLevel2 logLevel2, String tag, String message, Throwable t, Object... args) {
        if(logLevel2.isLowerThan(RalderelSdk2.getLogLevel())) {
            return;
        }

        // arguments and throwables are only written with detailed logging
        if (RalderelSdk2.debug) {
            // Arguments are joined with no separator, so ("a: ", 5) gives "a: 5".
            message += TextUtils.join("", args);
            if (t != null) {
                getThrowableLogger(logLevel2).writeWithThrowable(tag, message, t);
                return;
            }
        }

        getLogger(logLevel2).write(tag, message);
    }

    public static void logAtLevel(LogLevel2 logLevel2, String tag, String message, Object... args) {
        log(logLevel2, tag, message, null, args);
    }
    public static void warnWithThrowable(String tag, String message, Throwable t, Object... args) {
        log(LogLevel2.WARN, tag, message, t, args);
    }
    public static void warn(String tag, String message, Object... args) {
        logAtLevel(LogLevel2.WARN, tag, message, args);
    }
}
