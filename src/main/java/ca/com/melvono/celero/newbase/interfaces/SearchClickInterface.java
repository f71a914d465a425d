package ca.com.melvono.celero.newbase.interfaces;

/**
 * Told when the search icon of a page's toolbar is tapped.
 */
public interface SearchClickInterface {

    void onSearchIconClicked();
}
