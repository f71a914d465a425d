/*
 * Turns a list of DashboardWidget entries into dashboard content, in list order. For each entry it
 * adds a full-width, wrap-height FrameLayout to the given container, gives it the widget's id, and
 * commits a fragment transaction that places the widget's fragment in that frame. setWidgets must
 * be called before setupWidgets, which loops over the stored list.
 */
package ca.com.melvono.celero.newbase.pvt.dashboard.widgets;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.com.melvono.celero.newbase.NewBaseFragment;

import java.util.List;

/**
 * Creates a container for each dashboard widget and places the widget's fragment in it.
 **/
public class DashboardWidgetAdapter {

    private final static String TAG = "DashboardWidgetAdapter";
    private List<DashboardWidget> dashboardWidgets;

    public void setWidgets(final List<DashboardWidget> dashboardWidgets) {
        this.dashboardWidgets = dashboardWidgets;
    }

    public void setupWidgets(final Context context, final FragmentManager fragmentManager, final ViewGroup container) {
        for (final DashboardWidget dashboardWidget : dashboardWidgets) {
            final FrameLayout widget = new FrameLayout(context);
            widget.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The frame takes widgetId so that replace below puts the fragment into this frame;
            // widgetId is read twice, so it must return the same value on both calls.
            widget.setId(dashboardWidget.widgetId());
            container.addView(widget);

            // Each widget gets its own transaction, committed at once; a failure is logged and the
            // loop moves on to the next widget, leaving the empty frame in the container.
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final NewBaseFragment fragment = dashboardWidget.fragment();
            try {
                transaction.replace(dashboardWidget.widgetId(), fragment).commit();
            } catch (final Exception e) {
                Log.e(TAG, "Error instantiating dashboard widget");
            }
        }
    }
}
