/*
 * Hosts ContactsFragment in a generic layout with a back-arrow toolbar, applying the app's locale
 * settings to its base context. Back presses and the toolbar home button share one path. It pops
 * the fragment back stack and finishes the activity when a single fragment is left.
 */
package ca.com.melvono.celero.pvt.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;

import com.obledor.android.core.utils.LocaleUtils;

public class ContactsActivity extends PublicActivity {

    // Overrides
    @Override
    protected void attachBaseContext(final Context newBase) {
        // Inflate the resources with the locale configuration
        Context context = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());

        super.attachBaseContext(context);
    }

    @Override
    public void onBackPressed() {
        // With only one fragment present, the activity finishes; the back stack is still popped
        // afterward.
        if (getSupportFragmentManager().getFragments().size() == 1) {
            finish();
        }
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        startToolbar(false, getResources().getDrawable(R.drawable.ic_navbar_back));
        // Clearing FLAG_FULLSCREEN lets the status bar show on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On recreation the fragment manager restores the fragment itself, so adding one again
        // would place a second copy.
        if (savedInstanceState == null) {
            ContactsFragment mFragment = ContactsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
