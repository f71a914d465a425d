package android.obledor.com.uicomponents.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Dialog helpers of the components.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Called from a dialog's onStart. The starting dialog is the last one the manager added;
     * earlier dialogs under the same tag (the same dialog opened twice, as by a double tap) are
     * dismissed, so only one copy stays shown. Dialogs under other tags are left alone.
     */
    public static void onDialogStart(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        DialogFragment starting = null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                starting = (DialogFragment) fragment;
            }
        }
        if (starting == null || starting.getTag() == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && fragment != starting
                    && starting.getTag().equals(fragment.getTag())) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
