/*
 * Lists ATM and branch locations in one of two layouts, chosen by a flag fixed at construction.
 * The map variant draws a top line above the first row only and shows no hours, while the listing
 * variant shows opening hours. Every row gets an ATM or branch icon, a name and a two-line street
 * and city address. Text is rendered from HTML, and a null or empty name or hours value hides its
 * view. Tapping a row passes the branch at its current adapter position to the click interface.
 */
package ca.com.melvono.celero.adapters.branches;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.BranchClickInterface;
import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BranchesListViewAdapter extends RecyclerView.Adapter<BranchesListViewAdapter.ViewHolder> {

    private List<AtmBranchMV> branchList;
    /**
     * Fixed at construction; decides the row layout and whether the top line and working hours are
     * used.
     */
    private boolean isTabMapSelected;

    private BranchClickInterface clickInterface;

    public BranchesListViewAdapter(List<AtmBranchMV> branchList, boolean isTabMapSelected, BranchClickInterface clickInterface) {
        this.branchList = branchList;
        this.isTabMapSelected = isTabMapSelected;
        this.clickInterface = clickInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView listBranchNameTv;
        TextView listBranchWorkingHourTv;
        TextView listBranchAddressTv;
        CircleImageView categoryIconView;
        View listBranchTopLine;

        public ViewHolder(View view) {
            super(view);

            listBranchNameTv = view.findViewById(R.id.list_branch_name);
            listBranchWorkingHourTv = view.findViewById(R.id.list_branch_working_schedule);
            listBranchAddressTv = view.findViewById(R.id.list_branch_address);
            categoryIconView = view.findViewById(R.id.category_icon);

            // Only the map layout's top line is looked up; in listing mode the field stays null,
            // and onBindViewHolder touches it only in map mode.
            if(isTabMapSelected)
                listBranchTopLine = view.findViewById(R.id.list_branch_top_line);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickInterface.onBranchListItemClick(branchList.get(getAdapterPosition()));
        }
    }

    /**
     * Parses attrName as HTML into tv, or hides tv when attrName is null or empty, so rows with
     * missing data collapse instead of showing blank text.
     */
    private void populateTextView(TextView tv, String attrName) {


        if (attrName!=null && !attrName.isEmpty()) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml(attrName));
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (branchList == null) ? 0 : branchList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The flag checked here must stay in step with the checks in ViewHolder and
        // onBindViewHolder, since it decides which views each row uses.
        if (isTabMapSelected)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_branches_map_list, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_branches_listing_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final AtmBranchMV branch = branchList.get(position);

        if (isTabMapSelected){
            // The top line appears only above the first row. Other positions set it back to GONE
            // because holders are recycled and may have been bound at position 0 before.
            if (position == 0)
                holder.listBranchTopLine.setVisibility(View.VISIBLE);
            else {
                holder.listBranchTopLine.setVisibility(View.GONE);
            }
        }

        // Type 1001 marks an ATM, anything else a branch
        holder.categoryIconView.setImageDrawable(ResourcesCompat.getDrawable(MobileApplicationClass.getInstance().getContext().getResources(),branch.getType() == 1001?R.drawable.map_atm:R.drawable.map_branch, null));

        final String streetName = branch.getStreetName();
        final String city = branch.getCity();
        branch.getPostalCode();

        populateTextView(holder.listBranchNameTv, branch.getName());

        // Hours appear only in listing mode: a closed branch shows its short schedule as is, while
        // an open one wraps it in the branches_open_now string.
        if(!isTabMapSelected){
            if(branch.isClosed()) {
                populateTextView(holder.listBranchWorkingHourTv, branch.getScheduleShort());
            }
            else {
                populateTextView(holder.listBranchWorkingHourTv, MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.branches_open_now, branch.getScheduleShort()));
            }
        }

        // Street and city are joined on two lines; the joined text always contains the line break,
        // so this view stays visible even when both parts are empty.
        populateTextView(holder.listBranchAddressTv, streetName + "\n" + city);
    }
}
