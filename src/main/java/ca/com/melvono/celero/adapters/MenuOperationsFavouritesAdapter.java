/*
 * Shows saved favourite operations in a RecyclerView, each row inflated from the layout id the
 * caller passes. onBindViewHolder fills each row with a thumbnail, a type name, the favourite's
 * name, its formatted amount and its currency. Each ViewHolder keeps the same list and
 * FavouriteDetailInterface as the adapter, so a tap on a row hands the favourite at that holder's
 * current position to onUseButtonClick.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.FavouriteDetailInterface;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.List;

public class MenuOperationsFavouritesAdapter extends RecyclerView.Adapter<MenuOperationsFavouritesAdapter.ViewHolder> {

    /**
     * Every row uses this one layout, which must contain the view ids the ViewHolder looks up.
     */
    private int layoutId;
    private Context context;
    private List<Favourite> favouritesList;
    private final FavouriteDetailInterface favouritesInterface;


    public MenuOperationsFavouritesAdapter(Context context, int listItemLayout, List<Favourite> listItems,
                                           FavouriteDetailInterface favouritesInterface) {
        this.context = context;
        layoutId = listItemLayout;
        favouritesList = listItems;
        this.favouritesInterface = favouritesInterface;
    }

    /**
     * Static, so the holder receives the list and the callback through its constructor rather than
     * from the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private List<Favourite> favouritesList;
        private FavouriteDetailInterface favouritesInterface;
        TextView favouriteTypeTv;
        TextView favouriteDescriptionTv;
        TextView favouriteAmountTv;
        TextView favouriteCurrentTv;
        ImageView favouriteThumbnailIv;

        public ViewHolder(View v, List<Favourite> dataArray, FavouriteDetailInterface favouritesInterface) {
            super(v);
            favouritesList = dataArray;
            this.favouritesInterface = favouritesInterface;
            favouriteTypeTv = (TextView) v.findViewById(R.id.favourite_type_tv);
            favouriteDescriptionTv = (TextView) v.findViewById(R.id.favourite_description);
            favouriteAmountTv = (TextView) v.findViewById(R.id.favourite_amount_tv);
            favouriteCurrentTv = (TextView) v.findViewById(R.id.favourite_currency_tv);
            favouriteThumbnailIv = (ImageView) v.findViewById(R.id.favourite_thumbnail);
            // The whole row is the click target, with the holder itself as the listener.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time rather than at bind time, so
            // the lookup follows items that moved after binding.
            favouritesInterface.onUseButtonClick(favouritesList.get(getAdapterPosition()));
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view, favouritesList, favouritesInterface);
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when favourites are added or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Favourite item = favouritesList.get(position);

        FavouriteOperationsUtils.setFavouriteImage(holder.favouriteThumbnailIv, context, item, false, true);

        // A favourite with no type shows the localized unknown-type label instead of a type name.
        if (item.getType() != null) {
            holder.favouriteTypeTv.setText(FavouriteOperationsUtils.getTransactionIdTypeName(context, item.getType()));
        } else {
            holder.favouriteTypeTv.setText(context.getResources().getString(R.string.edit_favorite_operation_type_unknown));
        }

        holder.favouriteDescriptionTv.setText(item.getName());
        // Formatted without a currency symbol because the currency code is shown in its own view.
        holder.favouriteAmountTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(item.getAmount(),
                item.getCurrency(), true, true));
        holder.favouriteCurrentTv.setText(item.getCurrency());


    }
}
