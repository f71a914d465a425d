/*
 * Stores error logs as serialized files on the device and later uploads them to the backend,
 * deleting each one once it is accepted. registerCrashLog writes one Log object per file into the
 * LogFiles directory, but only when the session allows writing logs to file. sendLogsToService
 * reads a bounded number of those files, deserializes each and passes it to sendLogFile. Its
 * SendLogCallback deletes the file only on a successful HTTP response and keeps it otherwise, so
 * it is tried again on a later pass. A static flag stops a second pass from starting while one is
 * still in its loop.
 */
package com.obledor.android.core.features.models.log;

import android.content.Context;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.log.Log;
import com.obledor.android.core.model.network.request.log.RequestLog;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.utils.FilesUtils;
import com.obledor.android.core.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import static com.obledor.android.core.features.presenters.logger.LoggerPresenter.LoggerType.ERROR;

/**
 * Model responsible to create the log object and give the instruction to send it to backend!
 */
@Deprecated
public class LogModel extends BaseModel {

    private static final String TAG = LogModel.class.getSimpleName();
    /**
     * Static, so it is shared by all instances. It is set at the start of sendLogsToService and
     * cleared after its loop.
     */
    private static boolean isSending = false;
    /**
     * Upper bound on files per pass, used only when the session's maximum is zero or negative.
     */
    private int DEFAULT_MAX_LOGS = 20;

    /**
     * Callback that deletes the log file when it was sent successfully and logs any failure
     */
    private class SendLogCallback implements BaseModelInterface<ResponseObject> {

        private File file;

        public SendLogCallback(File logFile) {
            file = logFile;
        }

        @Override
        public void onTaskFailed(String resultErrorMessage, ErrorObj error) {
            LogUtils.e(TAG, "Log sent failed: " + file.getAbsolutePath() + " || Error: " + resultErrorMessage);
        }

        @Override
        public void onTaskSuccess(Call<ResponseObject> call,
                                  Response<ResponseObject> response) {
            // Only a successful HTTP status removes the file; an error status keeps it for the
            // next pass and logs the error body.
            if (response.isSuccessful()) {
                FilesUtils.deleteFileOrDirectory(file);
            } else {
                try {
                    LogUtils.e(TAG, "Log sent failed: " + file.getAbsolutePath() + " || Error: " + response.errorBody().string());
                } catch (IOException e) {
                    LogUtils.e(TAG, "Log sent failed: " + file.getAbsolutePath() + " || Error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Make the service call to send the log to backend
     *
     * @param componentId  Component id
     * @param extraHeaders Extra request headers
     * @param msgLog       Log message
     * @param file         File holding the log
     */
    private void sendLogFile(Integer componentId, HashMap<String, String> extraHeaders, Log msgLog, File file) {
        SendLogCallback callback = new SendLogCallback(file);
        RequestLog requestCreateLog = new RequestLog(msgLog);
        // Always built with forceNetwork false, and sendLogsToService passes null extra headers.
        Call<ResponseObject> call = NetworkService.create(extraHeaders, false).logRequest(requestCreateLog);
        executeTask(componentId, call, callback, ResponseObject.class);
    }

    /**
     * Store the log information in a file to be read later!
     *
     * @param title   Context title
     * @param message Context message
     */
    static public void registerCrashLog(String title, String message) {
        if (!SessionInformation.getSingleton().isWriteLogsToFile()) {
            return;
        }

        Log msgLog = new Log(ERROR.name(), title, message);
        // The file name is the current time in milliseconds with an .srl suffix; if the file comes
        // back null, nothing is written.
        File file = FilesUtils.createFileInDirectory("LogFiles", System.currentTimeMillis() + ".srl");
        if (file != null) {
            ObjectOutput out = null;
            try {
                out = new ObjectOutputStream(new FileOutputStream(file.getAbsolutePath()));
                out.writeObject(msgLog);
                out.close();
            } catch (IOException e) {
                LogUtils.e(ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            } finally {
                try {
                    if (out != null)
                        out.close();
                } catch (IOException ex) {
                    LogUtils.e(ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                }
            }
        }
    }

    @Deprecated
    public void sendLogsToService(Context context, Integer componentId) {
        sendLogsToService(componentId);
    }

    /**
     * Read and send the saved log files, up to the configured maximum.
     *
     * @param componentId Component id
     */
    public void sendLogsToService(Integer componentId) {
        // Returns at once while a pass is running, so the same files are not picked up by two
        // overlapping loops.
        if (isSending) {
            return;
        }

        isSending = true;

        int i, j = DEFAULT_MAX_LOGS;
        File[] logFiles = FilesUtils.getFilesInDirectory("LogFiles");

        if (logFiles != null) {
            // The session maximum replaces the default only when it is positive, and the count is
            // then capped by the files present. With a maximum of 5 and 12 files, 5 are sent; with
            // a maximum of 0 and 12 files, the default 20 is capped to 12.
            if (SessionInformation.getSingleton().getMaxLogsSendSimultaneous() > 0) {
                j = SessionInformation.getSingleton().getMaxLogsSendSimultaneous();
            }
            if (j > logFiles.length) {
                j = logFiles.length;
            }
            for (i = 0; i < j; i++) {

                try {
                    ObjectInputStream objStream = new ObjectInputStream(new FileInputStream(logFiles[i].getAbsolutePath()));
                    Log savedLog;
                    try {
                        savedLog = (Log) objStream.readObject();
                    } finally {
                        objStream.close();
                    }

                    // A separate try keeps send errors away from the outer catch, which would
                    // otherwise delete the file.
                    try {
                        sendLogFile(componentId, null, savedLog, logFiles[i]);
                    } catch (Exception e) {
                        // a failed send keeps the file for a later pass
                    }
                } catch (Exception ex) {
                    // A file that cannot be opened, read or cast to Log is deleted, so it stops
                    // taking a slot in every later pass.
                    FilesUtils.deleteFileOrDirectory(logFiles[i]);
                }


            }
        }

        isSending = false;
    }
}
