/*
 * Supplies sticky section headers that show one month-and-year label above each run of operations
 * created in the same month. Header ids come from the hash of the creation date formatted as month
 * and year, so rows with equal text share a header. When binding, the server date is first checked
 * with DateUtils and only then formatted by MobileDateUtils. The list is held by reference and
 * changed in place by addAll and clear without any notify call.
 */
package ca.com.melvono.celero.adapters.transactionsHistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.util.List;

public class TransactionsHeaderAdapter implements StickyHeadersAdapter<TransactionsHeaderAdapter.ViewHolder> {

    private List<Operation> latestTransactionsList;

    public TransactionsHeaderAdapter(List<Operation> latestTransactionsList){
        this.latestTransactionsList = latestTransactionsList;
    }

    public void addAll(List<Operation> itemList) {
        // A null list is skipped here, but clear has no such check and would throw on a null list.
        if(latestTransactionsList != null) {
            int startPosition = latestTransactionsList.size();
            latestTransactionsList.addAll(startPosition, itemList);
        }
    }

    public void clear() {
        latestTransactionsList.clear();
    }

    @Override
    public long getHeaderId(int position) {
        DateTime timestampDate = new DateTime(latestTransactionsList.get(position).getCreationDate());
        // Same grouping key as the timeline headers: operations in the same month and year give
        // equal text and so equal ids.
        return timestampDate.toString("MMM yyyy").hashCode();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String letter = null;

        // When convertServerDateToDisplay returns null, letter stays null and the text is cleared.
        if(DateUtils.convertServerDateToDisplay(latestTransactionsList.get(position).getCreationDate()) != null){
            // The raw creation date is parsed again here; the DateUtils result is used only as a
            // validity check.
            DateTime creationDate = new DateTime(latestTransactionsList.get(position).getCreationDate());
            letter = MobileDateUtils.formatStringDateToMonthAndYear(creationDate.toDate());
        }

        if (letter != null) {
            holder.letter.setText(letter);
        } else {
            // Clearing is needed because holders are reused, and an old label would otherwise stay
            // on screen.
            holder.letter.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transactions_list_header_adapter, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView letter;

        public ViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.transactions_date_tv);
        }
    }
}
