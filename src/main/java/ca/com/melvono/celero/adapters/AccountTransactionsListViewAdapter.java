/*
 * Binds a list of account transactions into RecyclerView rows. Each row shows the amount and
 * currency, an icon, a multi-line description built from the transaction's extended properties,
 * the balance and, for some rows, a cheque image button. onCreateViewHolder inflates the layout id
 * given to the constructor, and ViewHolder looks up the row's views once; onBindViewHolder then
 * fills them for each position. The cheque button appears only for cheque-type transactions when a
 * ChequeImageListener was supplied, and a tap hands the transaction and its trace and cheque
 * numbers to that listener. add, addAll, insert, remove and clear change the held list in place
 * and send the matching RecyclerView change notification.
 */
package ca.com.melvono.celero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.AccountTransactionsHelper;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.Arrays;
import java.util.List;

public class AccountTransactionsListViewAdapter extends RecyclerView.Adapter<AccountTransactionsListViewAdapter.ViewHolder> {

    private final static String TAG = "AccountTransactionsListViewAdapter";

    private static final String EXTENDED_PROPERTY_TRANSACTION_TYPE_CODE = "TransactionTypeCode";
    private static final String EXTENDED_PROPERTY_TRANSACTION_TYPE_DESC = "TransactionTypeDesc";
    private static final String EXTENDED_PROPERTY_DESC_LINE_1 = "ExtDescLine1";
    private static final String EXTENDED_PROPERTY_DESC_LINE_2 = "ExtDescLine2";
    private static final String EXTENDED_PROPERTY_DESC_LINE_3 = "ExtDescLine3";
    private static final String EXTENDED_PROPERTY_DESC_LINE_4 = "ExtDescLine4";
    private static final String EXTENDED_PROPERTY_DESC_LINE_5 = "ExtDescLine5";
    private static final String EXTENDED_PROPERTY_TRACE_NUMBER = "TraceNumber";
    private static final String EXTENDED_PROPERTY_CHEQUE_NUMBER = "ChequeNumber";

    /**
     * The list passed to the constructor is kept by reference, not copied, and the mutating
     * methods below change that same list.
     */
    private List<AccountTransaction> statementsList;
    /**
     * Layout resource id inflated for every row; it must contain the views that ViewHolder looks
     * up.
     */
    private int layout;
    /**
     * Stays null with the two-argument constructor, which keeps the cheque button hidden on every
     * row.
     */
    private ChequeImageListener callback;

    public AccountTransactionsListViewAdapter(int layout, List<AccountTransaction> statementsList) {
        this.layout = layout;
        this.statementsList = statementsList;
    }

    public AccountTransactionsListViewAdapter(int layout, List<AccountTransaction> statementsList, ChequeImageListener callback) {
        this.layout = layout;
        this.statementsList = statementsList;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int listPosition) {
        final AccountTransaction statement = statementsList.get(listPosition);

        // The default transfer icon is set before the property loop, so a TransactionTypeCode
        // property can still replace it; a row without a value skips both the amount and this
        // default icon.
        if (statement.getValue() != null) {
            holder.accountTransactionThumbnailIv.setImageResource(R.drawable.ic_transfer_own_accounts);
            holder.accountTransactionAmountTv.setText(statement.getValue());
            MobileCurrencyUtils.formatAmountAndCurrency(holder.accountTransactionAmountTv, statement.getValue(), holder.accountTransactionCurrencyTv, statement.getCurrency());
        }

        // Description lines default to empty so absent properties add nothing to the text; the
        // trace and cheque numbers stay null when absent and are passed on as null.
        String descLine1 = "", descLine2 = "", descLine3 = "", descLine4 = "", descLine5 = "";
        String traceNumber = null, chequeNumber = null;
        boolean isCheque = false;

        StringBuilder stringBuilder = new StringBuilder();
        if (statement.getExtendedProperties() != null && !statement.getExtendedProperties().isEmpty()) {
            // Properties are matched by id and unknown ids are ignored. When an id repeats, the
            // later value wins, except that a null ChequeNumber never overwrites an earlier one.
            for (ExtendedPropertie extendedPropertie : statement.getExtendedProperties()) {
                switch (extendedPropertie.getiD()) {
                    case EXTENDED_PROPERTY_TRANSACTION_TYPE_CODE:
                        AccountTransactionsHelper.changeIconImageByTransationTypeCode(holder.accountTransactionThumbnailIv, extendedPropertie.getValue());
                        // The type code sets both the icon and whether the row counts as a cheque,
                        // so a row without this property is never treated as a cheque.
                        isCheque = AccountTransactionsHelper.isTransactionCheque(extendedPropertie.getValue());
                        break;

                    case EXTENDED_PROPERTY_DESC_LINE_1:
                        descLine1 = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_DESC_LINE_2:
                        descLine2 = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_DESC_LINE_3:
                        descLine3 = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_DESC_LINE_4:
                        descLine4 = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_DESC_LINE_5:
                        descLine5 = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_TRACE_NUMBER:
                        traceNumber = extendedPropertie.getValue();
                        break;
                    case EXTENDED_PROPERTY_CHEQUE_NUMBER:
                        if (extendedPropertie.getValue() != null)
                            chequeNumber = extendedPropertie.getValue();
                        break;
                }
            }
        }

        // Row 1
        stringBuilder.append(descLine1);

        // Row spacing
        stringBuilder.append(!descLine2.isEmpty() ? "\n" : "");
        stringBuilder.append(descLine2);

        // Row spacing
        stringBuilder.append(!descLine3.isEmpty() ? "\n" : "");
        stringBuilder.append(descLine3);

        // Row spacing
        stringBuilder.append(!descLine4.isEmpty() ? "\n" : "");
        stringBuilder.append(descLine4);

        // Row spacing
        stringBuilder.append(!descLine5.isEmpty() ? "\n" : "");
        stringBuilder.append(descLine5);

        holder.accountTransactionDescriptionTv.setText(stringBuilder.toString());

        // The balance always uses the transaction's currency, and this call passes an extra false
        // argument that the amount call above does not.
        MobileCurrencyUtils.formatAmountAndCurrency(holder.accountTransactionBalanceTv, statement.getBalance(), holder.accountTransactionBalanceCurrencyTv, statement.getCurrency(), false);

        // Rows are recycled, so the else branch must hide the button explicitly; otherwise a
        // reused row could keep the button from a cheque shown earlier.
        if (isCheque && callback != null) {
            holder.accountTransactionChequeIv.setVisibility(View.VISIBLE);
            createChequeImageClick(holder, statement, traceNumber, chequeNumber);
        } else {
            holder.accountTransactionChequeIv.setVisibility(View.GONE);
        }
    }

    /**
     * A new listener is set on every bind and captures that bind's transaction and numbers, so a
     * recycled row reports the transaction it currently shows. callback is non-null here because
     * this is only called after that check.
     */
    private void createChequeImageClick(ViewHolder holder, AccountTransaction statement, String traceNumber, String chequeNumber) {
        holder.accountTransactionChequeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickChequeImage(statement, traceNumber, chequeNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (statementsList == null) ? 0 : statementsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when a row is inserted or removed before it.
        return position;
    }

    public void add(AccountTransaction object) {
        // Appending goes through insert, so the change is reported by the same notifyItemInserted
        // path.
        insert(object, statementsList.size());
    }

    public void addAll(AccountTransaction[] statements) {
        // The size read before adding is the position of the first new row: 10 rows plus an array
        // of 3 reports positions 10 to 12. An empty array reports a range of zero.
        int previousSize = statementsList.size();
        statementsList.addAll(previousSize, Arrays.asList(statements));
        notifyItemRangeInserted(previousSize, statements.length);
    }

    public void insert(AccountTransaction object, int index) {
        // The index must be from 0 to size inclusive; otherwise List.add throws before any
        // notification is sent.
        statementsList.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(int index) {
        // Removal is by position, through List.remove(int), and the same position is reported as
        // removed.
        statementsList.remove(index);
        notifyItemRemoved(index);
    }

    public void clear() {
        // The size is captured before clearing, because afterwards it is zero and the reported
        // removal range would be empty.
        int previousSize = statementsList.size();

        statementsList.clear();
        notifyItemRangeRemoved(0, previousSize);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView accountTransactionThumbnailIv, accountTransactionChequeIv;
        TextView accountTransactionCurrencyTv, accountTransactionBalanceCurrencyTv;
        TextView accountTransactionDescriptionTv, accountTransactionAmountTv, accountTransactionBalanceTv;
        View bottomBarMarginView;

        /**
         * Views are found once per inflated row, so binding does not search the view tree again.
         * findViewById returns null for any id that the inflated layout lacks.
         */
        public ViewHolder(View view) {
            super(view);

            accountTransactionThumbnailIv = view.findViewById(R.id.account_transaction_thumbnail_iv);
            accountTransactionDescriptionTv = view.findViewById(R.id.account_transaction_description_tv);
            accountTransactionAmountTv = view.findViewById(R.id.account_transaction_amount_tv);
            accountTransactionBalanceTv = view.findViewById(R.id.account_transaction_balance_tv);
            accountTransactionCurrencyTv = view.findViewById(R.id.account_transaction_currency_tv);
            accountTransactionBalanceCurrencyTv = view.findViewById(R.id.account_transaction_balance_currency_tv);
            accountTransactionChequeIv = view.findViewById(R.id.account_transaction_cheque_iv);
            bottomBarMarginView = view.findViewById(R.id.bottom_bar_margin_view);
        }
    }

    /**
     * Receives the tapped transaction with its trace and cheque numbers, and either number may be
     * null.
     */
    public interface ChequeImageListener {
        void onClickChequeImage(AccountTransaction statement, String traceNumber, String chequeNumber);
    }
}
