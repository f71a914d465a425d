package ca.com.melvono.celero.interfaces.tabFragment;

import android.view.View;

/**
 * Told which tab view was tapped.
 */
public interface OnTabClickListener {

    void onTabClick(View tab);
}
