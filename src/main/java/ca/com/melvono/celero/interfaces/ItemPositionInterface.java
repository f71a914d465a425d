package ca.com.melvono.celero.interfaces;

/**
 * Told the position of the tapped list item.
 */
public interface ItemPositionInterface {

    void onItemClicked(int position);
}
