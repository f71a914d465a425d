/*
 * Shows a dialog with no title bar that holds an optional message, one validated text input and
 * confirm and cancel buttons, and reports the outcome through a callback. newInstance packs each
 * setting, including the serializable callback, into the fragment's argument bundle. onCreate
 * copies them back into fields, then onCreateView inflates the layout, looks up the views and lets
 * setDialogUI apply the fields to them. The validator and input filters are not in the bundle, so
 * they take effect only if their setters run before the view is created. Confirm closes the dialog
 * only when the input passes validation, while cancel always closes it.
 */
package android.obledor.com.uicomponents.dialog;

import android.app.Dialog;
import android.obledor.com.uicomponents.LayoutIds;
import android.obledor.com.uicomponents.UiComponentIds;
import android.obledor.com.uicomponents.button.EbkButton;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class CustomEditTextDialog extends DialogFragment
{
    /**
     * The class's simple name, usable as the tag when showing this fragment.
     */
    public static final String TAG = CustomEditTextDialog.class.getSimpleName();
    /**
     * Bundle keys under which newInstance stores each argument and getBundleArguments reads it
     * back.
     */
    private static String TITLE_TEXT_TAG = "TITLE_TEXT_TAG";
    private static String MESSAGE_TEXT_TAG = "MESSAGE_TEXT_TAG";
    private static String CUSTOM_EDIT_TEXT_TYPE_TAG = "CUSTOM_EDIT_TEXT_TYPE_TAG";
    private static String FLOATING_LABEL_TEXT_TAG = "FLOATING_LABEL_TEXT_TAG";
    private static String ERROR_LABEL_TEXT_TAG = "ERROR_LABEL_TEXT_TAG";
    private static String CONFIRM_BUTTON_TEXT_TAG = "CONFIRM_BUTTON_TEXT_TAG";
    private static String CANCEL_BUTTON_TEXT_TAG = "CANCEL_BUTTON_TEXT_TAG";

    private static String CONFIRM_INTERFACE_TAG = "CONFIRM_INTERFACE_TAG";

    private String title;
    private String message;
    private EbkEditText.InputType inputType;
    private String floatingLabel;
    private String errorLabel;
    private String confirmText;
    private String cancelText;

    /**
     * Restored from the arguments and may be null, in which case the buttons only dismiss the
     * dialog.
     */
    private DialogCallback callback;
    /**
     * Held only in this field and not in the bundle, so setDialogUI applies it only when it was
     * set before onCreateView ran.
     */
    private ConstraintValidator genericValidator;

    /**
     * Like the validator, this is applied only when set before the view is created.
     */
    private InputFilter[] inputFilters;

    /**
     * View references assigned in onCreateView; they are null before it runs.
     */
    public TextView titleTextView;
    public TextView messageTextView;
    public EbkEditTextView inputEditText;
    public EbkButton confirmButton;
    public EbkButton cancelButton;


    /**
     * Extends Serializable so an implementation can be stored in the argument Bundle with
     * putSerializable.
     */
    public interface DialogCallback extends Serializable
    {
        void onConfirm(String text);

        void onCancel();
    }

    /**
     * inputType must be non-null because getValue() is called on it directly. Any string may be
     * null: the title, labels and button texts then keep the layout's own values, and a null
     * message hides the message view.
     */
    public static CustomEditTextDialog newInstance(EbkEditText.InputType inputType, String title, String message, String floatingLabelText, String errorLabelText, String confirmButtonText, String cancelButtonText, final DialogCallback callback)
    {
        CustomEditTextDialog dlgFrag = new CustomEditTextDialog();

        Bundle args = new Bundle();

        args.putString(TITLE_TEXT_TAG, title);
        args.putString(MESSAGE_TEXT_TAG, message);
        // Stored as its int value and turned back into an InputType by fromValue in
        // getBundleArguments.
        args.putInt(CUSTOM_EDIT_TEXT_TYPE_TAG, inputType.getValue());
        args.putString(FLOATING_LABEL_TEXT_TAG, floatingLabelText);
        args.putString(ERROR_LABEL_TEXT_TAG, errorLabelText);
        args.putString(CONFIRM_BUTTON_TEXT_TAG, confirmButtonText);
        args.putString(CANCEL_BUTTON_TEXT_TAG, cancelButtonText);

        args.putSerializable(CONFIRM_INTERFACE_TAG, callback);

        // Set arguments
        dlgFrag.setArguments(args);

        return dlgFrag;
    }

    private void onConfirmClicked(View v)
    {
        // When validateText returns false the method returns early, so the dialog stays open and
        // onConfirm is not called.
        if(!inputEditText.validateText())
            return;

        if(callback != null)
            callback.onConfirm(inputEditText.getText());

        dismiss();
    }

    private void onCancelClicked(View v)
    {
        // Cancel skips validation and dismisses whatever was typed.
        if(callback != null)
            callback.onCancel();

        dismiss();
    }

    /**
     * Called from onCreateView after all view lookups, so every view field is already assigned
     * here.
     */
    private void setDialogUI()
    {
        // Dismisses before any view is configured or any click listener is attached.
        if(inputType == null)
        {
            dismiss();
            return;
        }

        inputEditText.setInputType(inputType);

        if(title != null)
            titleTextView.setText(title);

        // The message is the only setting whose absence changes the layout, because a null message
        // removes the view instead of keeping a default text.
        if(message == null)
            messageTextView.setVisibility(View.GONE);
        else
        {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }

        if(floatingLabel != null)
            inputEditText.setLabelText(floatingLabel);

        if(errorLabel != null)
            inputEditText.setErrorMessage(errorLabel);

        if(confirmText != null)
            confirmButton.setText(confirmText);

        if(cancelText != null)
            cancelButton.setText(cancelText);

        if(genericValidator != null)
            inputEditText.setGenericValidator(genericValidator);

        if(inputFilters != null)
            inputEditText.setFilters(inputFilters);

        confirmButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * A field stays null when its key is missing or holds null, and setDialogUI then leaves the
     * matching view unchanged.
     */
    private void getBundleArguments(Bundle args)
    {
        if(args.getString(TITLE_TEXT_TAG) != null)
            title = args.getString(TITLE_TEXT_TAG);

        if(args.getString(MESSAGE_TEXT_TAG) != null)
            message = args.getString(MESSAGE_TEXT_TAG);

        // getInt yields 0 for a missing key, and if fromValue yields null then setDialogUI
        // dismisses the dialog.
        inputType = EbkEditText.InputType.fromValue(args.getInt(CUSTOM_EDIT_TEXT_TYPE_TAG));

        if(args.getString(FLOATING_LABEL_TEXT_TAG) != null)
            floatingLabel = args.getString(FLOATING_LABEL_TEXT_TAG);

        if(args.getString(ERROR_LABEL_TEXT_TAG) != null)
            errorLabel = args.getString(ERROR_LABEL_TEXT_TAG);

        if(args.getString(CONFIRM_BUTTON_TEXT_TAG) != null)
            confirmText = args.getString(CONFIRM_BUTTON_TEXT_TAG);

        if(args.getString(CANCEL_BUTTON_TEXT_TAG) != null)
            cancelText = args.getString(CANCEL_BUTTON_TEXT_TAG);

        callback = (DialogCallback)args.getSerializable(CONFIRM_INTERFACE_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments there is nothing to show, so the dialog is dismissed at once.
        if(getArguments() != null)
            getBundleArguments(getArguments());
        else
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Android requires window features to be requested before content is added, which is why
        // this is done here and not in onStart.
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_custom_edit_text_pop_up, container, false);

        titleTextView = (TextView) view.findViewById(UiComponentIds.title_tv);
        messageTextView = (TextView) view.findViewById(UiComponentIds.message_tv);
        inputEditText = (EbkEditTextView) view.findViewById(UiComponentIds.input_cetv);
        confirmButton = (EbkButton) view.findViewById(UiComponentIds.confirm_btn);
        cancelButton = (EbkButton) view.findViewById(UiComponentIds.cancel_btn);

        setDialogUI();

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null)
        {
            if(dialog.getWindow() != null)
            {
                // A transparent window background lets the inflated layout's own background show
                // as the dialog's outline.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // With this set, the back key no longer cancels the dialog, which leaves the two
                // buttons to close it.
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * Must be called before the dialog's view is created, since setDialogUI reads it only once.
     */
    public void setGenericValidator(ConstraintValidator genericValidator) {
        this.genericValidator = genericValidator;
    }

    public void setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
    }

}
