/*
 * Pairs a dashboard fragment with the view id of its container.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets;

import ca.com.melvono.celero.newbase.NewBaseFragment;

public interface DashboardWidget {

    NewBaseFragment fragment();

    int widgetId();
}
