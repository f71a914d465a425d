/*
 * A dialog fragment for titled alerts with either a positive/negative button pair or a single
 * close button. Its texts, listeners and flags are plain fields set through setters before it is
 * shown. onCreateView inflates the layout, looks up the buttons and layouts, then calls initTitle,
 * initMessage and initButtons, which read those fields. Each button runs its listener, if set, and
 * then dismisses the dialog. When the back-pressing flag is set, dismissal also forwards a back
 * press to the host activity.
 */
package ca.com.melvono.celero.components;

import android.content.DialogInterface;
import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;

public class CeleroDialog extends DialogFragment {

    /**
     * Each listener may be null; the matching button then only dismisses the dialog.
     */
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
    /**
     * These views are assigned only in onCreateView, so initButtons must run after they are looked
     * up there.
     */
    private EbkButton positiveButton;
    private EbkButton negativeButton;
    private EbkButton closeButton;
    private LinearLayout yesCancelButtonsLayout;
    private LinearLayout closeButtonsLayout;
    private String closeButtonText;

    /**
     * Custom button texts are applied only when non-empty; otherwise the layout's own text stays.
     * Every button handler calls dismiss after the caller's listener, so the listener runs while
     * the dialog is still attached.
     */
    private void initButtons() {

        if (!TextUtils.isEmpty(positiveButtonText))
            positiveButton.setText(positiveButtonText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null)
                    positiveListener.onClick(v);
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(negativeButtonText))
            negativeButton.setText(negativeButtonText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null)
                    negativeListener.onClick(v);
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(closeButtonText))
            closeButton.setText(closeButtonText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null)
                    closeListener.onClick(v);
                dismiss();
            }
        });

        // Picks which button layout is visible. Without the single-button flag, the
        // positive/negative pair is shown. With it, the close layout is shown unless the next case
        // applies.
        if (isSingleButton) {
            // A blocking single-button dialog that has a negative listener shows the pair layout
            // with the positive button hidden, so the negative button is the only choice.
            if (isBlockDialog && negativeListener != null) {
                yesCancelButtonsLayout.setVisibility(View.VISIBLE);
                closeButtonsLayout.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
            } else {
                yesCancelButtonsLayout.setVisibility(View.GONE);
                closeButtonsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            yesCancelButtonsLayout.setVisibility(View.VISIBLE);
            closeButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null message falls back to the general_alert string resource, so the dialog
     * never shows blank text.
     */
    private void initMessage(TextView dialogText) {
        if (TextUtils.isEmpty(this.message))
            dialogText.setText(R.string.general_alert);
        else
            dialogText.setText(message);
    }

    /**
     * An empty or null title hides the title view entirely instead of leaving an empty row.
     */
    private void initTitle(TextView dialogTitle) {
        if (TextUtils.isEmpty(this.title))
            dialogTitle.setVisibility(View.GONE);
        else {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(this.title);
        }
    }

    public boolean isActivityBackPressing() {
        return isActivityBackPressing;
    }

    public boolean isBlockDialog() {
        return isBlockDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.celero_generic_dialog, container, false);
        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        TextView dialogText = view.findViewById(R.id.dialog_text);
        negativeButton = view.findViewById(R.id.negative_button);
        positiveButton = view.findViewById(R.id.positive_button);
        closeButton = view.findViewById(R.id.close_button);
        yesCancelButtonsLayout = view.findViewById(R.id.yes_cancel_buttons);
        closeButtonsLayout = view.findViewById(R.id.close_buttons_holder);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Blocking dialogs cannot be dismissed by touching outside; other dialogs can.
        getDialog().setCanceledOnTouchOutside(!isBlockDialog);
        initTitle(dialogTitle);
        initMessage(dialogText);
        initButtons();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog restored by the system has lost its texts and listeners (they are not kept in
        // the arguments), so it closes instead of showing a generic alert with idle buttons.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    /**
     * Dismissal from any button also ends here. With the back-pressing flag set, it calls the host
     * activity's onBackPressed, so the dialog's closing also leaves the current screen.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isActivityBackPressing() && getActivity() != null)
            getActivity().onBackPressed();
    }

    public void setActivityBackPressing(boolean activityBackPressing) {
        isActivityBackPressing = activityBackPressing;
    }

    public void setBlockDialog(boolean blockDialog) {
        isBlockDialog = blockDialog;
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
