package ca.com.melvono.celero.interfaces;

import android.view.MenuItem;

/**
 * Told when an option of a dialog page's toolbar is tapped, instead of the page itself.
 */
public interface ToolbarOptionSelectedInterface {

    void onToolbarOptionSelected(MenuItem item);
}
