/*
 * Binds a list of CarouselItem entries to RecyclerView rows that each show an image and a name,
 * and reports row clicks by position to an OnItemClickListener. Each view holder records the name
 * view's text size and colours from the inflated layout when it is created. onBindViewHolder
 * restores those values for items that leave size or colour at 0, because a recycled row may still
 * carry a previous item's styling. The image uses the item's bitmap first, then its resource id,
 * then a default photo resource.
 */
package android.obledor.com.uicomponents.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.obledor.com.uicomponents.DrawableResources;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.carousel.CarouselItem;
import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>
{
    private List<CarouselItem> items;
    private int itemLayoutId;
    private int defaultPhotoRes;
    private OnItemClickListener listener;

    @Deprecated
    public ProfileAdapter(Context context, int itemLayoutId, List<CarouselItem> items, OnItemClickListener listener)
    {
        this.itemLayoutId = itemLayoutId;
        this.items = items;
        this.listener = listener;
        // Default image shown when an item has neither a bitmap nor a non-zero resource id.
        this.defaultPhotoRes = DrawableResources.ic_user_photo_list_36;
    }

    @Deprecated
    public ProfileAdapter(Context context, int itemLayoutId, List<CarouselItem> items, OnItemClickListener listener, int defaultPhotoRes)
    {
        this.itemLayoutId = itemLayoutId;
        this.items = items;
        this.listener = listener;
        this.defaultPhotoRes = defaultPhotoRes;
    }


    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position)
    {
        CarouselItem item =  items.get(position);

        // A bitmap takes precedence over a resource id, and a resource id of 0 counts as absent.
        if(item.getImageBitmap() != null)
        {
            holder.thumbnail.setImageBitmap(item.getImageBitmap());
        }
        else
        {
            if (item.getImageResource() != 0)
                holder.thumbnail.setImageResource(item.getImageResource());
            else
                holder.thumbnail.setImageResource(defaultPhotoRes);
        }

        holder.nameTextView.setText(item.getText());

        // A text size or colour of 0 means unset, and the layout's value is used.
        if (item.getTextSize() != 0f) {
            // The single-argument setTextSize treats the item's value as scaled pixels (sp).
            holder.nameTextView.setTextSize(item.getTextSize());
        } else {
            // defaultTextSize came from getTextSize, which returns pixels, so COMPLEX_UNIT_PX
            // keeps it from being scaled a second time as sp.
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }

        int textColor = item.getTextColor();

        if(textColor != 0)
            holder.nameTextView.setTextColor(textColor);
        else
            holder.nameTextView.setTextColor(holder.defaultTextColors);

    }

    @Override
    public ProfileAdapter.ProfileViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new ProfileViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty, so RecyclerView shows no rows.
        if(items == null)
            return 0;

        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so row 3 has id 3.
        return position;
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener
    {
        ImageView thumbnail;
        TextView nameTextView;
        float defaultTextSize;
        ColorStateList defaultTextColors;

        public ProfileViewHolder(View view)
        {
            super(view);

            thumbnail = view.findViewById(UiComponentIds.profile_list_item_thumbnail);
            nameTextView = view.findViewById(UiComponentIds.profile_list_item_name);
            // Read once, right after inflation and before any bind, so these are the layout's
            // values and not a previous item's.
            defaultTextSize = nameTextView.getTextSize();
            defaultTextColors = nameTextView.getTextColors();

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition reports NO_POSITION (-1) while the row has no adapter position,
            // for example after its item was removed.
            listener.onItemClicked(getAdapterPosition());
        }

    }
}
