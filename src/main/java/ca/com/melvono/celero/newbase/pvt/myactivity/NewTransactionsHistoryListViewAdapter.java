/*
 * Adapts a list of operations to RecyclerView rows by inflating the row layout supplied by the
 * caller and filling each row's icon, description, amount and currency from its operation. The
 * add, insert, addAll, clear and remove methods edit the caller's list in place. Each edit sends
 * the matching RecyclerView change notification so the visible rows stay in step with the list. A
 * tap on a row reports that row's adapter position to the TransactionDetailsInterface.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.List;

public class NewTransactionsHistoryListViewAdapter extends RecyclerView.Adapter<NewTransactionsHistoryListViewAdapter.ViewHolder> {

    /**
     * Layout resource inflated for every row; it must contain the views whose ids ViewHolder looks
     * up.
     */
    private int layout;
    /**
     * The list object passed to the constructor. getItemCount treats null as zero rows, but the
     * editing methods need a non-null list.
     */
    private List<Operation> operationList;
    private final NewBaseActivity baseActivity;
    private TransactionDetailsInterface detailsInterface;

    public NewTransactionsHistoryListViewAdapter(NewBaseActivity baseActivity, int layout, List<Operation> operationList, TransactionDetailsInterface detailsInterface) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationList = operationList;
        this.detailsInterface = detailsInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return operationList == null ? 0 : operationList.size();
    }

    /**
     * Appends by inserting at the current size: with 3 items, the new one lands at position 3 and
     * notifyItemInserted(3) fires.
     */
    public void add(Operation operation) {
        insert(operation, operationList.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts whenever rows are inserted or removed before
        // it.
        return position;
    }

    public void insert(Operation operation, int position) {
        operationList.add(position, operation);
        notifyItemInserted(position);
    }

    public void addAll(List<Operation> operationList) {
        // The unqualified operationList in this method is the parameter. The size is read before
        // adding, so with 5 existing rows and 2 added, the notification reports positions 5 and 6.
        int insertPosition = this.operationList.size();
        this.operationList.addAll(insertPosition, operationList);
        notifyItemRangeInserted(insertPosition, operationList.size());
    }

    public void clear() {
        // The size is captured before clearing because afterwards it is 0, and
        // notifyItemRangeRemoved(0, 0) would report no removed rows.
        int size = operationList.size();
        operationList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * The position must be within the list; List.remove throws for an out-of-range position before
     * any notification is sent.
     */
    public void remove(int position){
        operationList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * A non-static inner class, so each holder reaches this adapter's detailsInterface when its
     * row is clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView operationDateTv;
        TextView operationDescriptionTv;
        TextView operationStatusTv;
        TextView operationAmountTv;
        TextView operationCurrencyTv;
        ImageView operationThumbnailIv;
        ImageView triangleIv;

        public ViewHolder(View itemView){
            super(itemView);

            operationDateTv = itemView.findViewById(R.id.operation_date_tv);
            operationDescriptionTv = itemView.findViewById(R.id.operation_description_tv);
            operationStatusTv = itemView.findViewById(R.id.operation_state_tv);
            operationAmountTv = itemView.findViewById(R.id.operation_amount_tv);
            operationCurrencyTv = itemView.findViewById(R.id.operation_currency_tv);
            operationThumbnailIv = itemView.findViewById(R.id.operation_thumbnail_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a removal is still
            // pending layout, and that value is passed on unchanged.
            detailsInterface.getTransactionPosition(this.getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Operation operation = operationList.get(position);
        FavouriteOperationsUtils.setOperationImage(holder.operationThumbnailIv, baseActivity, operation);
        holder.operationDescriptionTv.setText(operation.getTransactionDescription());
        // A missing or zero value shows "-" with a blank currency instead of a formatted amount.
        // The date and status views are not filled by this adapter.
        if (operation.getTransactionValue() == null || operation.getTransactionValue().signum() == 0) {
            holder.operationAmountTv.setText("-");
            holder.operationCurrencyTv.setText("");
        } else {
            MobileCurrencyUtils.formatAmountAndCurrency(holder.operationAmountTv, operation.getTransactionValue().toString(), holder.operationCurrencyTv, operation.getTransactionCurrency(), false);
        }
    }
}
