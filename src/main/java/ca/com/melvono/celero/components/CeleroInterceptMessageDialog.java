/*
 * A dialog fragment that shows an HTML string in a WebView, with a "remind me later" button and a
 * close icon. The HTML and both listeners are stored through setters and must be set before
 * onCreateView reads them. The dialog is not dismissed by either control unless the supplied
 * listener does it. onResume sizes the window to wrap its content.
 */
package ca.com.melvono.celero.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;

public class CeleroInterceptMessageDialog extends DialogFragment {

    /**
     * HTML markup rendered as the dialog body; read once when the view is created.
     */
    private String data;
    private View.OnClickListener remindMeLaterListener;
    private View.OnClickListener closeListener;

    private View.OnClickListener getCloseListener() {
        return closeListener;
    }

    /**
     * The listener is attached as given; if it is null, tapping the icon does nothing.
     */
    private void initCloseButton(ImageView closeIcon) {
        closeIcon.setOnClickListener(getCloseListener());
    }

    private void initRemindButton(Button remindButton) {
        remindButton.setOnClickListener(getRemindMeLaterListener());
    }

    /**
     * The white background covers the transparent window set in onCreateView. With a null base
     * URL, relative links in the markup have no origin to resolve against.
     */
    private void initWebView(WebView webView, String data) {
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "UTF-8", null);
    }

    public String getData() {
        return data;
    }

    public View.OnClickListener getRemindMeLaterListener() {
        return remindMeLaterListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a RelativeLayout, or a ClassCastException is
        // thrown.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.intercept_message_dialog, container, false);
        WebView webView = view.findViewById(R.id.webView);
        Button remindButton = view.findViewById(R.id.remind_me_later);
        ImageView closeIcon = view.findViewById(R.id.close_icon);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initWebView(webView, getData());
        initRemindButton(remindButton);
        initCloseButton(closeIcon);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume rather than onCreateView, since the window layout is set once the
        // dialog is showing; this keeps the dialog only as large as its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRemindMeLaterListener(View.OnClickListener remindMeLaterListener) {
        this.remindMeLaterListener = remindMeLaterListener;
    }
}
