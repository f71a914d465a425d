/*
 * Supplies a ViewPager with one page per message, each rendering the message's HTML in a WebView
 * and wiring its close icon and read-more button to the callback object given at construction. The
 * adapter keeps the list reference it is handed. When the owner removes an item from that same
 * list and calls notifyDataSetChanged, the count shrinks. Because every position is then reported
 * as gone, all pages are rebuilt from the list's current contents.
 */
package ca.com.melvono.celero.newbase.components.enhancedMessages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;

import com.obledor.android.core.model.network.objects.messages.MessageItem;

import java.util.ArrayList;

public class EnhancedMessagesSliderAdapter extends PagerAdapter {

    private final EnhancedMessagesClickInterface enhancedMessagesClickInterface;
    private ArrayList<MessageItem> messagesList;

    public EnhancedMessagesSliderAdapter(ArrayList<MessageItem> messagesList, EnhancedMessagesClickInterface enhancedMessagesClickInterface) {
        this.messagesList = messagesList;
        this.enhancedMessagesClickInterface = enhancedMessagesClickInterface;
    }

    /**
     * Each listener captures the message bound when the page was inflated, not a position, so a
     * page rebuilt after a removal reports its new item.
     */
    private void setListeners(final ViewGroup itemView, MessageItem messageItem) {
        ImageView closeIcon = itemView.findViewById(R.id.close_icon);
        Button readMore = itemView.findViewById(R.id.read_more);
        closeIcon.setOnClickListener(v -> {
            enhancedMessagesClickInterface.onCloseAction(messageItem);
        });
        readMore.setOnClickListener(v -> {
            enhancedMessagesClickInterface.onReadMoreAction(messageItem);
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return messagesList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With three messages and the middle one closed, returning POSITION_NONE makes the pager
        // drop all three pages and request positions 0 and 1 again, which now hold the first and
        // third messages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflates with the application's top activity as context rather than the container's; the
        // page is created detached (attachToRoot false) and then added to the container below, as
        // PagerAdapter requires of instantiateItem.
        LayoutInflater inflater = LayoutInflater.from(MobileApplicationClass.getInstance().getTopActivity());
        final ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.adapter_horizontal_enhanced_message_slider, container, false);
        MessageItem messageItem = messagesList.get(position);
        WebView webView = itemView.findViewById(R.id.webView);
        webView.setBackgroundColor(container.getResources().getColor(R.color.white));
        // With a null base URL and a null history URL, the message string itself is rendered as
        // UTF-8 HTML.
        webView.loadDataWithBaseURL(null, messageItem.getMessage(),
                "text/html", "UTF-8", null);
        setListeners(itemView, messageItem);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view: instantiateItem returns it, destroyItem removes
        // it, and this identity check matches it.
        return view == object;
    }
}
