/*
 * Screen step where the user types the code sent by email and can ask for it to be resent. The
 * host creates it with newInstance, later pushes the address to display through update, reads the
 * entered code through getInputToken, and toggles the loading overlay. The resend link in the
 * subtitle calls back into ResendEmailTokenInterface. View fields are bound in onCreateView and
 * onViewCreated, so update and getInputToken work only after both have run.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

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

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroEditText;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.transactions.ResendEmailTokenInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pvt.transactionsEngine.credentials.GenericTransactionValidation;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.MobileViewUtils;

import org.apache.commons.lang3.StringUtils;

public class EmailTransactionFragment extends NewBaseFragment implements GenericTransactionValidation {

    /**
     * Key for the address in the arguments bundle, the saved-state bundle and the extras passed to
     * update.
     */
    private static final String EMAIL_TOKEN = "email";
    private static final String DEFAULT_EMPTY_EMAIL = "";
    private SuperRelativeLayout rootView;

    private String mEmailUnderVerification;
    private TextView mEmailUnderVerificationText;

    private TextView mResendText;

    private CeleroEditText mVerificationCode;

    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates starts
     * with it null until onCreate finds a host that implements the interface.
     */
    private ResendEmailTokenInterface resendEmailTokenInterface;

    private void setResendEmailTokenInterface(ResendEmailTokenInterface resendEmailTokenInterface) {
        this.resendEmailTokenInterface = resendEmailTokenInterface;
    }

    /**
     * Stores the address under EMAIL_TOKEN in the arguments and sets the callback directly on the
     * instance.
     */
    public static EmailTransactionFragment newInstance(String email, ResendEmailTokenInterface resendEmailTokenInterface) {
        Bundle args = new Bundle();
        EmailTransactionFragment fragment = new EmailTransactionFragment();
        args.putString(EMAIL_TOKEN, email);
        fragment.setResendEmailTokenInterface(resendEmailTokenInterface);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Restores the address only when a saved bundle exists; a bundle without the key
            // yields DEFAULT_EMPTY_EMAIL.
            mEmailUnderVerification = savedInstanceState.getString(EMAIL_TOKEN, DEFAULT_EMPTY_EMAIL);
        }

        super.onCreate(savedInstanceState);

        // After recreation by the system the callback is taken from the host when it provides one.
        if (resendEmailTokenInterface == null) {
            // The parent fragment is checked before the activity, so when both implement the
            // interface the parent fragment wins.
            if (getParentFragment() instanceof ResendEmailTokenInterface) {
                resendEmailTokenInterface = (ResendEmailTokenInterface) getParentFragment();
            } else if (getActivity() instanceof ResendEmailTokenInterface) {
                resendEmailTokenInterface = (ResendEmailTokenInterface) getActivity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_email_verification, container, false);
        // The overlay starts hidden; showLoading and hideLoading toggle it later.
        rootView.hideLoadingView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEmailUnderVerificationText = rootView.findViewById(R.id.layout_operation_validate_code_title);
        mVerificationCode = rootView.findViewById(R.id.layout_operation_validate_code_token);
        // Passes 7 as the maximum input length of the code field.
        MobileViewUtils.defineMaxInputLength(mVerificationCode, 7);
        setResendText();
    }

    /**
     * Turns the part of the subtitle that matches the resend string into a tappable, underlined,
     * tertiary-coloured link.
     */
    private void setResendText() {
        mResendText = rootView.findViewById(R.id.layout_operation_validate_code_resend);
        // LinkMovementMethod makes the TextView pass taps to its ClickableSpan; without it onClick
        // never fires.
        mResendText.setMovementMethod(LinkMovementMethod.getInstance());

        String textTitle = getString(R.string.transactions_validation_email_subtitle);
        String textResend = getString(R.string.transactions_validation_email_subtitle_resend);
        // The resend string must occur inside the subtitle. For example, a subtitle "Didn't get
        // it? Resend" and a resend string "Resend" give iStart 15 and iEnd 21. If the resend
        // string is absent, iStart is -1 and setSpan throws IndexOutOfBoundsException.
        int iStart = textTitle.indexOf(textResend);
        int iEnd = iStart + textResend.length();

        SpannableString spStr = new SpannableString(textTitle);
        spStr.setSpan(new ClickableSpan() {
                          @Override
                          public void onClick(View widget) {
                              // A tap does nothing when no callback was given or found.
                              if (resendEmailTokenInterface != null) {
                                  resendEmailTokenInterface.onResendEmailToken();
                              }
                          }

                          @Override
                          public void updateDrawState(TextPaint ds) {
                              ds.setColor(getResources().getColor(R.color.colorTertiary));
                              ds.setUnderlineText(true);
                          }
                      }
                ,
                iStart, iEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mResendText.setText(spStr);

    }

    @Override
    public String getInputToken() {
        // An earlier error is cleared first, so the error shows only when the current entry is
        // blank.
        mVerificationCode.hideErrorMessage();
        String token = mVerificationCode.getText();
        // When StringUtils.isBlank(token) holds, the field shows its error and the caller gets
        // DEFAULT_EMPTY_EMAIL instead of the entered text.
        if (StringUtils.isBlank(token)) {
            token = DEFAULT_EMPTY_EMAIL;
            mVerificationCode.showErrorMessage();
        }
        return token;
    }

    @Override
    public void update(Bundle extras) {
        // The overlay is hidden on every call, even when extras is null.
        rootView.hideLoadingView();
        if (extras != null) {
            mEmailUnderVerification = extras.getString(EMAIL_TOKEN);
            mEmailUnderVerificationText.setVisibility(View.VISIBLE);
            // FormatterUtils masks the address before it is inserted into the title format string.
            mEmailUnderVerificationText.setText(getString(R.string.transactions_validation_email_title, FormatterUtils.formatStringToMaskedEmail(mEmailUnderVerification)));
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }
}
