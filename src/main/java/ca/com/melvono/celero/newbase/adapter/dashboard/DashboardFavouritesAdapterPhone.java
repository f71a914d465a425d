/*
 * Shows a list of favourites as dashboard rows, each with a thumbnail drawn by
 * FavouriteOperationsHelper and the favourite's name. A tap on a row's main layout hands the
 * Favourite at that row's current position to the FavouritesInterface callback.
 */
package ca.com.melvono.celero.newbase.adapter.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.utils.FavouriteOperationsHelper;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.util.List;

public class DashboardFavouritesAdapterPhone extends RecyclerView.Adapter<DashboardFavouritesAdapterPhone.ViewHolder> {

    /**
     * Stores the caller's list reference rather than a copy, so the caller must notify the adapter
     * after changing it.
     */
    private List<Favourite> favouritesList;
    private final FavouritesInterface onFavoriteUpdateInterface;

    public DashboardFavouritesAdapterPhone(List<Favourite> favouritesList, FavouritesInterface onFavoriteUpdateInterface) {
        this.favouritesList = favouritesList;
        this.onFavoriteUpdateInterface = onFavoriteUpdateInterface;
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow a favourite when the list is reordered.
        return position;
    }

    @Override
    public DashboardFavouritesAdapterPhone.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_dashboard_favourites, parent, false);

        final DashboardFavouritesAdapterPhone.ViewHolder viewHolder = new DashboardFavouritesAdapterPhone.ViewHolder(view);

        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.favourite_row_ll);
        // The listener is attached once per holder and reads the position only at click time, so
        // it stays right after the holder is recycled for another row.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the layout is pending, so the tap
                // is dropped instead of indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onFavoriteUpdateInterface.onFavouriteSelect(favouritesList.get(position));
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DashboardFavouritesAdapterPhone.ViewHolder holder, int position) {

        Favourite favourite = favouritesList.get(position);

        // The image helper is given the application's current top activity as its context.
        FavouriteOperationsHelper.setFavouriteImage(holder.favouriteThumbnailIv, MobileApplicationClass.getInstance().getTopActivity(), favourite, false, false);

        holder.favouriteDescriptionTv.setText(favourite.getName());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView favouriteDescriptionTv;

        ImageView favouriteThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);
            favouriteDescriptionTv = itemView.findViewById(R.id.favourite_description_tv);
            favouriteThumbnailIv = itemView.findViewById(R.id.favourite_thumbnail_iv);
        }
    }
}
