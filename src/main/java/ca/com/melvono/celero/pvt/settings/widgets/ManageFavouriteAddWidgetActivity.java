/*
 * Full-screen activity that hosts the favourite add-widget fragment under a toolbar and acts as
 * that fragment's widget callback. updateWidgetList broadcasts the favourites refresh action.
 * closeWidget does nothing, and the home button finishes the activity.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.interfaces.ManageWidgetInterface;

import com.obledor.android.core.utils.LogUtils;

@Deprecated
public class ManageFavouriteAddWidgetActivity extends SessionActivity implements ManageWidgetInterface
{
    private static String TAG = ManageFavouriteAddWidgetActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);

        setActionBarTitle(getResources().getString(R.string.settings_private_widget_add_new_favourite));
        startToolbar(true);

        // Passing this makes the fragment's updateWidgetList and closeWidget calls reach this
        // activity.
        ManageFavouriteAddWidgetFragment manageFavouriteAddWidgetFragment = ManageFavouriteAddWidgetFragment.newInstance(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This runs on every onCreate, including recreation from saved state, so any restored
        // fragment in content_frame is replaced by a new one.
        fragmentManager.beginTransaction().replace(R.id.content_frame, manageFavouriteAddWidgetFragment).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The custom item is consumed without any action, and true is returned below.
            case android.R.id.custom:
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                // Items not handled here go to the superclass, which decides the return value.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void closeWidget() {

    }

    @Override
    public void updateWidgetList() {
        LogUtils.v(TAG, "updateFavouritesWidgetsList || updateFavouritesWidgetListIntentFilter");
        // This action string matches the one ManageAddWidgetDialogFragment sends for favourites,
        // so the same receivers refresh.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updateFavouritesWidgetListIntentFilter"));
    }
}
