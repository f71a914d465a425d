package com.obledor.android.core.utils.biometric;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;

/**
 * Shows a biometric prompt and reports the outcome to a FingerprintRecognizedListener. It uses
 * androidx BiometricPrompt from API 23 and FingerprintDialog below that. The constructor is
 * private, so instances come only from Builder.
 */
public class BiometricManager {
    private static final String TAG = BiometricManager.class.getName();

    private final String title;
    private final String description;
    private final String negativeButtonText;

    /**
     * Constructor
     *
     * @param title              title for fingerprint prompt
     * @param description        description for the sign in with fingerprint reason
     * @param negativeButtonText text for negative button (e.g. Cancel)
     */
    private BiometricManager(String title, String description, String negativeButtonText) {
        this.title = title;
        this.description = description;
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Show Biometric Prompt to start authentication process showing prompt
     *
     * @param fragment Fragment that needs biometric
     * @param listener listener notified on failure (wrong fingerprint) and on success (right fingerprint)
     */
    private void showFragmentPrompt(@NonNull Fragment fragment, @NonNull final FingerprintRecognizedListener listener) {

        // With only biometric authenticators allowed, BiometricPrompt requires a non-empty
        // negative button text or build() throws. Confirmation required makes the user tap to
        // confirm after a passive match.
        new BiometricPrompt(fragment, createAuthenticationCallback(listener))
                .authenticate(new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setDescription(description)
                        .setNegativeButtonText(negativeButtonText)
                        .setConfirmationRequired(true)
                        .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build());

    }

    /**
     * Show Biometric Prompt to start authentication process showing prompt without fragment, using top activity
     *
     * @param listener listener notified on failure (wrong fingerprint) and on success (right fingerprint)
     */
    private void showActivityPrompt(@NonNull final FingerprintRecognizedListener listener) {

        // The top activity must be a FragmentActivity, or this cast throws ClassCastException.
        new BiometricPrompt((FragmentActivity) CoreApplicationClass.getInstance().getTopActivity(), createAuthenticationCallback(listener))
                .authenticate(new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setDescription(description)
                        .setNegativeButtonText(negativeButtonText)
                        .setConfirmationRequired(true)
                        .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build());
    }

    /**
     * Creates Biometric authentication callback to manage authentication results.
     *
     * @param listener for failure (wrong fingerprint) and onSuccess (right fingerprint)
     * @return Authentication Callback to manage authentication results
     */
    private BiometricPrompt.AuthenticationCallback createAuthenticationCallback(@NonNull final FingerprintRecognizedListener listener) {
        // The context is captured once here and used later to resolve the error strings when a
        // callback fires.
        final Context context = CoreApplicationClass.getInstance().getContext();

        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Both lockout errors become a LOCKED_OUT cancel, and user or system cancellation
                // becomes an UNKNOWN cancel. Every other error reaches the listener only as
                // onFailure, the same call as a rejected fingerprint.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_LOCKOUT:
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        listener.onCancel(AuthenticationFailureReason.LOCKED_OUT, false, context.getResources().getString(R.string.fingerprint_error_lockout), 3, Integer.parseInt("6"));
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_CANCELED:
                        listener.onCancel(AuthenticationFailureReason.UNKNOWN, false, context.getResources().getString(R.string.fingerprint_error_canceled), 3, Integer.parseInt("6"));
                        break;
                    default:
                        listener.onFailure();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                listener.onFailure();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                listener.onSuccess();
            }
        };
    }

    /**
     * Show biometric dialog to start authentication process using fragment handler
     *
     * @param handler  fragment handler to show the biometric prompt in order to start authentication process
     * @param listener listener notified on failure (wrong fingerprint) and on success (right fingerprint)
     */
    public void authenticate(@Nullable Fragment handler, @NonNull final FingerprintRecognizedListener listener) {
        // Without a top activity nothing is shown and the listener is never called. The handler is
        // used only from API 23; below that the dialog attaches to the top activity.
        Activity topActivity = CoreApplicationClass.getInstance().getTopActivity();
        if (topActivity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (handler != null) {
                    showFragmentPrompt(handler, listener);
                } else {
                    showActivityPrompt(listener);
                }
            } else {
                FingerprintDialog
                        .newInstance(title, negativeButtonText)
                        .addFingerprintRecognizedListener(listener)
                        .show(topActivity.getFragmentManager(), TAG);
            }
        }
    }

    /**
     * Show biometric dialog to start authentication process using top activity as handler
     *
     * @param listener listener notified on failure (wrong fingerprint) and on success (right fingerprint)
     */
    public void authenticate(@NonNull final FingerprintRecognizedListener listener) {
        // Without a top activity nothing is shown and the listener is never called.
        Activity topActivity = CoreApplicationClass.getInstance().getTopActivity();
        if(topActivity!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showActivityPrompt(listener);
            } else {
                FingerprintDialog
                        .newInstance(title, negativeButtonText)
                        .addFingerprintRecognizedListener(listener)
                        .show(topActivity.getFragmentManager(), TAG);
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builder class
     */
    public static class Builder {
        private String title;
        private String description;
        private String negativeButtonText;

        /**
         * Needs CoreApplicationClass to be initialised, because the defaults are resolved from its
         * context.
         */
        public Builder() {
            this.title = CoreApplicationClass.getInstance().getContext().getString(R.string.fingerprint_sign_in);
            this.negativeButtonText = CoreApplicationClass.getInstance().getContext().getString(android.R.string.cancel);
            this.description = null;
        }

        public BiometricManager build() {
            return new BiometricManager(title, description, negativeButtonText);
        }

        public Builder setDescription(String description) {
            this.description = description;

            return this;
        }

        public BiometricManager.Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;

            return this;
        }

        public BiometricManager.Builder setTitle(String title) {
            this.title = title;

            return this;
        }
    }
}
