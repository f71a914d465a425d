/*
 * Routes log calls to android.util.Log by level. log first returns when the level is below
 * RalderelCoreApi.getLogLevel(). When RalderelCoreApi.debug is set, it appends the arguments and
 * uses the throwable-taking writer if a throwable is given. error, info, warn and their
 * WithThrowable forms all end in log; the plain forms pass a null throwable through logAtLevel.
 * Writers come from two unmodifiable EnumMaps filled once in the static initializer, and
 * findLogger falls back to Log.e for a level missing from a map.
 */
package com.ralderel.sdk.core.internal.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ralderel.sdk.core.LogLevel;
import com.ralderel.sdk.core.RalderelCoreApi;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Static logger over android.util.Log. Messages below RalderelCoreApi's configured level are dropped
 * before any formatting.
 */
public class Logger {
    /**
     * Only findLogger's missing-writer line uses this tag; callers' messages go out under the tag
     * they pass.
     */
    private static final String logTag = "w";
    /**
     * Filled in the static initializer and then wrapped unmodifiable, so it is read-only on every
     * call.
     */
    private static final Map<LogLevel, LogFunction> messageLoggers;
    private static final Map<LogLevel, ThrowableLogFunction> throwableLoggers;

    /**
     * Without RalderelCoreApi.debug the throwable and arguments are dropped and only the message
     * goes to Log.e.
     */
    public static void errorWithThrowable(String tag, String message, Throwable t,  Object... args) {
        log(LogLevel.ERROR, tag, message, t, args);
    }

    public static void error(String tag, String message, Object... args) {
        logAtLevel(LogLevel.ERROR, tag, message, args);
    }

    /**
     * Its shape matches Log.v/d/i/w/e(String, String), so those methods fit as references; the int
     * they return is discarded.
     */
    @FunctionalInterface
    private interface LogFunction {
        void write(String tag, String msg);
    }

    /**
     * Matches the three-argument Log overloads that take a Throwable.
     */
    @FunctionalInterface
    private interface ThrowableLogFunction {
        void writeWithThrowable(String tag, String message, Throwable t);
    }

    static {
        // One function per LogLevel value. A level without an entry is handled by findLogger.
        EnumMap<LogLevel, LogFunction> fm = new EnumMap<>(LogLevel.class);
        fm.put(LogLevel.VERBOSE, Log::v);
        fm.put(LogLevel.DEBUG, Log::d);
        fm.put(LogLevel.INFO, Log::i);
        fm.put(LogLevel.WARN, Log::w);
        fm.put(LogLevel.ERROR, Log::e);

        messageLoggers = Collections.unmodifiableMap(fm);

        EnumMap<LogLevel, ThrowableLogFunction> ft = new EnumMap<>(LogLevel.class);
        ft.put(LogLevel.VERBOSE, Log::v);
        ft.put(LogLevel.DEBUG, Log::d);
        ft.put(LogLevel.INFO, Log::i);
        ft.put(LogLevel.WARN, Log::w);
        ft.put(LogLevel.ERROR, Log::e);

        throwableLoggers = Collections.unmodifiableMap(ft);
    }

    private static LogFunction getLogger(LogLevel logLevel) {
        return findLogger(logLevel, messageLoggers, Log::e);
    }

    /**
     * A level with no entry is written with Log.e, after an error line naming the level. Such a
     * message is never dropped.
     */
    private static <L> L findLogger(LogLevel logLevel, Map<LogLevel, L> loggers, L fallback) {
        L logger = loggers.get(logLevel);
        if (logger == null) {
            Log.e(logTag, "Could not find logger function for logLevel: " + logLevel);
            return fallback;
        }
        return logger;
    }

    private static ThrowableLogFunction getThrowableLogger(LogLevel logLevel) {
        return findLogger(logLevel, throwableLoggers, Log::e);
    }

    public static void info(String tag, String message, Object... args) {
        logAtLevel(LogLevel.INFO, tag, message, args);
    }

    /**
     * Example with debug set: message "count: ", args {5} and a null t write "count: 5" through
     * the plain writer; with debug off, only "count: " is written.
     */
    public static void log(LogLevel logLevel, String tag, String message, Throwable t, Object... args) {
        if(logLevel.isLowerThan(RalderelCoreApi.getLogLevel())) {
            return;
        }

        // arguments and throwables are only written with detailed logging
        if (RalderelCoreApi.debug) {
            // Arguments are joined with no separator, so ("a: ", 5) gives "a: 5".
            message += TextUtils.join("", args);
            // With debug off this branch is never reached, so a non-null t falls through to the
            // plain writer.
            if (t != null) {
                getThrowableLogger(logLevel).writeWithThrowable(tag, message, t);
                return;
            }
        }

        getLogger(logLevel).write(tag, message);
    }

    /**
     * The throwable is always null here, so log always takes the plain writer.
     */
    public static void logAtLevel(LogLevel logLevel, String tag, String message, Object... args) {
        log(logLevel, tag, message, null, args);
    }
    public static void warnWithThrowable(String tag, String message, Throwable t, Object... args) {
        log(LogLevel.WARN, tag, message, t, args);
    }
    public static void warn(String tag, String message, Object... args) {
        logAtLevel(LogLevel.WARN, tag, message, args);
    }
}
