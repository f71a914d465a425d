/*
 * Wraps the result of an international-codes request as a BaseOutput, which carries the error,
 * status, extended properties and headers, plus the list of international code entries. One
 * constructor takes every value directly. The other copies error, status and headers from a
 * ResponseGetInternationalCodes, passes null for extended properties, and takes the list from the
 * response's result if there is one.
 */
package com.obledor.android.core.model.output.countryCodes;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.internationalCodes.SocialBankingInternationalCodes;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class SocialBankingInternationalCodesOutput extends BaseOutput {

    private List<SocialBankingInternationalCodes> internationalCodes;

    public SocialBankingInternationalCodesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedPropertie, HashMap<String, List<String>> headers, List<SocialBankingInternationalCodes> internationalCodes) {
        super(error, status, extendedPropertie, headers);
        this.internationalCodes = internationalCodes;
    }

    /**
     * When the response has no result, internationalCodes stays null rather than empty, so callers
     * of getInternationalCodes must handle null. This path never sets extended properties.
     */
    public SocialBankingInternationalCodesOutput(ResponseGetInternationalCodes response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        if (response.getResult() != null) {
            internationalCodes = response.getResult().getInternationalCodes();
        }
    }

    public List<SocialBankingInternationalCodes> getInternationalCodes() {
        return internationalCodes;
    }

    @Override
    public String toString() {
        // Prints only the code list; the inherited error, status and headers are left out.
        return "SocialBankingInternationalCodesOutput{" +
                "internationalCodes=" + internationalCodes +
                '}';
    }
}
