/*
 * Shows a list of registered plans as selectable rows, one row per plan, inflating whatever layout
 * id it is given. Each row gets the selected or unselected background by comparing its position
 * with the position fixed at construction. Its text comes from
 * OpenAccountUtils.formatRegisteredPlanString. A tap on a row's container reports that row's
 * adapter position to the SelectTermDepositItemPositionInterface passed in, and the adapter itself
 * never moves the highlight afterwards.
 */
package ca.com.melvono.celero.pvt.accounts.open.registeredPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.accounts.termDeposit.RegisteredPlan;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;
import ca.com.melvono.celero.utils.OpenAccountUtils;

import org.springframework.util.CollectionUtils;

import java.util.List;

public class SelectRegisteredPlanAdapter extends RecyclerView.Adapter<SelectRegisteredPlanAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView contractValueTV;
        LinearLayout containerLt;

        public ViewHolder(View itemView) {
            super(itemView);

            containerLt = itemView.findViewById(R.id.item_container_registered_plan_lt);
            contractValueTV = itemView.findViewById(R.id.registered_plan_contract_textview);

            // Only the container listens for clicks, so a tap anywhere on it forwards
            // getAdapterPosition to the shared callback through onClick.
            containerLt.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectTermDepositItemPositionInterface.onItemClicked(getAdapterPosition());
        }
    }


    private List<RegisteredPlan> registeredPlans;
    private int layout;
    private Context context;
    private View view;
    private SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface;
    /**
     * Index of the row drawn as selected; it is stored as a long but compared with int positions,
     * so 2L matches the row at position 2.
     */
    private long selectedPosition;
    private boolean isTfsa;

    public SelectRegisteredPlanAdapter(List<RegisteredPlan> registeredPlans, int layout, SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface, long selectedPosition, boolean isTfsa) {
        this.registeredPlans = registeredPlans;
        this.layout = layout;
        this.selectTermDepositItemPositionInterface = selectTermDepositItemPositionInterface;
        this.selectedPosition = selectedPosition;
        this.isTfsa = isTfsa;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never asked to read from it.
        if (registeredPlans != null && !CollectionUtils.isEmpty(registeredPlans)) {
            return registeredPlans.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        RegisteredPlan registeredPlan = registeredPlans.get(position);

        if (registeredPlan != null) {

            if(selectedPosition == position){

                holder.containerLt.setBackground(context.getDrawable(R.drawable.shape_select_term_deposit_selected));

            } else {

                holder.containerLt.setBackground(context.getDrawable(R.drawable.shape_select_term_deposit_unselected));
            }

            // For TFSA lists setSpousalPlan(null) is called on the plan object from the list
            // itself, so the change is seen by every other holder of that list before the text is
            // formatted.
            if(isTfsa) registeredPlan.setSpousalPlan(null);

            holder.contractValueTV.setText(OpenAccountUtils.formatRegisteredPlanString(context, registeredPlan.getContractHolder(), registeredPlan.getContractNumber(), registeredPlan.isSpousalPlan()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The context is taken from the parent here and kept for onBindViewHolder, which
        // RecyclerView calls only after a holder has been created.
        context = parent.getContext();

        view = LayoutInflater.from(context).inflate(layout, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);

        return mViewHolder;
    }

}
