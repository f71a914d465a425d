/*
 * Shows a list of OperationItem entries as rows of a caller-chosen layout, each with the item's
 * icon and its title text drawn in the main colour. A tap passes the item's goto action, together
 * with the adapter's page data, to the workflow's action parser and then closes the dismiss
 * interface. Icons and titles are resource ids resolved through the activity on every bind.
 */
package ca.com.melvono.celero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.objects.OperationItem;
import ca.com.melvono.celero.objects.PageData;

import java.util.List;

public class ScreenMenuOperationsAdapter extends RecyclerView.Adapter<ScreenMenuOperationsAdapter.ViewHolder> {

    private NewBaseActivity baseActivity;
    /**
     * Layout resource id that is inflated for each row; it must contain the ids that ViewHolder
     * looks up for the bound views to be found.
     */
    private int layout;
    private List<OperationItem> operationsList;
    private PageData pageData;
    /**
     * Called after every tap, so the owner must close whatever dialog or sheet hosts this list.
     */
    private DismissDialogInterface dismissDialogInterface;

    public ScreenMenuOperationsAdapter(NewBaseActivity baseActivity, int layout, List<OperationItem> operationItemList, PageData pageData, DismissDialogInterface dismissDialogInterface) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationsList = operationItemList;
        this.pageData = pageData;
        this.dismissDialogInterface = dismissDialogInterface;
    }

    /**
     * Holds the four views found by id; only the thumbnail and the first description are written
     * in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;
        TextView itemDescription1Tv;
        TextView itemDescription2Tv;
        ImageView itemImageIv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemTitleTv = (TextView) itemView.findViewById(R.id.favourite_type_tv);
            this.itemDescription1Tv = (TextView) itemView.findViewById(R.id.favourite_description);
            this.itemDescription2Tv = (TextView) itemView.findViewById(R.id.favourite_amount_tv);
            this.itemImageIv = (ImageView) itemView.findViewById(R.id.favourite_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return operationsList != null ? operationsList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position rather than item identity.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final OperationItem item = operationsList.get(i);

        // getIcon is used as a drawable resource id and getTitle as a string resource id, so both
        // must name existing resources.
        viewHolder.itemImageIv.setImageDrawable(baseActivity.getResources().getDrawable(item.getIcon()));
        viewHolder.itemDescription1Tv.setText(baseActivity.getString(item.getTitle()));
        viewHolder.itemDescription1Tv.setTextColor(baseActivity.getResources().getColor(R.color.main_color));
    }

    @Override
    public ScreenMenuOperationsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder and reads the adapter position at click time,
        // so it acts on whatever item the holder currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goto action is dispatched before the dismiss call, so navigation starts
                // while the host is still open.
                MobileApplicationWorkFlow.parseGotoAction(baseActivity, operationsList.get(viewHolder.getAdapterPosition()).getGotoAction(), pageData, true);
                dismissDialogInterface.closeInterface();
            }
        });
        return viewHolder;
    }
}
