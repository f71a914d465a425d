package ca.com.melvono.celero.interfaces;

/**
 * Told the position of a tapped list item and which of its views (the item or its icon) was
 * tapped.
 */
public interface OnItemByIconClickListener {

    void onItemClickByType(int position, int viewId);
}
