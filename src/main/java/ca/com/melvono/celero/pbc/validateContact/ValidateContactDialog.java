package ca.com.melvono.celero.pbc.validateContact;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.utils.MobileViewUtils;

import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

/**
 * Call all setters before the dialog is shown, because onCreateView reads them only once.
 * setRequest is required, since the title and the default code text both call
 * getRequest().getContactMethod().
 */
public class ValidateContactDialog extends DialogFragment {
    private ValidateContactRequest request;
    private ValidateContactDialogListener validateListener;
    private String codeTextString;
    private String resendString;
    private Boolean hasUnderline = false;

    private CeleroEditText token;
    private TextView title;
    private TextView codeText;
    private TextView resendText;

    /**
     * When StringUtils.isBlank holds for the entered text, this shows the field's current error message and
     * returns false.
     */
    private boolean isValidToken() {
        if (StringUtils.isBlank(this.token.getText())) {
            this.token.showErrorMessage();
            return false;
        }

        return true;
    }

    /**
     * The resend string must contain update_contact_dialog_resend_click. Otherwise indexOf returns
     * -1 and setSpan rejects the negative start. Only the first occurrence becomes clickable.
     */
    private void setResendText() {
        this.resendText.setMovementMethod(LinkMovementMethod.getInstance());
        String text = this.resendString;
        String pressHere = getString(R.string.update_contact_dialog_resend_click);
        int startIndexOfLink = text.indexOf(pressHere);
        int endIndexOfLink = text.indexOf(pressHere) + pressHere.length();
        SpannableString ss = new SpannableString(text);
        // Makes the "click" part of the description request a new code
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A listener must be set before the link is tapped, because this path does not
                // check it for null.
                validateListener.onClickResendCode();
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // getContext() is null once the fragment is detached, and the span then keeps the
                // text's current colour.
                if (getContext() != null)
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTertiary));
                ds.setUnderlineText(hasUnderline);
            }
        };
        ss.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        this.resendText.setText(ss);
    }

    private void setTitle() {
        this.title.setText(getResources().getString(R.string.update_contact_dialog_title,
                getRequest().getContactMethod() == ValidateContactModel.ContactType.PHONE.getType() ?
                        getResources().getString(R.string.update_contact_mobile_phone) :
                        getResources().getString(R.string.update_contact_email)));
    }

    public ValidateContactRequest getRequest() {
        return request;
    }

    public void hasUnderline(Boolean value) {
        this.hasUnderline = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its request and listener (they are not kept in
        // the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_validate_contact, container, false);

        this.title = view.findViewById(R.id.title);
        this.setTitle();

        this.codeText = view.findViewById(R.id.code_text);
        this.codeText.setText(StringUtils.isEmpty(this.codeTextString)
                ? getResources().getString(R.string.update_contact_dialog_code,
                getRequest().getContactMethod() == ValidateContactModel.ContactType.PHONE.getType() ?
                        getResources().getString(R.string.update_contact_dialog_phone) :
                        getResources().getString(R.string.update_contact_dialog_email))
                : this.codeTextString);

        // This must run before setResendText, which reads resendString.
        this.resendString = StringUtils.isEmpty(this.resendString) ? getString(R.string.update_contact_dialog_resend_code) : this.resendString;
        this.resendText = view.findViewById(R.id.resend_text);

        this.setResendText();

        this.token = view.findViewById(R.id.token);
        MobileViewUtils.defineMaxInputLength(this.token, 7);
        Button confirmButton = view.findViewById(R.id.confirm_btn);

        /**
         * Set transparent background
         */
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With a listener set, entered text for which StringUtils.isBlank holds shows the empty-field error and
        // keeps the dialog open. Otherwise the dialog always closes. The listener, if set and if
        // isValidToken passes, gets the trimmed result of encryptPasswordInteractionID instead of
        // the raw code.
        confirmButton.setOnClickListener(v -> {
            if (this.validateListener != null && StringUtils.isBlank(this.token.getText())) {
                this.token.setErrorMessage(getString(R.string.error_empty_field));
                this.token.showErrorMessage();
            } else {
                if (this.validateListener != null && this.isValidToken())
                    this.validateListener.onClickOnConfirm(FetchSecretTask.encryptPasswordInteractionID(this.token.getText()).trim());
                dismiss();
            }

        });

        return view;
    }

    public void setCodeText(String codeText) {
        this.codeTextString = codeText;
    }

    public void setRequest(ValidateContactRequest request) {
        this.request = request;
    }

    /**
     * Text describing actions to do to get a new code<br>
     * It must contain the <b>update_contact_dialog_resend_click</b> text, which becomes the clickable part
     *
     * @param resendDescription string
     */
    public void setResendDescription(String resendDescription) {
        this.resendString = resendDescription;
    }

    public void setValidateListener(ValidateContactDialogListener validateListener) {
        this.validateListener = validateListener;
    }

    public interface ValidateContactDialogListener {

        void onClickOnConfirm(String code);

        void onClickResendCode();
    }
}
