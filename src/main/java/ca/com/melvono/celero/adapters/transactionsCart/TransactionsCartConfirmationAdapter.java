/*
 * Lists cart transactions with an icon and type name derived from each transaction id, the
 * transaction's own description or "-", and the formatted amount with its currency or "-". Tapped
 * rows report their position to the OnItemClickListener. The list is the caller's, held by
 * reference; the helpers change it and then notify the matching range.
 */
package ca.com.melvono.celero.adapters.transactionsCart;

import android.obledor.com.uicomponents.listener.OnItemClickListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.FavouriteOperationsUtils;

import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.utils.CurrencyUtils;

import java.util.List;

public class TransactionsCartConfirmationAdapter extends RecyclerView.Adapter<TransactionsCartConfirmationAdapter.ViewHolder> {

    private List<CartTransactionItem> cartTransactionsList;
    private OnItemClickListener clickInterface;

    public TransactionsCartConfirmationAdapter(List<CartTransactionItem> cartTransactionsList, OnItemClickListener clickInterface) {
        this.cartTransactionsList = cartTransactionsList;
        this.clickInterface = clickInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView operationThumbnailIv;
        TextView operationTypeTv;
        TextView operationDescriptionTv;
        TextView operationAmountTv;
        TextView operationCurrencyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            operationThumbnailIv = itemView.findViewById(R.id.operation_thumbnail_iv);
            operationTypeTv = itemView.findViewById(R.id.operation_type_tv);
            operationDescriptionTv = itemView.findViewById(R.id.operation_description_tv);
            operationAmountTv = itemView.findViewById(R.id.operation_amount_tv);
            operationCurrencyTv = itemView.findViewById(R.id.operation_currency_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which the listener maps
                    // back to an item.
                    clickInterface.onItemClicked(getAdapterPosition());
                }
            });
        }

    }

    /**
     * Private; add reaches it to append at the end of the list.
     */
    private void insert(CartTransactionItem transactionItem, int position) {
        cartTransactionsList.add(position, transactionItem);
        notifyItemInserted(position);
    }

    public void add(CartTransactionItem transactionItem) {
        insert(transactionItem, cartTransactionsList.size());
    }

    public void addAll(List<CartTransactionItem> transactionItem_array) {
        // Read before adding so the notified range covers exactly the new items, e.g. 4 existing
        // plus 3 new notifies 3 insertions from index 4.
        int startIndex = cartTransactionsList.size();
        cartTransactionsList.addAll(startIndex, transactionItem_array);
        notifyItemRangeInserted(startIndex, transactionItem_array.size());
    }

    public void remove(int position) {
        cartTransactionsList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // Count taken before clearing, as the size is 0 afterwards.
        int count = cartTransactionsList.size();
        cartTransactionsList.clear();
        notifyItemRangeRemoved(0, count);
    }


    @Override
    public TransactionsCartConfirmationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row layout is fixed, so every row shares one view type.
        final View viewItem = inflater.inflate(R.layout.adapter_transactions_cart_confirmation, parent, false);
        return new TransactionsCartConfirmationAdapter.ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CartTransactionItem cartTransactionItem = cartTransactionsList.get(i);

        //set operation type, thumbnail & description
        viewHolder.operationThumbnailIv.setImageResource(FavouriteOperationsUtils.getOperationDefaultIconResId(null, cartTransactionItem.getTransactionId(), false, false));
        // The type name is resolved with the application context.
        viewHolder.operationTypeTv.setText(FavouriteOperationsUtils.getTransactionIdTypeName(MobileApplicationClass.getInstance().getContext(), cartTransactionItem.getTransactionId()));
        // android.text.TextUtils.isEmpty is true for null and for "", so both show "-"; a blank
        // string such as " " is shown as is.
        if (TextUtils.isEmpty(cartTransactionItem.getTransactionDescription())) {
            viewHolder.operationDescriptionTv.setText("-");
        } else {
            viewHolder.operationDescriptionTv.setText(cartTransactionItem.getTransactionDescription());
        }

        // Null and zero values show "-" instead of a formatted amount; otherwise the value's
        // toString is formatted together with the currency code.
        if (cartTransactionItem.getTransactionValue() != null && cartTransactionItem.getTransactionValue().signum() != 0) {
            viewHolder.operationAmountTv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(cartTransactionItem.getTransactionValue().toString(), cartTransactionItem.getTransactionCurrency(), true, true));
            viewHolder.operationCurrencyTv.setText(cartTransactionItem.getTransactionCurrency());
        } else {
            // Clearing the currency keeps a recycled row from showing a previous item's code.
            viewHolder.operationAmountTv.setText("-");
            viewHolder.operationCurrencyTv.setText("");
        }
    }

    /**
     * Ids equal positions and are not stable across changes.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return cartTransactionsList == null ? 0 : cartTransactionsList.size();
    }

}
