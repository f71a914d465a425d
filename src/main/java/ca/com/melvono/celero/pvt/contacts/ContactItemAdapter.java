/*
 * Binds contact rows from a list of content results into a RecyclerView and turns taps into
 * actions. onBindViewHolder picks an icon and display text from each row's description.
 * createContactView then fills the holder and installs a click listener that switches on that same
 * description. Email, phone and link rows start system intents through the Context captured in
 * onCreateViewHolder. Contact form and Ralderel rows are handed to the ContactListener given in
 * the constructor.
 */
package ca.com.melvono.celero.pvt.contacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class ContactItemAdapter extends RecyclerView.Adapter<ContactItemAdapter.ViewHolder> {
    private List<ResponseContent.ResponseContentResult> dataList;
    private ContactListener callback;
    /**
     * Set in onCreateViewHolder from the parent, so it exists only after the first holder is
     * created; binding and every click handler read it.
     */
    private Context context;
    private View view;
    /**
     * Only selects which contact form string the Contact Form row shows.
     */
    private boolean isPublicArea;

    /**
     * Scheme prefixes that callOnClickListenerWebSite checks for and adds.
     */
    private static final String URL_HTTPS = "https://";
    private static final String URL_HTTP = "http://";

    /**
     * Receives the two row kinds the adapter does not act on itself; the host decides what opening
     * the form or the Ralderel chat does.
     */
    public interface ContactListener {

        void onClickContactForm();
        void onClickRalderelChat();

    }

    public ContactItemAdapter(List<ResponseContent.ResponseContentResult> contactList,
                              boolean isPublicArea, ContactListener callback) {
        this.dataList = contactList;
        this.isPublicArea = isPublicArea;
        this.callback = callback;
    }

    private void callOnClickListenerEmail(String value) {
        // Puts one recipient address in EXTRA_EMAIL and wraps the intent in a chooser, so the user
        // picks the mail app.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{value});
        context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    private void callOnClickListenerPhone(String value) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
        // example, value 5551234 becomes the URI tel:5551234.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String urlPhone = "tel:" + value;
        intent.setData(Uri.parse(urlPhone));
        context.startActivity(intent);
    }

    private void callOnClickListenerRalderel() {
        callback.onClickRalderelChat();
    }

    private void callOnClickListenerWebSite(String value) {
        // Values that are null or do not match Patterns.WEB_URL are ignored, and no activity
        // starts.
        if (value != null && Patterns.WEB_URL.matcher(value).matches()) {
            Intent webSiteIntent;
            if (!value.contains(URL_HTTP) && !value.contains(URL_HTTPS)) {
                value = URL_HTTPS + value;
                webSiteIntent = new Intent(Intent.ACTION_VIEW);
            } else {
                webSiteIntent = new Intent(Intent.ACTION_VIEW);
            }
            webSiteIntent.setData(Uri.parse(value));
            context.startActivity(webSiteIntent);
        }
    }

    private void createContactView(ContactItemAdapter.ViewHolder holder, @DrawableRes int drawableResIcon, String type,
                                   String title, String description, String value) {

        holder.contactItemDescription.setText(description);
        // Holders are recycled, so both branches set visibility; otherwise a title shown or hidden
        // for an earlier row would carry over.
        if (StringUtils.isNotEmpty(title)) {
            holder.contactItemTitle.setVisibility(View.VISIBLE);
            holder.contactItemTitle.setText(title);
        } else {
            holder.contactItemTitle.setVisibility(View.GONE);
        }

        holder.contactItemIcon.setImageDrawable(context.getResources().getDrawable(drawableResIcon));

        // A new listener is set on every bind so that it captures this row's type and value; a
        // null type would throw NullPointerException in the switch.
        holder.contactLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types not listed here match no case, and the tap does nothing.
                switch (type) {
                    case "Email":
                        callOnClickListenerEmail(value);
                        break;
                    case "Phone":
                        callOnClickListenerPhone(value);
                        break;
                    // Social and appointment rows all open their raw value as a web address.
                    case "Website":
                    case "Facebook":
                    case "Twitter":
                    case "Linkedin":
                    case "Instagram":
                    case "Appointment":
                        callOnClickListenerWebSite(value);
                        break;
                    case "Contact Form":
                        // The tapped view is disabled for 1000 ms, so a quick second tap cannot
                        // call onClickContactForm again before it is re-enabled.
                        v.setEnabled(false);
                        callback.onClickContactForm();
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() { v.setEnabled(true); }
                        }, 1000);
                        break;
                    case "Ralderel":
                        callOnClickListenerRalderel();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactItemAdapter.ViewHolder holder, int position) {
        ResponseContent.ResponseContentResult contact = dataList.get(position);
        // Description and value both default to the raw text. The switch then replaces the shown
        // description for most types, while value stays the raw text used on click. For example, a
        // Facebook row displays the word Facebook, but tapping it opens its value text.
        int icon = 0;
        String title = null;
        String description = contact.getValueAsText();
        String value = contact.getValueAsText();

        switch (contact.getDescription()) {
            case "Facebook":
                icon = R.drawable.ic_facebook;
                description = contact.getDescription();
                break;
            case "Twitter":
                icon = R.drawable.ic_twitter;
                description = contact.getDescription();
                break;
            case "Linkedin":
                icon = R.drawable.ic_linkedin;
                description = contact.getDescription();
                break;
            case "Instagram":
                icon = R.drawable.ic_instagram;
                description = contact.getDescription();
                break;
            case "Website":
                icon = R.drawable.ic_web;
                description = contact.getValueAsText();
                break;
            case "Phone":
                icon = R.drawable.ic_contactus;
                // Phone is the only type that gets a title.
                title = contact.getTitle();
                description = contact.getValueAsText();
                break;
            case "Email":
                icon = R.drawable.ic_email;
                description = contact.getValueAsText();
                break;
            case "Contact Form":
                icon = R.drawable.ic_contactus_form;
                // The Contact Form row's text depends on whether the adapter was built for the
                // public area.
                description = isPublicArea ? context.getString(R.string.contacts_type_contact_form_public) : context.getString(R.string.contacts_type_contact_form_private);
                break;
            case "Ralderel":
                icon = R.drawable.ic_contactus_chat;
                description = context.getString(R.string.contacts_type_ralderel);
                break;
            case "Appointment":
                icon = R.drawable.ic_book;
                description = context.getString(R.string.contacts_type_appointment);
                break;
        }

        // The description, not the display text, is passed as the type, so the click switch keys
        // line up with the cases above.
        createContactView(holder, icon, contact.getDescription(), title, description, value);
    }

    @NonNull
    @Override
    public ContactItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captures the parent's Context for later resource lookups and intents.
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.adapter_contacts_item, parent, false);
        return new ContactItemAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View contactView;
        TextView contactItemDescription;
        TextView contactItemTitle;
        ImageView contactItemIcon;
        ConstraintLayout contactLL;

        /**
         * Views are looked up once per inflated row and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            contactLL = itemView.findViewById(R.id.adapter_contacts_ll);
            contactItemIcon = itemView.findViewById(R.id.adapter_contacts_icon_iv);
            contactItemTitle = itemView.findViewById(R.id.adapter_contacts_title_tv);
            contactItemDescription = itemView.findViewById(R.id.adapter_contacts_description_tv);
            contactView = itemView.findViewById(R.id.adapter_contacts_view);
        }

    }

}
