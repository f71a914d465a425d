/*
 * Hands a generic response to BaseTransactionOutput and adds a caller-supplied result flag, which
 * may be null because it is stored as given.
 */
package com.obledor.android.core.model.output.generic;

import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

public class GenericTransactionOutput extends BaseTransactionOutput implements Serializable {

    private Boolean result;

    public GenericTransactionOutput(ResponseGeneric response, Boolean result) {
        super(response);
        this.result = result;
    }

    public Boolean getResult() {
        return result;
    }
}
