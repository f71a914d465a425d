/*
 * Shows the latest operations as dashboard rows with a display date, a description, a formatted
 * amount and a thumbnail. Amounts are formatted with their currency and then drawn with the whole
 * and decimal parts at two text sizes. Row taps hand the tapped Operation to
 * LatestTransactionsInterface.
 */
package ca.com.melvono.celero.newbase.adapter.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.LatestTransactionsInterface;
import ca.com.melvono.celero.newbase.utils.FavouriteOperationsHelper;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.DateUtils;

import java.util.List;

public class DashboardLatestTransactionsAdapter extends RecyclerView.Adapter<DashboardLatestTransactionsAdapter.ViewHolder> {

    /**
     * Stores the caller's list reference; the count and every bind read it directly.
     */
    private List<Operation> operationsList;

    private LatestTransactionsInterface latestTransactionsInterface;

    public DashboardLatestTransactionsAdapter(LatestTransactionsInterface latestTransactionsInterface, List<Operation> operationsList) {
        this.operationsList = operationsList;
        this.latestTransactionsInterface = latestTransactionsInterface;
    }

    @Override
    public int getItemCount() {
        return operationsList.size();
    }

    @Override
    public DashboardLatestTransactionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_new_dashboard_latest_transactions, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DashboardLatestTransactionsAdapter.ViewHolder holder, int position) {
        Operation operation = operationsList.get(position);

        // The server's date format is turned into display text by DateUtils.
        holder.operationDateTv.setText(DateUtils.convertServerDateToDisplay(operation.getCreationDate()));

        holder.operationDescriptionTv.setText(operation.getTransactionDescription());

        // A null or zero amount shows "-" instead of a formatted value. For example, a value of 0
        // has signum 0 and takes that branch.
        if (operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
            // The decimal amount is turned into a double because the currency formatter takes one.
            Double operationValue = operation.getTransactionValue().doubleValue();
            String amountString = MobileCurrencyUtils.formatAmountWithCurrency(operation.getTransactionCurrency(), operationValue);
            // The formatted string is split into an integer part and a decimal part, sized by the
            // two list-row dimension resources, which are read as pixels.
            CharSequence spannable = TextUtils.convertAmountInTwoSizesString(amountString,
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ebkListRowAmountIntPartTextSize),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ebkListRowAmountDecimalPartTextSize));

            holder.operationAmountTv.setText(spannable);
        } else {
            holder.operationAmountTv.setText("-");
        }

        // The thumbnail is chosen by FavouriteOperationsHelper from the operation at this
        // position.
        FavouriteOperationsHelper.setOperationImage(holder.operationThumbnailIv, operationsList.get(position));

    }

    /**
     * An inner, non-static class, so click handling can reach the adapter's list and callback
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView operationDateTv;
        TextView operationDescriptionTv;
        TextView operationAmountTv;

        ImageView operationThumbnailIv;

        public ViewHolder(View itemView) {
            super(itemView);
            operationDateTv = itemView.findViewById(R.id.operation_date_tv);
            operationDescriptionTv = itemView.findViewById(R.id.operation_description_tv);
            operationAmountTv = itemView.findViewById(R.id.operation_amount_tv);
            operationThumbnailIv = itemView.findViewById(R.id.operation_thumbnail_iv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Clicks on a row whose position is no longer known, such as one being removed, are
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                latestTransactionsInterface.onLatestTransactionsClick(operationsList.get(position));
            }
        }


    }
}
