/*
 * Supplies sticky month headers for a transaction timeline by grouping operations on the month and
 * year of their creation date. getHeaderId keys each row by the hash of its month-year text, so
 * adjacent rows in the same month share one header. onBindViewHolder shows that month and year as
 * two labels. The operation list is held by reference and changed in place by addAll and clear,
 * and neither sends any change notification. The Context used during binding is captured in
 * onCreateViewHolder, so a holder must be created before any bind reads it.
 */
package ca.com.melvono.celero.newbase.pvt.myactivity;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseActivity;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.LocaleUtils;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import java.util.List;

public class NewTimelineHeaderAdapter implements StickyHeadersAdapter<NewTimelineHeaderAdapter.ViewHolder> {

    /**
     * The list object the caller passed in; header lookups index into it by row position, so
     * positions must stay within its size.
     */
    private List<Operation> latestTransactionsList;
    /**
     * Null until onCreateViewHolder first runs, and read only in the wide right-to-left branch of
     * onBindViewHolder.
     */
    private Context context;
    private int horizontalMargin = 0;

    public NewTimelineHeaderAdapter(NewBaseActivity baseActivity, List<Operation> operationList){
        this.latestTransactionsList = operationList;
    }

    /**
     * insertPosition equals the current size, so the new operations are appended after the
     * existing ones in their given order.
     */
    public void addAll(List<Operation> operationList) {
        int insertPosition = latestTransactionsList.size();
        latestTransactionsList.addAll(insertPosition, operationList);
    }

    public void clear() {
        latestTransactionsList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        // The id depends only on the month and year text, so two operations created on different
        // days of one month both format to the same "MMM yyyy" string and get the same id.
        Operation operation = latestTransactionsList.get(position);
        DateTime transactionDate = new DateTime(operation.getCreationDate());
        return transactionDate.toString("MMM yyyy").hashCode();
    }

    @Override
    public void onBindViewHolder(NewTimelineHeaderAdapter.ViewHolder holder, int position) {
        // The spacer is widened to the timeline_date_width dimension only when getDeviceType
        // returns 600, the layout is right-to-left and the screen is at least 1280 pixels wide; in
        // every other case the layout's own width is kept.
        if(CoreApplicationClass.getDeviceType()== 600 && CoreApplicationClass.isRtl()){
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Point size = new Point();
            int width = displayMetrics.widthPixels;
            com.orhanobut.logger.Logger.i(String.valueOf(width));
            if(width>=1280){
                ViewGroup.LayoutParams params = holder.emptyView.getLayoutParams();
                params.width = (int)context.getResources().getDimension(R.dimen.timeline_date_width);
                holder.emptyView.setLayoutParams(params);
            }
        }

        Operation operation = latestTransactionsList.get(position);

        AbstractDateTime operationDate = new DateTime(operation.getCreationDate());
        // The labels use LocaleUtils' current locale, while getHeaderId formats with the default
        // locale; the id only groups rows and is never shown.
        holder.month.setText(operationDate.toString("MMM", LocaleUtils.getCurrentLocale().getLocale()));
        holder.year.setText(operationDate.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale()));
    }

    @Override
    public NewTimelineHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_timeline_header, parent, false);
        context = parent.getContext();
        return new NewTimelineHeaderAdapter.ViewHolder(itemView);
    }

    /**
     * Holds the month and year labels and the spacer view from transactions_timeline_header.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView month;
        TextView year;
        View emptyView;

        public ViewHolder(View itemView) {
            super(itemView);

            emptyView = itemView.findViewById(R.id.empty_view);
            month = itemView.findViewById(R.id.month_tv);
            year = itemView.findViewById(R.id.year_tv);
        }
    }

    public void setHorizontalMargin(int margin){
        horizontalMargin = margin;
    }

}
