/*
 * Shows a list of Favourite objects as rows of a layout chosen by the caller, each with a
 * thumbnail, a type name, the favourite's name and its amount drawn in two text sizes.
 * onCreateViewHolder inflates layoutId, and ViewHolder looks up the four views once per row.
 * onBindViewHolder then fills them for each position through setFavoriteImage and
 * setFavoriteValue. The adapter keeps the very list it was given, so clear() empties the caller's
 * list as well and then reports the removed range.
 */
package ca.com.melvono.celero.adapters.customizeFavourites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class FavouritesCustomizationListViewAdapter extends RecyclerView.Adapter<FavouritesCustomizationListViewAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied; getItemCount and onBindViewHolder read it directly, so any
     * change made elsewhere has to be followed by a notify call.
     */
    private final ArrayList<Favourite> favouritesList;
    protected final NewBaseActivity context;
    /**
     * Inflated for every row, so the layout must contain the four ids ViewHolder looks up, or
     * binding meets a null view.
     */
    private final int layoutId;

    public FavouritesCustomizationListViewAdapter(NewBaseActivity context, int layoutId,
                                               ArrayList<Favourite> favouritesList) {
        this.context = context;
        this.layoutId = layoutId;
        this.favouritesList = favouritesList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView favouriteThumbnail;
        TextView favouriteTitle;
        TextView favouriteDescription;
        TextView favouriteValue;

        public ViewHolder(View view) {
            super(view);
            favouriteTitle = view.findViewById(R.id.favourite_list_item_title);
            favouriteDescription = view.findViewById(R.id.favourite_list_item_description);
            favouriteValue = view.findViewById(R.id.favourite_list_item_value);
            favouriteThumbnail = view.findViewById(R.id.favourite_list_item_thumbnail);
        }
    }


    /**
     * A non-null favourite has its image chosen by FavouriteOperationsUtils with both flags false;
     * a null one gets the tr_other drawable.
     */
    private void setFavoriteImage(CircleImageView thumbnail, Favourite favorite) {
        if (favorite != null)
            FavouriteOperationsUtils.setFavouriteImage(thumbnail, context, favorite, false, false);
        else
            thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.tr_other));
    }

    /**
     * The amount is drawn with two text sizes, one for the integer part and one for the decimal
     * part. When StringUtils.isEmpty(currency) is true, "$" is used instead of the favourite's currency. A
     * non-numeric amount makes parseDouble throw NumberFormatException, and a null amount throws
     * NullPointerException.
     */
    private void setFavoriteValue(TextView transactionValue, Favourite fav) {
        //favouriteValue (AMOUNT)
        String currency = fav.getCurrency();
        // Text sizes come from dimension resources read through the application context. For an
        // amount of "12.50" with an empty currency, "$" and 12.5 go to formatAmountWithCurrency,
        // and the resulting string is then split into integer and decimal sizes.
        transactionValue.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(StringUtils.isEmpty(currency) ? "$" : currency, Double.parseDouble(fav.getAmount())),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)));
    }


    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift and does not identify a
        // favourite.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Favourite favorite = favouritesList.get(position);
        setFavoriteImage(viewHolder.favouriteThumbnail, favorite);
        // The title is the display name of the favourite's type; the description line holds the
        // favourite's own name.
        viewHolder.favouriteTitle.setText(FavouriteOperationsUtils.getTransactionIdTypeName(context, favorite.getType()));
        viewHolder.favouriteDescription.setText(favorite.getName());
        setFavoriteValue(viewHolder.favouriteValue, favorite);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int getTypeofViews) {
        // The parent is passed so the row's layout params apply; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ViewHolder(view);
    }

    public void clear() {
        // The size is read before clearing, since it is 0 afterwards; with 5 items this sends
        // notifyItemRangeRemoved(0, 5).
        int size = this.favouritesList.size();
        this.favouritesList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
