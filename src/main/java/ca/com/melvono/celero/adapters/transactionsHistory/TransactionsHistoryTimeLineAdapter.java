/*
 * Extends the list adapter into timeline rows, rebinding everything itself instead of calling the
 * parent's bind. On top of the image, description and amount, it shows the formatted creation date
 * and a status text coloured by status id. It mirrors the row's triangle for right-to-left layouts
 * and extends the timeline line below the last row. The list it reads is the same object the
 * parent changes, so add, insert, remove and clear on the parent are seen here. A zero or missing
 * amount hides the amount view, where the parent shows a dash.
 */
package ca.com.melvono.celero.adapters.transactionsHistory;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.TransactionDetailsInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;

import java.util.List;

public class TransactionsHistoryTimeLineAdapter extends TransactionsHistoryListViewAdapter {

	/**
	 * Status ids are read once when the class loads and then compared against each operation's
	 * status id.
	 */
	private static final int EXECUTED_STATUS_ID = Operation.OperationStatusType.ExecutedStatusType.id();
    private static final int NOT_EXECUTED_STATUS_ID = Operation.OperationStatusType.NotExecutedStatusType.id();
    private static final int CANCELLED_STATUS_ID = Operation.OperationStatusType.CancelledStatusType.id();
    private static final int EXPIRED_STATUS_ID = Operation.OperationStatusType.ExpiredStatusType.id();
    private static final int PENDING_STATUS_ID = Operation.OperationStatusType.PendingStatusType.id();


    /**
     * These hold the same references given to the parent, kept here for use in bind and create.
     */
    private final NewBaseActivity baseActivity;
    private int layout;
    private List<Operation> operationList;

    public TransactionsHistoryTimeLineAdapter(NewBaseActivity baseActivity, int layout, List<Operation> operationList, TransactionDetailsInterface detailsInterface) {
        super(baseActivity, layout, operationList, detailsInterface);
        this.baseActivity = baseActivity;
        this.layout = layout;
        this.operationList = operationList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    	
    	if(CoreApplicationClass.isRtl() && holder.triangleIv != null){
    		// A 180-degree turn mirrors the triangle for right-to-left layouts.
    		holder.triangleIv.setRotation(180);
    	}
    	
        //time line stuff:
        ViewGroup.MarginLayoutParams timeLineLayoutParams = (ViewGroup.MarginLayoutParams) holder.timeLineView.getLayoutParams();
        // Only the last row gets a bottom margin the size of a thumbnail. For example, with 5
        // operations, position 4 gets it and positions 0 to 3 get 0.
        if(position == operationList.size()-1){
            timeLineLayoutParams.bottomMargin = (int) baseActivity.getResources().getDimension(R.dimen.generic_thumbnail_size);
        }else{
            // The reset is needed because a recycled holder may have been the last row before.
            timeLineLayoutParams.bottomMargin = 0;
        }
        holder.timeLineView.setLayoutParams(timeLineLayoutParams);

        Operation operation = operationList.get(position);
        FavouriteOperationsUtils.setOperationImage(holder.operationThumbnailIv, baseActivity, operation);
        holder.operationDescriptionTv.setText(operation.getTransactionDescription());

        // amount
        if(operation.getTransactionValue() != null && operation.getTransactionValue().signum() != 0) {
            // Visibility is set back to VISIBLE because a reused holder may have been hidden by an
            // earlier zero amount.
            holder.operationAmountTv.setVisibility(View.VISIBLE);
            holder.operationAmountTv.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(operation.getTransactionCurrency(), Double.parseDouble(operation.getTransactionValue().toString())), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountIntPartTextSize), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.ListAmountDecimalPartTextSize)));
        }else{
            holder.operationAmountTv.setVisibility(View.GONE);
        }
        // The creation date is parsed with the server pattern, then formatted as date and time for
        // display.
        holder.operationDateTv.setText(MobileDateUtils.formatStringDateAndHours(MobileDateUtils.formatStringToDate(operation.getCreationDate(), "yyyy-MM-dd'T'HH:mm:ss")));

        // A null status id, or an id matching none of the five constants, keeps the base colour.
        Integer id = operation.getOperationStatusId();
        int color = R.color.colorBase;
        if (id != null) {
            if (id.intValue() == EXECUTED_STATUS_ID) {
                color = R.color.colorTransactionExecuted;
            } else if (id == NOT_EXECUTED_STATUS_ID || id == CANCELLED_STATUS_ID) {
                color = R.color.colorTransactionNotExecuted;
            } else if (id.intValue() == EXPIRED_STATUS_ID) {
                color = R.color.colorTransactionExpired;
            } else if (id.intValue() == PENDING_STATUS_ID) {
                color = R.color.colorTransactionPending;
            }
        }
        // Context.getColor exists from API 23 (M); older versions use the Resources method.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            holder.operationStatusTv.setTextColor(baseActivity.getColor(color));
        }else{
            holder.operationStatusTv.setTextColor(baseActivity.getResources().getColor(color));
        }

        // The status text comes from the server description, while the colour comes from the id.
        String statusStr = operation.getOperationStatusDescription();

        holder.operationStatusTv.setText(statusStr);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the parent's ViewHolder, so clicks still go to the same
        // TransactionDetailsInterface.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

}
