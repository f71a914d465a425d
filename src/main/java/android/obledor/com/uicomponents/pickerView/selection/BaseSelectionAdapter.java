package android.obledor.com.uicomponents.pickerView.selection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base selection adapter.</br>
 * Selection items implementation for the one used in selection picker.
 * @param <T> Selection item implementation to be used.
 *
 * @see android.obledor.com.uicomponents.pickerView.selection.SelectionItem
 */
public abstract class BaseSelectionAdapter<T> extends RecyclerView.Adapter<BaseSelectionAdapter.ItemViewHolder> implements Serializable {

    /**
     * Live backing list; getItems returns this same reference and setItems replaces it without
     * notifying the adapter.
     */
    private List<T> items;
    /**
     * Transient, so it is not kept by Java serialization and is null after deserializing.
     * createItemView receives it.
     */
    private transient Context context;
    private OnItemClickListener<T> listener;

    public BaseSelectionAdapter(Context context, OnItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
        // Starts empty so getItemCount and getSelectedItems work before setItems is called.
        this.items = new ArrayList<>();
    }

    /**
     * Abstract method for the creation of the View for the each item.</br>
     * From this method the children should return the same layout for all selection items or inflate different based on varius conditions.
     *
     * @param context
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract View createItemView(Context context, ViewGroup parent, int viewType);

    /**
     * Get selected items from the list.
     *
     * @return
     */
    public abstract ArrayList<T> getSelectedItems();

    /**
     * Abstract method for the binding of the selection item to the created view.
     *
     * @param item
     * @param holder
     */
    protected abstract void bindItem(T item, ItemViewHolder holder);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createItemView(context, parent, viewType), listener);
    }

    @Override
    public void onBindViewHolder(BaseSelectionAdapter.ItemViewHolder holder, int position) {
        T item = getItem(position);
        bindItem(item, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions, so an item's id changes when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null for positions at or past the end, so bindItem implementations must accept a
     * null item.
     */
    public T getItem(int position) {
        return (items != null && position < items.size()) ? items.get(position) : null;
    }

    @SuppressWarnings("unused")
    public List<T> getItems() {
        return items;
    }

    /**
     * Stores the reference as given and does not notify; the caller must refresh the adapter
     * afterwards.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Select item in the list
     *
     * @param item
     */
    public abstract void select(T item);

    /**
     * Deselect item in the list
     *
     * @param item
     */
    public abstract void deselect(T item);

    public interface OnItemClickListener<T> extends Serializable {
        void onItemClick(View view, int position, T item);
    }

    /**
     * Inner class: it reads the adapter's listener field and getItem, not the constructor
     * argument.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Serializable {

        /**
         * Cache of looked-up child views by id; key 0 holds the item view itself.
         */
        private Map<Integer, View> views = new HashMap<>();

        public ItemViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            views.put(0, itemView);

            // The constructor argument only decides whether clicks are registered at all.
            if (listener != null) {
                itemView.setOnClickListener(this);
            }
        }

        @SuppressWarnings("unused")
        public View getItemView() {
            return getView(0);
        }

        /**
         * An id not found under the item view is not cached, so it is looked up again on each call
         * and returns null.
         */
        public View getView(@IdRes int id) {
            if (!views.containsKey(id)) {
                cacheView(id);
            }
            return views.get(id);
        }

        public void cacheView(@IdRes int id) {
            View view = null;
            if (getItemView() != null) {
                view = getItemView().findViewById(id);
            }

            if (view != null) {
                views.put(id, view);
            }
        }

        @Override
        public void onClick(View v) {
            // A row that is pending layout after a data change has no position, and its click is
            // ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position, getItem(position));
            }
        }
    }
}
