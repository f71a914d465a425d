/*
 * Builds output listing campaign response types: BaseOutput receives the error, status and headers
 * with extended properties set to null, and the type list is taken from the result.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignResponseTypeDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponseTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class CampaignEventsResponseTypesOutput extends BaseOutput implements Serializable {

    private List<CampaignResponseTypeDTO> responseTypes;

    public CampaignEventsResponseTypesOutput(ResponseCampaignResponseTypes response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A null result keeps responseTypes null rather than an empty list.
        if (response.getResult() != null) {
            this.responseTypes = response.getResult().getResponseTypes();
        }
    }

    public List<CampaignResponseTypeDTO> getResponseTypes() {
        return responseTypes;
    }
}
