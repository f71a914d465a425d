/*
 * Lists recent operations on the dashboard with date, description, amount, currency symbol and an
 * image, and forwards a tapped Operation to LatestTransactionsInterface. onBindViewHolder takes
 * every field from operationsList at the given position. The amount branch shows a formatted value
 * only when the value is present and non-zero, otherwise a dash. ViewHolder is an inner class, so
 * its click handler reads the adapter's current list and interface when a tap happens.
 */
package ca.com.melvono.celero.adapters.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.LatestTransactionsInterface;
import ca.com.melvono.celero.newbase.PrivateActivityWithNavigation;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.List;

public class DashboardLatestTransactionsAdapter extends RecyclerView.Adapter<DashboardLatestTransactionsAdapter.ViewHolder> {

    private LatestTransactionsInterface latestTransactionsInterface;
    private List<Operation> operationsList;
    private PrivateActivityWithNavigation activity;

    public DashboardLatestTransactionsAdapter(PrivateActivityWithNavigation activity, LatestTransactionsInterface latestTransactionsInterface,
                                              List<Operation> operationsList) {
        this.operationsList = operationsList;
        this.activity = activity;
        this.latestTransactionsInterface = latestTransactionsInterface;
    }

    @Override
    public int getItemCount() {
        return operationsList.size();
    }

    @Override
    public void onBindViewHolder(DashboardLatestTransactionsAdapter.ViewHolder viewHolder, int position) {
        viewHolder.operationDateTv.setText(MobileDateUtils.formatStringDate(operationsList.get(position).getCreationDate()));
        viewHolder.operationDescriptionTv.setText(operationsList.get(position).getTransactionDescription());
        // Null and zero values both take the else branch; signum() is 0 for any zero value, so a
        // zero-amount operation shows "-".
        if (operationsList.get(position).getTransactionValue() != null && operationsList.get(position).getTransactionValue().signum() != 0) {
            // The amount view is first filled with the value formatted without a symbol. It is
            // then passed, together with the currency view and the symbol looked up for the
            // operation's currency, to formatAmountAndCurrency with the last flag false.
            viewHolder.operationAmountTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(operationsList.get(position).getTransactionValue().toString(),
                    operationsList.get(position).getTransactionCurrency(), true, true));
            MobileCurrencyUtils.formatAmountAndCurrency(viewHolder.operationAmountTv,
                    operationsList.get(position).getTransactionValue().toString(), viewHolder.operationCurrencyTv,
                    MobileCurrencyUtils.getCurrencySymbol(operationsList.get(position).getTransactionCurrency()), false);
        }
        else {
            // Both views are reset here because holders are recycled; otherwise a row could keep
            // the amount and symbol of an earlier operation.
            viewHolder.operationAmountTv.setText("-");
            viewHolder.operationCurrencyTv.setText("");
        }
        // Runs for every row, whichever amount branch was taken.
        FavouriteOperationsUtils.setOperationImage(viewHolder.operationThumbnailIv, activity, operationsList.get(position));
    }

    @Override
    public DashboardLatestTransactionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_latest_transactions, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-static so onClick can reach operationsList and latestTransactionsInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView operationDateTv;
        TextView operationDescriptionTv;
        TextView operationAmountTv;
        TextView operationCurrencyTv;
        ImageView operationThumbnailIv;

        public ViewHolder(View view) {
            super(view);

            operationDateTv = view.findViewById(R.id.operation_date_tv);
            operationDescriptionTv = view.findViewById(R.id.operation_description_tv);
            operationAmountTv = view.findViewById(R.id.operation_amount_tv);
            operationCurrencyTv = view.findViewById(R.id.operation_currency_tv);
            operationThumbnailIv = view.findViewById(R.id.operation_thumbnail_iv);

            // The whole row is clickable, with one listener registered per holder.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Skips taps that land while the holder has no adapter position, which would otherwise
            // index the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                latestTransactionsInterface.onLatestTransactionsClick(operationsList.get(position));
            }
        }
    }
}
