/*
 * Shows a list of favourites and lets the user tick up to MAXSIZE of them. Each bound row gets its
 * name, a type label from FavouriteOperationsUtils, an optional formatted amount and a thumbnail,
 * plus a check icon when its position is in selectedItems. Tapping the row or the thumbnail
 * toggles that position in the set and rebinds only that row. Selection state lives only in this
 * adapter and is keyed by list position, not by favourite.
 */
package ca.com.melvono.celero.adapters.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class FavouritesAddWidgetListAdapter
        extends RecyclerView.Adapter<FavouritesAddWidgetListAdapter.ViewHolder> {

    private final NewBaseActivity context;
    /**
     * The caller's own list, held by reference, so clear() empties the list the caller passed in.
     */
    private ArrayList<Favourite> favouritesList;
    /**
     * Positions of ticked rows; a tap adds one only while fewer than MAXSIZE are held.
     */
    private HashSet<Integer> selectedItems;
    private int layoutId;
    /**
     * Selection cap, 4 unless setMaxsize is called.
     */
    private int MAXSIZE = 4;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView favouriteTitle;
        TextView favouriteDescription;
        TextView itemValue;
        CircleImageView favouriteThumbnail;
        ImageView checkedImage;

        public ViewHolder(View itemView) {
            super(itemView);

            favouriteTitle = itemView.findViewById(R.id.favourite_list_item_title);
            favouriteDescription = itemView.findViewById(R.id.favourite_list_item_description);
            itemValue = itemView.findViewById(R.id.favourite_list_item_value);
            favouriteThumbnail = itemView.findViewById(R.id.favourite_list_item_thumbnail);
            checkedImage = itemView.findViewById(R.id.favourite_check_icon);

        }
    }


    public FavouritesAddWidgetListAdapter(NewBaseActivity context, int layoutId, ArrayList<Favourite> favouritesList,
                                          View emptyView){
        this.context = context;
        this.layoutId = layoutId;
        this.favouritesList = favouritesList;
        selectedItems = new HashSet<>();
    }

    /**
     * Size is read before clearing so notifyItemRangeRemoved reports the real count, e.g. 6 items
     * gives a removed range of 0 to 5. Selections are left as they are.
     */
    public void clear() {
        final int size = this.favouritesList.size();
        this.favouritesList.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes whenever rows ahead of it are added
        // or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Favourite favouriteItem = favouritesList.get(position);
        // Recycled holders may still show an old row's state, so visibility is set on both
        // branches.
        if (selectedItems.contains(position)){
            holder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }

        // The listener captures this bind's position; the click then acts on that position, not on
        // where the holder sits later.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItems.contains(position)){
                    selectedItems.remove(position);
                } else {
                    // With the default cap of 4, tapping a fifth unticked row changes nothing,
                    // though the row is still rebound.
                    if (selectedItems.size() < MAXSIZE)
                        selectedItems.add(position);
                }
                // Rebinds just this row, which reruns the visibility check above.
                notifyItemChanged(position);
            }
        };
        FavouriteOperationsUtils.setFavouriteImage(holder.favouriteThumbnail, context, favouriteItem,
                false, false);
        holder.favouriteThumbnail.setOnClickListener(onClickListener);
        holder.favouriteTitle.setText(favouriteItem.getName());
        holder.favouriteDescription.setText(FavouriteOperationsUtils
                .getTransactionIdTypeName(context, favouriteItem.getType().intValue()));
        // A missing or empty amount clears the text so a recycled row shows no stale value;
        // otherwise the text is parsed as a double and formatted with the default currency symbol.
        if (StringUtils.isNotEmpty(favouriteItem.getAmount())) {
            double value = Double.valueOf(favouriteItem.getAmount());
            holder.itemValue.setText(MobileCurrencyUtils.formatAmountWithCurrency(
                    context.getString(R.string.default_currency_symbol), value));
        } else {
            holder.itemValue.setText("");
        }
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Affects later taps only; positions already selected beyond a smaller new cap stay selected.
     */
    public void setMaxsize(int maxsize){
        this.MAXSIZE = maxsize;
    }
}
