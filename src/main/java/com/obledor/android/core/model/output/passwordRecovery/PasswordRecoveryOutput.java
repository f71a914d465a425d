/*
 * Copies the error, status and headers of a recovery response into BaseOutput and reduces its
 * result to a single primitive flag.
 */
package com.obledor.android.core.model.output.passwordRecovery;

import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * Result of a password recovery request: whether it was accepted.
 */
public class PasswordRecoveryOutput extends BaseOutput implements Serializable {

    private boolean ok;

    public PasswordRecoveryOutput(ResponsePasswordRecovery response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A missing result and a null or false isOk all give false, so only an explicit TRUE sets
        // ok.
        this.ok = response.getResult() != null && Boolean.TRUE.equals(response.getResult().isOk());
    }

    public boolean isOk() {
        return ok;
    }
}
