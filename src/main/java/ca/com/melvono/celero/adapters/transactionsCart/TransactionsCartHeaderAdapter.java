/*
 * Supplies sticky date headers for a list of cart transactions, grouping rows by the calendar day
 * they were created. getHeaderId turns each row's creation date into a dd-MM-yyyy string and uses
 * its hash as the group key, so adjacent rows from the same day share one header. onBindViewHolder
 * fills that header with a label followed by the day. The list is held by reference, shared with
 * the caller.
 */
package ca.com.melvono.celero.adapters.transactionsCart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LocaleUtils;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

public class TransactionsCartHeaderAdapter implements StickyHeadersAdapter<TransactionsCartHeaderAdapter.ViewHolder>
{

    private List<CartTransactionItem> cartTransactionsList;

    public TransactionsCartHeaderAdapter(List<CartTransactionItem> cartTransactionsList) {
        this.cartTransactionsList = cartTransactionsList;
    }

    /**
     * Appends after the last element and does nothing when the list is null; no change
     * notification is sent from here.
     */
    public void addAll(List<CartTransactionItem> dataList) {
        if (this.cartTransactionsList != null) {
            this.cartTransactionsList.addAll(this.cartTransactionsList.size(), dataList);
        }
    }

    public void clear() {
        this.cartTransactionsList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        DateTimeFormatter formatter;

        formatter = DateTimeFormat.forPattern("dd-MM-yyyy");

        // Position size is one past the last transaction, such as a trailing footer row; it gets
        // the fixed id 0 instead of indexing past the end.
        if(position == cartTransactionsList.size()){
            return 0;
        }
        // Equal strings give equal hash codes, so every row created on the same day maps to one id
        // and shares a header, while a new day starts a new header.
        return formatter.print(DateUtils.convertServerDateToDisplayDate(cartTransactionsList.get(position).getCreated())).hashCode();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String resultDate = null;
        String day, month, year = null;

        // The extra row past the end gets a hidden header, so no date label is drawn above it.
        if(position == cartTransactionsList.size()){
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // When this check yields null the text view is left untouched.
        if (DateUtils.convertServerDateToDisplay(cartTransactionsList.get(position).getCreated()) != null) {
            org.joda.time.base.AbstractDateTime mDate = new org.joda.time.DateTime(cartTransactionsList.get(position).getCreated());
            day = mDate.toString("dd", LocaleUtils.getCurrentLocale().getLocale());
            month = mDate.toString("MM", LocaleUtils.getCurrentLocale().getLocale());
            year = mDate.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale());

            // The text is the added-on string resource, a space, then day-month-year, each part
            // formatted with the current locale.
            resultDate = MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.transactionCart_addedOn) + " "
                    + day + "-" + month + "-" + year;
        }

        if (resultDate != null)
            holder.transactionsDateTv.setText(resultDate);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_list_header_adapter, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView transactionsDateTv;

        public ViewHolder(View itemView) {
            super(itemView);

            transactionsDateTv = (TextView) itemView.findViewById(R.id.transactions_date_tv);
        }
    }
}
