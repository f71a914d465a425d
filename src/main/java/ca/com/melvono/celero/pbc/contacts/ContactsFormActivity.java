/*
 * Hosts ContactsFormFragment in the generic layout with a toolbar. The base context is wrapped so
 * resources follow the app's locale settings. The home button closes the screen.
 */
package ca.com.melvono.celero.pbc.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.PublicActivity;

import com.obledor.android.core.utils.LocaleUtils;

public class ContactsFormActivity extends PublicActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale has to be applied before the superclass attaches the context, so that
        // resources loaded later use it.
        Context context = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);
        formatToolbarIcons();
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores it, and adding it again would place a duplicate over it.
        if(savedInstanceState == null){
            final FragmentManager fragmentManager = getSupportFragmentManager();
            ContactsFormFragment contactsFormFragment = ContactsFormFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.content_frame, contactsFormFragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply finishes the activity instead of navigating to a
            // parent.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
