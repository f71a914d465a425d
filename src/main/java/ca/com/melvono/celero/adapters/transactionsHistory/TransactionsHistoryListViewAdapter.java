/*
 * Binds operations to rows in a RecyclerView, showing each operation's image, description and
 * amount. The list passed in is held by reference and changed in place by add, addAll, insert,
 * remove and clear. Each of these calls the matching notify method so the RecyclerView updates
 * only the affected rows. A tap on a row passes the row's current adapter position to the
 * TransactionDetailsInterface delegate, which decides what to show. The row layout is chosen by
 * the caller through the layout resource id.
 */
package ca.com.melvono.celero.adapters.transactionsHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.List;

public class TransactionsHistoryListViewAdapter extends RecyclerView.Adapter<TransactionsHistoryListViewAdapter.ViewHolder> {

    private final NewBaseActivity baseActivity;
    private TransactionDetailsInterface detailsInterface;
    private int layout;
    private List<Operation> operationList;

    public TransactionsHistoryListViewAdapter(NewBaseActivity baseActivity, int layout, List<Operation> operationList, TransactionDetailsInterface delegate) {
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationList = operationList;
        this.detailsInterface = delegate;
    }

    public void add(Operation item) {
        // Inserting at size() appends, and insert sends the notification.
        insert(item, operationList.size());
    }

    public void addAll(List<Operation> items) {
        // The start index is taken before adding. For example, with 10 rows and 5 new items, the
        // notification covers positions 10 to 14.
        int startPosition = operationList.size();
        operationList.addAll(startPosition, items);
        notifyItemRangeInserted(startPosition, items.size());
    }

    public void clear() {
        // The size is captured before clearing, because after clear() it would be 0 and the
        // removal notice would cover no rows.
        int size = operationList.size();
        operationList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so the RecyclerView shows no rows instead of failing.
        if (operationList == null) {
            return 0;
        }
        return operationList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed before
        // it.
        return position;
    }

    public void insert(Operation item, int position) {
        // Later items shift up by one, and notifyItemInserted lets the RecyclerView animate the
        // shift.
        operationList.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Operation operation = operationList.get(position);

        FavouriteOperationsUtils.setOperationImage(holder.operationThumbnailIv, baseActivity, operation);
        holder.operationDescriptionTv.setText(operation.getTransactionDescription());

        // amount
        if(operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
            // The value is turned into a double through its text form, formatted with its
            // currency, then split so the integer and decimal parts get the two list text sizes.
            holder.operationAmountTv.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(operation.getTransactionCurrency(), Double.parseDouble(operation.getTransactionValue().toString())), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)));
        }else{
            holder.operationAmountTv.setText("-");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public void remove(int position) {
        // Later rows shift down by one, and notifyItemRemoved keeps the view in step with the
        // list.
        operationList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Not static, so the click handler can reach the adapter's detailsInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView operationDescriptionTv;
        TextView operationDateTv;
        TextView operationStatusTv;
        TextView operationAmountTv;
        ImageView operationThumbnailIv;
        View timeLineView;
        ImageView triangleIv;

        public ViewHolder(View itemView) {
            super(itemView);
            operationDateTv = itemView.findViewById(R.id.operation_date_tv);
            operationDescriptionTv = itemView.findViewById(R.id.operation_description_tv);
            operationStatusTv = itemView.findViewById(R.id.operation_state_tv);
            operationAmountTv = itemView.findViewById(R.id.operation_amount_tv);
            operationThumbnailIv = itemView.findViewById(R.id.operation_thumbnail_iv);
            timeLineView = itemView.findViewById(R.id.operation_line_view);
            // The whole row is clickable, not just one child view.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at the moment of the click, after any
            // inserts or removals, not the position it was bound at.
            detailsInterface.getTransactionPosition(getAdapterPosition());
        }
    }
}
