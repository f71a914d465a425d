package ca.com.melvono.celero.utils.draggablerecyclerviewhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the owner of the {@link androidx.recyclerview.widget.ItemTouchHelper} to start dragging a row,
 * e.g. when its drag handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
