/*
 * Extends the operation list adapter for timeline rows. Besides the icon, description and amount,
 * each row shows its creation date with hours and a status label whose text colour follows the
 * operation's status id. The list-editing methods and click handling are inherited, while
 * inflation and binding are done here. It keeps its own references to the same layout, list and
 * activity because the parent's fields are private. A missing or zero amount hides the amount and
 * currency views instead of showing a dash.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.List;

public class NewTransactionsHistoryTimeLineAdapter extends NewTransactionsHistoryListViewAdapter {

    /**
     * These ids are read once from the OperationStatusType constants and compared with each
     * operation's status id in onBindViewHolder.
     */
    private static final int EXECUTED_STATUS_ID = Operation.OperationStatusType.ExecutedStatusType.id();
    private static final int NOT_EXECUTED_STATUS_ID = Operation.OperationStatusType.NotExecutedStatusType.id();
    private static final int CANCELLED_STATUS_ID = Operation.OperationStatusType.CancelledStatusType.id();
    private static final int EXPIRED_STATUS_ID = Operation.OperationStatusType.ExpiredStatusType.id();
    private static final int PENDING_STATUS_ID = Operation.OperationStatusType.PendingStatusType.id();

    private int layout;
    /**
     * The same list object the parent holds, so rows added or removed through the inherited
     * methods are seen here.
     */
    private List<Operation> operationList;
    private final NewBaseActivity baseActivity;

    public NewTransactionsHistoryTimeLineAdapter(NewBaseActivity baseActivity, int layout, List<Operation> operationList, TransactionDetailsInterface detailsInterface) {
        super(baseActivity, layout, operationList, detailsInterface);
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationList = operationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        // ViewHolder is the parent's inner class, so clicks on these rows go to the
        // detailsInterface given to the parent constructor.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The triangle is flipped only when the row layout has one and the app is in right-to-left
        // mode.
        if(CoreApplicationClass.isRtl() && holder.triangleIv != null){
            holder.triangleIv.setRotation(180);
        }
        Operation operation = operationList.get(position);
        FavouriteOperationsUtils.setOperationImage(holder.operationThumbnailIv, baseActivity, operation);
        holder.operationDescriptionTv.setText(operation.getTransactionDescription());
        // Visibility is set in both branches because a recycled holder keeps its previous state; a
        // row hidden for a zero amount would otherwise stay hidden when it is reused.
        if(operation.getTransactionValue()!=null && operation.getTransactionValue().signum()!=0){
            holder.operationAmountTv.setVisibility(View.VISIBLE);
            holder.operationCurrencyTv.setVisibility(View.VISIBLE);
            MobileCurrencyUtils.formatAmountAndCurrency(holder.operationAmountTv,operation.getTransactionValue().toString(),holder.operationCurrencyTv,operation.getTransactionCurrency(),false);
        }else{
            holder.operationAmountTv.setVisibility(View.GONE);
            holder.operationCurrencyTv.setVisibility(View.GONE);
        }

        // The creation date string is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and
        // reformatted as a date with hours by MobileDateUtils.
        holder.operationDateTv.setText(MobileDateUtils.formatStringDateAndHours(MobileDateUtils.formatStringToDate(operation.getCreationDate(),"yyyy-MM-dd'T'HH:mm:ss")));

        Integer idStatus = operation.getOperationStatusId();

        // The colour stays colorBase when the status id is null or matches none of the five
        // constants. Not-executed and cancelled share one colour.
        int color = R.color.colorBase;
        if (idStatus != null) {
            if (idStatus.intValue() == EXECUTED_STATUS_ID) {
                color = R.color.colorTransactionExecuted;
            } else if (idStatus.intValue() == NOT_EXECUTED_STATUS_ID || idStatus.intValue() == CANCELLED_STATUS_ID) {
                color = R.color.colorTransactionNotExecuted;
            } else if (idStatus.intValue() == EXPIRED_STATUS_ID) {
                color = R.color.colorTransactionExpired;
            } else if (idStatus.intValue() == PENDING_STATUS_ID) {
                color = R.color.colorTransactionPending;
            }
        }

        // Context.getColor exists from API 23 (M) on; older devices use the Resources method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.operationStatusTv.setTextColor(baseActivity.getColor(color));
        } else {
            holder.operationStatusTv.setTextColor(baseActivity.getResources().getColor(color));
        }

        // The label text comes from the operation's own status description, so only its colour
        // depends on the id mapping above.
        String statusDescription = operation.getOperationStatusDescription();
        holder.operationStatusTv.setText(statusDescription);

    }
}
