/*
 * Records a fixed-length voice sample for login inside the biometric dialog. It then
 * Base64-encodes the recorded file, hands the text to the listener and deletes the file. A tap on
 * the image moves the state from INITIAL or RETRY to RECORDING and starts a five-second timer; the
 * timer's end stops the recorder and reports the audio. countDownTimer is non-null only while a
 * recording runs, and the cancel button and onDestroyView use it to stop the recorder and discard
 * the file. updateUIByState redraws the labels and image from the current state. The dialog must
 * call both setters before the user can interact.
 */
package ca.com.melvono.celero.pbc.login.biometrics;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.AuthenticationState;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.BiometricAuthenticationInterface;
import ca.com.melvono.celero.pbc.login.biometrics.LoginGenericBiometricDialogFragment.InternalBiometricDialogInterface;
import ca.com.melvono.celero.pvt.settings.biometrics.voice.Recorder;

import com.obledor.android.core.utils.LogUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Voice recognition authentication fragment
 */
public class VoiceRecognitionAuthenticationFragment extends NewBaseFragment {

    private static final String TAG = VoiceRecognitionAuthenticationFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = VoiceRecognitionAuthenticationFragment.class.hashCode();
    /**
     * Recording length in milliseconds, so the timer stops the recording after 5 seconds.
     */
    private static final int DEFAULT_RECORDING_TIME = 5000;
    /**
     * Keys written by newInstance and read in onCreate.
     */
    private static String TOKEN_TAG = "TOKEN_TAG";
    private static String VOICE_AUTHENTICATION_STATE_TAG = "VOICE_AUTHENTICATION_STATE_TAG";
    private TextView topLabelTv;
    private TextView retryHintLabelTv;
    private ImageView voiceRecordingIv;
    private TextView initialHintLabelTv;
    private TextView recordingHintLabelTv;
    /**
     * Non-null only between startRecording and the end of that recording; the cancel and teardown
     * paths treat null as meaning no recording is running.
     */
    private CountDownTimer countDownTimer;
    private Recorder recorder;
    private AuthenticationState voiceFragmentState;
    private BiometricAuthenticationInterface biometricAuthenticationInterface;
    private InternalBiometricDialogInterface internalBiometricDialogInterface;
    private AVLoadingIndicatorView pulsator;
    private String token;

    /**
     * Reads the whole file in 1024-byte chunks into memory and returns it as Base64 text. Any
     * failure, such as a missing file, is logged and yields an empty string instead of an
     * exception.
     */
    private String encodeAudioToBase64FromFilename(String filename) {

        byte[] bytes;
        byte[] buffer = new byte[1024];
        String encodedAudio = "";
        InputStream in = null;

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            File file = new File(filename);
            in = new FileInputStream(file);
            int len = 0;
            // read returns -1 at end of file; each pass writes only the len bytes actually read,
            // so a short last chunk adds no stale buffer bytes.
            while ((len = in.read(buffer)) != -1)
                os.write(buffer, 0, len);
            bytes = os.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output, so the listener receives wrapped
            // text.
            encodedAudio = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            // The stream is closed in finally so the file handle is released even when reading or
            // encoding fails.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        }

        return encodedAudio;
    }

    /**
     * Instantiates the fragment. <br />
     *
     * @return a VoiceRecognitionAuthenticationFragment instance
     */
    public static VoiceRecognitionAuthenticationFragment newInstance(String token, AuthenticationState voiceFragmentState) {
        VoiceRecognitionAuthenticationFragment fragment = new VoiceRecognitionAuthenticationFragment();
        Bundle args = new Bundle();
        args.putString(TOKEN_TAG, token);
        args.putSerializable(VOICE_AUTHENTICATION_STATE_TAG, voiceFragmentState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A Recorder is created only when none exists, since onCreateView already creates one.
     */
    private void startRecording() {
        pulsator.show();
        if (recorder == null) {
            recorder = new Recorder();
        }
        recorder.startRecording();

        // The 10 ms tick interval does no work; only onFinish matters, and it fires once after
        // DEFAULT_RECORDING_TIME.
        countDownTimer = new CountDownTimer(DEFAULT_RECORDING_TIME, 10) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
            }

            @Override
            public void onFinish() {
                // The timer is cleared before stopping, so a later cancel or teardown does not
                // stop the recorder a second time.
                countDownTimer = null;
                stopRecording(true);
            }
        }.start();

        // Disabling the image stops a second tap from starting another recording while this one
        // runs.
        voiceRecordingIv.setClickable(false);
    }

    /**
     * With saveRecording true the encoded audio goes to the listener; with false the file is only
     * deleted. Both paths run only when a listener is set.
     */
    private void stopRecording(boolean saveRecording) {
        pulsator.hide();
        String filename = recorder.stopRecording();

        if (biometricAuthenticationInterface != null) {
            // The loading state blocks touches on the dialog until the caller reacts; the cancel
            // button later calls onHideLoading to restore it.
            internalBiometricDialogInterface.onShowLoading();
            if (saveRecording) {
                biometricAuthenticationInterface.onRecordingEnded(encodeAudioToBase64FromFilename(filename));
            }
            // The file is deleted after encoding, so the temporary audio does not stay on disk;
            // without a listener it is left in place.
            File audioFile = new File(filename);
            audioFile.delete();
        }

        voiceRecordingIv.setClickable(true);
    }

    /**
     * Only INITIAL and RETRY start a recording; a tap while RECORDING leaves the state unchanged
     * and just redraws the UI.
     */
    private void updateStateAndUIForImageClick() {
        switch (voiceFragmentState) {
            case INITIAL:
            case RETRY:
                voiceFragmentState = AuthenticationState.RECORDING;
                startRecording();
                break;

            default:
                break;
        }
        updateUIByState();
    }

    /**
     * Each state sets the header text and color, the image and the two hint labels.
     */
    private void updateUIByState() {
        switch (voiceFragmentState) {
            case INITIAL:
                topLabelTv.setText(getResources().getText(R.string.loginVoice_headerLabel));
                topLabelTv.setTextColor(getResources().getColor(R.color.dark_blue));
                voiceRecordingIv.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_start));
                initialHintLabelTv.setVisibility(View.VISIBLE);
                recordingHintLabelTv.setVisibility(View.GONE);
                break;

            case RECORDING:
                topLabelTv.setText(getResources().getText(R.string.loginVoice_headerLabel));
                topLabelTv.setTextColor(getResources().getColor(R.color.dark_blue));
                voiceRecordingIv.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_recording));
                initialHintLabelTv.setVisibility(View.GONE);
                recordingHintLabelTv.setVisibility(View.VISIBLE);
                break;

            case RETRY:
                topLabelTv.setText(getResources().getText(R.string.loginVoice_headerErrorLabel));
                topLabelTv.setTextColor(getResources().getColor(R.color.orange));
                voiceRecordingIv.setImageDrawable(getResources().getDrawable(R.drawable.voice_id_error));
                initialHintLabelTv.setVisibility(View.GONE);
                recordingHintLabelTv.setVisibility(View.GONE);
                retryHintLabelTv.setVisibility(View.VISIBLE);
                // RETRY returns early so the retry hint stays visible; every other state falls
                // through to hiding it.
                return;
        }
        retryHintLabelTv.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing token becomes an empty string, so the token label shows nothing instead of
            // receiving null.
            token = getArguments().getString(TOKEN_TAG, "");
            voiceFragmentState = (AuthenticationState) getArguments().getSerializable(VOICE_AUTHENTICATION_STATE_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_voice_recognition_authentication, container, false);
        fragmentView.hideLoadingView();

        // A state missing from the arguments defaults to INITIAL, so updateUIByState always has a
        // state to switch on.
        if (voiceFragmentState == null) {
            voiceFragmentState = AuthenticationState.INITIAL;
        }

        topLabelTv = (TextView) fragmentView.findViewById(R.id.voice_enrolment_top_label);
        TextView tokenLabelTv = (TextView) fragmentView.findViewById(R.id.voice_enrolment_token_label);
        voiceRecordingIv = (ImageView) fragmentView.findViewById(R.id.voice_enrolment_iv);
        initialHintLabelTv = (TextView) fragmentView.findViewById(R.id.voice_enrolment_start_hint_label);
        recordingHintLabelTv = (TextView) fragmentView.findViewById(R.id.voice_enrolment_recording_hint_label);
        retryHintLabelTv = (TextView) fragmentView.findViewById(R.id.voice_enrolment_retry_hint_label);
        Button cancelButton = (Button) fragmentView.findViewById(R.id.voice_enrolment_cancel_button);
        pulsator = (AVLoadingIndicatorView) fragmentView.findViewById(R.id.pulsator);
        // The token is shown as given.
        tokenLabelTv.setText(token);

        updateUIByState();

        // Each new view gets a fresh Recorder, replacing any left from an earlier view.
        recorder = new Recorder();

        voiceRecordingIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStateAndUIForImageClick();
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null timer means a recording is in progress, so it is stopped without
                // saving before the cancel is reported.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    stopRecording(false);
                }

                if (biometricAuthenticationInterface != null) {
                    // onHideLoading undoes the loading state that stopRecording may have shown, so
                    // the dialog accepts touches again before the listener handles the cancel.
                    internalBiometricDialogInterface.onHideLoading();
                    biometricAuthenticationInterface.onCancel();
                }
            }
        });

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // If the view is torn down mid-recording, the timer is cancelled so onFinish cannot touch
        // released views, and the partial file is deleted without being reported.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            new File(recorder.stopRecording()).delete();
        }
        super.onDestroyView();
    }

    /**
     * Method used to set the BiometricAuthenticationInterface instance. <br />
     *
     * @param biometricAuthenticationInterface - a BiometricAuthenticationInterface instance
     */
    public void setBiometricAuthenticationInterface(BiometricAuthenticationInterface biometricAuthenticationInterface) {
        // The dialog calls this before committing the fragment; a null listener turns off both
        // reporting and the loading handler.
        this.biometricAuthenticationInterface = biometricAuthenticationInterface;
    }

    /**
     * Method used to set the InternalBiometricDialogInterface instance. <br />
     *
     * @param internalBiometricDialogInterface - an InternalBiometricDialogInterface instance
     */
    public void setInternalBiometricDialogInterface(InternalBiometricDialogInterface internalBiometricDialogInterface) {
        // Used only when a listener is also set, so both setters should be called together.
        this.internalBiometricDialogInterface = internalBiometricDialogInterface;
    }
}
