/*
 * Shows a fingerprint dialog backed by the Reprint library and reports results to a
 * FingerprintRecognizedListener. newInstance stores the title and button text as arguments, and
 * onCreateDialog reads them back with defaults and builds a MaterialDialog whose icon and status
 * views the callbacks update. Each onResume starts authentication with this fragment as listener.
 * A failure shows an error state for 1600 ms before the hint returns. Success shows a success
 * state and, 1300 ms later, notifies the listener and dismisses. A cancel or destroy stops
 * authentication.
 */
package com.obledor.android.core.utils.biometric;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;

public class FingerprintDialog extends DialogFragment
        implements AuthenticationListener {


    private ImageView iconView;
    private TextView statusTextView;
    private String title;
    private String negativeButtonText;

    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates has none,
     * and the null checks skip every notification.
     */
    private FingerprintRecognizedListener listener;
    /**
     * Holds the code from the latest onFailure or onSuccess and is handed on when the dialog is
     * cancelled.
     */
    private int lastErrorCode;

    public FingerprintDialog() {
    }

    /**
     * Relies on onCreateDialog having built a MaterialDialog. On success it blocks presses during
     * the 1300 ms before dismissal.
     */
    private void setButtonsEnabled(boolean enabled) {
        MaterialDialog dlg = (MaterialDialog) getDialog();
        dlg.getActionButton(DialogAction.POSITIVE).setEnabled(enabled);
        dlg.getActionButton(DialogAction.NEGATIVE).setEnabled(enabled);
    }

    /**
     * These argument keys must match the ones read in onCreateDialog.
     */
    public static FingerprintDialog newInstance(String title, String negativeButtonText) {
        Bundle args = new Bundle();
        args.putString("fingerprintTitle", title);
        args.putString("fingerprintNegativeButtonText", negativeButtonText);
        FingerprintDialog frag = new FingerprintDialog();
        frag.setArguments(args);
        return frag;
    }

    public FingerprintDialog addFingerprintRecognizedListener(FingerprintRecognizedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reached through the negative button, which calls cancel, or through back. Authentication
     * stops first, then the listener gets reason UNKNOWN, non-fatal, the stored lastErrorCode and
     * 6, the same literal BiometricManager passes for cancels.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Reprint.cancelAuthentication();
        if (listener != null) {
            listener.onCancel(AuthenticationFailureReason.UNKNOWN, false, getResources().getString(R.string.fingerprint_error_canceled), lastErrorCode, Integer.parseInt("6"));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = CoreApplicationClass.getInstance().getContext();
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("fingerprintTitle");
            negativeButtonText = args.getString("fingerprintNegativeButtonText");
        }
        // Falls back when arguments or their values are missing, using the same defaults as
        // BiometricManager.Builder.
        if (title == null) {
            title = context.getString(R.string.fingerprint_sign_in);
        }
        if (negativeButtonText == null) {
            negativeButtonText = context.getString(android.R.string.cancel);
        }
        MaterialDialog dialog = new MaterialDialog.Builder(CoreApplicationClass.getInstance().getTopActivity())
                .title(title)
                .customView(R.layout.fingerprint_dialog_container, false)
                .negativeText(negativeButtonText)
                .negativeColor(getResources().getColor(R.color.dialog_cancel_text_color))
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With autoDismiss off, the button would do nothing by itself. Cancelling
                        // rather than dismissing routes through onCancel, so the listener hears
                        // about it.
                        dialog.cancel();
                    }
                }).build();
        // The custom view exists because customView was set above, and its two children are kept
        // for the result callbacks.
        View v = dialog.getCustomView();
        assert v != null;
        iconView = v.findViewById(R.id.fingerprint_icon);
        statusTextView = v.findViewById(R.id.fingerprint_status);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Restores the hint colour, text and icon. It skips the update when the fragment is no longer
     * attached.
     */
    Runnable resetHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }
            statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.hint));
            statusTextView.setText(getResources().getString(R.string.fingerprint_hint));
            iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    /**
     * The code is stored even when detached, then the error state is drawn. Removing the pending
     * reset first gives each new failure the full 1600 ms. When errorCode equals 7 the listener
     * also gets onCancel and the dialog closes with state loss allowed.
     */
    @Override
    public void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int lastErrorCode, int errorCode) {
        this.lastErrorCode = lastErrorCode;
        if (getActivity() == null) {
            return;
        }
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusTextView.setText(getResources().getString(R.string.fingerprint_notRecognized));
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.error));
        statusTextView.removeCallbacks(resetHintRunnable);
        statusTextView.postDelayed(resetHintRunnable, 1600);
        if (listener != null) {
            listener.onFailure();
            if (errorCode == 7) {
                listener.onCancel(failureReason, fatal, errorMessage, lastErrorCode, errorCode);
                this.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog closed by dismiss, not cancel, must not leave the sensor reporting to it.
        Reprint.cancelAuthentication();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so authentication restarts each time the dialog returns to the
        // foreground.
        Reprint.authenticate(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Cancels any pending hint reset so it cannot overwrite the success state during the delay.
     */
    @Override
    public void onSuccess(int errorCode) {
        lastErrorCode = errorCode;
        setButtonsEnabled(false);
        statusTextView.removeCallbacks(resetHintRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.success));
        statusTextView.setText(getResources().getString(R.string.fingerprint_success));
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                }
                dismissAllowingStateLoss();
            }
        }, 1300);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
