/*
 * Keeps app logs as files in an ebkLogs folder under internal storage and ships them to a server
 * in two ways. The static writers append timestamped entries, each ending in "|#|", to a per-day
 * file or to one crash file, encrypting each entry on its own when ConfigData enables log
 * encryption. sendCrashReport zips the folder, or decrypted temp copies of it, base64-embeds the
 * zip in a JSON report with device context, posts it, and clears the logs once the server answers
 * success "true". sendLogMultipleRequests instead splits every entry into a LogRequestIn and posts
 * the list through NetworkService.
 */
package com.obledor.android.core.features.models.logger;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.CustomConnectionPOSTCall;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.objects.logger.LoggerContext;
import com.obledor.android.core.model.network.request.logger.RequestCrashReport;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.NetworkUtils;
import com.obledor.android.core.utils.StringUtils;
import com.obledor.android.core.utils.ZipUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LogReportModel extends BaseModel {

    /**
     * Static, so shared by every instance: zipDecryptedLogs adds the paths of decrypted copies and
     * deleteTempFiles removes those files and empties the list.
     */
    private static List<String> tempLogFiles = new ArrayList<>();
    private LogReportModel.CrashReportListener crashListener;
    private LogReportModel.LogMultipleRequestsListener logsListener;

    /**
     * Each constructor sets one listener and leaves the other null, so an instance built here
     * serves only sendCrashReport and one built with the other constructor only
     * sendLogMultipleRequests.
     */
    public LogReportModel(LogReportModel.CrashReportListener crashListener) {
        this.crashListener = crashListener;
    }

    public LogReportModel(LogReportModel.LogMultipleRequestsListener logsListener) {
        this.logsListener = logsListener;
    }

    /**
     * Crash entries go to one undated file, "<package> crashLog.srl", which hasCrashLog rebuilds
     * by the same rule; unlike writeLog this does not prune old logs first.
     */
    public static void writeCrashLog(String content, LoggerPresenter.LoggerType loggerType) {
        if (!SessionInformation.getSingleton().isWriteLogsToFile())
            return;
        FileUtils.createFolder(getLogsFolderPath());
        String crashLogFileName = String.format("%s %s%s",
                CoreApplicationClass.getInstance().getPackageName(),
                "crashLog",
                ".srl");
        String logFilePath = String.format("%s%s%s",
                getLogsFolderPath(),
                File.separator,
                crashLogFileName);
        appendLogEntry(logFilePath, content, loggerType);
    }

    /**
     * Each entry is "<timestamp>|<type desc>|<content>|#|"; the "|#|" marker is what
     * sendLogMultipleRequests splits entries on.
     */
    private static void appendLogEntry(String filePath, String content, LoggerPresenter.LoggerType loggerType) {
        String logEntry = String.format("%s|%s|%s%s",
                currentTimestamp(),
                loggerType.getLoggerTypeDesc(),
                content,
                "|#|");
        // The whole entry, marker included, is encrypted as one unit, so decryptEntries can
        // restore the file entry by entry.
        if (ConfigData.isEncryptLogsContentEnabled()) {
            logEntry = FetchSecretTask.encryptBody(logEntry);
        }
        // An existing file gets a line separator before the new entry, so every entry after the
        // first begins on its own line; a new file starts with the bare entry.
        if (FileUtils.fileExists(filePath)) {
            FileUtils.writeOnExistingFile(filePath,
                    System.lineSeparator() + logEntry);
        } else {
            FileUtils.createFile(filePath, logEntry);
        }
    }

    /**
     * context.txt is rewritten, not appended, on every zip; its name holds no space and no package
     * name, so deleteOldLogs and the per-file loops that look for the package name skip it.
     */
    private static void writeContextFile(String content) {
        FileUtils.createFolder(getLogsFolderPath());
        String logFilePath = String.format("%s%s%s",
                getLogsFolderPath(),
                File.separator,
                "context.txt");
        FileUtils.createFile(logFilePath, content);
    }

    public static void writeLog(String content, LoggerPresenter.LoggerType loggerType) {
        if (!SessionInformation.getSingleton().isWriteLogsToFile())
            return;
        // Pruning runs before every daily write, so files older than seven days go away as new
        // logs arrive.
        deleteOldLogs();
        FileUtils.createFolder(getLogsFolderPath());
        Date currentTime = Calendar.getInstance().getTime();
        // The day part of the name makes one file per calendar day, e.g. "<package>
        // <yyyy-MM-dd>.srl", the shape deleteOldLogs parses.
        String fileDateName = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").print(currentTime.getTime());
        String logFileName = String.format("%s %s%s",
                CoreApplicationClass.getInstance().getPackageName(),
                fileDateName,
                ".srl");
        String logFilePath = String.format("%s%s%s",
                getLogsFolderPath(),
                File.separator,
                logFileName);
        appendLogEntry(logFilePath, content, loggerType);
    }

    public static boolean zipLogs() {
        // The context JSON is written into the logs folder first so the archive built from that
        // folder includes it.
        writeContextFile(new Gson().toJson(createCrashReport()));
        if (FileUtils.fileExists(getLogsZipPath())) {
            FileUtils.deleteFile(getLogsZipPath());
        }
        // Any previous archive is deleted first so the zip holds only the current folder contents;
        // the result reports whether zipping succeeded.
        return ZipUtils.zipFileAtPath(getLogsFolderPath(), getLogsZipPath());
    }

    private void zipDecryptedLogs() {
        writeContextFile(new Gson().toJson(createCrashReport()));
        if (FileUtils.fileExists(getLogsFolderPath())) {
            for (File contextFile : FileUtils.getListOfFilesFromFolder(getLogsFolderPath())) {
                // Only files whose names contain the package name, the daily and crash logs, are
                // decrypted; a file that fails to decrypt gets no temp copy.
                if (contextFile.getName().contains(CoreApplicationClass.getInstance().getPackageName())) {
                    String ciphered = FileUtils.readFile(contextFile.getPath());
                    String plain = decryptEntries(ciphered);
                    if (plain != null) {
                        String temp = FileUtils.createTempFile("ebkLogs", contextFile.getName(), plain);
                        if (temp != null) {
                            tempLogFiles.add(temp);
                        }
                    }
                }
            }
        }
        // The archive is rebuilt from the ebkLogs folder under the cache directory only when at
        // least one copy was made; otherwise any earlier zip is left in place.
        if (!tempLogFiles.isEmpty()) {
            if (FileUtils.fileExists(getLogsZipPath())) {
                FileUtils.deleteFile(getLogsZipPath());
            }
            ZipUtils.zipFileAtPath(String.format("%s/%s",
                    CoreApplicationClass.getInstance().getCacheDir(),
                    "ebkLogs"), getLogsZipPath());
        }
    }

    /**
     * The cutoff is today minus seven days as "yyyy-MM-dd", and each file name's date part is the
     * text after the first space with the extension cut off.
     */
    private static void deleteOldLogs() {
        List<File> files = FileUtils.getListOfFilesFromFolder(getLogsFolderPath());
        Calendar minus7Days = Calendar.getInstance();
        minus7Days.add(Calendar.DATE, -7);
        Date updatedDate =  minus7Days.getTime();
        String finalDate = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd").print(updatedDate.getTime());
        if (files == null) {
            return;
        }
        if (files.isEmpty()) {
            return;
        }
        for (File file : files) {
            String date = null;
            // A name with no space, such as context.txt, leaves date null and the file is kept.
            String[] split = file.getName().split(" ");
            if (split.length > 1) {
                date = split[1];
                date = date.substring(0, date.lastIndexOf("."));
            }
            Boolean notValidBeforeThan7Days;
            if (date != null) {
                // The file is deleted only when the comparison returns true; a null result, for
                // instance from a date part that does not fit the pattern, keeps it.
                notValidBeforeThan7Days = DateUtils.compareDatesWithSpecificPattern(finalDate, date, "yyyy-MM-dd");
                if (notValidBeforeThan7Days != null) {
                    if (notValidBeforeThan7Days) {
                        FileUtils.deleteFile(file.getPath());
                    }
                }
            }
        }
    }

    /**
     * Called at the start of every crash-report response so decrypted copies do not outlive the
     * send.
     */
    private void deleteTempFiles() {
        if (!tempLogFiles.isEmpty()) {
            for (String path : tempLogFiles) {
                FileUtils.deleteFile(path);
            }
            tempLogFiles.clear();
        }
    }

    /**
     * Each line of an encrypted log file holds one separately encrypted entry. Returns null when
     * any entry cannot be decrypted.
     */
    private static String decryptEntries(String ciphered) {
        if (ciphered == null) {
            return null;
        }
        StringBuilder plain = new StringBuilder();
        // Splitting on an optional carriage return before the newline handles both line-ending
        // styles; blank lines are skipped.
        for (String entry : ciphered.split("\\r?\\n")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String decrypted = FetchSecretTask.decryptBody(entry.trim());
            if (decrypted == null) {
                return null;
            }
            // Rejoining with the line separator gives the same layout appendLogEntry writes
            // unencrypted, so later parsing works on both.
            if (plain.length() > 0) {
                plain.append(System.lineSeparator());
            }
            plain.append(decrypted);
        }
        return plain.toString();
    }

    /**
     * Millisecond precision timestamp in local time, used as the first field of every entry.
     */
    private static String currentTimestamp() {
        Date currentTime = Calendar.getInstance().getTime();
        return org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").print(currentTime.getTime());
    }

    private static String getLogsFolderPath() {
        return String.format("%s%s%s",
                FileUtils.getInternalStoragePath(),
                File.separator,
                "ebkLogs");
    }

    /**
     * The archive sits beside the logs folder, not inside it, so zipping the folder never includes
     * the previous zip and deleteOldLogs never sees it.
     */
    public static String getLogsZipPath() {
        return String.format("%s%s%s%s",
                FileUtils.getInternalStoragePath(),
                File.separator,
                "ebkLogs",
                ".zip");
    }

    /**
     * The zip must exist before this runs; with no zip the data blob is an empty string rather
     * than null.
     */
    private String buildReportJson() {
        String dataFile = "";
        if (FileUtils.fileExists(getLogsZipPath())) {
            dataFile = FileUtils.getBase64FromPath(getLogsZipPath());
        }
        RequestCrashReport crashReportBody = createCrashReport();
        crashReportBody.setDataBlob(dataFile);
        return new Gson().toJson(crashReportBody);
    }

    /**
     * Device context shared by the crash report and by the context.txt written into every archive;
     * its data blob starts as null.
     */
    private static RequestCrashReport createCrashReport() {
        HashMap<String, String> additionalInfo = new HashMap<>();
        // Any state where the Wi-Fi check is false, no connection included, is reported as "MOBILE
        // DATA".
        String connectionType = "MOBILE DATA";
        if (NetworkUtils.isWifiConnected(CoreApplicationClass.getInstance().getContext())) {
            connectionType = "WIFI";
        }
        // A null custom login becomes an empty string so the context never carries null there.
        String customLogin = "";
        if (CustomLogin.getValue() != null) {
            customLogin = CustomLogin.getValue();
        }
        LoggerContext loggerContext = new LoggerContext(
                "Google",
                String.valueOf(Build.VERSION.SDK_INT),
                customLogin,
                StringUtils.getAppVersion(),
                StringUtils.getAppVersionCode(),
                connectionType,
                ConfigData.getDeviceId(),
                DeviceIdentificationUtils.getDeviceName(),
                NetworkUtils.getCurrentIp(),
                additionalInfo
        );
        return new RequestCrashReport(loggerContext, null);
    }

    /**
     * Must build the name exactly as writeCrashLog does, or an existing crash log goes unnoticed.
     */
    public static boolean hasCrashLog() {
        String crashLogFileName = String.format("%s %s%s",
                CoreApplicationClass.getInstance().getPackageName(),
                "crashLog",
                ".srl");
        String crashLogPathName = String.format("%s%s%s",
                getLogsFolderPath(),
                File.separator,
                crashLogFileName);
        return FileUtils.fileExists(crashLogPathName);
    }

    /**
     * Counts any file in the folder, context.txt included, and a missing folder (null list) as no
     * files.
     */
    public static boolean hasLogFiles() {
        List<File> files = FileUtils.getListOfFilesFromFolder(getLogsFolderPath());
        if (files == null){
            return false;
        }
        return !files.isEmpty();
    }


    /**
     * Temp copies are removed on every response. Logs and archive are deleted only when success
     * equals "true", so any other outcome keeps them for a later send. A null response object, a
     * null success field, or an IllegalStateException or JsonSyntaxException while reading the response are all
     * reported as "false".
     */
    public void sendCrashReport(CustomEndpointInput input) {
        CustomConnectionPOSTCall.ResponseInterface callback = new CustomConnectionPOSTCall.ResponseInterface() {
            @Override
            public void onResponse(String response) {
                // Runs before parsing so temp copies are removed whatever the server returned.
                deleteTempFiles();
                try {
                    ResponseLogger responseLogger = new Gson().fromJson(response, ResponseLogger.class);
                    if (responseLogger == null) {
                        crashListener.onSendCrashReportFailed("false");
                    } else if (responseLogger.getSuccess() == null) {
                        crashListener.onSendCrashReportFailed("false");
                    } else {
                        if (responseLogger.getSuccess().equals("true")) {
                            FileUtils.deleteFolder(getLogsFolderPath());
                            FileUtils.deleteFile(getLogsZipPath());
                        }
                        crashListener.onSendCrashReportSuccess(responseLogger);
                    }
                } catch (IllegalStateException | JsonSyntaxException e) {
                    crashListener.onSendCrashReportFailed("false");
                }
            }
        };
        // The archive is made before the request body is built, because buildReportJson
        // base64-encodes whatever zip then exists.
        if (ConfigData.isEncryptLogsContentEnabled()) {
            zipDecryptedLogs();
        } else {
            zipLogs();
        }
        new CustomConnectionPOSTCall(input.getServiceURL(), buildReportJson(), callback).execute();
    }

    /**
     * Unlike sendCrashReport, a successful send here deletes no log files.
     */
    public void sendLogMultipleRequests(boolean isEncrypted, HashMap<String, String> customExtraHeaders, BaseInput input) {

        // The flag check runs first, so with the flag off the result is error code "24" even when
        // no logs exist; both early exits show the generic server error text.
        if (!SessionInformation.getSingleton().isSendLogsToMonitoring()) {
            ErrorObj errorObj = new ErrorObj(
                    "24",
                    null,
                    "Flag sendLogsToMonitoring disabled",
                    null,
                    false);
            logsListener.onSendLogMultipleRequestsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                    errorObj);
            return;
        }

        if (!hasLogFiles()) {
            ErrorObj errorObj = new ErrorObj(
                    "23",
                    null,
                    "No Logs on log folder",
                    null,
                    false);
            logsListener.onSendLogMultipleRequestsFailed(
                    CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_generic_server_error_message),
                    errorObj);
            return;
        }

        BaseModelInterface<ResponseGenericConfirmation> callback = new BaseModelInterface<ResponseGenericConfirmation>() {
            @Override
            public void onTaskFailed(String errorMessage, ErrorObj error) {
                logsListener.onSendLogMultipleRequestsFailed(errorMessage, error);
            }

            @Override
            public void onTaskSuccess(Call<ResponseGenericConfirmation> call, Response<ResponseGenericConfirmation> response) {
                logsListener.onSendLogMultipleRequestsSuccess(response);
            }
        };

        // build request
        ArrayList<LogRequestIn> logRequest = new ArrayList<>();
        // hasLogFiles has already confirmed this folder lists at least one file.
        for (File logFile : FileUtils.getListOfFilesFromFolder(getLogsFolderPath())) {
            if (logFile.getName().contains(CoreApplicationClass.getInstance().getPackageName())) {
                String fileContent = FileUtils.readFile(logFile.getPath());
                // decryptEntries returns null when any line fails, and the null check below then
                // skips the whole file.
                if (ConfigData.isEncryptLogsContentEnabled()) {
                    fileContent = decryptEntries(fileContent);
                }
                if (fileContent != null) {
                    // Splitting drops the trailing empty piece after the last marker, e.g.
                    // "a|#|<newline>b|#|" gives "a" and "<newline>b"; the leading newline is
                    // trimmed below.
                    String[] logEntries = fileContent.split("\\|#\\|");
                    String loggerTypeDesc = "";
                    for (String logEntry : logEntries) {
                        String[] fields = logEntry.split("\\|");
                        // The third "|" field is taken as the type; an entry with fewer fields
                        // reuses the type of the previous entry in the same file, or "" for the
                        // first.
                        if (fields.length > 2) {
                            loggerTypeDesc = fields[2];
                            // Crash entries are reported with the ERROR type.
                            if (loggerTypeDesc.equals(LoggerPresenter.LoggerType.CRASH.toString())) {
                                loggerTypeDesc = LoggerPresenter.LoggerType.ERROR.toString();
                            }
                        }
                        // Trimming removes the line separator appendLogEntry put before every
                        // entry after the first; the type was read from the untrimmed text.
                        logEntry = logEntry.trim();
                        logRequest.add(new LogRequestIn(loggerTypeDesc, logEntry, null));
                    }
                }
            }
        }

        // Entries from every matching file are sent in one request, in the order the folder
        // listing returns the files.
        RequestLogMultipleRequests requestLogMultipleRequests = new RequestLogMultipleRequests(
                input.getExtendedProperties(),
                logRequest);

        Call<ResponseGenericConfirmation> call = NetworkService.create(mergeHeaders(customExtraHeaders,
                input.getCustomExtraHeaders()), isEncrypted).logMultipleRequests(requestLogMultipleRequests);
        executeTask(input.getComponentTag(), call, callback, ResponseGenericConfirmation.class);
    }

    public interface CrashReportListener {
        void onSendCrashReportSuccess(ResponseLogger responseLogger);

        void onSendCrashReportFailed(String errorMessage);
    }

    public interface LogMultipleRequestsListener {
        void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> result);

        void onSendLogMultipleRequestsFailed(String message, ErrorObj error);
    }
}
