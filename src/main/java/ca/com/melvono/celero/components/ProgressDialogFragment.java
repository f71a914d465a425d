/*
 * Shows a full-screen, non-cancelable loading dialog that holds a LoadingView. newInstance returns
 * one shared static instance. show and dismiss flush pending fragment transactions and check
 * isAdded, so repeated or late calls are skipped or logged instead of throwing. The LoadingView is
 * shown when the view is created, then hidden and released when the view is destroyed.
 */
package ca.com.melvono.celero.components;

import android.content.DialogInterface;
import android.obledor.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;

import com.obledor.android.core.utils.LogUtils;

import java.io.Serializable;

public class ProgressDialogFragment extends DialogFragment implements Serializable {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();
    private static final long serialVersionUID = 1905122041950251207L;
    private LoadingView loadingView;

    /**
     * Set on the first newInstance call and never cleared, so later calls reuse the same fragment.
     */
    private static ProgressDialogFragment myFragment = null;

    /**
     * Method responsible to return a new instance and avoid creating multiple instances from that dialog fragment.
     */
    public static ProgressDialogFragment newInstance() {
        if (myFragment == null) {
            myFragment = new ProgressDialogFragment();
        }
        return myFragment;
    }

    @Override
    public void dismiss() {
        if (isResumed()) {
            FragmentManager manager = getFragmentManager();
            // While resumed, pending transactions are flushed first so that a queued show is
            // committed before the dismissal.
            if (manager != null) manager.executePendingTransactions();
        } else {
            Log.e("onPause", "onPause");
        }

        // Allowing state loss lets dismissal after the state is saved proceed without throwing.
        // Nothing happens if the fragment is neither added nor waiting to be added.
        if (isAdded() || getFragmentManager() != null)
            dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate");
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.MyDialogFragment;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(TAG, "onCreateView");
        if (this.getDialog().getWindow() != null)
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_fragment_loading, container);

        loadingView = view.findViewById(R.id.loading_view);
        loadingView.show();

        // Not cancelable, so back presses do not close the loader; only dismiss does.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog from dismissing
        // the fragment when the view is torn down.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        // loadingView is assumed to have been set in onCreateView.
        loadingView.hide();
        loadingView = null;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtils.v(TAG, "onDismiss");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v(TAG, "onStart");
        if (getDialog().getWindow() == null) return;
        // Filling the parent makes the loading overlay cover the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            try {
                // Flushing first lets isAdded see a show that is still queued. For example, a
                // second show call made while the first commit is pending is then skipped.
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                LogUtils.v(TAG, e.toString());
            }
        }

        if (!isAdded()) {
            try {
                // RuntimeExceptions from showing are logged and not rethrown.
                super.show(manager, tag);
            } catch (RuntimeException e) {
                LogUtils.v(TAG, e.toString());
            }
        }
    }


}
