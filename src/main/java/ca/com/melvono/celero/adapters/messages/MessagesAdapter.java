/*
 * Shows a list of messages, each with a date, a subject, a read or unread icon, an optional delete
 * control and a divider. A layout resource supplied by the caller is inflated for each row. Row
 * taps go through an AdapterView.OnItemClickListener set from outside, and the delete control
 * forwards the message id to MessagesListFragment for confirmation. Selecting a row marks that
 * message read in the shared list and redraws all rows so the icon updates.
 */
package ca.com.melvono.celero.adapters.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.messages.MessagesListFragment;
import ca.com.melvono.celero.utils.MobileDateUtils;

import com.obledor.android.core.model.network.objects.messages.MessageItem;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

    /**
     * Must be set before any row is tapped, because the row click handler calls it without a null
     * check.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * Layout inflated for every row; it must contain all five view ids the ViewHolder looks up.
     */
    private final int resource;
    private final boolean deletable;
    private final MessagesListFragment msgFrag;
    private final Context context;
    private List<MessageItem> messageArrayList;
    /**
     * The five-argument constructor leaves this false, which hides the divider under the last row.
     */
    private boolean showLastSeparator = false;

    public MessagesAdapter(Context context, MessagesListFragment frag, int resource, List<MessageItem> messageArrayList, boolean deletable) {

        this.messageArrayList = messageArrayList;
        this.resource = resource;
        this.context = context;
        this.msgFrag = frag;
        this.deletable = deletable;
    }

    public MessagesAdapter(Context context, MessagesListFragment frag, int resource, List<MessageItem> messageArrayList, boolean deletable, boolean showLastSeparator) {
        this(context, frag, resource, messageArrayList, deletable);
        this.showLastSeparator = showLastSeparator;
    }

    /**
     * setRead and setUnRead differ only in the icon drawable; both set the divider to the same
     * color.
     */
    private void setRead(ViewHolder holder) {
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.message_list_read));
        holder.divider.setBackgroundColor(context.getResources().getColor(R.color.divider_background));
    }

    private void setUnRead(ViewHolder holder) {
        holder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.message_list_unread));
        holder.divider.setBackgroundColor(context.getResources().getColor(R.color.divider_background));

    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    public int getSelected() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(final MessagesAdapter.ViewHolder holder, int position) {

        final MessageItem message = messageArrayList.get(position);
        holder.date.setText(MobileDateUtils.formatStringDateTime(message.getCreationDate()));
        holder.mainSubject.setText(message.getSubject());

        if (!message.getIsRead()) {
            setUnRead(holder);
        } else {
            setRead(holder);
        }
        // The delete listener captures the MessageItem bound to this row, so a tap passes that
        // message's id even if positions shift later.
        if (deletable) {
            holder.messageDelete.setVisibility(View.VISIBLE);
            holder.messageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgFrag.showConfirmDeleteMessageDialog(message.getMessageID());
                }
            });
        } else {
            holder.messageDelete.setVisibility(View.GONE);
        }


        // Worked example: with 3 messages, lastItemIndex is 2, so only row 2 takes its divider
        // visibility from showLastSeparator and rows 0 and 1 always show it.
        final int lastItemIndex = getItemCount() - 1;
        if (position == lastItemIndex) {
            holder.divider.setVisibility(showLastSeparator ? View.VISIBLE : View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MessagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Changes the read flag on the MessageItem object in the list itself, then rebinds every row
     * so the icon switches to the read drawable.
     */
    public void selectionChanged(int position) {

        selectedPosition = position;
        messageArrayList.get(position).setIsRead(true);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Unlike selectionChanged, this only records the index: it neither marks the message read nor
     * refreshes rows.
     */
    public void setSelected(int selected) {
        selectedPosition = selected;
    }

    /**
     * Only replaces the reference; the caller has to notify the adapter for rows to redraw.
     */
    public void updateMessagesList(List<MessageItem> messageArrayList) {
        this.messageArrayList = messageArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView date;
        TextView mainSubject;
        View divider;
        View messageDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.message_read_icon);
            date = itemView.findViewById(R.id.message_date);
            divider = itemView.findViewById(R.id.message_divider);
            messageDelete = itemView.findViewById(R.id.message_archive);
            mainSubject = itemView.findViewById(R.id.message_subject);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the adapter position as both the position and the id, with a null parent
            // view.
            itemClickListener.onItemClick(null, view, getAdapterPosition(), getAdapterPosition());
        }
    }
}
