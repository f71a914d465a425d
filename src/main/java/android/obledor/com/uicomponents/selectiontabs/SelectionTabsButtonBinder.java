/*
 * Applies the settings of a SelectionTabsButton to an existing Button, or hides the Button with
 * GONE when no settings object is given. Each nullable property is applied only when it is set, so
 * unset ones keep whatever the inflated layout gave the button. Colour settings are colour
 * resource ids resolved through the Context, with one branch for API 23 and later and one for
 * older releases. The icon is placed last, on the side chosen by the tab's icon position number.
 */
package android.obledor.com.uicomponents.selectiontabs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

public class SelectionTabsButtonBinder {
    public static void bind(SelectionTabsButton tab, Button button, Context context) {
        if (tab != null) {
            button.setText(tab.getTextContent());
            // A tab without text, such as an icon-only one, gets the content description so
            // accessibility services still have a label. A tab with text keeps its text as the
            // label.
            if (TextUtils.isEmpty(tab.getTextContent())) {
                button.setContentDescription(tab.getContentDescription());
            }

            // API 23 added Resources.getColor with a theme argument and the one-argument
            // setTextAppearance. Older releases use the Context-based forms in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The appearance is applied before the text colour, so an explicit textColor
                // overrides the colour the appearance style sets.
                if (tab.getTextAppearanceStyle() != null) {
                    button.setTextAppearance(tab.getTextAppearanceStyle());
                }
                if (tab.getTextColor() != null) {
                    button.setTextColor(context.getResources().getColor(tab.getTextColor(), null));
                }
                if (tab.getButtonBackgroundColor() != null) {
                    button.setBackgroundColor(context.getResources().getColor(tab.getButtonBackgroundColor(), null));
                }
            } else {
                if (tab.getTextAppearanceStyle() != null) {
                    button.setTextAppearance(context, tab.getTextAppearanceStyle());
                }
                if (tab.getTextColor() != null) {
                    button.setTextColor(ContextCompat.getColor(context, tab.getTextColor()));
                }
                if (tab.getButtonBackgroundColor() != null) {
                    button.setBackgroundColor(ContextCompat.getColor(context, tab.getButtonBackgroundColor()));
                }
            }

            if (tab.getTextFont() != null) {
                button.setTypeface(tab.getTextFont());
            }

            if (tab.getTextMaxLines() != null) {
                button.setMaxLines(tab.getTextMaxLines());
            }

            // This runs after the textFont call and passes a null family, so a set style replaces
            // a custom font with the default family in that style.
            if (tab.getTextStyle() != null) {
                button.setTypeface(null, tab.getTextStyle());
            }

            if (tab.getTextSize() != null) {
                // Size is in dip, so 16 gives 16dp text that does not follow the user's font scale
                // setting.
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tab.getTextSize());
            }

            // Set after the background colour, so when both are given the drawable replaces the
            // colour.
            if (tab.getButtonLayoutDrawable() != null) {
                button.setBackgroundResource(tab.getButtonLayoutDrawable());
            }

        } else {
            // Returns right away because the icon code below reads from the tab.
            button.setVisibility(View.GONE);
            return;
        }

        // fromValue maps any unknown number to top, so 7 puts the icon above the text. Relative
        // placement treats left as start and right as end, and these swap in right-to-left
        // layouts. A 0 in the other slots means no drawable there.
        switch (SelectionTabsFragment.IconPosition.fromValue(tab.getIconPosition())) {
            case ICON_POSITION_LEFT:
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(tab.getIconDrawable(), 0, 0, 0);
                break;
            case ICON_POSITION_TOP:
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, tab.getIconDrawable(), 0, 0);
                break;
            case ICON_POSITION_RIGHT:
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, tab.getIconDrawable(), 0);
                break;
            case ICON_POSITION_BOTTOM:
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, tab.getIconDrawable());
                break;
            default:
                // no op
                break;
        }
    }
}
