/*
 * show builds a new TextView and PopupWindow on each call and keeps no reference to either, so
 * every call opens a separate popup that only its own taps close.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.UnitConverterClass;

/**
 * A help text (tooltip) shown in a small popup under the help icon that was tapped. A tap
 * anywhere else closes it.
 */
public class HelpPopup {

    private final Context context;
    private final String text;

    public HelpPopup(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void show(View anchor) {
        // 12 dp of padding, converted to pixels for this context's density.
        int padding = UnitConverterClass.convertDpToPx(12f, context);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        textView.setPadding(padding, padding, padding, padding);

        // focusable=true, together with the background and setOutsideTouchable below, lets a tap
        // outside dismiss the popup.
        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(UnitConverterClass.convertDpToPx(4f, context));
        // A tap on the text itself also closes it.
        textView.setOnClickListener(v -> popupWindow.dismiss());
        // Shown below the anchor, aligned with its left edge.
        popupWindow.showAsDropDown(anchor);
    }
}
