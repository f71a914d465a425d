/*
 * Static helpers that apply optional styling to alert views; a null setting leaves the view's
 * current value in place. Color arguments are resource IDs, resolved through the resources on API
 * 23 and later and through ContextCompat before that.
 */
package ca.com.melvono.celero.components.topAlert;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class TopAlertUtils {

    /**
     * separatorWidth is written straight into the layout params, so it is taken as a pixel value.
     */
    static void setSeparatorUISettings(View separator, Context context, Integer separatorColor, Integer separatorWidth) {
        if (separatorWidth != null) {
            separator.getLayoutParams().width = separatorWidth;
        }

        if (separatorColor != null) {
            int color;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = context.getResources().getColor(separatorColor, null);
            } else {
                color = ContextCompat.getColor(context, separatorColor);
            }
            
            separator.setBackgroundColor(color);
        }
    }

    /**
     * A null textObject hides the TextView entirely. Otherwise the text appearance is applied
     * before the color, so an explicit color overrides the one from the style.
     */
    static void setTextUISettings(TopAlertTextObject textObject, TextView textView, Context context) {
        if (textObject == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(textObject.getTextContent());
            int color = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (textObject.getTextAppearanceStyle() != null) {
                    textView.setTextAppearance(textObject.getTextAppearanceStyle());
                }
                if (textObject.getTextColor() != null) {
                    color = context.getResources().getColor(textObject.getTextColor(), null);

                    textView.setTextColor(color);
                }
            } else {
                if (textObject.getTextAppearanceStyle() != null) {
                    textView.setTextAppearance(context, textObject.getTextAppearanceStyle());
                }

                if (textObject.getTextColor() != null) {
                    color = ContextCompat.getColor(context, textObject.getTextColor());

                    textView.setTextColor(color);
                }
            }

            if (textObject.getTextFont() != null) {
                textView.setTypeface(textObject.getTextFont());
            }

            if (textObject.getTextMaxLines() != null) {
                textView.setMaxLines(textObject.getTextMaxLines());
            }

            if (textObject.getTextStyle() != null) {

                textView.setTypeface(null, textObject.getTextStyle());
            }

            if (textObject.getTextSize() != null) {
                // The size is read in dip units, not pixels or sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textObject.getTextSize());
            }
        }
    }
}
