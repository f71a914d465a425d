/*
 * Hosts the branch list screen. It applies the app's locale to its context, shows a generic layout
 * with a toolbar, places a BranchesFragment in the content frame, and closes when the toolbar's
 * home button is pressed.
 */
package ca.com.melvono.celero.pvt.branches;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.pbc.preLogin.branches.BranchesFragment;

import com.obledor.android.core.utils.LocaleUtils;

public class BranchesActivity extends NewBaseActivity {

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the incoming context in one configured by LocaleUtils before the activity uses it,
        // so resources resolve in that locale.
        super.attachBaseContext(context.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(false);

        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, which a new replace would discard along with its state.
        if (savedInstanceState == null) {
            BranchesFragment fragment = BranchesFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();

            fm.beginTransaction()
                    .replace(R.id.content_frame, fragment, BranchesFragment.class.getSimpleName())
                    .commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home, the toolbar's up button, finishes the activity; any other item falls through
            // to the parent class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
