package ca.com.melvono.celero.utils.draggablerecyclerviewhelper;

/**
 * Implemented by a view holder that reacts when the touch helper picks it up and lets it go.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the row starts being dragged or swiped.
     */
    void onItemSelected();

    /**
     * Called when the drag or swipe of the row has ended.
     */
    void onItemClear();
}
