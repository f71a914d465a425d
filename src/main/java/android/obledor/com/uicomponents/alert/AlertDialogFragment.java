/*
 * Shows a modal alert with an optional title, message, icon and up to two buttons, configured by
 * assigning the public fields after construction and before the view is built. onCreate reads the
 * alert type from the arguments and sets the dialog theme, and onCreateDialog removes the window
 * title bar. onCreateView inflates the layout, wires the button clicks and calls setUISettings,
 * which supplies a default title for the type and passes each text and button model to
 * AlertViewStyler. onStart makes the window background transparent and applies dismissOnTouch.
 * Fields are read only while the view is built, so changes made after that are not shown.
 */
package android.obledor.com.uicomponents.alert;

import android.app.Dialog;
import android.content.Context;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.StringResourceIds;
import android.obledor.com.uicomponents.StyleIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.utils.AccessibilityUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = AlertDialogFragment.class.getSimpleName();
    /**
     * Both are read in onCreateView; a null one hides its text view, though a null title may first
     * be replaced by a default chosen from type.
     */
    public DialogTextContent title, message;
    private TextView titleView;
    private ImageView iconView;
    private TextView messageView;
    /**
     * Displayed only when showIcon is also true; otherwise it is ignored.
     */
    public Drawable icon;
    /**
     * Any layout put here must contain every view id looked up in onCreateView, and also the
     * container id when accessibility is enabled.
     */
    public Integer layoutResId = LayoutIds.fragment_alert_view;
    public AlertType type = AlertType.OTHER;
    /**
     * False hides the icon view; true with a null icon leaves the icon view as the layout defines
     * it.
     */
    public boolean showIcon = false;
    /**
     * A null model hides that button, and no click listener is attached to it.
     */
    public EbkAlertButton firstButtonModel, secondButtonModel;
    private EbkButton firstButtonView, secondButtonView;
    private View rootView;
    /**
     * Captured in onAttach, which runs before onCreateView, so the styler and the accessibility
     * check can resolve resources.
     */
    private Context context;
    /**
     * Read only in onStart.
     */
    public boolean dismissOnTouch = false;

    /**
     * Each type carries an int code so it can travel through the arguments Bundle.
     */
    public enum AlertType {
        OTHER(0), ERROR(1), WARNING(2), SUCCESS(3);

        private int mValue;

        AlertType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Linear search over the constants; an unknown code falls back to OTHER, so fromValue(7)
         * returns OTHER and fromValue(1) returns ERROR.
         */
        public static AlertType fromValue(int value) {
            for (AlertType alertType : values()) {
                if (alertType.getValue() == value) {
                    return alertType;
                }
            }
            return AlertType.OTHER;
        }
    }

    /**
     * The type is unboxed by putInt, so it must not be null; a code outside 0..3 becomes OTHER in
     * onCreate.
     */
    public static AlertDialogFragment newInstance(Integer type) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * An explicit title always takes precedence. OTHER has no default title, so its title view is
     * hidden by the styler unless a title was set.
     */
    private void initDefaultTitle() {
        if (title == null) {
            switch (type) {
                case ERROR:
                    title = new DialogTextContent(getResources().getString(StringResourceIds.general_error));
                    break;
                case WARNING:
                    title = new DialogTextContent(getResources().getString(StringResourceIds.general_warning));
                    break;
                case SUCCESS:
                    title = new DialogTextContent(getResources().getString(StringResourceIds.general_success));
                    break;
                default:
            }
        }
    }

    /**
     * Runs from onCreateView after every view lookup, because it writes to all of those views.
     */
    private void setUISettings() {
        initDefaultTitle();
        AlertViewStyler.applyTextStyle(title, titleView, context);
        AlertViewStyler.applyTextStyle(message, messageView, context);
        // The delegate makes the container announce the title and the message together as one
        // text, joined by the platform line separator, for example "Error" + newline + "Try
        // again".
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            View.AccessibilityDelegate delegate = new View.AccessibilityDelegate() {
                // The title read here is the field at announce time, including any default filled
                // in by initDefaultTitle.
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String contentDescription;
                    if (title != null)
                        contentDescription = title.getText() + System.lineSeparator() + message.getText();
                    else
                        contentDescription = message.getText();

                    info.setText(contentDescription);
                }

                // The combined text is added to the event's text list, so the event carries it
                // alongside any text already there.
                @Override
                public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                    String contentDescription;
                    if (title != null) {
                        contentDescription = title.getText() + System.lineSeparator() + message.getText();
                        event.getText().add(contentDescription);

                    } else {
                        contentDescription = message.getText();
                        event.getText().add(contentDescription);
                    }
                }
            };

            View linearLayoutContainer = rootView.findViewById(UiComponentIds.alert_Ll);
            linearLayoutContainer.setAccessibilityDelegate(delegate);
        }

        if (showIcon) {
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
            }
        } else {
            iconView.setVisibility(View.GONE);
        }

        // With no models both views are hidden here; with one model, applyButtonStyle below hides
        // the other view.
        boolean areButtonsEmpty = firstButtonModel == null & secondButtonModel == null;
        if (areButtonsEmpty) {
            firstButtonView.setVisibility(View.GONE);
            secondButtonView.setVisibility(View.GONE);
        }
        AlertViewStyler.applyButtonStyle(firstButtonModel, firstButtonView, context);
        AlertViewStyler.applyButtonStyle(secondButtonModel, secondButtonView, context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is created through newInstance; otherwise type
        // keeps its field value, OTHER by default.
        if (getArguments() != null) {
            type = AlertType.fromValue(getArguments().getInt("type"));
        }
        // A dialog restored by the system has lost its texts and buttons (they are public fields,
        // not arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
        // The style has to be set here, before onCreateDialog builds the dialog that uses it.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Theme_AppCompat_Light_Dialog_Alert);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, which happens only later
        // when the fragment view is attached.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutResId, container, false);
        titleView = rootView.findViewById(UiComponentIds.title_tv);
        iconView = rootView.findViewById(UiComponentIds.alert_iv);
        messageView = rootView.findViewById(UiComponentIds.message_tv);

        firstButtonView = rootView.findViewById(UiComponentIds.first_button);
        secondButtonView = rootView.findViewById(UiComponentIds.second_button);

        // Each click first runs the model's listener and then dismisses, so the listener must be
        // non-null; it is called without a check.
        if (firstButtonModel != null) {
            firstButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstButtonModel.getButtonClickInterface().buttonClicked();
                    dismissDialog();
                }
            });
        }
        if (secondButtonModel != null) {
            secondButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    secondButtonModel.getButtonClickInterface().buttonClicked();
                    dismissDialog();
                }
            });
        }

        // Styling happens after the listeners are attached, so a button that is hidden here still
        // keeps its listener.
        setUISettings();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // settings are applied.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back presses and outside touches close the dialog only when dismissOnTouch is
                // set. Otherwise only the buttons dismiss it.
                dialog.setCancelable(dismissOnTouch);
                dialog.setCanceledOnTouchOutside(dismissOnTouch);
            }
        }
    }

}
