package ca.com.melvono.celero.utils.draggablerecyclerviewhelper;

/**
 * Implemented by an adapter whose rows can be moved or removed through an
 * {@link androidx.recyclerview.widget.ItemTouchHelper} driven by {@link SimpleItemTouchHelperCallback}.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when a row has been dragged over another one.
     *
     * @return true if the adapter moved the row
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when a row has been swiped away.
     */
    void onItemDismiss(int position);
}
