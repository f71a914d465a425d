/*
 * Binds a list of ATM and branch entries into rows for a RecyclerView, in one of two layouts
 * chosen once at construction by the map-tab flag. Each row shows an icon by entry type, the name,
 * opening hours outside the map tab, and street plus city. Row taps are passed back through
 * BranchClickInterface as adapter positions.
 */
package ca.com.melvono.celero.newbase.adapter.branches;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.interfaces.BranchClickInterface;
import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class BranchesListViewAdapter extends RecyclerView.Adapter<BranchesListViewAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's life. It picks the row layout and hides the working-hours line when
     * true.
     */
    private boolean isTabMapSelected = false;
    /**
     * Holds the caller's list reference, so later changes to that list show up here only after the
     * adapter is notified.
     */
    private List<AtmBranchMV> branchList;

    private BranchClickInterface clickInterface;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView listBranchNameTv;
        TextView listBranchWorkingHourTv;
        TextView listBranchAddressTv;
        ImageView categoryIconIv;

        public ViewHolder(View itemView) {
            super(itemView);
            listBranchNameTv = itemView.findViewById(R.id.list_branch_name_tv);
            listBranchWorkingHourTv = itemView.findViewById(R.id.list_branch_working_hour_tv);
            listBranchAddressTv = itemView.findViewById(R.id.list_branch_address_tv);
            categoryIconIv = itemView.findViewById(R.id.category_icon_iv);
            // The holder itself is the listener, so each row forwards its current adapter position
            // at tap time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickInterface.onBranchListItemClick(getAdapterPosition());
        }
    }

    public BranchesListViewAdapter(List<AtmBranchMV> branchList, boolean isTabMapSelected, BranchClickInterface clickInterface) {
        this.branchList = branchList;
        this.isTabMapSelected = isTabMapSelected;
        this.clickInterface = clickInterface;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an id follows the slot and not the branch held in
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return branchList == null ? 0 : branchList.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isTabMapSelected) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_branches_map_list, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_branches_list, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AtmBranchMV atmBranch = branchList.get(position);
        // 1001 is the ATM type
        if (1001 == atmBranch.getType()) {
            holder.categoryIconIv.setImageResource(R.drawable.map_atm);
        } else {
            holder.categoryIconIv.setImageResource(R.drawable.map_branch);
        }

        String street = atmBranch.getStreetName();
        String city = atmBranch.getCity();

        populateTextView(holder.listBranchNameTv, atmBranch.getName());


        if (!isTabMapSelected) {
            // An open entry with a short schedule gets it wrapped in the "open now" string
            // resource. A closed entry, or one with an empty schedule, shows the raw value, and an
            // empty value hides the line.
            if (!atmBranch.isClosed() && !StringUtils.isEmpty(atmBranch.getScheduleShort())) {
                populateTextView(holder.listBranchWorkingHourTv, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.branches_open_now, atmBranch.getScheduleShort()));
            } else {
                populateTextView(holder.listBranchWorkingHourTv, atmBranch.getScheduleShort());
            }
        } else {
            // On the map tab this line is hidden on every row, because the layout choice never
            // changes for this adapter.
            holder.listBranchWorkingHourTv.setVisibility(View.GONE);
        }

        // The joined text always holds at least the space, so the address line is always shown.
        populateTextView(holder.listBranchAddressTv, (street + " " + city));

    }

    /**
     * Treats the text as HTML. Null or empty text hides the view and leaves its old text in place.
     * Non-empty text sets it visible again, which matters for recycled rows.
     */
    private void populateTextView(TextView view, String text) {
        boolean hasText = text != null && !text.isEmpty();
        if (hasText) {
            view.setText(Html.fromHtml(text));
        }
        view.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
