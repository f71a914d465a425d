/*
 * Builds output listing campaign response codes: the error, status and headers go to BaseOutput
 * with no extended properties, and the code list is copied from the response's result.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseCodeDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseCodes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class CampaignEventResponseCodesOutput extends BaseOutput implements Serializable {

    private List<CampaignResponseCodeDTO> responseCodes;

    public CampaignEventResponseCodesOutput(ResponseCampaignResponseCodes response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A missing result leaves responseCodes null, so callers must check it before use.
        if (response.getResult() != null) {
            this.responseCodes = response.getResult().getResponseCodes();
        }
    }

    public List<CampaignResponseCodeDTO> getResponseCodes() {
        return responseCodes;
    }
}
