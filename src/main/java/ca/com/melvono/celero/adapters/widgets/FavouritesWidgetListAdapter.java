/*
 * Backs a reorderable list of favourites whose rows can be dragged by a handle and removed while
 * edit mode is on. Binding fills each row with name and id and hooks the handle so that a touch in
 * edit mode starts a drag through OnStartDragListener. onItemMove and onItemDismiss change mItems
 * and set hasDataChanged. Entering edit mode points mItems at a fresh copy built by
 * updateEditableItems, so later edits land in that copy and not in the list passed in.
 * isInEditMode and hasDataChanged are static, so every instance of this class shares them.
 */
package ca.com.melvono.celero.adapters.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.ItemTouchHelperAdapter;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.ItemTouchHelperViewHolder;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.OnStartDragListener;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouritesWidgetListAdapter extends RecyclerView.Adapter<FavouritesWidgetListAdapter.ItemViewHolder>
    implements ItemTouchHelperAdapter {

  /**
   * Static and shared: constructing any instance resets edit mode to false for all of them.
   */
  private static boolean isInEditMode;
  /**
   * Static and shared; set by drag starts and removals and cleared only through setHasDataChanged.
   */
  private static boolean hasDataChanged;
  private List<Favourite> mItems = new ArrayList<>();
  /**
   * Copy of mItems that becomes the working list once edit mode is entered.
   */
  private ArrayList<Favourite> mEditableData = new ArrayList<>();
  private final OnStartDragListener mDragStartListener;
  private OnItemActionPerformedInterface onItemClickListener;

  public FavouritesWidgetListAdapter(Context context, OnStartDragListener dragListener,
                                     List<Favourite> items,
                                     OnItemActionPerformedInterface onItemClickListener) {
    mDragStartListener = dragListener;
    mItems = items;
    this.onItemClickListener = onItemClickListener;
    isInEditMode = false;
    // At this point mEditableData is empty, so it simply receives a copy of the items.
    updateEditableItems();
  }


  private void disableBottomEmptyFields(ItemViewHolder holder, int position) {

      holder.item.setEnabled(true);
      holder.item.setAlpha(1f); // always show the row enabled and fully opaque
  }

  /**
   * A non-empty list is replaced rather than cleared, because mItems may already point at it and
   * clearing would empty the list being shown. An empty list is reused and filled in place.
   */
  private void updateEditableItems() {
    if (mEditableData.size() > 0) {
      mEditableData = new ArrayList<>();
    }
    mEditableData.addAll(mItems);
  }

  public boolean getIsInEditMode() {
    return isInEditMode;
  }

  public boolean hasDataChanged() {
    return hasDataChanged;
  }

  /**
   * Writes the static field through an instance reference, so the change is seen by every
   * instance.
   */
  public void setHasDataChanged(boolean hasChangedData) {
    this.hasDataChanged = hasChangedData;
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public List<Favourite> getItems() {
    return mItems;
  }

  @Override
  public void onBindViewHolder(final ItemViewHolder holder, int position) {
    final Favourite item = mItems.get(position);

    disableBottomEmptyFields(holder, position);

    // Records the adapter position on the holder; the click handler reads getAdapterPosition()
    // directly instead.
    holder.position = holder.getAdapterPosition();
    holder.accountNameTv.setText(item.getName());
    holder.accountIdTv.setText(item.getiD());

    // Dragging begins only on the first touch-down while in edit mode, and hasDataChanged is set
    // even if the row is never moved.
    holder.handleViewLl.setOnTouchListener(
        (v, event) -> {
          if (isInEditMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
              mDragStartListener.onStartDrag(holder);
              hasDataChanged = true;
            }
          }
          // Returns false so the touch is not consumed and other handlers on the view still get
          // it.
          return false;
        });

  }

  @Override
  public FavouritesWidgetListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_widget_favourite_item, parent, false);
    return new FavouritesWidgetListAdapter.ItemViewHolder(view, onItemClickListener);
  }

  @Override
  public void onItemDismiss(int position) {
    // Removes from whichever list mItems points at, which is the copy once edit mode has been
    // entered.
    mItems.remove(position);
    hasDataChanged = true;
    notifyItemRemoved(position);
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Swaps the two entries in place, so a move from 0 to 1 turns A,B,C into B,A,C; true tells the
    // caller the move was accepted.
    Collections.swap(mItems, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    if (onItemClickListener != null) {
      onItemClickListener.onItemMoved(fromPosition, toPosition);
    }
    return true;
  }

  /**
   * Turning edit mode off keeps mItems as the edited list; it is not restored to the original.
   */
  public void setIsInEditMode(boolean isInEditMode) {
    this.isInEditMode = isInEditMode;
    if (isInEditMode) {
      updateEditableItems();
      mItems = mEditableData;
    }
    this.notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder
      implements ItemTouchHelperViewHolder, View.OnClickListener {

    private final TextView accountNameTv;
    private final TextView accountIdTv;
    private final LinearLayout handleViewLl;
    private final ImageView handleView;
    private final ImageView openIV;
    private final ImageView chevron;
    private final LinearLayout item;
    public int position;
    private OnItemActionPerformedInterface onItemClickListener;

    ItemViewHolder(View itemView, OnItemActionPerformedInterface onItemClickListener) {
      super(itemView);
      itemView.setOnClickListener(this);
      this.onItemClickListener = onItemClickListener;

      this.accountNameTv = itemView.findViewById(R.id.product_name);
      this.accountIdTv = itemView.findViewById(R.id.product_id);
      this.handleView = itemView.findViewById(R.id.widget_settings_sort_button);
      this.handleViewLl = itemView.findViewById(R.id.widget_settings_sort_ll);
      this.openIV = itemView.findViewById(R.id.arrow);
      // The row, the arrow and the details container all route clicks to onClick.
      openIV.setOnClickListener(this);
      this.item = itemView.findViewById(R.id.widget_name_details_arrow_ll);
      item.setOnClickListener(this);
      this.chevron = item.findViewById(R.id.arrow_right);
      // When the chevron exists, its parent is made visible, since the layout may hide it.
      if (chevron != null){
        ((View) chevron.getParent()).setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onItemSelected() {
    }

    @Override
    public void onItemClear() {
    }

    @Override
    public void onClick(View v) {
      if (onItemClickListener != null) {
        try {
          // Passes the holder's current adapter position; any exception from the listener is
          // logged at verbose level and the click goes no further.
          onItemClickListener.onClick(v, getAdapterPosition());
        } catch (Exception e) {
          LogUtils.v("FavWidgetListAdapter", e.toString());
        }
      }
    }
  }

  public interface OnItemActionPerformedInterface {

    void onClick(View view, int position);

    void onItemMoved(int startPosition, int finishedPosition);
  }
}
