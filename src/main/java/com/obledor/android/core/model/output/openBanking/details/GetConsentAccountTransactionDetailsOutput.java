/*
 * Keeps only the error, status and headers of a consent account transaction detail response,
 * passed to BaseOutput with no extended properties; no result data is copied.
 */
package com.obledor.android.core.model.output.openBanking.details;

import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class GetConsentAccountTransactionDetailsOutput extends BaseOutput implements Serializable {

    public GetConsentAccountTransactionDetailsOutput(ResponseGetConsentAccountTransactionDetail response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
    }
}
