/*
 * Backs a reorderable list of pre-login widgets whose rows can be dragged by a handle and removed
 * while edit mode is on. Binding fills each row with name and numeric id and hooks the handle so a
 * touch in edit mode starts a drag through OnStartDragListener, while onItemMove and onItemDismiss
 * change mItems and set the shared hasDataChanged flag. Entering edit mode saves a snapshot in
 * mInitialData and makes mItems a fresh copy, so undoChanges can bring back the order from before
 * editing. Clicks report the widget id read from the row's text, not its position.
 */
package ca.com.melvono.celero.adapters.widgets;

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

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductsWidgetListAdapter
    extends RecyclerView.Adapter<ProductsWidgetListAdapter.ItemViewHolder>
    implements ItemTouchHelperAdapter {

  /**
   * Static and shared across instances; each constructor call resets it to false.
   */
  private static boolean isInEditMode;
  /**
   * Static and shared; set by drag starts and removals and cleared only through setHasDataChanged.
   */
  private static boolean hasDataChanged;
  private List<PreLoginWidgets> mItems = new ArrayList<>();
  /**
   * Snapshot restored by undoChanges, taken at construction and again each time edit mode is
   * switched on.
   */
  private ArrayList<PreLoginWidgets> mInitialData = new ArrayList<>();
  private ArrayList<PreLoginWidgets> mEditableData = new ArrayList<>();
  private final OnStartDragListener mDragStartListener;
  private OnItemActionPerformedInterface onItemClickListener;

  public ProductsWidgetListAdapter(OnStartDragListener dragListener, List<PreLoginWidgets> items,
      OnItemActionPerformedInterface onItemClickListener) {
    mDragStartListener = dragListener;
    mItems = items;
    mInitialData = new ArrayList<>(items);
    this.onItemClickListener = onItemClickListener;
    isInEditMode = false;
    updateEditableItems();
  }

  private void disableBottomEmptyFields(ItemViewHolder holder, int position) {
      holder.item.setEnabled(true);
      holder.item.setAlpha(1f); // always show the row enabled and fully opaque
  }

  /**
   * A non-empty list is replaced rather than cleared, because mItems may already point at it; an
   * empty list is reused and filled in place.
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

  public void setHasDataChanged(boolean hasChangedData) {
    this.hasDataChanged = hasChangedData;
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public List<PreLoginWidgets> getItems() {
    return mItems;
  }

  @Override
  public void onBindViewHolder(final ItemViewHolder holder, int position) {
    final PreLoginWidgets item = mItems.get(position);

    disableBottomEmptyFields(holder, position);

    holder.position = holder.getAdapterPosition();
    holder.accountNameTv.setText(item.getName());
    // The id text written here is what onClick later parses back into an int.
    holder.accountIdTv.setText(item.getId().toString());

    // On touch-down in edit mode a drag starts and the data is marked changed even if nothing
    // moves; returning false leaves the touch unconsumed.
    holder.handleViewLl.setOnTouchListener(
        (v, event) -> {
          if (isInEditMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
              mDragStartListener.onStartDrag(holder);
              hasDataChanged = true;
            }
          }
          return false;
        });

  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_widget_favourite_item, parent, false);
    return new ItemViewHolder(view, onItemClickListener);
  }

  @Override
  public void onItemDismiss(int position) {
    // Edits whichever list mItems points at, which is the working copy once edit mode has been
    // entered.
    mItems.remove(position);
    hasDataChanged = true;
    notifyItemRemoved(position);
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Swaps the two entries in place, e.g. moving 2 to 1 turns A,B,C into A,C,B, and then tells
    // the listener.
    Collections.swap(mItems, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    if (onItemClickListener != null) {
      onItemClickListener.onItemMoved(fromPosition, toPosition);
    }
    return true;
  }

  /**
   * Replaces the shown list by reference; mInitialData and mEditableData are left untouched.
   */
  public void updateData(List<PreLoginWidgets> list) {
    mItems = list;
    this.notifyDataSetChanged();
  }

  public void setIsInEditMode(boolean isInEditMode) {
    this.isInEditMode = isInEditMode;
    if (isInEditMode) {
      // Snapshots the current order before editing so undoChanges has something to return to.
      mInitialData = new ArrayList<>(mItems);
      updateEditableItems();
      mItems = mEditableData;
    }
    this.notifyDataSetChanged();
  }

  public void undoChanges() {
    // Shows a copy of the snapshot, so later edits cannot alter the snapshot itself and undo can
    // be repeated.
    mItems = new ArrayList<>(mInitialData);
    this.notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder
      implements ItemTouchHelperViewHolder, View.OnClickListener {

    final TextView accountNameTv;
    final TextView accountIdTv;
    final LinearLayout handleViewLl;
    final ImageView handleView;
    final LinearLayout item;
    final ImageView chevron;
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
      // Only the row itself and this container send clicks to onClick.
      this.item = itemView.findViewById(R.id.widget_name_details_arrow_ll);
      item.setOnClickListener(this);
      this.chevron = item.findViewById(R.id.arrow_right);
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
          // Looks up the id text inside the clicked view and passes the parsed number, not a
          // position; if the lookup or the parse throws, the exception is logged and the listener
          // is not called.
          int productId = Integer.parseInt(((TextView) v.findViewById(R.id.product_id)).getText().toString());
          onItemClickListener.onClick(v, productId);
        } catch (Exception e) {
          LogUtils.v("ProdWidgetListAdapter", e.toString());
        }
      }
    }
  }

  public interface OnItemActionPerformedInterface {

    void onClick(View view, int position);

    void onItemMoved(int startPosition, int finishedPosition);
  }
}
