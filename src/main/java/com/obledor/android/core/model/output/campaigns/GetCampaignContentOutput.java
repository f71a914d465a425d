/*
 * Each campaign DTO in the response becomes one CampaignContent, in the same order. The error,
 * status and headers pass to BaseOutput with no extended properties.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.objects.campaigns.CampaignContentDTO;
import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignContent;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The campaign contents of a response, converted to CampaignContent. A missing result gives an empty list.
 */
public class GetCampaignContentOutput extends BaseOutput implements Serializable {

    private List<CampaignContent> campaignsList;

    public GetCampaignContentOutput(ResponseCampaignContent response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // The list is created before the checks, so getCampaignsList never returns null. A
        // response with no result, or a result with no list, gives an empty list, while a result
        // holding two DTOs gives two CampaignContent objects.
        this.campaignsList = new ArrayList<>();
        if (response.getResult() != null && response.getResult().getCampaignsList() != null) {
            for (CampaignContentDTO campaignContentDTO : response.getResult().getCampaignsList()) {
                this.campaignsList.add(new CampaignContent(campaignContentDTO));
            }
        }
    }

    public List<CampaignContent> getCampaignsList() {
        return campaignsList;
    }
}
