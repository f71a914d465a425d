/*
 * Hosts the face or voice biometric step in a full-window dialog that the user cannot dismiss
 * directly. newInstance packs the credential type, token and starting state into arguments, and
 * onCreate reads them back. The caller must call setBiometricAuthenticationInterface before the
 * view is created. onCreateView then picks and commits a child fragment and passes it that
 * listener plus a loading handler built here. The handler lets the child switch the dialog between
 * an interactive look and a loading look that blocks touches, and closeInterface closes the dialog
 * from outside.
 */
package ca.com.melvono.celero.pbc.login.biometrics;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.features.constants.CredentialType;

import java.io.Serializable;

/**
 * A class used for displaying the biometric modals.
 */

public class LoginGenericBiometricDialogFragment extends DialogFragment implements DismissDialogInterface {


    /**
     * Bundle keys written by newInstance and read in onCreate; both sides must use the same key,
     * or the field reads back as null.
     */
    private static final String AUTHENTICATION_STATE_TAG = "AUTHENTICATION_STATE_TAG";
    public static final String TAG = LoginGenericBiometricDialogFragment.class.getSimpleName();
    private static final String CREDENTIAL_TYPE_TAG = "CREDENTIAL_TYPE_TAG";
    private static final String TOKEN_TAG = "TOKEN_TAG";
    private CredentialType biometricCredentialType;
    private AuthenticationState authenticationState;
    private String token;
    private SuperRelativeLayout rootView;
    /**
     * Held only as a field and never put in the arguments, so it must be set before onCreateView,
     * which hands it to the child fragment.
     */
    private BiometricAuthenticationInterface biometricAuthenticationInterface;

    /**
     * An interface that handles the loading actions of the UI. <br />
     */
    protected interface InternalBiometricDialogInterface {

        void onHideLoading();

        void onShowLoading();
    }

    /**
     * An interface that is used to communicate the results of a successful or unsuccessful operation with the interested party. <br />
     */
    public interface BiometricAuthenticationInterface extends Serializable {

        void onCancel();

        void onRecordingEnded(String base64Audio);
    }

    /**
     * An enumeration used for defining the authentication states supported by the fragment.
     */
    public enum AuthenticationState {
        INITIAL,
        RECORDING,
        RETRY
    }

    /**
     * Method that returns an InternalBiometricDialogInterface instance. <br />
     *
     * @return InternalBiometricDialogInterface instance
     */
    private InternalBiometricDialogInterface getInternalBiometricDialogHandler() {
        // Each call builds a new handler bound to this dialog; its two methods toggle the same
        // window flag and background so that they undo each other.
        return new InternalBiometricDialogInterface() {
            @Override
            public void onHideLoading() {
                // Clearing FLAG_NOT_TOUCHABLE lets the dialog window receive touches again after
                // onShowLoading blocked them.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                rootView.hideLoadingView();
                rootView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_login_biometric_dialog));
            }

            @Override
            public void onShowLoading() {
                // Passing the flag as both value and mask sets only that bit and keeps the
                // window's other flags as they were.
                getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                rootView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_login_biometric_dialog_loading));
                rootView.showLoadingView();
            }
        };
    }

    /**
     * Method used to create a new LoginGenericBiometricDialogFragment instance based on the given parameters. <br />
     *
     * @param biometricCredentialType - the biometric credential type
     * @param token                   - the provided token
     * @return the LoginGenericBiometricDialogFragment instance
     */
    public static LoginGenericBiometricDialogFragment newInstance(CredentialType biometricCredentialType, String token, AuthenticationState authenticationState) {
        // Enum values are Serializable, so the credential type and state fit in the Bundle; the
        // state is later passed unchanged to the child fragment.
        LoginGenericBiometricDialogFragment loginGenericBiometricDialogFragment = new LoginGenericBiometricDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CREDENTIAL_TYPE_TAG, biometricCredentialType);
        args.putString(TOKEN_TAG, token);
        args.putSerializable(AUTHENTICATION_STATE_TAG, authenticationState);
        loginGenericBiometricDialogFragment.setArguments(args);
        return loginGenericBiometricDialogFragment;
    }

    @Override
    public void closeInterface() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the three fields stay null, so instances should come from newInstance,
        // because onCreateView switches on the credential type.
        if (getArguments() != null) {
            biometricCredentialType = (CredentialType) getArguments().getSerializable(CREDENTIAL_TYPE_TAG);
            token = getArguments().getString(TOKEN_TAG);
            authenticationState = (AuthenticationState) getArguments().getSerializable(AUTHENTICATION_STATE_TAG);
        }
        // A dialog restored by the system has lost its listener (it is not kept in the arguments),
        // so it closes instead of showing a question whose answer and cancel reach nobody.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested before DialogFragment attaches the content view,
        // because a window feature cannot be requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading view starts hidden and appears only when the child calls onShowLoading.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_login_biometric_generic_dialog, container, false);
        rootView.hideLoadingView();

        NewBaseFragment currentBiometricFragment;

        FragmentManager childFragmentManager = getChildFragmentManager();
        // replace puts the chosen child into biometric_frame_layout and removes any fragment
        // already in that container.
        switch (biometricCredentialType) {
            case FACE_RECOGNITION:
                // Face recognition needs API 21 (Lollipop) or later. On older versions no child is
                // added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    currentBiometricFragment = FacialRecognitionAuthenticationFragment.newInstance(authenticationState);
                    ((FacialRecognitionAuthenticationFragment) currentBiometricFragment).setBiometricAuthenticationInterface(biometricAuthenticationInterface);
                    ((FacialRecognitionAuthenticationFragment) currentBiometricFragment).setInternalBiometricDialogInterface(getInternalBiometricDialogHandler());
                    childFragmentManager.beginTransaction().replace(R.id.biometric_frame_layout, currentBiometricFragment).commit();
                } else {
                    // The alert is shown only when the host activity is LoginActivity; with any
                    // other host only the cancel callback runs.
                    if (getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).showDialogTopAlertMessage(getResources().getString(R.string.biometricFacialRecognition_featureNotSuportedForSoftware), false);
                    }
                    // This is called synchronously from onCreateView, so the listener can react to
                    // the cancel while the dialog is still being built.
                    biometricAuthenticationInterface.onCancel();
                }
                break;

            case VOICE_RECOGNITION:
                currentBiometricFragment = VoiceRecognitionAuthenticationFragment.newInstance(token, authenticationState);
                ((VoiceRecognitionAuthenticationFragment) currentBiometricFragment).setBiometricAuthenticationInterface(biometricAuthenticationInterface);
                ((VoiceRecognitionAuthenticationFragment) currentBiometricFragment).setInternalBiometricDialogInterface(getInternalBiometricDialogHandler());
                childFragmentManager.beginTransaction().replace(R.id.biometric_frame_layout, currentBiometricFragment).commit();
                break;

            // Other credential types leave the frame empty and show only the bare dialog layout.
            default:
                break;
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The layout and background are set in onStart, when the dialog window is available
            // and about to be shown.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ColorDrawable red = new ColorDrawable(Color.TRANSPARENT);
            // The transparent inset leaves margins of 60 px on the left, right and bottom and 160
            // px on the top around the full-screen content; these are raw pixels, not dp.
            InsetDrawable inset = new InsetDrawable(red, 60, 160, 60, 60);
            dialog.getWindow().setBackgroundDrawable(inset);
            // Back presses and outside touches do not close the dialog, so it goes away only
            // through closeInterface or the caller's reaction to onCancel or onRecordingEnded.
            dialog.setCancelable(false);
        }
    }

    /**
     * Method used to set the BiometricAuthenticationInterface instance. <br />
     *
     * @param biometricAuthenticationInterface a BiometricAuthenticationInterface instance
     */
    public void setBiometricAuthenticationInterface(BiometricAuthenticationInterface biometricAuthenticationInterface) {
        // Must be called before the fragment's view is created; a later call is not passed to a
        // child that has already been committed.
        this.biometricAuthenticationInterface = biometricAuthenticationInterface;
    }
}
