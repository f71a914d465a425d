/*
 * Shows a dialog with the terms for one biometric credential type and reports whether the user
 * accepts them. newInstance packs the type, the description and a "know more" link into the
 * fragment arguments, and onCreate reads them back into fields before the view is built.
 * onCreateView inflates the layout into the container inherited from DialogContainer and sets the
 * title from the credential type. It then wires the buttons: accept calls onAccept, while decline
 * and close both call onDecline, and each then dismisses. The callback is only reached if
 * setTermsAndConditionsInterface was called before the click, since each handler skips a null
 * callback.
 */
package ca.com.melvono.celero.pvt.settings.biometrics;

import android.content.Intent;
import android.obledor.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.controller.SuperRelativeLayout;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;

public class TermsAndConditionsDialog extends DialogContainer {

    public static String TAG = TermsAndConditionsDialog.class.getSimpleName();
    private static final Integer COMPONENT_TAG = TermsAndConditionsDialog.class.hashCode();
    public static String CREDENTIAL_TYPE_TAG = "CREDENTIAL_TYPE_TAG";
    public static String DESCRIPTION_TAG = "DESCRIPTION_TAG";
    public static String KNOW_MORE_URL_TAG = "KNOW_MORE_URL_TAG";
    /**
     * Prefix added to links that lack a scheme.
     */
    public static String HTTP = "http://";

    private CredentialType credentialType;
    private String termsDescription;
    private String knowMoreUrl;
    private TermsAndConditionsInterface termsAndConditionsInterface;

    /**
     * Returns an empty title for any credential type other than voice, face or fingerprint.
     */
    private String getDialogTitle() {
        switch (credentialType) {
            case VOICE_RECOGNITION:
                return getResources().getString(R.string.biometricSettings_voiceId);
            case FACE_RECOGNITION:
                return getResources().getString(R.string.biometricSettings_facialRecognition);
            case FINGERPRINT:
                return getResources().getString(R.string.biometricSettings_fingerprint_agree);
            default:
                return "";
        }
    }

    /**
     * Passes the values through arguments rather than fields, so onCreate can read them back when
     * the fragment is built.
     */
    public static TermsAndConditionsDialog newInstance(CredentialType type, String description, String knowMoreUrl) {
        TermsAndConditionsDialog fragment = new TermsAndConditionsDialog();
        Bundle args = new Bundle();
        args.putSerializable(CREDENTIAL_TYPE_TAG, type);
        args.putString(DESCRIPTION_TAG, description);
        args.putString(KNOW_MORE_URL_TAG, knowMoreUrl);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            credentialType = (CredentialType) arguments.getSerializable(CREDENTIAL_TYPE_TAG);
            // A missing description or link falls back to an empty string rather than null, so
            // setText and the URL checks get a string.
            termsDescription = arguments.getString(DESCRIPTION_TAG, "");
            knowMoreUrl = arguments.getString(KNOW_MORE_URL_TAG, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        SuperRelativeLayout customView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_terms_and_conditions_dialog, container, false);
        customView.hideLoadingView();

        TextView description = customView.findViewById(R.id.terms_and_conditions_tv);

        EbkButton knowMore = customView.findViewById(R.id.know_more_btn);
        EbkButton accept = customView.findViewById(R.id.terms_dialog_accept_bt);
        EbkButton decline = customView.findViewById(R.id.terms_dialog_decline_bt);

        titleTextView.setText(getDialogTitle());
        description.setText(termsDescription);

        knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!URLUtil.isHttpUrl(knowMoreUrl) && !URLUtil.isHttpsUrl(knowMoreUrl))
                    knowMoreUrl = HTTP + knowMoreUrl;

                // Opens the browser only if the result looks like a web URL; otherwise the click
                // does nothing.
                if (Patterns.WEB_URL.matcher(knowMoreUrl).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(knowMoreUrl));
                    startActivity(intent);
                }
            }
        });

        // The close button counts as a decline, so the caller hears onDecline whichever way the
        // user refuses.
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsAndConditionsInterface != null)
                    termsAndConditionsInterface.onDecline();
                dismiss();
            }
        });

        accept.setOnClickListener(v -> {
            if (termsAndConditionsInterface != null)
                termsAndConditionsInterface.onAccept();
            dismiss();
        });

        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsAndConditionsInterface != null)
                    termsAndConditionsInterface.onDecline();
                dismiss();
            }
        });

        // The inflated content goes into the parent's container, but the view from the parent's
        // onCreateView is what is returned.
        containerViewGroup.addView(customView);
        containerViewGroup.invalidate();

        return view;
    }

    public void setTermsAndConditionsInterface(TermsAndConditionsInterface termsAndConditionsInterface) {
        this.termsAndConditionsInterface = termsAndConditionsInterface;
    }

    public interface TermsAndConditionsInterface extends Serializable {

        void onAccept();

        void onDecline();
    }

}
