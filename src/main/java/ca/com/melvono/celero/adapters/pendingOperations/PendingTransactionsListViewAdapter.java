/*
 * Binds a list of pending operations into RecyclerView rows, each showing a thumbnail, a
 * description and an amount split into two text sizes. On the cancelled/expired tab a row shows a
 * status label and a "new" badge. On other tabs it shows an expiry date instead. Row taps and
 * end-action icon taps go to the PendingOperationsListViewItemActions callback with the operation
 * at the holder's current adapter position. The adapter keeps the caller's list as given, so
 * clear() empties that same list.
 */
package ca.com.melvono.celero.adapters.pendingOperations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;

import de.hdodenhof.circleimageview.CircleImageView;

import org.joda.time.base.AbstractInstant;
import org.springframework.util.CollectionUtils;

import java.util.ArrayList;

public class PendingTransactionsListViewAdapter extends RecyclerView.Adapter<PendingTransactionsListViewAdapter.ViewHolder> {

    /**
     * Held as passed to the constructor; clear() empties this list, and both click listeners index
     * into it.
     */
    private ArrayList<Operation> operationsList;
    private PendingOperationsListViewItemActions itemActions;
    /**
     * Fixed at construction; it decides, for every row, between the status-label layout and the
     * expiry-date layout.
     */
    private boolean isCancelledExpiredTab;

    public PendingTransactionsListViewAdapter(ArrayList<Operation> operationsList, PendingOperationsListViewItemActions itemActions, boolean isCancelledExpiredTab) {
        this.operationsList = operationsList;
        this.itemActions = itemActions;
        this.isCancelledExpiredTab = isCancelledExpiredTab;
    }

    public void clear() {
        // The size is read before clearing, because afterwards it is 0 and the removal notice
        // would cover no rows.
        final int size = operationsList.size();
        operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return CollectionUtils.isEmpty(operationsList) ? 0 : operationsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it follows the slot rather than the operation in it.
        return position;
    }

    @Override
    public void onBindViewHolder(final PendingTransactionsListViewAdapter.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        final Operation operation = operationsList.get(position);

        FavouriteOperationsUtils.setPendingOperationImage(viewHolder.operationThumbnail, context, operation, false, false);

        viewHolder.operationDescription.setText(operation.getTransactionDescription());

        // The value is turned into a double through its string form. A null value sets empty text
        // so that a recycled row does not keep the previous amount.
        if (operation.getTransactionValue() != null) {
            // The currency-formatted amount is split into two text sizes, using dimensions read
            // from the application context rather than the row's context.
            viewHolder.operationValue.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(operation.getTransactionCurrency(), Double.parseDouble(operation.getTransactionValue().toString())),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)));
        } else {
            viewHolder.operationValue.setText("");
        }

        // Both views get an explicit visibility in each branch, because holders are reused across
        // tabs' rows and would otherwise keep the last state.
        if (isCancelledExpiredTab) {
            viewHolder.operationStatus.setVisibility(View.VISIBLE);
            viewHolder.operationDate.setVisibility(View.GONE);
            // Only expired, not-executed and cancelled get a label; any other status id gets empty
            // text.
            switch (Operation.OperationStatusType.fromId(operation.getOperationStatusId())) {
                case ExpiredStatusType:
                    viewHolder.operationStatus.setText(context.getString(R.string.pending_operations_status_operation_expired));
                    break;
                case PendingNotExecuted:
                    viewHolder.operationStatus.setText(context.getString(R.string.pending_operations_tab_not_executed));
                    break;
                case CancelledStatusType:
                    viewHolder.operationStatus.setText(context.getString(R.string.pending_operations_status_operation_canceled));
                    break;
                default:
                    viewHolder.operationStatus.setText("");
                    break;
            }

            // The badge is shown only for pending, cancelled or expired status when statusIsNew is
            // non-null and true. INVISIBLE keeps the badge's space so the row layout does not
            // shift.
            if ((operation.getOperationStatusId().equals(Operation.OperationStatusType.PendingStatusType.id()) || operation.getOperationStatusId().equals(Operation.OperationStatusType.CancelledStatusType.id()) || operation.getOperationStatusId().equals(Operation.OperationStatusType.ExpiredStatusType.id()))
                    && operation.getStatusIsNew() != null && operation.getStatusIsNew()) {
                viewHolder.statusNewInIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusNewInIcon.setVisibility(View.INVISIBLE);
            }

        } else {
            viewHolder.operationStatus.setVisibility(View.GONE);
            viewHolder.operationDate.setVisibility(View.VISIBLE);
            // The expiration date goes through a Joda DateTime and then a java.util.Date so it can
            // be formatted without the year inside the "expires at" string.
            AbstractInstant timestampDate = new org.joda.time.DateTime(operation.getExpirationDate());
            String date = context.getResources().getString(R.string.pendingOperations_expiresAt, MobileDateUtils.formatStringDateAndHoursWithoutYear(timestampDate.toDate()));
            viewHolder.operationDate.setText(date);
        }

        // Authorize takes precedence over cancel: an operation that allows both shows the dots
        // icon. If neither is allowed, the icon is removed from the layout.
        if (operation.getCanAuthorize()) {
            viewHolder.endAction.setVisibility(View.VISIBLE);
            viewHolder.endAction.setImageDrawable(context.getResources().getDrawable(R.drawable.dots));
        } else if (operation.getCanCancel()) {
            viewHolder.endAction.setVisibility(View.VISIBLE);
            viewHolder.endAction.setImageDrawable(context.getResources().getDrawable(R.drawable.action_cancel));
        } else {
            viewHolder.endAction.setVisibility(View.GONE);
        }

    }

    @Override
    public PendingTransactionsListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pending_operations_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A non-static inner class, so the click listeners can read the adapter's operationsList and
     * itemActions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView operationDate;
        TextView operationDescription;
        TextView operationValue;
        CircleImageView operationThumbnail;
        ImageView endAction;

        TextView operationStatus;
        View statusNewInIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            operationDate = (TextView) itemView.findViewById(R.id.pending_operation_list_item_date);
            operationDescription = (TextView) itemView.findViewById(R.id.pending_operation_list_item_description);
            operationValue = (TextView) itemView.findViewById(R.id.pending_operation_list_item_value);
            operationThumbnail = (CircleImageView) itemView.findViewById(R.id.pending_operation_thumbnail);
            endAction = (ImageView) itemView.findViewById(R.id.end_action_iv);

            operationStatus = (TextView) itemView.findViewById(R.id.pending_operation_list_item_status);
            statusNewInIcon = itemView.findViewById(R.id.status_new_icon);

            itemView.setClickable(true);
            itemView.setEnabled(true);

            // A tap on this view reports itemSelected with the operation at the holder's position
            // at click time, not at bind time.
            itemView.findViewById(R.id.pending_operations_recycler_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Operation operation = operationsList.get(getAdapterPosition());
                    itemActions.itemSelected(operation);
                }
            });

            // A tap on the end-action icon reports itemSelectedEndAction, for either the dots icon
            // or the cancel icon.
            itemView.findViewById(R.id.end_action_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Operation operation = operationsList.get(getAdapterPosition());
                    itemActions.itemSelectedEndAction(operation);
                }
            });
        }
    }
}
