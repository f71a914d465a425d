/*
 * Shows favourites on the dashboard as tiles with a thumbnail and a name, and hands a tapped
 * favourite to the FavouritesInterface given at construction. The click listener is attached once,
 * when a holder is created, not on every bind. It finds the item from the holder's current adapter
 * position at click time, so a recycled holder reports the favourite bound to it now.
 */
package ca.com.melvono.celero.adapters.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.FavouritesInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.util.List;

public class DashboardFavouritesAdapterPhone extends RecyclerView.Adapter<DashboardFavouritesAdapterPhone.ViewHolder> {
    private List<Favourite> favouritesList;
    private NewBaseActivity baseActivity;
    /**
     * Receives the Favourite the user taps, through onFavouriteSelect.
     */
    private final FavouritesInterface onFavoriteUpdateInterface;

    public DashboardFavouritesAdapterPhone(NewBaseActivity baseActivity, List<Favourite> favouritesList,
                                           FavouritesInterface onFavoriteUpdateInterface) {
        this.baseActivity = baseActivity;
        this.favouritesList = favouritesList;
        this.onFavoriteUpdateInterface = onFavoriteUpdateInterface;
    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return i;
    }

    @Override
    public void onBindViewHolder(DashboardFavouritesAdapterPhone.ViewHolder viewHolder, int position) {
        Favourite favouriteObj = favouritesList.get(position);
        // Only the image and the name are bound; the image uses the same false/false flags as the
        // customization list.
        FavouriteOperationsUtils.setFavouriteImage(viewHolder.favouriteThumbnailIv, baseActivity, favouriteObj, false, false);
        viewHolder.favouriteDescriptionTv.setText(favouriteObj.getName());
    }

    @Override
    public DashboardFavouritesAdapterPhone.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_favourites, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener goes on the favourite_item container inside the row rather than on the
        // row's root view.
        ConstraintLayout favoriteItem = view.findViewById(R.id.favourite_item);
        favoriteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION (-1) comes up while the holder is being removed or awaits layout;
                // returning here keeps favouritesList.get from being called with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onFavoriteUpdateInterface.onFavouriteSelect(favouritesList.get(position));
            }
        });
        return viewHolder;
    }

    /**
     * Static, so it holds only view references; all list access stays in the adapter's listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView favouriteDescriptionTv;
        ImageView favouriteThumbnailIv;

        public ViewHolder(View view) {
            super(view);
            favouriteDescriptionTv = view.findViewById(R.id.favourite_description);
            favouriteThumbnailIv = view.findViewById(R.id.favourite_thumbnail);
        }

    }
}
