package ca.com.melvono.celero.pvt.genericDetails;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.newbase.application.ApplicationPageManager;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;

import com.obledor.android.core.model.network.objects.scheduled.ScheduledItem;
import com.obledor.android.core.utils.LocaleUtils;

import java.io.Serializable;
import java.util.Collections;

/**
 * Screen of the details of one item (a transaction, operation, favourite, scheduled order...)
 * opened from a list. It shows GenericDetailsContainerFragment for the item given in the
 * "objectDetails" extra. Other extras: "customTitle" (toolbar title), "noColorAmount" (amount in
 * the neutral colour), "periodicity" and "hasBottomBar" (scheduled orders).
 */
public class GenericDetailsActivity extends SessionActivity {

    public static final String OBJECT_DETAILS_EXTRA = "objectDetails";
    public static final String CUSTOM_TITLE_EXTRA = "customTitle";
    public static final String NO_COLOR_AMOUNT_EXTRA = "noColorAmount";
    public static final String PERIODICITY_EXTRA = "periodicity";
    public static final String HAS_BOTTOM_BAR_EXTRA = "hasBottomBar";

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        startToolbar(false, getResources().getDrawable(R.drawable.ic_navbar_back));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // the details' shortcuts open their share dialog as a page of this manager, which updates this toolbar
        toolbar = findViewById(R.id.toolbar);
        applicationPageManager = new ApplicationPageManager(Collections.singletonList(ApplicationPageTag.SHORTCUTS_PAGE_TAG.value()));

        String customTitle = getIntent().getStringExtra(CUSTOM_TITLE_EXTRA);
        if (customTitle != null) {
            setActionBarTitle(customTitle);
        }

        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            Serializable statement = getIntent().getSerializableExtra(OBJECT_DETAILS_EXTRA);
            boolean noColorAmount = getIntent().getBooleanExtra(NO_COLOR_AMOUNT_EXTRA, false);
            GenericDetailsContainerFragment fragment;
            if (statement instanceof ScheduledItem) {
                fragment = GenericDetailsContainerFragment.newInstance(noColorAmount, statement,
                        getIntent().getStringExtra(PERIODICITY_EXTRA), getIntent().getBooleanExtra(HAS_BOTTOM_BAR_EXTRA, false));
            } else {
                fragment = GenericDetailsContainerFragment.newInstance(statement, null, noColorAmount, false);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
