/*
 * Supplies the top campaign banner to the dashboard, matching the bottom banner widget but passing
 * DASHBOARD_TOP to the banner fragment factory and returning the top banner's view id.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.campaigns;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.banner.BannerCampaignFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class CampaignTopBannerDashboardWidget implements DashboardWidget {

    @Override
    public NewBaseFragment fragment() {
        return BannerCampaignFragment.newInstance(CampaignPosition.DASHBOARD_TOP);
    }

    @Override
    public int widgetId() {
        return R.id.top_campaign_banner_dashboard_widget;
    }
}
