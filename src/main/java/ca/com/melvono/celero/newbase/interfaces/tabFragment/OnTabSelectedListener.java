package ca.com.melvono.celero.newbase.interfaces.tabFragment;

/**
 * Told which tab was selected.
 */
public interface OnTabSelectedListener {

    void onTabSelected(int position);
}
