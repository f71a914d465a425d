/*
 * Copies the error, status and headers of a challenge response into BaseOutput, with no extended
 * properties, and keeps the string inside its result.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ChallengeOutput extends BaseOutput implements Serializable {

    private String result;

    public ChallengeOutput(ResponseChallenge response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result object the string stays null, so callers must not expect getResult to
        // be set.
        if (response.getResult() != null) {
            this.result = response.getResult().getResult();
        }
    }

    public String getResult() {
        return result;
    }
}
