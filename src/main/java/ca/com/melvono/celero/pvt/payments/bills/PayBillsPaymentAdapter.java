/*
 * Shows pending bill payments in a RecyclerView, one row per PayBillsInput with its date, payee
 * and amount, and reports taps on a row's options button by index. The adapter keeps the caller's
 * list itself, so additions through addPaymentBill and edits through the returned list change the
 * same data.
 */
package ca.com.melvono.celero.pvt.payments.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.MobileDateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class PayBillsPaymentAdapter extends RecyclerView.Adapter<PayBillsPaymentAdapter.PayBillsViewHolder> {
    private List<PayBillsInput> mPaymentsList;
    private PayBillsItemsInteractions mPayBillsItemsInteractions;
    private String mCurrency;

    /**
     * The list is kept by reference, not copied; the currency code only picks the symbol shown in
     * each row.
     */
    public PayBillsPaymentAdapter(List<PayBillsInput> PaymentsList, PayBillsItemsInteractions payBillsItemsInteractions, String currency) {
        mPaymentsList = PaymentsList;
        mPayBillsItemsInteractions = payBillsItemsInteractions;
        mCurrency = currency;
    }

    public void addPaymentBill(PayBillsInput payBillsInput) {
        // Every dollar sign is removed from the amount before storing, so "$1,250.00" becomes
        // "1,250.00". The passed object itself is changed, and notifyDataSetChanged then rebinds
        // all rows.
        payBillsInput.setAmount(payBillsInput.getAmount().replace("$",""));
        mPaymentsList.add(payBillsInput);
        notifyDataSetChanged();
    }

    public List<PayBillsInput> getCurrentPayBillsPayments() {
        return mPaymentsList;
    }

    @NonNull
    @Override
    public PayBillsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_bills_payment_item, parent, false);
        return new PayBillsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PayBillsViewHolder holder, final int position) {
        PayBillsInput paymentsItem = mPaymentsList.get(position);

        // The date is formatted, then its first letter is capitalized.
        holder.date.setText(StringUtils.capitalize(MobileDateUtils.formatStringDate(paymentsItem.getDate())));
        holder.paymentPayee.setText(holder.context.getString(R.string.pay_bills_item_payment_to, paymentsItem.getPayee().getPayeeName()));
        // The symbol comes from mCurrency and any dollar sign is stripped again, so an amount
        // stored as "$40" still shows only the chosen symbol.
        holder.amount.setText(holder.context.getString(R.string.pay_bills_item_payment_amount, MobileCurrencyUtils.getCurrencySymbol(mCurrency), paymentsItem.getAmount().replace("$","")));

        // The listener sends the position captured when this row was bound.
        holder.otherOptionsClick.setOnClickListener(v -> mPayBillsItemsInteractions.onOtherOptionsClick(position));
    }

    @Override
    public int getItemCount() {
        return mPaymentsList.size();
    }

    /**
     * Holds the row's views and context, looked up once when the row is created.
     */
    class PayBillsViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView paymentPayee;
        TextView amount;
        ImageButton otherOptionsClick;
        Context context;

        PayBillsViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.pay_bills_payment_item_date);
            paymentPayee = itemView.findViewById(R.id.pay_bills_payment_item_payee);
            amount = itemView.findViewById(R.id.pay_bills_payment_item_amount);
            otherOptionsClick = itemView.findViewById(R.id.other_options_ib);
            context = itemView.getContext();
        }
    }

    public interface PayBillsItemsInteractions {
        void onOtherOptionsClick(int index);
    }
}
