/*
 * Lists operation progress states, each carrying an integer code.
 */
package com.obledor.android.core.features.constants;

public enum ProgressStatusCode {
    STORE_AND_FORWARD(0),
    WORKFLOW(1),
    TIME_OUT(2),
    UNKNOWN_ERROR(3),
    BUSINESS_ERROR(4),
    SUCCESS(5),
    OFFLINE(6),
    SESSION_TIME_OUT(7),
    SFS_ENDED(8),
    PS2(9),
    PENDING_AUTHORIZATION(10),
    CART_PROCESS(11);

    private int code;

    ProgressStatusCode(int code) {
        this.code = code;
    }

    /**
     * Each code equals the constant's ordinal, 0 through 11, and there is no lookup from a code
     * back to its constant.
     */
    public int getCode() {
        return code;
    }
}
