/*
 * Home-screen widget provider that routes widget broadcasts. A tap on the account or on a
 * favourite opens SplashScreenActivity with that item as an extra. Next and previous taps only
 * record a move direction. Other custom broadcasts run onUpdate, which hands the widget ids to
 * SystemWidgetService.enqueueWork. The static fields isRefresh and isToMovePosition are state
 * shared across calls: onReceive sets them and onUpdate copies them into the service intent.
 * updateWidgets is the static entry point for asking every placed widget to refresh.
 */
package ca.com.melvono.celero.widgetModule;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.pbc.SplashScreenActivity;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

/**
 * Implementation of App Widget functionality.
 */

public class SystemWidget extends MvpAppWidgetProvider {
    public static boolean isRefresh = false;
    /**
     * Reset to 0 at the start of each onReceive; set to 1 for next, -1 for previous and 2 when an
     * item is opened.
     */
    public static int isToMovePosition = 0;
    public static boolean canUpdate = true;


    protected static final String WIDGET_ACTION_DELETED = AppWidgetManager.ACTION_APPWIDGET_DELETED;
    protected static final String WIDGET_ACTION_DISABLED = AppWidgetManager.ACTION_APPWIDGET_DISABLED;
    protected static final String WIDGET_ACTION_ENABLED = AppWidgetManager.ACTION_APPWIDGET_ENABLED;
    protected static final String WIDGET_ACTION_UPDATED = AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED;



    private void goToAccountFromPosition(Context context, Intent intent) {
        // Only the account number string is forwarded, under the same key that carried the whole
        // PreLoginWidgets object.
        String accountObject = ((PreLoginWidgets) intent.getSerializableExtra("WIDGETS_ACCOUNT_OBJECT")).getWidgetAccount().getAccountNumber();
        isToMovePosition = 2;
        Intent splashScreenIntent = new Intent(context, SplashScreenActivity.class);
        // NEW_TASK is required because a broadcast receiver's context is not an Activity.
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashScreenIntent.putExtra("OPEN_FROM_WIDGETS", 0);
        splashScreenIntent.putExtra("WIDGETS_ACCOUNT_OBJECT", accountObject);
        context.startActivity(splashScreenIntent);
    }

    private void goToFavouriteFromPosition(Context context, Intent intent) {
        Favourite favouriteOpenFromWidget = (Favourite) intent.getSerializableExtra("WIDGETS_FAVOURITE_OBJECT");
        isToMovePosition = 2;
        Intent splashScreenIntent = new Intent(context, SplashScreenActivity.class);
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashScreenIntent.putExtra("OPEN_FROM_WIDGETS", 0);
        // Unlike the account path, the whole Favourite object is passed on.
        splashScreenIntent.putExtra("OPEN_FROM_WIDGETS_FAVOURITE", favouriteOpenFromWidget);
        context.startActivity(splashScreenIntent);
    }

    /**
     * All placed instances of this provider are looked up. Their list views are told their data
     * changed, and then an explicit update broadcast carrying those ids is sent back to this
     * class.
     */
    public static void updateWidgets() {

        Context context = MobileApplicationClass.getInstance().getContext();

        Intent updateIntent = new Intent(context.getApplicationContext(), SystemWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, SystemWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, android.R.id.list);

        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(updateIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        isToMovePosition = 0;

        // The four lifecycle actions (deleted, disabled, enabled, options changed) bypass routing
        // and super.onReceive entirely.
        if(!WIDGET_ACTION_DELETED.equalsIgnoreCase(intent.getAction()) &&
                !WIDGET_ACTION_DISABLED.equalsIgnoreCase(intent.getAction()) &&
                !WIDGET_ACTION_ENABLED.equalsIgnoreCase(intent.getAction())&&
                !WIDGET_ACTION_UPDATED.equalsIgnoreCase(intent.getAction()) ) {

        int type = 0;
        // The WIDGET bundle must carry WIDGET_ACTION equal, ignoring case, to
        // "WIDGET_UPDATE_ACTION", plus a WIDGET_VALUE key; otherwise type stays 0.
        if (intent.hasExtra("WIDGET") && "WIDGET_UPDATE_ACTION".equalsIgnoreCase(intent.getBundleExtra("WIDGET").getString("WIDGET_ACTION")) &&
                intent.getBundleExtra("WIDGET").containsKey("WIDGET_VALUE")) {
            type = intent.getBundleExtra("WIDGET").getInt("WIDGET_VALUE", 0);
        }

        switch (type) {
            // Open the account shown in the widget
            case SystemWidgetServiceConstants.SHOW_WIDGET_ACCOUNT_ACTION:
                goToAccountFromPosition(context, intent);
                isRefresh = false;
                break;
            // Open one of the favourites shown in the widget
            case SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_1:
            case SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_2:
            case SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_3:
            case SystemWidgetServiceConstants.SHOW_WIDGET_FAVOURITE_ACTION_4:
                goToFavouriteFromPosition(context, intent);
                isRefresh = false;
                break;
            case SystemWidgetServiceConstants.WIDGET_ACCOUNT_NEXT_POSITION:
                isToMovePosition = 1;
                break;
            case SystemWidgetServiceConstants.WIDGET_ACCOUNT_PREV_POSITION:
                isToMovePosition = -1;
                break;
            default:
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                // onUpdate reads isToMovePosition, which is 0 after the reset above, and
                // isRefresh, which still holds its earlier value. isRefresh is only cleared after
                // this call, so the service receives the old refresh flag.
                onUpdate(context, mgr, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
                isRefresh = false;
        }
        super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Falls back to the application context when the caller passes none.
        if(context == null)
            context = MobileApplicationClass.getInstance().getApplicationContext();

        Intent intent = new Intent(context, SystemWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        intent.putExtra("WIDGET_REFRESH_SERVICE", isRefresh);
        // The static values are read at this moment, so they must be set before onUpdate runs.
        intent.putExtra("WIDGET_MOVE_POSITION_SERVICE", isToMovePosition);

        SystemWidgetService.enqueueWork(context, intent);
    }

}
