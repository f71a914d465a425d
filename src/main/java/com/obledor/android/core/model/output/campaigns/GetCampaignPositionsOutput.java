/*
 * Builds campaign-position output: the shared error, status and headers go to BaseOutput with null
 * extended properties, and the position DTO list is taken from the result.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignPositionDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignPositions;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class GetCampaignPositionsOutput extends BaseOutput implements Serializable {

    private List<CampaignPositionDTO> campaignPositions;

    public GetCampaignPositionsOutput(ResponseCampaignPositions response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, campaignPositions stays null rather than empty.
        if (response.getResult() != null) {
            this.campaignPositions = response.getResult().getCampaignPositionDTOList();
        }
    }

    public List<CampaignPositionDTO> getCampaignPositions() {
        return campaignPositions;
    }
}
