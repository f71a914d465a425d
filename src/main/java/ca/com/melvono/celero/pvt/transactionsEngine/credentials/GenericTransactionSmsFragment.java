/*
 * Collects an SMS code for a transaction. The title shows a masked phone number taken from the
 * arguments bundle. The subtitle carries a tappable resend phrase that calls
 * ResendSmsTokenInterface. getInputToken hands back the typed code, or flags the field when it is
 * blank. update rebuilds the title and resend text and reads rootView, so it must run after the
 * view is inflated.
 */
package ca.com.melvono.celero.pvt.transactionsEngine.credentials;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.interfaces.transactions.ResendSmsTokenInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.MobileViewUtils;

public class GenericTransactionSmsFragment extends NewBaseFragment implements GenericTransactionValidation {

    public static final String PHONE_NUMBER_TAG = "phoneNumber";
    public static final String EMAIL_TAG = "email";

    private static final String TAG = GenericTransactionSmsFragment.class.getSimpleName();

    protected View rootView;
    private CeleroEditText smsCetv;
    private TextView resendSmsTv;

    private String phoneNumber;
    /**
     * Kept in a field rather than the bundle, so it is null after the system re-creates the
     * fragment. The click handler then looks for a host that implements it.
     */
    private ResendSmsTokenInterface resendSmsTokenInterface;

    public GenericTransactionSmsFragment() {
    }

    private String getSmsText() {
        // Only the last phoneNumberDigitsToShow characters stay readable. Example: a 10-character
        // number with 4 to show keeps its last 4 characters and puts the first 6 characters of the
        // mask resource before them, giving 10 characters. The mask resource must be at least as
        // long as the hidden part, or substring throws. Short or blank numbers get the plain
        // title.
        int phoneNumberDigitsToShow = getResources().getInteger(R.integer.mobile_phone_digits_to_show);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(phoneNumber) && phoneNumber.length() > phoneNumberDigitsToShow) {
            String beginIndexText = phoneNumber.substring(phoneNumber.length() - phoneNumberDigitsToShow);
            String crossedPhoneTitle = getString(R.string.transactions_validation_sms_title_crossed,
                    getString(R.string.transactions_validation_sms_crossed).substring(0, phoneNumber.length() - phoneNumberDigitsToShow).concat(beginIndexText));
            return crossedPhoneTitle;
        } else {
            return getString(R.string.transactions_validation_sms_title);
        }
    }

    public static GenericTransactionSmsFragment newInstance(String phoneNumber,
                                                            ResendSmsTokenInterface resendSmsTokenInterface) {
        GenericTransactionSmsFragment componentSmsFragment = new GenericTransactionSmsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER_TAG, phoneNumber);
        componentSmsFragment.setArguments(bundle);
        componentSmsFragment.setResendSmsTokenInterface(resendSmsTokenInterface);

        return componentSmsFragment;
    }

    private void setResendSmsTokenInterface(ResendSmsTokenInterface resendSmsTokenInterface) {
        this.resendSmsTokenInterface = resendSmsTokenInterface;
    }

    private void setResendText() {
        resendSmsTv = (TextView) rootView.findViewById(R.id.resend_token_tv);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        resendSmsTv.setMovementMethod(LinkMovementMethod.getInstance());

        String textToMarkAsLink = getResources().getString(R.string.transactions_validation_sms_subtitle);
        String partialTextUnderlined = getString(R.string.transactions_validation_sms_subtitle_resend);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Uses the listener set by newInstance, or a host that implements it.
                if (resendSmsTokenInterface == null) {
                    // The parent fragment is tried before the activity. A host that is found is
                    // cached in the field, so the lookup runs once; with no host the tap does
                    // nothing.
                    if (getParentFragment() instanceof ResendSmsTokenInterface) {
                        resendSmsTokenInterface = (ResendSmsTokenInterface) getParentFragment();
                    } else if (getActivity() instanceof ResendSmsTokenInterface) {
                        resendSmsTokenInterface = (ResendSmsTokenInterface) getActivity();
                    }
                }
                if (resendSmsTokenInterface != null) {
                    resendSmsTokenInterface.onResendSmsToken();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Draws the resend phrase in the tertiary colour with an underline so it reads as
                // a link.
                textPaint.setColor(getResources().getColor(R.color.colorTertiary));
                textPaint.setUnderlineText(true);
            }
        };

        // The resend phrase must occur inside the subtitle in every translation. If it is absent,
        // indexOf gives -1 and setSpan throws.
        int beginIndex = textToMarkAsLink.indexOf(partialTextUnderlined);
        int endIndex = beginIndex + partialTextUnderlined.length();

        SpannableString ss = new SpannableString(textToMarkAsLink);
        ss.setSpan(clickableSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        resendSmsTv.setText(ss);
    }

    @Override
    public String getInputToken() {
        // Clearing first removes an error left from an earlier blank attempt. Whitespace-only
        // input counts as blank and yields an empty string; other input is returned untrimmed.
        smsCetv.hideErrorMessage();
        String smsToken = smsCetv.getText();
        if (org.apache.commons.lang3.StringUtils.isBlank(smsToken)) {
            smsToken = "";
            smsCetv.showErrorMessage();
        }
        return smsToken;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sms, container, false);
        TextView smsTitleTv = (TextView) rootView.findViewById(R.id.operation_validation_sms_title_tv);
        // Blanked until update below sets the masked title.
        smsTitleTv.setText("");

        // update only touches the title and resend views, so it can run before smsCetv is looked
        // up.
        update(getArguments());

        smsCetv = (CeleroEditText) rootView.findViewById(R.id.operation_validation_sms_cetv);
        MobileViewUtils.defineMaxInputLength(smsCetv, 7);

        return rootView;
    }

    @Override
    public void update(Bundle bundle) {
        setArguments(bundle);

        // With a null bundle the previous phoneNumber is kept.
        if (bundle != null) {
            phoneNumber = getArguments().getString(PHONE_NUMBER_TAG);
        }
        TextView smsTitleTv = (TextView) rootView.findViewById(R.id.operation_validation_sms_title_tv);
        // The resend span is rebuilt on each update, replacing the earlier text.
        setResendText();
        smsTitleTv.setText(getSmsText());
    }
}
