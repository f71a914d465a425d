package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;

/**
 * Screen contract for two campaign requests: positions arrive as GetCampaignPositionsOutput, and
 * content arrives through onGetCampaignsSuccess as GetCampaignContentOutput, each with its own
 * failure callback.
 */
public interface CampaignsView extends BaseView {

    void onGetCampaignPositionsFailed(String errorMessage, ErrorObj error);

    void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput output);

    void onGetCampaignsFailed(String errorMessage, ErrorObj error);

    void onGetCampaignsSuccess(GetCampaignContentOutput output);

}
