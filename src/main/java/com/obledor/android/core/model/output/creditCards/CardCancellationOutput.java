/*
 * Wraps a generic response to a card cancellation, keeping only its error, status and headers;
 * extended properties are set to null.
 */
package com.obledor.android.core.model.output.creditCards;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class CardCancellationOutput extends BaseOutput implements Serializable {

    public CardCancellationOutput(ResponseGeneric response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }
}
