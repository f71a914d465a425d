/*
 * Supplies date headers for a sticky-header RecyclerView over a list of account transactions. Rows
 * whose server date converts to the same display text get the same header id. Each header shows
 * either the localized "today" string or a formatted date. The list is held by reference, and
 * addAll and clear change it in place without sending any change notification.
 */
package ca.com.melvono.celero.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Arrays;
import java.util.List;

public class AccountsTransactionsHeaderAdapter implements StickyHeadersAdapter<AccountsTransactionsHeaderAdapter.ViewHolder> {
    private List<AccountTransaction> transactionsList;
    private Context context;

    public AccountsTransactionsHeaderAdapter(Context context, List<AccountTransaction> transactionsList) {
        this.context = context;
        this.transactionsList = transactionsList;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the hash of the display text, so rows with equal text share one header.
        // String.valueOf turns a null conversion into "null", so all rows with unconvertible dates
        // share one id.
        return String.valueOf(DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDateTime())).hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_date_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String date = "";
        String fromServer = DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDateTime());
        // The today check compares the converted text with today's date printed as dd-MM-yyyy,
        // ignoring case. It matches only when convertServerDateToDisplay produces text in that
        // same pattern.
        DateTimeFormatter userProfileStore = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime currentDate = new DateTime();
        // A null conversion leaves the date empty, which clears any text left in a recycled
        // header.
        if (fromServer != null) {
            if (fromServer.equalsIgnoreCase(userProfileStore.print(currentDate)))
                date = context.getString(R.string.general_today);
            else {

                // Other dates are re-read from the raw value as a Joda DateTime, turned into its
                // default ISO string and then passed to MobileDateUtils.formatStringDate.
                date = new DateTime(transactionsList.get(position).getDateTime()).toString();
                date = MobileDateUtils.formatStringDate(date);
            }
        }
        viewHolder.letter.setText(date);
    }

    public void addAll(AccountTransaction[] transactions) {
        int previousSize = transactionsList.size();
        // New transactions are appended after the existing ones, in array order.
        transactionsList.addAll(previousSize, Arrays.asList(transactions));
    }

    public void clear() {
        transactionsList.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.transactions_date_tv);
        }
    }
}
