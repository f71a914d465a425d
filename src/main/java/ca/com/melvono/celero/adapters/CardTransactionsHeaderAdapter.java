/*
 * Supplies sticky date headers for a list of card transactions. Rows whose server date converts to
 * the same display text are grouped, and each group is labelled with a localized "today" string or
 * a spelled-out date. The header id comes from the converted date text, while the label is built
 * from the raw date with Joda-Time in the app's current locale. addAll and clear change the held
 * list in place and send no change notification.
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

import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.LocaleUtils;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Arrays;
import java.util.List;

public class CardTransactionsHeaderAdapter implements StickyHeadersAdapter<CardTransactionsHeaderAdapter.ViewHolder> {

    private List<CardTransaction> transactionsList;
    private Context context;

    public CardTransactionsHeaderAdapter(Context context, List<CardTransaction> transactionsList) {
        this.context = context;
        this.transactionsList = transactionsList;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal display text gives equal ids, and therefore one header. Because String.valueOf
        // maps a null conversion to "null", every row whose date cannot be converted shares a
        // single id.
        return String.valueOf(DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDate())).hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_date_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Stays null when the server date can't be converted, and then the header text is
        // cleared.
        String date = null;
        String fromServer = DateUtils.convertServerDateToDisplay(transactionsList.get(position).getDate());
        // Today is detected when the converted text equals the current date printed as dd-MM-yyyy,
        // ignoring case, so both sides must use that pattern to match.
        DateTimeFormatter userProfileStore = DateTimeFormat.forPattern("dd-MM-yyyy");
        DateTime currentDate = new DateTime();
        if (fromServer != null) {
            if (fromServer.equalsIgnoreCase(userProfileStore.print(currentDate))) {
                date = context.getString(R.string.general_today);
            } else {
                // Day, full month name and four-digit year are formatted separately in the current
                // locale, so the month name follows that locale's language. They are then joined
                // with single spaces.
                AbstractDateTime timestampFormatter = new DateTime(transactionsList.get(position).getDate());
                String day = timestampFormatter.toString("dd", LocaleUtils.getCurrentLocale().getLocale());
                String month = timestampFormatter.toString("MMMM", LocaleUtils.getCurrentLocale().getLocale());
                String year = timestampFormatter.toString("yyyy", LocaleUtils.getCurrentLocale().getLocale());
                date = day + " " + month + " " + year;
            }
        }
        // The label, including the today string, is upper-cased. A null date sets empty text so
        // that a recycled header view does not keep its old label.
        if (date != null) {
            viewHolder.letter.setText(date.toUpperCase());
        } else {
            viewHolder.letter.setText("");
        }
    }

    public void addAll(CardTransaction[] transactions) {
        int previousSize = transactionsList.size();
        // New card transactions are appended after the existing ones, in array order.
        transactionsList.addAll(previousSize, Arrays.asList(transactions));
    }

    public void clear() {
        transactionsList.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            // The single text view in the transactions_date_header layout that holds the header
            // label.
            letter = (TextView) itemView.findViewById(R.id.transactions_date_tv);
        }
    }
}
