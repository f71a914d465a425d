/*
 * Keeps a mutable list of contact entries and binds each one to a row showing the name plus, when
 * present, an email and a formatted phone number. The add, addAll, insert, remove and clear
 * methods change the list passed to the constructor first and then send the matching range
 * notification, which keeps the RecyclerView in step with the list. Each row's options button
 * reports the row's current adapter position to the interface, which can look the entry up in that
 * same list.
 */
package ca.com.melvono.celero.adapters.eTransfers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.eTransfersContactsListInterface;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ContactsResponse;
import ca.com.melvono.celero.pvt.etransfers.eTransfersContacts.models.ItemContact;
import ca.com.melvono.celero.utils.FormatterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class eTransfersContactsListAdapter extends RecyclerView.Adapter<eTransfersContactsListAdapter.ViewHolder> {

    private List<ContactsResponse> contactsList;
    private eTransfersContactsListInterface contactsListInterface;

    /**
     * Every holder created is appended here, and none is ever removed.
     */
    private ArrayList<ViewHolder> allViews = new ArrayList<>();

    public eTransfersContactsListAdapter(List<ContactsResponse> contactsList, eTransfersContactsListInterface contactsListInterface) {
        this.contactsList = contactsList;
        this.contactsListInterface = contactsListInterface;
    }

    public void add(ContactsResponse item) {
        // Appending is an insert at the current size. With 3 entries, the new one goes to index 3.
        insert(item, contactsList.size());
    }

    public void addAll(ContactsResponse[] itemArray) {
        // start is read before adding. With 4 entries and an array of 2, the new rows are 4 and 5,
        // and the notification covers (4, 2).
        int start = this.contactsList.size();
        this.contactsList.addAll(start, Arrays.asList(itemArray));
        notifyItemRangeInserted(start, itemArray.length);
    }

    public void clear() {
        // The count is taken before clearing, since afterwards the size is 0 and the removal
        // notice would cover no rows.
        int itemCount = this.contactsList.size();
        this.contactsList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public void remove(int position) {
        contactsList.remove(position);
        notifyItemRemoved(position);
    }

    public void insert(ContactsResponse contactsInfoItem, int insertPosition) {
        contactsList.add(insertPosition, contactsInfoItem);
        notifyItemInserted(insertPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. The mutators above call the list directly, so they need
        // a non-null list.
        return contactsList == null ? 0 : contactsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactsResponse contactsResponse = contactsList.get(position);

        holder.contactNameTv.setText(contactsResponse.getName());
        // Both lines are hidden first so a recycled row does not keep an earlier contact's email
        // or phone when this contact has none.
        holder.contactEmailTv.setVisibility(View.GONE);
        holder.contactPhoneNumberTv.setVisibility(View.GONE);

        // Only the EMAIL and SMS types are shown, and other types are skipped. If several entries
        // share a type, the last one in the loop is what the row shows.
        for (ItemContact item: contactsResponse.getContacts()) {
            if("EMAIL".equals(item.getType())) {
                holder.contactEmailTv.setText(item.getContact());
                holder.contactEmailTv.setVisibility(View.VISIBLE);
            } else if("SMS".equals(item.getType())) {
                // The raw number goes through FormatterUtils.formatPhoneNumber and is then placed
                // into the string resource as its format argument.
                holder.contactPhoneNumberTv.setText(holder.itemView.getContext().getString(R.string.etransfers_autodeposit_phone_format, FormatterUtils.formatPhoneNumber(item.getContact())));
                holder.contactPhoneNumberTv.setVisibility(View.VISIBLE);
            }
        }

        // The callback gets the row's current position at the time of the click.
        holder.otherOptionsClick.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                contactsListInterface.onClickButton(currentPosition);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_etransfers_contacts_list_item, parent, false);

        ViewHolder vh = new ViewHolder(itemView);

        allViews.add(vh);

        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView contactNameTv;
        TextView contactEmailTv;
        TextView contactPhoneNumberTv;
        ImageButton otherOptionsClick;

        public ViewHolder(View itemView) {
            super(itemView);
            this.contactNameTv = itemView.findViewById(R.id.etransfers_contact_name_tv);
            this.contactEmailTv = itemView.findViewById(R.id.etransfers_contact_email_tv);
            this.contactPhoneNumberTv = itemView.findViewById(R.id.etransfers_contact_phone_number_tv);
            this.otherOptionsClick = itemView.findViewById(R.id.etransfers_contact_other_options_ib);
        }

    }

}
