/*
 * Lists e-Transfer transactions in a RecyclerView, filling four text lines and an icon for each
 * row. The adapter keeps the caller's list and a callback, and it acts as the click listener of
 * every row it creates. A row click comes back through onViewClicked and is passed on to the
 * callback with the row's position.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.viewHolder.ViewHolderGeneric;
import ca.com.melvono.celero.components.viewHolder.ViewHolderGenericListener;
import ca.com.melvono.celero.components.viewHolder.ViewHolderGenericTypesEnum;
import ca.com.melvono.celero.objects.etransfer.Contact;
import ca.com.melvono.celero.objects.etransfer.TransactionResponse;
import ca.com.melvono.celero.pvt.etransfers.transaction.service.TransactionTypeEnum;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.InteracStatusUtil;
import ca.com.melvono.celero.utils.MobileDateUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

import java.util.List;

public class ETransferTransactionsListViewAdapter extends RecyclerView.Adapter<ViewHolderGeneric> implements ViewHolderGenericListener {

    private Context context;
    /**
     * This is the same list object the caller passed in, so clear() empties the caller's list too.
     */
    private List<TransactionResponse>  operationsList;
    private ETransferTransactionAdapterInterface callback;

    public interface ETransferTransactionAdapterInterface {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onAdapterViewClicked(int listPosition);
    }

    public ETransferTransactionsListViewAdapter(Context context, List<TransactionResponse> operationsList, ETransferTransactionAdapterInterface callback) {
        this.context = context;
        this.operationsList = operationsList;
        this.callback = callback;
    }

    public void clear() {
        // The size is read before clearing, because the removal notice needs the old count; for
        // example, 5 items give a removed range of 0 to 5.
        int size = operationsList.size();
        operationsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        if (CollectionUtils.isEmpty(operationsList)) {
            return 0;
        } else {
            return operationsList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderGeneric holder, int position) {
        TransactionResponse transaction = operationsList.get(position);
        holder.setListPosition(position);

        // Receive and request transfers get the receive icon; every other type, including a null
        // type, gets the send icon.
        if (transaction.getTypeEnum() != null
                && (   TransactionTypeEnum.RECEIVE.getId() == transaction.getTypeEnum().intValue()
                    || TransactionTypeEnum.REQUEST.getId() == transaction.getTypeEnum().intValue())) {
            holder.changeIconThumbnail(R.drawable.ic_etransfer_receive);
        } else {
            holder.changeIconThumbnail(R.drawable.ic_etransfer_send);
        }
        String date = MobileDateUtils.formatStringDate(transaction.getTransactionDate());

        holder.setTextLine(ViewHolderGenericTypesEnum.FIRST_LINE , date);

        String contactStr = "";
        List<Contact> contacts = transaction.getContacts();
        // If the first contact's value is blank, no separator is placed before the next one; for
        // example, two contacts X and Y give "X - Y".
        for (Contact contact : contacts) {
            // SMS values are reformatted as phone numbers only when StringUtils.isNotBlank passes on the value;
            // other contact types are shown as given.
            String contactValue = "SMS".equalsIgnoreCase(contact.getType()) && StringUtils.isNotBlank(contact.getValue()) ?
                    FormatterUtils.formatPhoneNumberFormatted(contact.getValue()) : contact.getValue();
            // " - " is put before a contact only once contactStr passes StringUtils.isNotBlank, so contacts are
            // joined with that separator.
            if (StringUtils.isNotBlank(contactStr)) {
                contactStr += " - ";
            }
            contactStr += contactValue;
        }
        holder.setTextLine(ViewHolderGenericTypesEnum.SECOND_LINE , contactStr);

        // A null amount passes null to the third line instead of formatting it.
        String amount = transaction.getAmount() == null ? null : MobileCurrencyUtils.formatAmountWithCurrency(transaction.getAmount());
        holder.setTextLine(ViewHolderGenericTypesEnum.THIRD_LINE , amount);

        String status = transaction.getStatus();
        holder.setTextLine(ViewHolderGenericTypesEnum.FOURTH_LINE , status, InteracStatusUtil.getColorByStatus(context, status));
    }

    @NonNull
    @Override
    public ViewHolderGeneric onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View ingredientView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_holder_generic, parent, false);
        // The adapter passes itself as the listener, so row clicks come back to onViewClicked.
        return new ViewHolderGeneric(ingredientView, this);
    }


    @Override
    public void onViewClicked(int position) {
        // The position is forwarded unchanged; the callback is not checked for null.
        callback.onAdapterViewClicked(position);
    }
}
