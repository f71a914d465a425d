package ca.com.melvono.celero.pvt.settings;

import ca.com.melvono.celero.BankTestSession;
import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

/** What the settings tests read off the screen: the texts of the latest dialog (the top alerts). */
public final class SettingsViews {

    private SettingsViews() {
    }

    /** True when the latest dialog shown (a top alert, a confirmation) is showing and holds that text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && BankTestSession.holdsText(dialog.getWindow().getDecorView(), text);
    }
}
