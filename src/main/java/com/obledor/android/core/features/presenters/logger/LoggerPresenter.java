/*
 * Bridges app logging to the view layer: static helpers write crash and daily logs, check whether
 * logs exist and zip the logs folder through LogReportModel, while instance methods upload a crash
 * report or a batch of log requests. Each upload stores the input's component tag, shows loading
 * if BaseModel has no pending tasks for it, and creates a LogReportModel bound to the matching
 * listener role. The callbacks hide loading under the same pending-task check and forward the
 * outcome to the view. Crash-report outcomes reach the view through one result method, carrying
 * either a success value, an error message or the literal "false".
 */
package com.obledor.android.core.features.presenters.logger;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.logger.LogReportModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.logger.LoggerView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.generic.CustomEndpointInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.logger.ResponseLogger;

import retrofit2.Response;

import moxy.InjectViewState;

@InjectViewState
public class LoggerPresenter extends BasePresenter<LoggerView> implements LogReportModel.CrashReportListener, LogReportModel.LogMultipleRequestsListener {

    /**
     * Result sent to onSendCrashReportResult when crash-report input is rejected; the view gets
     * the same parameter as on success, so "false" reads as a failed send.
     */
    public static final String FALSE = "false";
    private static final String TAG = LoggerPresenter.class.getSimpleName();
    /**
     * Tag from the latest upload of either kind; both callback pairs use it to check BaseModel for
     * pending tasks, so a newer upload replaces the tag that earlier callbacks check.
     */
    private Integer componentTag;

    /**
     * Static, so logs can be written without a presenter instance or an attached view; the message
     * and its LoggerType go straight to LogReportModel.
     */
    public static void writeCrashLog(String message, LoggerType loggerType) {
        LogReportModel.writeCrashLog(message, loggerType);
    }

    public static void writeDailyLog(String message, LoggerType loggerType) {
        LogReportModel.writeLog(message, loggerType);
    }

    public static boolean hasCrashLog() {
        return LogReportModel.hasCrashLog();
    }

    public static boolean hasLogs() {
        return LogReportModel.hasLogFiles();
    }

    /***
     * zip all logs folder
     * @return file path if zips folder has completed or null otherwise
     */
    public static String generateLogFolderZipAndGetPath() {
        // zipLogs runs first, so the path is read only after it reports success.
        return LogReportModel.zipLogs() ? LogReportModel.getLogsZipPath() : null;
    }

    public void sendCrashReport(CustomEndpointInput customEndpointInput) {
        // A null input and a missing service URL both end with the "false" result and no change to
        // loading, since the upload cannot be sent without the URL.
        if (customEndpointInput == null) {
            invalidPresenterInputErrorOnSendCrashReport();
            return;
        }

        if (customEndpointInput.getServiceURL() == null) {
            invalidPresenterInputErrorOnSendCrashReport();
            return;
        }

        componentTag = customEndpointInput.getComponentTag();
        // The cast states which listener role this presenter plays for this model, because the
        // class implements both listener interfaces.
        LogReportModel crashReportModel = new LogReportModel((LogReportModel.CrashReportListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        crashReportModel.sendCrashReport(customEndpointInput);
    }

    private void invalidPresenterInputErrorOnSendCrashReport() {
        getViewState().onSendCrashReportResult(FALSE);
    }

    @Override
    public void onSendCrashReportFailed(String errorMessage) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Failures reuse the single result callback, passing the error message where a success
        // value would go.
        getViewState().onSendCrashReportResult(errorMessage);
    }

    @Override
    public void onSendCrashReportSuccess(ResponseLogger responseLogger) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The success value from the server response is forwarded as the result.
        getViewState().onSendCrashReportResult(responseLogger.getSuccess());
    }

    public void sendLogMultipleRequests(BaseInput baseInput) {
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSendLogMultipleRequestsFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = baseInput.getComponentTag();
        LogReportModel crashReportModel = new LogReportModel((LogReportModel.LogMultipleRequestsListener) this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Unlike the crash report, this path requires only a non-null input; false and null pass
        // through to the model as given.
        crashReportModel.sendLogMultipleRequests(false, null, baseInput);
    }

    @Override
    public void onSendLogMultipleRequestsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onSendLogMultipleRequestsFailed(errorMessage, error);
    }

    @Override
    public void onSendLogMultipleRequestsSuccess(Response<ResponseGenericConfirmation> refreshListInfoResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // An empty body is still reported as success with null, so the view must handle a null
        // confirmation.
        if (refreshListInfoResponse.body() != null) {
            getViewState().onSendLogMultipleRequestsSuccess(refreshListInfoResponse.body());
        } else {
            getViewState().onSendLogMultipleRequestsSuccess(null);
        }
    }

    /**
     * Each level carries a descriptor pairing a one-letter level with its name; CRASH and ERROR
     * share the letter E and differ only in the name.
     */
    public enum LoggerType {
        CRASH("E|CRASH"),
        DEBUG("D|DEBUG"),
        ERROR("E|ERROR"),
        INFO("I|INFO"),
        WARNING("W|WARNING"),
        VERBOSE("V|VERBOSE"),;

        private String loggerTypeDesc;

        LoggerType(String description) {
            loggerTypeDesc = description;
        }

        public String getLoggerTypeDesc() {
            return loggerTypeDesc;
        }
    }
}
