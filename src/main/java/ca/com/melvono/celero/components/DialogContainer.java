/*
 * Shows a title-less dialog fragment made of a toolbar and a content area (containerViewGroup)
 * that callers fill; the toolbar has a title, a close button and a search button. onCreateDialog
 * builds the Dialog, which restarts the session countdown on each touch-down and sends back
 * presses to doDismiss. onCreateView inflates the shared layout and stores its views in protected
 * fields. Each onStart sizes the window to fill its parent, with a transparent background and no
 * dim. show logs failures instead of throwing them.
 */
package ca.com.melvono.celero.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.AutoResizeTextView;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.utils.DialogUtils;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.LogUtils;

public class DialogContainer extends DialogFragment {
    public static String TAG = DialogContainer.class.getSimpleName();

    /**
     * Holds the Dialog built in onCreateDialog; the other methods read it back through
     * getDialog().
     */
    protected Dialog dialog;
    protected View closeBt, searchBt;
    /**
     * containerViewGroup, titleTextView, closeBt and searchBt are assigned in onCreateView and are
     * null until it runs.
     */
    protected ViewGroup containerViewGroup;
    protected AutoResizeTextView titleTextView;

    /**
     * Called when the back button is pressed; dismisses the dialog.
     */
    public void doDismiss() {
        dismiss();
    }

    public void hideKeyboard() {
        // This hides the keyboard on the dialog's own window, keeping its pan adjustment.
        Dialog current = getDialog();
        // Does nothing when there is no dialog or window yet, or no longer.
        if (current == null || current.getWindow() == null) return;
        Window window = current.getWindow();
        // setSoftInputMode replaces the whole mode, so ADJUST_PAN (also set in onCreateDialog) is
        // ORed back in; ALWAYS_HIDDEN keeps the keyboard closed when the window regains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token targets this dialog's window, not the activity's.
        if (imm != null) imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            // getDialog() is expected to be non-null here; the slide-up animation is written
            // straight into the window attributes.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog subclass uses the fragment's theme, so setStyle or getTheme
        // overrides still apply.
        dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN resets the timer, so a drag or long press counts once; cancel
                // then start restarts the countdown from its full length.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Restart the session timeout on user interaction
                    if (MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
                        MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                        MobileSessionInformation.getSingleton().getCountDownTimer().start();
                    }
                }
                // The event is then dispatched normally, so touch handling is unchanged.
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public void onBackPressed() {
                // Back press skips Dialog's default cancel and goes through doDismiss, so a
                // subclass that overrides doDismiss changes only back-press behaviour.
                doDismiss();
            }
        };
        if (dialog.getWindow() != null) {
            // requestFeature has to run before the window gets content, which only happens later
            // in onCreateView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no inflater the fragment supplies no view.
        if (inflater == null) return null;
        if (this.getDialog().getWindow() != null)
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The cast requires the layout's root to be a SuperRelativeLayout; its loading view is
        // hidden so the content shows at once.
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.dialog_container_layout, container, false);
        view.hideLoadingView();

        containerViewGroup = view.findViewById(R.id.dialog_container_content_fl);

        View toolbar = view.findViewById(R.id.dialog_container_close_toolbar_include);
        // In right-to-left layouts the toolbar takes the mirrored gradient; an Activity is needed
        // to load the drawable.
        if (CoreApplicationClass.isRtl() && getActivity() != null) {
            toolbar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }

        titleTextView = view.findViewById(R.id.dialog_container_toolbar_title_tv);
        // Both buttons are looked up inside the toolbar; only closeBt gets a listener here.
        closeBt = toolbar.findViewById(R.id.dialog_container_toolbar_close_ll);
        searchBt = toolbar.findViewById(R.id.dialog_container_toolbar_search_ll);

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dismiss directly, so an override of doDismiss does not affect the close
                // button.
                DialogContainer.this.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        /*
         * dismiss all dialogs before showing this one
         */
        DialogUtils.dismissAllDialogs(getParentFragmentManager(), this, false);
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Both cancel flags are applied again on every start.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // Retrieve the current window from the dialog
            Window window = dialog.getWindow();
            if (window != null) {
                // Set the dialog to match its parent's size
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                // Make the dialog background transparent
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // With the dim amount at zero the screen behind is not darkened.
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0.0f);

                // Apply a vertical offset of one to the window
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.y = 1;
                // setAttributes is what pushes the edited lp back to the window; changing the
                // object alone has no effect.
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An exception such as showing after state was saved is logged at verbose level, and
            // the dialog then does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.v(TAG, e.toString());
        }
    }
}
