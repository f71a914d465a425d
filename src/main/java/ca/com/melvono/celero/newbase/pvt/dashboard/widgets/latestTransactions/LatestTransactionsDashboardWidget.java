/*
 * Dashboard widget entry that pairs a new DashboardLatestTransactionsFragment, created on each
 * fragment() call, with the latest_transactions_dashboard_widget id.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.latestTransactions;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class LatestTransactionsDashboardWidget implements DashboardWidget {
    @Override
    public NewBaseFragment fragment() {
        return DashboardLatestTransactionsFragment.newInstance();
    }

    @Override
    public int widgetId() {
        return R.id.latest_transactions_dashboard_widget;
    }
}
