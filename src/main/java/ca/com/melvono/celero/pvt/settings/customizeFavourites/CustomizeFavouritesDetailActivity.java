/*
 * Hosts the detail screen for one favourite. It reads the serialized favourite and the widget flag
 * from the launching intent and adds CustomizeFavouritesDetailContainerFragment, but only on first
 * creation. It picks the toolbar title from the widget flag. The back button and the toolbar home
 * item both just finish the activity. The result codes below are set by the fragment, which then
 * finishes this activity so the caller receives them.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

public class CustomizeFavouritesDetailActivity extends SessionActivity {

    public static final String FAVOURITE_TAG = CustomizeFavouritesDetailActivity.class.getSimpleName();
    public static final String IS_WIDGET_TAG = "isWidget";
    public static final String NO_COLOR_AMOUNT_TAG = "noColorAmount";

    public static final int CODE_REQUEST = 465;

    /**
     * Offsets from RESULT_FIRST_USER keep these codes apart from the platform's OK and CANCELED
     * codes. The fragment also checks RESULT_USE when the edit screen returns.
     */
    public static final int RESULT_USE = RESULT_FIRST_USER;
    /**
     * One above RESULT_USE, so the caller can tell a deleted favourite from a used one.
     */
    public static final int RESULT_DELETE = RESULT_FIRST_USER + 1;
    private Favourite favourite;
    private boolean isWidget;

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the caller receives whatever result the fragment last
        // set, or the default canceled result if none was set.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        this.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        startToolbar(false);

        // Without extras, favourite stays null and isWidget stays false, so no fragment is added
        // below.
        if (getIntent().getExtras() != null) {
            favourite = (Favourite) getIntent().getExtras().getSerializable(FAVOURITE_TAG);
            isWidget = getIntent().getExtras().getBoolean(IS_WIDGET_TAG);
        }

        // On recreation the FragmentManager restores the fragment it already holds, so replacing
        // again would discard that restored instance.
        if (savedInstanceState == null && favourite != null) {
            CustomizeFavouritesDetailContainerFragment fragment = (CustomizeFavouritesDetailContainerFragment) CustomizeFavouritesDetailContainerFragment.newInstance(favourite);
            // The widget flag is set on the instance after newInstance, so it must happen before
            // the transaction commits and the fragment's views are built.
            fragment.setIsWidget(isWidget);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }

        formatToolbarIcons();

        // The title follows isWidget, which defaults to false when the intent had no extras.
        setActionBarTitle(getResources().getString(isWidget ? R.string.edit_favourite_widget_title : R.string.product_list_shortcut_details));

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
