/*
 * Copies the error, status and headers of a generic response into BaseOutput and pairs them with a
 * result flag chosen by the caller rather than read from the response.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class GenericResultOutput extends BaseOutput implements Serializable {

    private Boolean result;

    public GenericResultOutput(ResponseGeneric response, Boolean result) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Kept as given, so it may be null; unlike GenericOutput, null is not turned into false.
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}
