package ca.com.melvono.celero.pvt.settings;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** What the settings tests read off the screen: the texts of the latest dialog (the top alerts). */
public final class SettingsViews {

    private SettingsViews() {
    }

    /** True when the latest dialog shown (a top alert, a confirmation) is showing and holds that text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
