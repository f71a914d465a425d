/*
 * Supplies the favourites shortcut widget to the dashboard: fragment() constructs a new favourites
 * widget fragment on every call, and widgetId() returns the matching view id.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets.favourites;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.components.shortcutWidgets.FavouritesWidgetFragment;
import ca.com.melvono.celero.newbase.pvt.dashboard.widgets.DashboardWidget;

public class FavouritesDashboardWidget implements DashboardWidget {

    @Override
    public NewBaseFragment fragment() {
        return new FavouritesWidgetFragment();
    }

    @Override
    public int widgetId() {
        return R.id.favourites_dashboard_widget;
    }
}
