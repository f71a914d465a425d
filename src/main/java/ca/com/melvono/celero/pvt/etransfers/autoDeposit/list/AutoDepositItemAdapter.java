/*
 * Shows auto-deposit entries in a RecyclerView. Each row is inflated from the item layout and
 * shows the entry's account description, contact description and status. A tap on the row and a
 * tap on its icon both go to one listener, which receives the row's current position and the id of
 * the tapped view, so the listener tells the two apart by that id. The list passed to the
 * constructor is held rather than copied, so clear and remove change the caller's list too, then
 * tell the view what changed.
 */
package ca.com.melvono.celero.pvt.etransfers.autoDeposit.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.OnItemByIconClickListener;

import java.util.List;

public class AutoDepositItemAdapter extends RecyclerView.Adapter<AutoDepositItemAdapter.ViewHolder> {

    /**
     * Looks up the four row views once per inflated row, so binding a recycled row does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView itemContact;
        TextView itemAccountNumber;
        TextView itemStatus;

        public ViewHolder(View v) {
            super(v);
            itemIcon = v.findViewById(R.id.auto_deposit_item_icon);
            itemContact = v.findViewById(R.id.auto_deposit_item_header);
            itemAccountNumber = v.findViewById(R.id.auto_deposit_item_acc_number);
            itemStatus = v.findViewById(R.id.auto_deposit_item_status);
        }
    }

    private List<ResponseListContact> autoDepositList;
    private OnItemByIconClickListener onItemByIconClickListener;
    /**
     * Status values matched without regard to case; the fragment counts entries with either status
     * to decide whether to show the add action.
     */
    public static String STATUS_ACTIVE = "ACTIVE";
    public static String STATUS_PENDING = "PENDING";

    public AutoDepositItemAdapter(List<ResponseListContact> autoDepositList, OnItemByIconClickListener onItemByIconClickListener) {
        this.autoDepositList = autoDepositList;
        this.onItemByIconClickListener = onItemByIconClickListener;
    }

    /**
     * The size is read before clearing because afterwards it is zero and the range notice would
     * remove nothing; a null list throws NullPointerException here.
     */
    public void clear() {
        final int size = autoDepositList.size();
        autoDepositList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list instead of failing.
        if (autoDepositList == null) {
            return 0;
        }
        return autoDepositList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an entry's id changes when a row before it is removed.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResponseListContact item = autoDepositList.get(position);
        holder.itemAccountNumber.setText(item.getAccountDescription());
        holder.itemContact.setText(item.getContactDescription());
        holder.itemStatus.setText(item.getStatus());

        STATUS_PENDING.equalsIgnoreCase(holder.itemStatus.getText().toString());

        // Listeners are set again on every bind and read the holder's position when clicked, not
        // the bound position, because a removal shifts later rows without rebinding them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int current = holder.getAdapterPosition();
                // NO_POSITION means the row is leaving the list or updates are pending, so the
                // click is dropped.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemByIconClickListener.onItemClickByType(current, R.id.auto_deposit_item);
            }
        });
        holder.itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemByIconClickListener.onItemClickByType(current, R.id.auto_deposit_item_icon);
            }
        });
    }

    @Override
    public AutoDepositItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View adapterItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_item_auto_deposit, viewGroup, false);

        return new ViewHolder(adapterItem);
    }

    /**
     * Removes one entry and updates only that row; later rows shift down by one, so removing
     * position 1 of 3 moves the old position 2 to 1.
     */
    public void remove(int position) {
        autoDepositList.remove(position);
        notifyItemRemoved(position);
    }
}
