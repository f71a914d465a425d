/*
 * Binds a list of interest rates to RecyclerView rows built from the given layout. The row whose
 * index equals the selected position gets the selected border, and every other row gets the plain
 * border. Amount label, amount, term and rate text are formatted through OpenAccountUtils. A tap
 * on a row's container reports its adapter position to the listener, while the adapter itself
 * never changes the highlighted row.
 */
package ca.com.melvono.celero.pvt.accounts.open.interestRate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.accounts.termDeposit.InterestRate;
import ca.com.melvono.celero.pvt.accounts.termDeposit.SelectTermDepositItemPositionInterface;
import ca.com.melvono.celero.utils.OpenAccountUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

import java.util.List;

public class SelectInterestRateAdapter extends RecyclerView.Adapter<SelectInterestRateAdapter.ViewHolder> {

    private List<InterestRate> dataList;
    private int layout;
    /**
     * Fixed at construction and compared with each int position; a value outside the list, such as
     * -1, highlights no row.
     */
    private long selectedPosition;
    private SelectTermDepositItemPositionInterface selectTermDepositItemPositionInterface;
    private View view;
    /**
     * Taken from the parent in onCreateViewHolder. onBindViewHolder relies on it, which works
     * because RecyclerView creates a holder before it binds one.
     */
    private Context context;

    public SelectInterestRateAdapter(List<InterestRate> dataList, int layout, SelectTermDepositItemPositionInterface item, long selected) {
        this.dataList = dataList;
        this.layout = layout;
        this.selectTermDepositItemPositionInterface = item;
        this.selectedPosition = selected;
    }

    @Override
    public int getItemCount() {
        // The null test runs first, so a null list counts as zero rows instead of failing on
        // size().
        if (dataList == null || CollectionUtils.isEmpty(dataList)) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        InterestRate elem = dataList.get(position);

        // A null element leaves the row exactly as it was last bound, including any recycled text
        // and background.
        if (elem != null) {

            // Example: with selected set to 2, the row at position 2 gets the selected border and
            // positions 0, 1 and 3 get the plain one.
            if (selectedPosition == position){
                viewHolder.containerLt.setBackground(context.getDrawable(R.drawable.layout_border_round_corners_selected));
            } else {
                viewHolder.containerLt.setBackground(context.getDrawable(R.drawable.layout_border_round_corners_v2));
            }

            String amountLabel = OpenAccountUtils.formatAmountLabelTermDeposit(context, elem);
            // A blank label keeps whatever text the row already shows, either the layout's text or
            // a recycled row's last label.
            if (StringUtils.isNotBlank(amountLabel)) {
                viewHolder.termDepositAmountLabelTV.setText(amountLabel);
            }

            String amountValue = OpenAccountUtils.formatAmountStringTermDeposit(context, elem);

            // A blank amount hides the whole amount line. The else branch must set it VISIBLE
            // again, because a recycled row may have been hidden.
            if (StringUtils.isBlank(amountValue)) {
                viewHolder.amountLL.setVisibility(View.GONE);
            } else {
                viewHolder.amountLL.setVisibility(View.VISIBLE);
                viewHolder.termDepositAmountValueTV.setText(amountValue);
            }

            viewHolder.termDepositLengthValueTV.setText(elem.getTermDescription());
            viewHolder.termDepositRateValueTV.setText(OpenAccountUtils.formatRateStringTermDeposit(elem));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout containerLt, amountLL;
        TextView termDepositAmountValueTV, termDepositLengthValueTV, termDepositRateValueTV, termDepositAmountLabelTV;

        public ViewHolder(View itemView) {
            super(itemView);
            containerLt = (LinearLayout) itemView.findViewById(R.id.item_container_lt);
            amountLL = (LinearLayout) itemView.findViewById(R.id.item_select_term_deposit_amount_ll);
            termDepositAmountValueTV = (TextView) itemView.findViewById(R.id.term_deposit_amount_value);
            termDepositLengthValueTV = (TextView) itemView.findViewById(R.id.term_deposit_length_value_tv);
            termDepositRateValueTV = (TextView) itemView.findViewById(R.id.term_deposit_rate_value);
            termDepositAmountLabelTV = (TextView) itemView.findViewById(R.id.term_deposit_amount_key);

            // The click listener sits on the container only, so only taps inside it count as a
            // selection.
            containerLt.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectTermDepositItemPositionInterface.onItemClicked(getAdapterPosition());
        }
    }
}
