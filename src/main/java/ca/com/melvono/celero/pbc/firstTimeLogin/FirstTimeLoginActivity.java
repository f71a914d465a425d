/*
 * Hosts the first-time-login flow in a single activity: onCreate places a FirstTimeLoginManager
 * fragment, built from the username and small-business extras of the launching intent, into the
 * content frame, or finds the one already restored there. Back presses and the toolbar's up arrow
 * share one path, which either hands the step back to the manager or, with one child fragment
 * left, logs out and returns to login. The activity also acts as the manager's
 * HideLoadingInterface by setting a result code.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.utils.LocaleUtils;

public class FirstTimeLoginActivity extends PublicActivity implements HideLoadingInterface {

    public static final String USERNAME_TAG = "username";
    public static final String IS_SMALL_BUSINESS_TAG = "isSmallBusiness";
    private FirstTimeLoginManager firstTimeLoginManager;

    @Override
    protected void attachBaseContext(Context base) {
        // The locale configuration is applied before super.attachBaseContext, so resources
        // resolved through this activity already use it.
        base = base.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
        super.attachBaseContext(base);
    }

    @Override
    public void setResultToHideLoading() {
        Intent intent = new Intent();
        // Sets the LoginActivity.RESULT_HIDE_LOADING code with an empty intent; the launching
        // activity receives it only once this one finishes.
        setResult(LoginActivity.RESULT_HIDE_LOADING, intent);
    }

    public void hideBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(null);
    }

    @Override
    public void onBackPressed() {
        // With no manager or no child fragments the press is ignored. Exactly one child fragment
        // means leaving the flow, so the user is logged out; more than one lets the manager step
        // back.
        if (firstTimeLoginManager != null && !firstTimeLoginManager.getChildFragmentManager().getFragments().isEmpty()) {
            if (firstTimeLoginManager.getChildFragmentManager().getFragments().size() == 1) {
                doLogoutAndGoToLogin();
            } else {
                firstTimeLoginManager.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);

        // The manager is built only on a fresh start (no saved state) when a username extra was
        // passed; after a restore it is looked up from the fragment manager.
        if (savedInstanceState == null && getIntent().hasExtra(USERNAME_TAG)) {

            Intent intent = getIntent();
            // Both extras are needed to build the manager; the business flag falls back to false
            // if it cannot be read.
            if (intent.hasExtra(FirstTimeLoginActivity.USERNAME_TAG) && intent.hasExtra(FirstTimeLoginActivity.IS_SMALL_BUSINESS_TAG)) {
                firstTimeLoginManager = FirstTimeLoginManager.newInstance(intent.getStringExtra(FirstTimeLoginActivity.USERNAME_TAG), intent.getBooleanExtra(FirstTimeLoginActivity.IS_SMALL_BUSINESS_TAG, false), this);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, firstTimeLoginManager).commit();
        } else {
            firstTimeLoginManager = (FirstTimeLoginManager) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }
}
