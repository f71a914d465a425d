/*
 * Records any uncaught throwable before the thread ends: its trimmed stack trace goes to
 * LogReportModel as a CRASH entry, then the handler given to the constructor runs.
 */
package com.obledor.android.core.exception;

import android.util.Log;

import com.obledor.android.core.features.models.logger.LogReportModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH;

    public ExceptionHandler(Thread.UncaughtExceptionHandler pDefaultUEH) {
        defaultUEH = pDefaultUEH;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String ex = Log.getStackTraceString(e).trim();

        LogReportModel.writeLog(ex, LoggerPresenter.LoggerType.CRASH);
        // Both writes finish before delegating, since the platform's default handler normally ends
        // the process.
        LogReportModel.writeCrashLog(Log.getStackTraceString(e).trim(), LoggerPresenter.LoggerType.CRASH);

        // call original handler
        defaultUEH.uncaughtException(t, e);
    }
}
