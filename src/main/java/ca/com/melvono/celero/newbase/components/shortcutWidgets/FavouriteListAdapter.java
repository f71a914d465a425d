/*
 * Renders one row per favourite in a list: the adapter holds the list and a callback,
 * onCreateViewHolder inflates a row whose holder finds the icon, amount and name views,
 * onBindViewHolder fills them from the favourite at that position, and a tap on a row hands that
 * favourite to the callback. The list is read on every count, bind and click, so it must stay in
 * step with what the RecyclerView has been told.
 */
package ca.com.melvono.celero.newbase.components.shortcutWidgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.utils.FavouriteOperationsHelper;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.FavouritesViewHolder> {

    /**
     * Kept exactly as passed in, not copied here; a null list gives an item count of zero.
     */
    private List<Favourite> favouritesList;
    private FavouritesInterface favouritesInterface;

    public FavouriteListAdapter(List<Favourite> favourites, FavouritesInterface favouritesInterface) {
        this.favouritesList = favourites;
        this.favouritesInterface = favouritesInterface;
    }

    @Override
    public int getItemCount() {
        if (favouritesList == null) return 0;
        return favouritesList.size();
    }

    @Override
    public void onBindViewHolder(FavouritesViewHolder favouritesViewHolder, int i) {

        Favourite favouritesData = favouritesList.get(i);
        FavouriteOperationsHelper.setFavouriteImage(favouritesViewHolder.mFavouriteIconView, favouritesViewHolder.itemView.getContext(), favouritesData, false, false);
        // The amount is parsed to a Double; when the favourite carries a non-empty currency code
        // the two-argument formatter gets it, otherwise the amount is formatted without one.
        Double amount = Double.valueOf(favouritesData.getAmount());
        String amountVal = StringUtils.isNotEmpty(favouritesData.getCurrency())
                ? MobileCurrencyUtils.formatAmountWithCurrency(favouritesData.getCurrency(), amount.doubleValue()) :
                MobileCurrencyUtils.formatAmountWithCurrency(amount.doubleValue());
        // The formatted string is handed to TextUtils with two pixel sizes, read from the
        // row-amount integer-part and decimal-part dimensions, both resolved through the
        // application context rather than the row's own context.
        favouritesViewHolder.mAmountLabelText.setText(TextUtils.convertAmountInTwoSizesString(
                amountVal,
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ebkListRowAmountIntPartTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ebkListRowAmountDecimalPartTextSize)));
        favouritesViewHolder.mFavouriteNameText.setText(favouritesData.getName());

    }

    @Override
    public FavouritesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_favourites_list, viewGroup, false);
        return new FavouritesViewHolder(v);
    }

    class FavouritesViewHolder extends RecyclerView.ViewHolder {

        ImageView mFavouriteIconView;
        TextView mAmountLabelText;
        TextView mFavouriteNameText;

        public FavouritesViewHolder(View itemView) {
            super(itemView);
            this.mFavouriteIconView = itemView.findViewById(R.id.favouriteIconView);
            this.mAmountLabelText = itemView.findViewById(R.id.amountLabelText);
            this.mFavouriteNameText = itemView.findViewById(R.id.favouriteNameText);

            // One listener per holder: the position is looked up at tap time, so a recycled holder
            // reports the row it currently shows, and NO_POSITION, returned while the row is being
            // removed or not yet laid out, is ignored.
            itemView.setOnClickListener(v -> {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                Favourite favourite = favouritesList.get(index);
                favouritesInterface.onFavouriteSelect(favourite);
            });
        }

    }
}
