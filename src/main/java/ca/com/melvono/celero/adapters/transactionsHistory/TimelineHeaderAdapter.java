/*
 * Supplies the sticky month headers for a transaction list, grouping rows by the month and year of
 * each operation's creation date. getHeaderId gives rows in the same month and year the same id,
 * so the sticky-headers library draws one header above each run of such rows. onBindViewHolder
 * writes the month and year in the current app locale, widens a spacer on wide right-to-left
 * tablets, and offsets the timeline line on the first header. The operation list is held by
 * reference, so addAll and clear change the caller's list and notify nothing. onCreateViewHolder
 * stores the context that onBindViewHolder later reads.
 */
package ca.com.melvono.celero.adapters.transactionsHistory;

import android.content.Context;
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

public class TimelineHeaderAdapter implements StickyHeadersAdapter<TimelineHeaderAdapter.ViewHolder> {

    private List<Operation> latestTransactionsList;
    private NewBaseActivity baseActivity;
    private Context context;
    private int horizontalMargin = 0;

    public TimelineHeaderAdapter(NewBaseActivity baseActivity, List<Operation> latestTransactionsList){
        this.baseActivity = baseActivity;
        this.latestTransactionsList = latestTransactionsList;
    }

    /**
     * Appends at the end, because inserting at index size() is the same as appending; no redraw is
     * triggered here.
     */
    public void addAll(List<Operation> itemList) {
        int startPosition = latestTransactionsList.size();
        latestTransactionsList.addAll(startPosition, itemList);
    }

    public void clear() {
        latestTransactionsList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the hash of the month-and-year text formatted in the default locale, so any
        // two operations created in the same month of the same year get equal ids and share one
        // header.
        DateTime timestampDate = new DateTime(latestTransactionsList.get(position).getCreationDate());
        return timestampDate.toString("MMM yyyy").hashCode();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // 600 is the device type reported for tablets
        if(CoreApplicationClass.getDeviceType() == 600 && CoreApplicationClass.isRtl()){
            // context is the one stored by onCreateViewHolder, so this branch relies on a holder
            // having been created before it is bound.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            com.orhanobut.logger.Logger.i(String.valueOf(width));
            // Only screens at least 1280 pixels wide get the fixed spacer width; narrower ones
            // keep the width from the layout.
            if(width >= 1280){
                ViewGroup.LayoutParams layoutParams = holder.emptyView.getLayoutParams();
                layoutParams.width = (int)context.getResources().getDimension(R.dimen.timeline_date_width);
                holder.emptyView.setLayoutParams(layoutParams);
            }
        }

        AbstractDateTime timestampDate = new DateTime(latestTransactionsList.get(position).getCreationDate());

        // Month and year use the app's current locale, unlike the header id, which uses the
        // default locale; only the displayed text follows the app locale.
        holder.month.setText(timestampDate.toString("MMM", LocaleUtils.getCurrentLocale().getLocale()));
        holder.year.setText(timestampDate.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale()));

        ViewGroup.MarginLayoutParams timeLineLayoutParams = (ViewGroup.MarginLayoutParams) holder.lineView.getLayoutParams();
        // Only the first header pushes the line down by the thumbnail size. The else branch resets
        // the margin to zero because a recycled holder may still carry the first header's offset.
        if (position == 0) {
            timeLineLayoutParams.topMargin = (int) baseActivity.getResources().getDimension(R.dimen.generic_thumbnail_size);
        } else {
            timeLineLayoutParams.topMargin = 0;
        }
        holder.lineView.setLayoutParams(timeLineLayoutParams);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_timeline_header, parent, false);
        // Kept for the tablet width check in onBindViewHolder, which has no parent view to get a
        // context from.
        context = parent.getContext();
        return new ViewHolder(v);
    }

    /**
     * Finds the header's line, spacer and month and year text views once, so binding does not look
     * them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View lineView;
        TextView month;
        TextView year;
        View emptyView;

        public ViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.time_line_header_lineView);
            emptyView = itemView.findViewById(R.id.empty_view);
            month = itemView.findViewById(R.id.month_tv);
            year = itemView.findViewById(R.id.year_tv);
        }
    }

    public void setHorizontalMargin(int margin){
        horizontalMargin = margin;
    }
}
