/*
 * Copies the error, status and headers of a consent status response into BaseOutput and keeps the
 * consent status string from its result.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * Status of an open banking consent (see OpenBankConsentStatus).
 */
public class GetConsentStatusOutput extends BaseOutput implements Serializable {

    /**
     * Separate from the response status passed to BaseOutput: this value is read from the result
     * object and is null when there is no result.
     */
    private String status;

    public GetConsentStatusOutput(ResponseGetConsentStatus response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        if (response.getResult() != null) {
            this.status = response.getResult().getStatus();
        }
    }

    public String getStatus() {
        return status;
    }
}
