/*
 * Shows a list of SelectionItem objects in the picker. Every row is inflated from one layout,
 * shows the item's description, and shows a check image only when the item's isChecked flag is
 * set. Selection state lives on the item objects themselves. select and deselect only flip that
 * flag, and getSelectedItems filters the current list by it. A row does not change on screen until
 * RecyclerView rebinds it.
 */
package android.obledor.com.uicomponents.pickerView.selection;

import android.content.Context;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Selection adapter.</br>
 * Selection items implementation for the {@link SelectionItem}.
 */
public class SelectionItemAdapter extends BaseSelectionAdapter<SelectionItem> {

    /**
     * Constructor
     *
     * @param context
     * @param listener
     */
    public SelectionItemAdapter(Context context, OnItemClickListener<SelectionItem> listener) {
        super(context, listener);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the layout's root parameters are resolved against it.
        return mInflater.inflate(LayoutIds.adapter_picker_selection_item, parent, false);
    }

    @Override
    public ArrayList<SelectionItem> getSelectedItems() {
        ArrayList<SelectionItem> selectedItems = new ArrayList<>();

        // Walks the list last given to setItems in order, so the result keeps list order and holds
        // the same item objects rather than copies.
        for (SelectionItem item : getItems()) {
            if (item.isChecked) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    @Override
    protected void bindItem(SelectionItem item, ItemViewHolder holder) {
        // getItem returns null for a position past the end of the list, and such a row is left as
        // it was last bound.
        if (item != null) {
            ImageView imageView = ((ImageView) holder.getView(UiComponentIds.item_selected_image_view));
            TextView textView = ((TextView) holder.getView(UiComponentIds.item_description_text_view));

            textView.setText(item.description);
            // INVISIBLE rather than GONE keeps the image's space in the row, so the row's layout
            // does not shift when the item is checked or unchecked.
            imageView.setVisibility(item.isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void select(SelectionItem item) {
        // Only the flag changes here. The check image appears after the row is rebound, for
        // example after notifyItemChanged.
        item.isChecked = true;
    }

    @Override
    public void deselect(SelectionItem item) {
        item.isChecked = false;
    }
}
