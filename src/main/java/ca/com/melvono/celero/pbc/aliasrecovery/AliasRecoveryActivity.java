/*
 * Hosts the alias recovery flow and sends the user back to the login screen when the flow is left.
 * The window is built with a locale-adjusted context, and the only content is an
 * AliasRecoveryManagerFragment placed in the content frame. Back presses and the toolbar home
 * button take the same path. That path checks how many pages the manager has stacked in its child
 * fragment manager and then does one of three things: leaves the flow, ignores the press, or
 * passes it to the manager.
 */
package ca.com.melvono.celero.pbc.aliasrecovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.oauth.AuthManager;

public class AliasRecoveryActivity extends PublicActivity {

    private AliasRecoveryManagerFragment aliasRecoveryManagerFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The configuration from LocaleUtils is applied before the base context is attached, so
        // every resource this activity resolves uses that locale.
        Context context = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        // The shared generic layout may run in fullscreen, so the flag is cleared to keep the
        // toolbar and status bar visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);
        formatToolbarIcons();
        // The field is assigned here: created on a fresh start, or looked up after a restore.
        // While it is null, onBackPressed does nothing.
        if (savedInstanceState == null) {
            aliasRecoveryManagerFragment = AliasRecoveryManagerFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, aliasRecoveryManagerFragment)
                    .commit();
        } else {
            aliasRecoveryManagerFragment = (AliasRecoveryManagerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame);
        }
    }



    @Override
    public void onBackPressed() {
        if (aliasRecoveryManagerFragment == null) {
            return;
        }

        // The manager adds each new page without removing earlier ones, so the child fragment
        // count follows the depth: 1 is the first page, 2 the middle page and 3 the final page.
        if (CollectionUtils.isNotEmpty(aliasRecoveryManagerFragment.getChildFragmentManager().getFragments())) {
            int pageSize = aliasRecoveryManagerFragment.getChildFragmentManager().getFragments().size();
            // On the first page, back leaves the flow the same way the cancel buttons do.
            if (pageSize == 1) {
                doLogoutAfterResetPassword();
                returnToLogin();
            } else if (pageSize == 3) {
                return;
            } else {
                aliasRecoveryManagerFragment.onBackPressed();
            }
        }
    }

    /**
     * Hides the home as up indicator and the toolbar navigation icon.
     */
    public void hideBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same page-count logic as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The OAuth instance is reset only when the session uses OAuth. The flags clear the whole
     * task, so login becomes the only activity and back cannot return into the recovery flow.
     */
    public void returnToLogin() {
        if (SessionInformation.getSingleton().isOauthEnable()) {
            AuthManager.resetInstance();
        }
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        this.finish();
    }
}
