/*
 * Copies the optional styling from alert text and button models onto their views, and skips each
 * null setting so the layout's own value stays in effect. Each method sets the text first, then
 * the appearance style, colour, font, max lines, style, size, and finally the gravity or
 * background, so where settings overlap the later one wins. From API level M the methods use the
 * newer resource calls, and below it they use ContextCompat.
 */
package android.obledor.com.uicomponents.alert;

import android.content.Context;
import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

class AlertViewStyler {
    // Applies the model's settings to the button, or hides the button when there is no model.
    static void applyButtonStyle(EbkAlertButton model, EbkButton view, Context context) {
        if (model == null) {
            view.setVisibility(View.GONE);
        } else {
            int color;
            view.setText(model.getTextContent());
            // The text appearance is applied before the explicit colour, so a colour in the model
            // overrides the colour from the appearance style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (model.getTextAppearanceStyle() != null)
                    view.setTextAppearance(model.getTextAppearanceStyle());
                if (model.getTextColor() != null)
                    view.setTextColor(context.getResources().getColor(model.getTextColor(), null));
                if (model.getButtonBackgroundColor() != null) {
                    color = context.getResources().getColor(model.getButtonBackgroundColor(), null);
                    view.setBackgroundColor(color);
                }

            } else {
                if (model.getTextAppearanceStyle() != null)
                    view.setTextAppearanceFromContext(context, model.getTextAppearanceStyle());
                if (model.getTextColor() != null)
                    view.setTextColor(ContextCompat.getColor(context, model.getTextColor()));
                if (model.getButtonBackgroundColor() != null) {
                    color = ContextCompat.getColor(context, model.getButtonBackgroundColor());
                    view.setBackgroundColor(color);
                }
            }
            if (model.getTextFont() != null)
                view.setTypeface(model.getTextFont());
            if (model.getTextMaxLines() != null)
                view.setMaxLines(model.getTextMaxLines());
            // Passing null as the family replaces any font set just above with the default family
            // in this style, so a model with both settings loses its font.
            if (model.getTextStyle() != null)
                view.setTypeface(null, model.getTextStyle());
            // The size is in scaled pixels, so 16 means 16 sp and scales with the user's font-size
            // setting.
            if (model.getTextSize() != null)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize().intValue());
            // setBackgroundResource replaces the whole background, so a drawable set here
            // overrides the background colour applied above.
            if (model.getButtonLayoutDrawable() != null)
                view.setBackgroundResource(model.getButtonLayoutDrawable());
        }
    }

    // Applies the model's settings to the text view, or hides the view when there is no model.
    static void applyTextStyle(DialogTextContent model, TextView view, Context context) {
        if (model == null) {
            view.setVisibility(View.GONE);
        } else {
            int color;
            view.setText(model.getText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (model.getTextAppearanceStyle() != null)
                    view.setTextAppearance(model.getTextAppearanceStyle());
                if (model.getTextColor() != null) {
                    color = context.getResources().getColor(model.getTextColor(), null);
                    view.setTextColor(color);
                }

            } else {
                // Below API level M only the deprecated overload that takes a context is
                // available.
                if (model.getTextAppearanceStyle() != null)
                    view.setTextAppearance(context, model.getTextAppearanceStyle());
                if (model.getTextColor() != null) {
                    color = ContextCompat.getColor(context, model.getTextColor());
                    view.setTextColor(color);
                }
            }
            if (model.getTextFont() != null)
                view.setTypeface(model.getTextFont());
            if (model.getTextMaxLines() != null)
                view.setMaxLines(model.getTextMaxLines());
            // Like the button path, this call with a null family replaces any font set just above.
            if (model.getTextStyle() != null)
                view.setTypeface(null, model.getTextStyle());
            if (model.getTextSize() != null)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getTextSize());
            // The value is a Gravity flag combination, for example Gravity.CENTER.
            if (model.getGravity() != null)
                view.setGravity(model.getGravity());
        }
    }
}
