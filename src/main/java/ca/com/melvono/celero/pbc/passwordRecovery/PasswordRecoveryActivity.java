/*
 * Hosts the password-recovery flow in a single manager fragment inside the generic content frame
 * and applies the app's locale to its base context. Both the system back key and the toolbar home
 * button go through one back handler. That handler counts the manager fragment's child fragments
 * to choose between stepping back inside the flow and ending it.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;
import com.obledor.android.core.utils.collections.CollectionUtils;

import com.obledor.android.core.utils.LocaleUtils;

public class PasswordRecoveryActivity extends PublicActivity {

    /**
     * Assigned on a fresh start. After recreation from saved state it is looked up from the
     * fragment manager.
     */
    private PasswordRecoveryManagerFragment passwordRecoveryManagerFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the locale settings from LocaleUtils before any resources are read through this
        // context.
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    public void onBackPressed() {
        // With no manager fragment or no child fragments, nothing happens and the default back
        // behaviour is never invoked.
        if (passwordRecoveryManagerFragment != null && CollectionUtils.isNotEmpty(passwordRecoveryManagerFragment.getChildFragmentManager().getFragments())) {
            // With one child left there is nothing to step back to inside the flow, so back ends
            // it through doLogoutAfterResetPassword. With two or more children the fragment
            // handles back itself.
            if (passwordRecoveryManagerFragment.getChildFragmentManager().getFragments().size() == 1) {
                doLogoutAfterResetPassword();
            } else {
                passwordRecoveryManagerFragment.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);
        formatToolbarIcons();


        // On recreation the fragment manager restores the fragment on its own, so adding it again
        // would stack a second copy. The fragment is looked up by its container id instead.
        if (savedInstanceState == null) {
            passwordRecoveryManagerFragment = PasswordRecoveryManagerFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, passwordRecoveryManagerFragment)
                    .commit();
        } else {
            passwordRecoveryManagerFragment = (PasswordRecoveryManagerFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow behaves exactly like the back key and consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
