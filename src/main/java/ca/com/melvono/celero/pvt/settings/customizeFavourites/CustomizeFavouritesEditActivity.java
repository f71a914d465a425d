/*
 * Shows one favourite in an edit fragment and turns that fragment's callbacks into the result
 * handed back to the caller. The fragment gets this activity as its FavouritesInterface listener,
 * so updates and deletes made in the fragment end up here. Closing, the up button and back finish
 * without setting a result, and a selection does nothing.
 */
package ca.com.melvono.celero.pvt.settings.customizeFavourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.SessionActivity;
import ca.com.melvono.celero.interfaces.FavouritesInterface;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

/**
 * Hosts the favourite edit fragment for the Favourite given under the "favourite" extra. A saved
 * change ends the screen with CustomizeFavouritesDetailActivity.RESULT_USE and the updated
 * favourite under "result"; a deleted favourite with RESULT_DELETE.
 */
public class CustomizeFavouritesEditActivity extends SessionActivity implements FavouritesInterface {

    public static final String FAVOURITE_EXTRA = "favourite";
    public static final String RESULT_EXTRA = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);
        // The fullscreen flag is cleared so the status bar stays visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startToolbar(false);
        setActionBarTitle(getResources().getString(R.string.edit_favorite_list_title));

        Favourite favourite = null;
        // Without extras or without a favourite, no fragment is added and the content frame stays
        // empty.
        if (getIntent().getExtras() != null) {
            favourite = (Favourite) getIntent().getExtras().getSerializable(FAVOURITE_EXTRA);
        }
        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null && favourite != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, CustomizeFavouritesEditFragment.newInstance(favourite, this))
                    .commit();
        }
    }

    @Override
    public void onFavouriteUpdate(Favourite favourite) {
        Intent result = new Intent();
        result.putExtra(RESULT_EXTRA, favourite);
        setResult(CustomizeFavouritesDetailActivity.RESULT_USE, result);
        finish();
    }

    @Override
    public void onFavouriteDelete() {
        setResult(CustomizeFavouritesDetailActivity.RESULT_DELETE);
        finish();
    }

    /**
     * Selecting has no meaning while editing, so this callback is ignored.
     */
    @Override
    public void onFavouriteSelect(Favourite favourite) {
    }

    @Override
    public void onMenuFavouriteClose(boolean needUpdate) {
        // needUpdate is not used; the screen closes without setting a result.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back finishes at once without calling super, so no fragment back stack is popped first and
     * no result is set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
