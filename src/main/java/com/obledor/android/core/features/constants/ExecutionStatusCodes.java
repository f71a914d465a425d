/*
 * Turns a numeric execution status into a localised text. The loop finds the ProgressStatusCode
 * with that code, the switch picks its string resource, and the running application resolves it.
 * Null, unknown and unlisted codes all fall back to the unknown-status text.
 */
package com.obledor.android.core.features.constants;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;

/**
 * Texts of the execution status of an operation, whose codes are those of ProgressStatusCode.
 */
public class ExecutionStatusCodes {

    /**
     * The text for the status code; an unknown or missing code gives the unknown-status text.
     */
    public static String getExecutionStatusDescription(Integer executionStatus) {
        // Stays the unknown text when no constant matches.
        int stringId = R.string.execution_status_unknown;
        if (executionStatus != null) {
            for (ProgressStatusCode progressStatusCode : ProgressStatusCode.values()) {
                // Compares against the unboxed status; the loop does not stop at a match, so the
                // last matching constant decides.
                if (progressStatusCode.getCode() == executionStatus) {
                    stringId = getDescriptionId(progressStatusCode);
                }
            }
        }
        // getInstance is only set once the application's onCreate has run, so this must not be
        // called before it.
        return CoreApplicationClass.getInstance().getApplicationContext().getString(stringId);
    }

    private static int getDescriptionId(ProgressStatusCode progressStatusCode) {
        switch (progressStatusCode) {
            case STORE_AND_FORWARD:
                return R.string.execution_status_store_and_forward;
            case WORKFLOW:
                return R.string.execution_status_workflow;
            case TIME_OUT:
                return R.string.execution_status_time_out;
            case BUSINESS_ERROR:
                return R.string.execution_status_business_error;
            case SUCCESS:
                return R.string.execution_status_success;
            case OFFLINE:
                return R.string.execution_status_offline;
            case SESSION_TIME_OUT:
                return R.string.execution_status_session_time_out;
            case SFS_ENDED:
                return R.string.execution_status_sfs_ended;
            case PS2:
                return R.string.execution_status_ps2;
            case PENDING_AUTHORIZATION:
                return R.string.execution_status_pending_authorization;
            case CART_PROCESS:
                return R.string.execution_status_cart_process;
            // Constants without a case of their own get the unknown text.
            default:
                return R.string.execution_status_unknown;
        }
    }
}
