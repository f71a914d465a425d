/*
 * Reduces a campaign-response reply to one flag plus the shared error, status and headers.
 */
package com.obledor.android.core.model.output.campaigns;

import com.obledor.android.core.model.network.response.campaigns.ResponseCampaignResponse;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class SetCampaignResponseOutput extends BaseOutput implements Serializable {

    private boolean success;

    public SetCampaignResponseOutput(ResponseCampaignResponse response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // A missing result reads as false instead of throwing, so the flag is true only when a
        // result exists and reports success.
        this.success = response.getResult() != null && response.getResult().isSuccess();
    }

    public boolean isSuccess() {
        return success;
    }
}
