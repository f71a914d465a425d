/*
 * Supplies the enhanced messages slider to the dashboard: every fragment() call constructs a new
 * slider fragment, and widgetId() returns this widget's view id.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.enhancedMessages;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.enhancedMessages.EnhancedMessagesSliderFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class EnhancedMessagesDashboardWidget implements DashboardWidget {

    @Override
    public NewBaseFragment fragment() {
        return new EnhancedMessagesSliderFragment();
    }

    @Override
    public int widgetId() {
        return R.id.enhanced_messages_dashboard_widget;
    }
}
