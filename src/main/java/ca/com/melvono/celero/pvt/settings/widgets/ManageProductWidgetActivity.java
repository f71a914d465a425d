/*
 * Hosts ManageProductWidgetFragment for adding or editing a product widget. onCreate reads an
 * optional PreLoginWidgets from the intent, sets the matching title and places the fragment in
 * content_frame. As the ManageWidgetInterface given to that fragment, the activity relays
 * updateWidgetList as a local broadcast.
 */
package ca.com.melvono.celero.pvt.settings.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.ManageWidgetInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.LogUtils;

@Deprecated
public class ManageProductWidgetActivity extends NewBaseActivity implements ManageWidgetInterface {

    private static String TAG = ManageProductWidgetActivity.class.getSimpleName();
    private PreLoginWidgets originalWidget;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        startToolbar(false);

        // Any extras bundle selects the edit title. getSerializable yields null if the
        // WIDGET_OBJECT key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            originalWidget = (PreLoginWidgets) getIntent().getExtras().getSerializable("WIDGET_OBJECT");
            setActionBarTitle(getResources().getString(R.string.settings_private_widget_pre_login_edit));
        } else {
            originalWidget = null;
            setActionBarTitle(getResources().getString(R.string.settings_private_widget_add_accounts));
        }

        // originalWidget is null in add mode, and the activity itself is passed as the interface.
        ManageProductWidgetFragment fragment = ManageProductWidgetFragment.newInstance(originalWidget, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Home finishes the activity, custom is consumed with no action, and any other item
            // goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            case android.R.id.custom:
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void updateWidgetList() {
        LogUtils.v(TAG, "updateProductsWidgetList || updateProductsWidgetListIntentFilter");
        // Receivers must register for this exact action string with LocalBroadcastManager to be
        // told to refresh.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("updateProductsWidgetListIntentFilter"));
    }

    @Override
    public void closeWidget() {

    }
}
