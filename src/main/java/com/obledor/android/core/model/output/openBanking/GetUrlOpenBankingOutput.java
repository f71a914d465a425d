/*
 * Copies the error, status and headers of the response into BaseOutput, with no extended
 * properties, and lifts three values out of its result into fields of their own, each with a
 * getter.
 */
package com.obledor.android.core.model.output.openBanking;

import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankingLinks;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * A started open banking consent: its id, token and the links to authorize it.
 */
public class GetUrlOpenBankingOutput extends BaseOutput implements Serializable {

    private String consentId;
    private String token;
    private OpenBankingLinks links;

    public GetUrlOpenBankingOutput(ResponseGetUrlOpenBanking response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // All three stay null together when the result is missing. With a result, each value is
        // copied as is and may still be null on its own.
        if (response.getResult() != null) {
            this.consentId = response.getResult().getConsentId();
            this.token = response.getResult().getToken();
            this.links = response.getResult().getLinks();
        }
    }

    public String getConsentId() {
        return consentId;
    }

    public String getToken() {
        return token;
    }

    public OpenBankingLinks getLinks() {
        return links;
    }
}
