/*
 * Lists share options as rows of icon and label from ActionIconLabelObj objects, and each row runs
 * the click listener its object supplies. Every row uses the same menu-operations layout. In
 * bottom-share mode, bound rows get light text on the primary colour background.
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
import ca.com.melvono.celero.objects.ActionIconLabelObj;

import java.util.ArrayList;

public class ScreenMenuShareAdapter extends RecyclerView.Adapter<ScreenMenuShareAdapter.ViewHolder> {

    /**
     * Chosen at construction; when true, onBindViewHolder restyles each bound row for the bottom
     * bar.
     */
    private boolean isBottomShare = false;

    private final Context context;
    private final ArrayList<ActionIconLabelObj> shareOptionsList;
    /**
     * Holds only the row most recently inflated by onCreateViewHolder.
     */
    private View view;

    public ScreenMenuShareAdapter(Context context, ArrayList<ActionIconLabelObj> shareOptionsList, boolean isBottomShare) {
        this.context = context;
        this.shareOptionsList = shareOptionsList;
        this.isBottomShare = isBottomShare;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        ImageView itemImageIv;

        /**
         * The flag is accepted here but the holder only looks up the label and icon views.
         */
        public ViewHolder(View itemView, boolean isBottomShare) {
            super(itemView);
            this.itemTitleTv = (TextView) itemView.findViewById(R.id.favourite_description);
            this.itemImageIv = (ImageView) itemView.findViewById(R.id.favourite_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in, which the adapter keeps by reference.
        return shareOptionsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final ActionIconLabelObj shareObj = shareOptionsList.get(i);

        // getIcon is treated as a drawable resource id.
        viewHolder.itemImageIv.setImageResource(shareObj.getIcon());
        viewHolder.itemTitleTv.setText(shareObj.getLabel());

        if (isBottomShare) {
            viewHolder.itemTitleTv.setTextColor(context.getResources().getColor(R.color.text_light));
            viewHolder.itemView.setBackgroundResource(R.color.colorPrimary); // the light label on the bar's dark colour
        }

        // The listener is set on every bind, so a recycled row always runs the current item's
        // action.
        viewHolder.itemView.setOnClickListener(shareObj.getListener());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layout = R.layout.adapter_menu_operations;

        view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(view, isBottomShare);
    }
}
