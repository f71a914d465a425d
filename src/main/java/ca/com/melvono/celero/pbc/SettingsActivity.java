/*
 * Settings screen that inherits PublicActivity's presenters and logout handling. It shows
 * SettingsFragment inside the generic layout's content frame, with its base context switched to
 * the app's locale.
 */
package ca.com.melvono.celero.pbc;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;

import com.obledor.android.core.utils.LocaleUtils;

public class SettingsActivity extends PublicActivity {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context carries the locale configuration from LocaleUtils, so this screen's
        // resources resolve in that language.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // Clearing FLAG_FULLSCREEN keeps the status bar visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(false);
        formatToolbarIcons();

        // Display the fragment as the main content.
        if (savedInstanceState == null) {
            SettingsFragment fragment = SettingsFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        // The home item finishes the screen and reports the event handled. Every other item
        // decrements the idling counter and then goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        return super.onOptionsItemSelected(item);
    }
}
