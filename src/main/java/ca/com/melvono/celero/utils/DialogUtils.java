package ca.com.melvono.celero.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the dialogs shown by the app's screens.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Dismisses every dialog held by the given fragment manager except {@code except}, so only one
     * dialog is on screen at a time.
     *
     * @param manager         the fragment manager whose dialogs are dismissed
     * @param except          the dialog to keep (may be null)
     * @param includeChildren whether dialogs held by the child fragment managers are dismissed too
     */
    public static void dismissAllDialogs(FragmentManager manager, DialogFragment except, boolean includeChildren) {
        if (manager == null) {
            return;
        }
        // A copy, since dismissing removes fragments from the manager's list.
        List<Fragment> fragments = new ArrayList<>(manager.getFragments());
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof DialogFragment && fragment != except) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            if (includeChildren && fragment.isAdded()) {
                dismissAllDialogs(fragment.getChildFragmentManager(), except, true);
            }
        }
    }
}
