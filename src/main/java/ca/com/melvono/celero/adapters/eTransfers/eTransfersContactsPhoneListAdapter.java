/*
 * Binds a list of phone contacts into rows showing the name under an alphabetical letter header,
 * and reports taps by adapter position to an ItemPositionInterface. A row's header depends only on
 * its own name and the previous item's name, so the grouping reads correctly only when the list is
 * ordered by first letter. The mutators change the list and then send the matching insert or
 * remove notification.
 */
package ca.com.melvono.celero.adapters.eTransfers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.ItemPositionInterface;
import ca.com.melvono.celero.pvt.phoneContactManager.PhoneContactObject;

import java.util.ArrayList;
import java.util.List;

public class eTransfersContactsPhoneListAdapter extends RecyclerView.Adapter<eTransfersContactsPhoneListAdapter.ViewHolder> {

    private List<PhoneContactObject> contactsList;
    private ItemPositionInterface itemPositionInterface;

    /**
     * Holders are appended here when created and never removed.
     */
    private ArrayList<ViewHolder> allViews = new ArrayList<>();

    public eTransfersContactsPhoneListAdapter(List<PhoneContactObject> contactsList, ItemPositionInterface itemPositionInterface) {
        this.contactsList = contactsList;
        this.itemPositionInterface = itemPositionInterface;
    }

    public void add(PhoneContactObject item) {
        // Appending is an insert at the current size, so the new contact becomes the last row.
        insert(item, contactsList.size());
    }

    public void clear() {
        // The count is read before clearing, because after clear the removal range would be empty.
        int itemCount = this.contactsList.size();
        this.contactsList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public void remove(int position) {
        contactsList.remove(position);
        notifyItemRemoved(position);
    }

    public void insert(PhoneContactObject contactsInfoItem, int insertPosition) {
        contactsList.add(insertPosition, contactsInfoItem);
        notifyItemInserted(insertPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return contactsList == null ? 0 : contactsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The letter header is shown only when the initial differs from the previous item in the list
        holder.headerString = String.valueOf(contactsList.get(position).getName().trim().charAt(0)).toUpperCase();

        // The comparison ignores case against the previous name's first character. For "anna",
        // "Alex", "Bob", row 0 shows A, row 1 hides its header and row 2 shows B. Row 0 always
        // shows a header because there is no previous item.
        if(position > 0 && holder.headerString.equalsIgnoreCase(String.valueOf(contactsList.get(position - 1).getName().trim().charAt(0)))) {
            holder.headerTv.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may have had its header
            // hidden.
            holder.headerTv.setVisibility(View.VISIBLE);
            holder.headerTv.setText(holder.headerString);
        }

        PhoneContactObject contactObject = contactsList.get(position);

        holder.contactNameTv.setText(contactObject.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the holder's current adapter position.
                int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    itemPositionInterface.onItemClicked(clickedPosition);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_etransfers_contacts_phone_item, parent, false);

        ViewHolder vh = new ViewHolder(itemView);

        allViews.add(vh);

        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView contactNameTv;
        TextView headerTv;

        /**
         * Holds the uppercase initial of the contact last bound to this holder.
         */
        String headerString;

        public ViewHolder(View itemView) {
            super(itemView);
            this.contactNameTv = itemView.findViewById(R.id.etransfers_contact_name_tv);
            this.headerTv = itemView.findViewById(R.id.etransfers_contact_header_tv);
        }

    }

}
