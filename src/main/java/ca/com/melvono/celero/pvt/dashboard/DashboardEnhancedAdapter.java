/*
 * Pager adapter that shows each message as a page rendering its HTML in a WebView, reporting read
 * more and close taps to a DashboardEnhancedAdapterInterface. When a page finishes loading, its
 * body height is read through JavaScript, and processHeight may ask the listener to resize via
 * refreshList. Closing removes the message from the list the adapter was given. Because
 * getItemPosition reports POSITION_NONE, the pager then rebuilds its pages.
 */
package ca.com.melvono.celero.pvt.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;

import com.obledor.android.core.model.network.objects.messages.MessageItem;

import java.util.List;

public class DashboardEnhancedAdapter extends PagerAdapter {

    public interface DashboardEnhancedAdapterInterface {
        public void readMoreButtonAction(MessageItem message);

        public void closeButtonAction(MessageItem message);

        public void refreshList(int maxHeigth);
    }

    private Context context;
    private DashboardEnhancedAdapterInterface actions;
    /**
     * cellSRL and webView are overwritten by every instantiateItem call, so after several pages
     * they refer to the most recently created one.
     */
    SuperRelativeLayout cellSRL;
    private WebView webView;
    private List<MessageItem> messageItems;
    /**
     * Height last stored by processHeight. It starts at 0, so the first page whose body height
     * parses above 0 can trigger refreshList.
     */
    private int maxHeigth = 0;
    private final static int CONST_MAX_HEIGTH = 160;

    DashboardEnhancedAdapter(List<MessageItem> messageItems, DashboardEnhancedAdapterInterface actions) {
        this.messageItems = messageItems;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of failing on size().
        if (messageItems == null || messageItems.isEmpty()) {
            return 0;
        } else {
            return messageItems.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(R.layout.adapter_dashboard_enhanced, null, false);
        // context is taken from the first inflated page only; processHeight later uses it for the
        // display density.
        if (context == null)
            context = layout.getContext();
        cellSRL = (SuperRelativeLayout) layout.findViewById(R.id.adapter_enhanced_cell);
        webView = (WebView) layout.findViewById(R.id.adapter_enhanced_webView);
        Button buttonReadMore = (Button) layout.findViewById(R.id.adapter_enhanced_read_more);
        ImageView closeButton = (ImageView) layout.findViewById(R.id.adapter_enhanced_close_button);

        final MessageItem message = messageItems.get(position);
        initWebView(cellSRL, webView, message.getMessage());
        initReadMoreAction(buttonReadMore, message);
        initCloseAction(closeButton, message);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void initReadMoreAction(View readMoreButton, final MessageItem message) {
        readMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actions.readMoreButtonAction(message);
            }
        });
    }

    private void initCloseAction(View closeButton, final MessageItem message) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // messageItems is the caller's own list object, so the removal shows there too.
                // The listener is told before notifyDataSetChanged rebuilds the pages.
                messageItems.remove(message);
                actions.closeButtonAction(message);
                notifyDataSetChanged();
            }
        });
    }

    private void initWebView(final SuperRelativeLayout superRelativeLayout, WebView webView, String url) {
        superRelativeLayout.showLoadingView();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // The callback receives the offsetHeight result as a string, which processHeight
                // parses; a value that is not a plain integer is ignored.
                view.evaluateJavascript("document.querySelector('body').offsetHeight",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                processHeight(view, value);
                            }
                        });
                super.onPageFinished(view, url);
                superRelativeLayout.hideLoadingView();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the height query, while file and content access stay off for
        // the message HTML.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // The url argument is used as page data, not a location: the message text is loaded as
        // HTML with no base URL.
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

    @JavascriptInterface
    public void processHeight(String body_scroll_height) {
        processHeight(webView, body_scroll_height);
    }

    private void processHeight(final WebView webView, final String body_scroll_height) {
        // Posting runs the check on the view's UI thread, because a JavascriptInterface call
        // arrives on a background thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                int bodyHeight;
                try {
                    bodyHeight = Integer.parseInt(body_scroll_height);
                } catch (NumberFormatException e) {
                    return;
                }
                // Example: on the first call, body height 400 passes 0 < 400. A webView height of
                // 300 px at density 2.0 stores 600 and calls refreshList(760). A later body height
                // of 500 fails 600 < 500, so nothing is sent.
                if (context != null && webView.getHeight() > 0 && maxHeigth < bodyHeight) {
                    maxHeigth = (int) (webView.getHeight() * context.getResources().getDisplayMetrics().density);
                    actions.refreshList(maxHeigth + CONST_MAX_HEIGTH);
                }
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
        // all pages, so a closed message disappears and the rest shift positions.
        return POSITION_NONE;
    }
}
