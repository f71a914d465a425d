/*
 * Supplies the bottom campaign banner to the dashboard: fragment() builds a banner campaign
 * fragment bound to the DASHBOARD_BOTTOM position, and widgetId() returns the view id this widget
 * is tied to; no state is held.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.campaigns;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.components.campaigns.CampaignPosition;
import ca.com.melvono.celero.newbase.components.campaigns.banner.BannerCampaignFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class CampaignBottomBannerDashboardWidget implements DashboardWidget {

    @Override
    public NewBaseFragment fragment() {
        return BannerCampaignFragment.newInstance(CampaignPosition.DASHBOARD_BOTTOM);
    }

    @Override
    public int widgetId() {
        return R.id.bottom_campaign_banner_dashboard_widget;
    }
}
