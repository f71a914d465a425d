/*
 * Provides a compound view for entering a verification code sent by SMS or email. The channel
 * comes from the switch, or from the stored flag while the single button is shown through
 * changeOneButtonVisibility. A channel change (a switch click, or changeOneButtonVisibility with
 * show true) goes through changeOperationLayout: it clears the code, sets the title and the
 * subtitle with its resend link, and asks the callback to send a token. The resend link asks
 * again. setCallback must be called first, because callback is used with no null check.
 */
package ca.com.melvono.celero.components;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;
import ca.com.melvono.celero.widgetModule.SwitchRadioButton;

import org.apache.commons.lang3.StringUtils;

public class OperationValidateCodeView extends ConstraintLayout implements SwitchRadioButton.OnClickSwitchRadioButtonHandle {

    private SwitchRadioButton validationTypeSwitch;

    private CeleroEditText codeEditText;

    private Button buttonDummy;

    private TextView subtitleTV;

    private TextView titleTV;

    private OperationValidateCodeCallbackInterface callback;

    private boolean isEmailSelected;

    public OperationValidateCodeView(Context context) {
        super(context);
        init(context);
    }

    public OperationValidateCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OperationValidateCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this ConstraintLayout, and
        // v is this view itself.
        View v = inflater.inflate(R.layout.layout_operation_validate_code_switch, this, true);

        validationTypeSwitch = v.findViewById(R.id.operation_validate_message_switch);
        // Switch clicks then reach onClickSwitch.
        validationTypeSwitch.setCallback(this);

        titleTV = v.findViewById(R.id.layout_operation_validate_code_title);
        subtitleTV = v.findViewById(R.id.layout_operation_validate_code_resend);

        codeEditText = v.findViewById(R.id.layout_operation_validate_code_token);
        buttonDummy = v.findViewById(R.id.operation_validate_button_dummy);
    }

    public void setCallback(OperationValidateCodeCallbackInterface callback) {
        this.callback = callback;
    }

    public void changeSwitchVisibility(boolean visible) {
        validationTypeSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void changeOneButtonVisibility(boolean show, boolean isEmail) {
        buttonDummy.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            // The flag is read only while buttonDummy is visible; see isEmailSelected.
            isEmailSelected = isEmail;
            String buttonText = isEmailSelected ? getString(R.string.operation_validate_code_switch_email) : getString(R.string.operation_validate_code_switch_sms);
            buttonDummy.setText(buttonText);

            // Showing the button triggers a token send at once.
            changeOperationLayout();
        }
    }

    public String getTokenAndValidate() {
        // Old errors are cleared first, so a previous message does not stay on screen.
        cleanAllErrors();

        if (!MobileViewUtils.validateEditText(codeEditText)) {
            // When MobileViewUtils.validateEditText rejects the field, the host is warned and null
            // is returned instead of a code.
            callback.warningMessage(getResources().getString(R.string.warning_incorrect_fields));
            return null;
        } else {
            return codeEditText.getText();
        }
    }

    @Override
    public void onClickSwitch(String selectedValue) {
        // selectedValue is ignored; isEmailSelected reads the switch state itself.
        changeOperationLayout();
    }

    public void changeOperationLayout() {
        // Clears the code entered for the previous channel so it is not submitted for the new one.
        codeEditText.setText("");

        String subtitle, subtitleResend;
        if (isEmailSelected()) {
            // Passing null resets the title to its generic form; the update methods can be called
            // again later with the real address or number.
            updateEmailAddressText(null);

            subtitle = getString(R.string.transactions_validation_email_subtitle);
            subtitleResend = getString(R.string.transactions_validation_email_subtitle_resend);
            callback.sendEmailToken();
        } else {
            updateSmsText(null);

            subtitle = getString(R.string.transactions_validation_sms_subtitle);
            subtitleResend = getString(R.string.transactions_validation_sms_subtitle_resend);
            callback.sendSmsToken();
        }

        formatSpannableString(subtitle, subtitleResend);

        cleanAllErrors();
    }

    private void formatSpannableString(String subtitle, String subtitleResend) {
        // The span checks the channel at click time, so it follows later switches without being
        // rebuilt.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                codeEditText.setText("");

                if (isEmailSelected()) {
                    callback.sendEmailToken();
                } else {
                    callback.sendSmsToken();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so only colorTertiary is applied and the default link
                // colour and underline are left out.
                ds.setColor(getResources().getColor(R.color.colorTertiary));
            }
        };

        // Without LinkMovementMethod the clickable span would not receive taps.
        subtitleTV.setMovementMethod(LinkMovementMethod.getInstance());
        subtitleTV.setText(FormatterUtils.formatSpannableString(subtitle, subtitleResend, clickableSpan));
    }

    private void cleanAllErrors() {
        codeEditText.hideErrorMessage();
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    public boolean isEmailSelected() {
        // A visible single button takes precedence over the switch.
        if (buttonDummy.getVisibility() == View.VISIBLE) {
            return isEmailSelected;
        } else {
            // The switch's value is compared with the email label, ignoring case, so the switch
            // values must match that string resource.
            return getString(R.string.operation_validate_code_switch_email).equalsIgnoreCase(validationTypeSwitch.getActualCondition());
        }
    }

    public void selectEmail() {
        // selectEmail uses the switch's left side and selectSms its right side.
        validationTypeSwitch.setActualConditionLeft();
    }

    public void selectSms() {
        validationTypeSwitch.setActualConditionRight();
    }

    public void updateEmailAddressText(String hiddenEmail) {
        // A value rejected by StringUtils.isNotBlank is replaced by an empty string before masking.
        if (!StringUtils.isNotBlank(hiddenEmail)) {
            hiddenEmail = "";
        }

        titleTV.setText(getContext().getString(R.string.transactions_validation_email_title, FormatterUtils.formatStringToMaskedEmail(hiddenEmail)));
    }

    public void updateSmsText(String phone) {
        String title;

        // When StringUtils.isBlank accepts the value, the plain title is used. Otherwise the number is masked
        // using the digit count and crossed-out text from resources.
        if (StringUtils.isBlank(phone)) {
            title = getString(R.string.transactions_validation_sms_title);
        } else {
            String maskedPhone = FormatterUtils.formatStringToMaskedPhoneNumber(getResources().getInteger(R.integer.mobile_phone_digits_to_show), getString(R.string.transactions_validation_sms_crossed), phone);
            title = getContext().getString(R.string.transactions_validation_sms_title_crossed, maskedPhone);
        }

        titleTV.setText(title);
    }
}
