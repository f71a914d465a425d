/*
 * Collects dialog settings and turns them into a configured CeleroDialog through build. Values can
 * come from the nine-argument constructor or from setters, and build copies them into a new
 * fragment on each call. Only the constructor sets the blocking and back-pressing flags; the
 * no-argument constructor leaves both false.
 */
package ca.com.melvono.celero.components;

import android.text.TextUtils;
import android.view.View;

public class CeleroDialogBuilder {

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener closeListener;
    private String message;
    private String title;
    private boolean isSingleButton;
    private boolean isBlockDialog;
    private boolean isActivityBackPressing;
    private String positiveButtonText;
    private String negativeButtonText;
    private String closeButtonText;

    public CeleroDialogBuilder() {
    }

    /**
     * Close button text and close listener are not parameters here; they can only be added with
     * their setters before build.
     */
    public CeleroDialogBuilder(String title, String message,
                               String positiveButtonText, String negativeButtonText,
                               View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                               boolean isBlockDialog, boolean isSingleButton, boolean isActivityBackPressing) {
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.isBlockDialog = isBlockDialog;
        this.isSingleButton = isSingleButton;
        this.isActivityBackPressing = isActivityBackPressing;
    }

    /**
     * Each call returns a new fragment, so one builder can produce several dialogs with the same
     * settings.
     */
    public CeleroDialog build() {

        CeleroDialog fragment = new CeleroDialog();

        // Empty or null strings are skipped, so the dialog keeps its null defaults and later falls
        // back to the layout's button texts, a hidden title or the general alert message.
        if (!TextUtils.isEmpty(this.title)) {
            fragment.setTitle(this.title);
        }

        if (!TextUtils.isEmpty(this.message)) {
            fragment.setMessage(this.message);
        }

        if (!TextUtils.isEmpty(this.positiveButtonText)) {
            fragment.setPositiveButtonText(positiveButtonText);
        }

        if (!TextUtils.isEmpty(this.negativeButtonText)) {
            fragment.setNegativeButtonText(negativeButtonText);
        }

        if (!TextUtils.isEmpty(closeButtonText)) {
            fragment.setCloseButtonText(closeButtonText);
        }

        // Listeners and flags are copied even when null or false, which matches the fragment's
        // defaults.
        fragment.setPositiveListener(positiveListener);
        fragment.setNegativeListener(negativeListener);
        fragment.setCloseListener(closeListener);
        fragment.setSingleButton(isSingleButton);
        fragment.setBlockDialog(isBlockDialog);
        fragment.setActivityBackPressing(isActivityBackPressing);

        return fragment;
    }

    public void setCloseButtonText(String closeButtonText) {
        this.closeButtonText = closeButtonText;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setSingleButton(boolean singleButton) {
        isSingleButton = singleButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
