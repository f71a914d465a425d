/*
 * Keeps only the error, status and headers of a consent account transactions response, passed to
 * BaseOutput with no extended properties; no result data is copied.
 */
package com.obledor.android.core.model.output.openBanking.details;

import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class GetConsentAccountTransactionsOutput extends BaseOutput implements Serializable {

    public GetConsentAccountTransactionsOutput(ResponseGetConsentAccountTransactions response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }
}
