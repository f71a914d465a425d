/*
 * Hosts FirstTimeLoginDelegatePasswordFragment in a generic layout and hands it the old access
 * code and username from the launching intent. The base context is rebuilt with the locale
 * settings from LocaleUtils. After the fragment transaction is committed, the toolbar gets the
 * validation title. Back and toolbar home both log the user out and return to login.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.login.LoginFragment;

import com.obledor.android.core.utils.LocaleUtils;

public class FirstTimeLoginDelegatePasswordActivity extends PublicActivity {

    private static final String TAG = FirstTimeLoginDelegatePasswordActivity.class.getSimpleName();
    public static final String USERNAME_TAG = "username";

    private String oldAccessCode;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        // With no extras, username is empty and oldAccessCode stays null. With extras, a missing
        // access code falls back to a fixed value, while a missing username becomes null.
        String username = "";
        if (getIntent().getExtras() != null) {
            oldAccessCode = getIntent().getExtras().getString(LoginFragment.OLD_ACCESS_CODE_TAG, "123");
            username = getIntent().getExtras().getString(USERNAME_TAG);
        }

        FirstTimeLoginDelegatePasswordFragment fragment = FirstTimeLoginDelegatePasswordFragment.newInstance(oldAccessCode, username);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();


        // Clearing FLAG_FULLSCREEN keeps the status bar visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(false);
        formatToolbarIcons();
        setActionBarTitle(getString(R.string.ftl_operation_validate_title));
    }

    @Override
    public void onBackPressed() {
        doLogoutAndGoToLogin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is routed through onBackPressed, so the toolbar arrow also logs out.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
