package ca.com.melvono.celero.pbc.login.biometrics;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.AuthenticationState;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.BiometricAuthenticationInterface;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.InternalBiometricDialogInterface;

import com.obledor.android.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;

/**
 * Facial recognition authentication fragment: a photo of the customer's face is taken with the
 * camera and handed to the listener as a Base64 JPEG, the same way the voice fragment hands over
 * its recording.
 */
public class FacialRecognitionAuthenticationFragment extends NewBaseFragment {

    private static final String TAG = FacialRecognitionAuthenticationFragment.class.getSimpleName();
    private static final String FACIAL_AUTHENTICATION_STATE_TAG = "FACIAL_AUTHENTICATION_STATE_TAG";
    /**
     * JPEG quality of the photo sent for recognition.
     */
    private static final int PHOTO_QUALITY = 90;

    private TextView topLabelTv;
    private TextView hintLabelTv;
    private ImageView captureIv;
    private AuthenticationState facialFragmentState;
    private AuthenticationState stateBeforeCapture;
    private BiometricAuthenticationInterface biometricAuthenticationInterface;
    private InternalBiometricDialogInterface internalBiometricDialogInterface;

    /**
     * Registered with the fragment before it is created, as the activity result API requires.
     */
    private final ActivityResultLauncher<Void> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), this::onPictureTaken);

    /**
     * The app declares the camera permission, so the camera can only be opened once it is granted.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    launchCamera();
                } else {
                    onPictureTaken(null);
                }
            });

    /**
     * Instantiates the fragment. <br />
     *
     * @return a FacialRecognitionAuthenticationFragment instance
     */
    public static FacialRecognitionAuthenticationFragment newInstance(AuthenticationState facialFragmentState) {
        FacialRecognitionAuthenticationFragment fragment = new FacialRecognitionAuthenticationFragment();
        Bundle args = new Bundle();
        args.putSerializable(FACIAL_AUTHENTICATION_STATE_TAG, facialFragmentState);
        fragment.setArguments(args);
        return fragment;
    }

    private void takePicture() {
        stateBeforeCapture = facialFragmentState;
        facialFragmentState = AuthenticationState.RECORDING;
        updateUIByState();
        // Stops a second tap from opening the camera again until the photo is back.
        captureIv.setClickable(false);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    private void launchCamera() {
        try {
            takePictureLauncher.launch(null);
        } catch (RuntimeException e) {
            // No camera app to take the photo.
            LogUtils.e(TAG, e.toString());
            onPictureTaken(null);
        }
    }

    /**
     * A null photo (camera closed without a picture) goes back to the state before the tap.
     */
    private void onPictureTaken(Bitmap photo) {
        captureIv.setClickable(true);
        if (photo == null) {
            facialFragmentState = stateBeforeCapture != null ? stateBeforeCapture : AuthenticationState.INITIAL;
            updateUIByState();
            return;
        }
        if (biometricAuthenticationInterface != null) {
            // Loading goes up before the result is handed over, so touches on the dialog are
            // blocked while the listener works on the photo.
            internalBiometricDialogInterface.onShowLoading();
            biometricAuthenticationInterface.onRecordingEnded(encodePhotoToBase64(photo));
        }
    }

    /**
     * Any failure is logged and yields an empty string.
     */
    private String encodePhotoToBase64(Bitmap photo) {
        String encodedPhoto = "";
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, os);
            encodedPhoto = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return encodedPhoto;
    }

    private void updateUIByState() {
        switch (facialFragmentState) {
            case RETRY:
                topLabelTv.setText(getResources().getText(R.string.facialAuthentication_headerErrorLabel));
                topLabelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange));
                hintLabelTv.setText(getResources().getText(R.string.facialAuthentication_retryHintLabel));
                hintLabelTv.setVisibility(View.VISIBLE);
                break;

            case RECORDING:
                topLabelTv.setText(getResources().getText(R.string.facialAuthentication_headerLabel));
                topLabelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue));
                hintLabelTv.setVisibility(View.GONE);
                break;

            case INITIAL:
            default:
                topLabelTv.setText(getResources().getText(R.string.facialAuthentication_headerLabel));
                topLabelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_blue));
                hintLabelTv.setText(getResources().getText(R.string.facialAuthentication_startHintLabel));
                hintLabelTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            facialFragmentState = (AuthenticationState) getArguments().getSerializable(FACIAL_AUTHENTICATION_STATE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_facial_recognition_authentication, container, false);
        fragmentView.hideLoadingView();

        // A null state from the arguments starts the fragment in INITIAL.
        if (facialFragmentState == null) {
            facialFragmentState = AuthenticationState.INITIAL;
        }

        topLabelTv = fragmentView.findViewById(R.id.facial_authentication_top_label);
        hintLabelTv = fragmentView.findViewById(R.id.facial_authentication_hint_label);
        captureIv = fragmentView.findViewById(R.id.facial_authentication_iv);
        Button cancelButton = fragmentView.findViewById(R.id.facial_authentication_cancel_button);

        updateUIByState();

        captureIv.setOnClickListener(v -> takePicture());

        cancelButton.setOnClickListener(v -> {
            if (biometricAuthenticationInterface != null) {
                internalBiometricDialogInterface.onHideLoading();
                biometricAuthenticationInterface.onCancel();
            }
        });

        return fragmentView;
    }

    /**
     * Method used to set the BiometricAuthenticationInterface instance. <br />
     *
     * @param biometricAuthenticationInterface - a BiometricAuthenticationInterface instance
     */
    public void setBiometricAuthenticationInterface(BiometricAuthenticationInterface biometricAuthenticationInterface) {
        this.biometricAuthenticationInterface = biometricAuthenticationInterface;
    }

    /**
     * Method used to set the InternalBiometricDialogInterface instance. <br />
     *
     * @param internalBiometricDialogInterface - an InternalBiometricDialogInterface instance
     */
    public void setInternalBiometricDialogInterface(InternalBiometricDialogInterface internalBiometricDialogInterface) {
        this.internalBiometricDialogInterface = internalBiometricDialogInterface;
    }
}
