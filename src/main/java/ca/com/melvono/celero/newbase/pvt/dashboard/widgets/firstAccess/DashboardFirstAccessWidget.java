/*
 * Supplies the first-access widget to the dashboard, creating its fragment through that fragment's
 * own factory method and returning the first-access view id.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.firstAccess;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class DashboardFirstAccessWidget implements DashboardWidget {

    @Override
    public NewBaseFragment fragment() {
        return DashboardFirstAccessWidgetFragment.newInstance();
    }

    @Override
    public int widgetId() {
        return R.id.first_access_dashboard_widget;
    }
}
