package ca.com.melvono.celero.widgetModule;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import moxy.MvpDelegate;

/**
 * An {@link AppWidgetProvider} with a Moxy delegate, so a widget provider can hold presenters like
 * the app's screens and services do. A provider lives for one broadcast: the delegate is attached
 * while a broadcast is handled and its presenters are destroyed when the last widget is removed.
 */
public abstract class MvpAppWidgetProvider extends AppWidgetProvider {

    private MvpDelegate<? extends MvpAppWidgetProvider> mMvpDelegate;

    /**
     * Creates the Moxy delegate lazily and reuses it on later calls.
     */
    public MvpDelegate getMvpDelegate() {
        if (this.mMvpDelegate == null) {
            this.mMvpDelegate = new MvpDelegate<>(this);
        }
        return this.mMvpDelegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
        super.onReceive(context, intent);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        getMvpDelegate().onDestroy();
    }
}
