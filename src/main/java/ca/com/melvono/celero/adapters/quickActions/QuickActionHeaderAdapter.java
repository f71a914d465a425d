/*
 * Supplies sticky section headers for the quick action list, grouping each item by whether its
 * quick action object is a Favourite. getHeaderId and onBindViewHolder apply the same test to the
 * same list, so the id and the title shown stay in step: id 100 goes with the favourites title,
 * and id 200 goes with the transfers and payments title.
 */
package ca.com.melvono.celero.adapters.quickActions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import java.util.List;

public class QuickActionHeaderAdapter implements StickyHeadersAdapter<QuickActionHeaderAdapter.ViewHolder> {
    private List<QuickAction> quickActionsItemList;
    private Context context;

    public QuickActionHeaderAdapter(Context context, List<QuickAction> quickActionsItemList) {
        this.context = context;
        this.quickActionsItemList = quickActionsItemList;
    }

    /**
     * Appends at the end, because the insert index equals the current size; when the list is null
     * the call does nothing.
     */
    public void addAll(List<QuickAction> item) {
        if (this.quickActionsItemList != null) {
            int position = quickActionsItemList.size();
            quickActionsItemList.addAll(position, item);
        }
    }
    public void clear() {
        quickActionsItemList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        // Any object that is not a Favourite, including null, falls into the 200 group, since
        // instanceof is false for null.
        Boolean isFavourite = quickActionsItemList.get(position).getQuickActionObject() instanceof Favourite;

        return isFavourite ? 100 : 200;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Reuses the transactions date header layout, and only its transactions_date_tv text view
        // is filled in.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_date_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Boolean isFavourite = quickActionsItemList.get(position).getQuickActionObject() instanceof Favourite;

        viewHolder.letter.setText((isFavourite ? context.getString(R.string.quick_actions_list_favorites) : context.getString(R.string.quick_actions_list_transfers_and_payments)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.transactions_date_tv);
        }

    }
}
