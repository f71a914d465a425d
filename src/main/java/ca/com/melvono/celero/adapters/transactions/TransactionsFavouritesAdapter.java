/*
 * Lists Favourite entries, each row showing an icon, a type name, the favourite's name, its amount
 * formatted without a currency symbol and its currency code. Taps go to the FavouritesInterface
 * together with the Favourite at the tapped row. The adapter and every ViewHolder share one list
 * reference, so a click reads whatever the list holds at that moment.
 */
package ca.com.melvono.celero.adapters.transactions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.List;

public class TransactionsFavouritesAdapter extends RecyclerView.Adapter<TransactionsFavouritesAdapter.ViewHolder> {

    private int layoutId;
    private NewBaseActivity context;
    private List<Favourite> favouritesList;
    /**
     * Receives each tap; it is handed to every ViewHolder when the holder is created.
     */
    private final FavouritesInterface favouritesInterface;

    /**
     * Static, so it cannot reach the adapter's fields and gets the list and listener through its
     * constructor instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView favouriteTypeTv;
        TextView favouriteDescriptionTv;
        TextView favouriteAmountTv;
        TextView favouriteCurrentTv;
        ImageView favouriteThumbnailIv;
        private List<Favourite> favouritesList;
        private FavouritesInterface favouritesInterface;

        public ViewHolder(View itemView, List<Favourite> favouritesList, FavouritesInterface favouritesInterface) {
            super(itemView);

            this.favouritesList = favouritesList;
            this.favouritesInterface = favouritesInterface;

            favouriteTypeTv = itemView.findViewById(R.id.favourite_type_tv);
            favouriteDescriptionTv = itemView.findViewById(R.id.favourite_description);
            favouriteAmountTv = itemView.findViewById(R.id.favourite_amount_tv);
            favouriteCurrentTv = itemView.findViewById(R.id.favourite_currency_tv);
            favouriteThumbnailIv = itemView.findViewById(R.id.favourite_thumbnail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row's current adapter position picks the Favourite, not the position it had when
            // it was bound.
            favouritesInterface.onFavouriteSelect(favouritesList.get(getAdapterPosition()));
        }
    }

    /**
     * The activity is kept for resource lookups and for loading each favourite's image while
     * binding.
     */
    public TransactionsFavouritesAdapter(NewBaseActivity context, int layout, List<Favourite> favouritesList, FavouritesInterface favouritesInterface) {
        this.context = context;
        layoutId = layout;
        this.favouritesList = favouritesList;
        this.favouritesInterface = favouritesInterface;
    }

    @Override
    public TransactionsFavouritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View viewItem = inflater.inflate(layoutId, parent, false);
        return new TransactionsFavouritesAdapter.ViewHolder(viewItem, favouritesList, favouritesInterface);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Favourite favourite = favouritesList.get(i);

        FavouriteOperationsUtils.setFavouriteImage(viewHolder.favouriteThumbnailIv, context, favourite, false, true);

        // A null type shows the unknown-operation string instead of a looked-up type name.
        if(favourite.getType()!= null){
            viewHolder.favouriteTypeTv.setText(FavouriteOperationsUtils.getTransactionIdTypeName(context, favourite.getType()));
        } else {
            viewHolder.favouriteTypeTv.setText(context.getResources().getString(R.string.edit_favorite_operation_type_unknown));
        }

        viewHolder.favouriteDescriptionTv.setText(favourite.getName());

        viewHolder.favouriteAmountTv.setText(favourite.getAmount());

        // Replaces the raw amount set just above with the formatted one, so only the formatted
        // text stays visible; the currency code goes in its own view below.
        viewHolder.favouriteAmountTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(favourite.getAmount(), favourite.getCurrency(), true, true));

        viewHolder.favouriteCurrentTv.setText(favourite.getCurrency());
    }

    /**
     * Ids are positions and change whenever rows move.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list must be non-null whenever the RecyclerView asks
        // for the count.
        return favouritesList.size();
    }
}
