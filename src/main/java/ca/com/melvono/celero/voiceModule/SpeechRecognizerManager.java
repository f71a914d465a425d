/*
 * Wraps Android's SpeechRecognizer for free-form recognition in a language taken from the app's
 * configured language. It passes the candidate transcriptions, or a fixed localized error message,
 * to one OnResultListener. The constructor builds the recognizer and its intent once.
 * startListening and stopListening use mIsListening to ignore repeated calls. The inner listener
 * clears that flag on every result, partial result or error, so the next startListening goes
 * through. destroy cancels and releases the recognizer and leaves the fields unchanged.
 */
package ca.com.melvono.celero.voiceModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.obledor.android.core.utils.LogUtils;

import ca.com.melvono.celero.R;

import com.obledor.android.core.model.database.ConfigData;

import java.util.ArrayList;

public class SpeechRecognizerManager {

    private static final String TAG = "SpeechRecognizerManager";
    protected SpeechRecognizer mGoogleSpeechRecognizer;
    protected Intent mSpeechRecognizerIntent;
    private Context mContext;
    private OnResultListener mOnResultListener;
    private boolean mIsListening = false;
    /**
     * Field initializers run before the constructor body, so the language is fixed when the object
     * is built; later changes to the configured language do not affect this instance.
     */
    private String recognizerLanguageAndRegion = getLanguageAndRegion();

    public SpeechRecognizerManager(Context context) {
        mContext = context;
        initGoogleSpeechRecognizer();
    }

    /**
     * Checks by substring in the order pt, en, es, fr, and the first match wins. For example, "fr"
     * fails the first three tests and gives "fr-FR", while "de" matches none and falls back to
     * "en-GB".
     */
    private static String getLanguageAndRegion() {
        if (ConfigData.getLanguage().contains("pt")) {
            return "pt-PT";
        } else if (ConfigData.getLanguage().contains("en")) {
            return "en-GB";
        } else if (ConfigData.getLanguage().contains("es")) {
            return "es-ES";
        } else if (ConfigData.getLanguage().contains("fr")) {
            return "fr-FR";
        } else {
            return "en-GB";
        }
    }

    private void initGoogleSpeechRecognizer() {
        // Builds the recognizer and intent only when none exists yet; the constructor is the only
        // caller shown.
        if (mGoogleSpeechRecognizer == null) {
            mGoogleSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mGoogleSpeechRecognizer.setRecognitionListener(new GoogleRecognitionListener());
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, recognizerLanguageAndRegion);
            // Asks for up to five candidate transcriptions; these become the list passed to
            // OnResult.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        }
    }

    private void setIsListening() {
        mIsListening = true;
    }

    private void setIsNotListening() {
        mIsListening = false;
    }

    /**
     * Cancels before destroying so that any running session is stopped first. Failures are logged
     * and swallowed, so callers never see an exception from here.
     */
    public void destroy() {
        if (mGoogleSpeechRecognizer != null) {
            try {
                mGoogleSpeechRecognizer.cancel();
                mGoogleSpeechRecognizer.destroy();
            } catch (Exception e) {
                LogUtils.e(TAG, "Error destroying Google Speech Recognizer");
            }
        }
    }

    public boolean isListening() {
        return mIsListening;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    /**
     * The flag is set right after the request rather than on a callback, so a second call made
     * before any result arrives is ignored.
     */
    public void startListening() {
        if (!mIsListening) {
            mGoogleSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            setIsListening();
        }
    }

    /**
     * Clears the flag directly instead of waiting for a recognizer callback, so startListening can
     * be called again at once.
     */
    public void stopListening() {
        if (mIsListening) {
            mGoogleSpeechRecognizer.cancel();
            setIsNotListening();
        }
    }

    /**
     * OnResult gets the candidate list and OnError gets a user-facing message string rather than
     * the numeric error code.
     */
    public interface OnResultListener {

        void OnResult(ArrayList<String> data);

        void OnError(String error);

    }

    protected class GoogleRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle bundle) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float v) {
        }

        @Override
        public void onBufferReceived(byte[] bytes) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        /**
         * The error code only changes the log label; network, timeout and server errors are
         * grouped under one label. The listener always gets the same generic message.
         */
        @Override
        public void onError(int errorCode) {
            if ((errorCode == SpeechRecognizer.ERROR_NETWORK_TIMEOUT) ||
                    (errorCode == SpeechRecognizer.ERROR_NETWORK) ||
                    (errorCode == SpeechRecognizer.ERROR_SERVER)) {
                LogUtils.e(TAG, "ERROR_NETWORK: " + errorCode);
            } else if (errorCode == SpeechRecognizer.ERROR_NO_MATCH) {
                LogUtils.e(TAG, "ERROR_NO_MATCH: " + errorCode);
            } else if (errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                LogUtils.e(TAG, "ERROR_SPEECH_TIMEOUT: " + errorCode);
            } else if (errorCode == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                LogUtils.e(TAG, "ERROR_RECOGNIZER_BUSY: " + errorCode);
            } else {
                LogUtils.e(TAG, "onError:" + errorCode);
            }

            if (mOnResultListener != null) {
                mOnResultListener.OnError(mContext.getResources().getString(R.string.error_generic_server_error_message));
            }

            // Clearing the flag here is what lets the next startListening call start a new session
            // after a failure.
            setIsNotListening();
        }

        @Override
        public void onResults(Bundle bundle) {

            // The listener is called only when the bundle has a recognition-results key. Otherwise
            // the call is silently dropped, but listening still ends.
            if (bundle != null && bundle.containsKey(SpeechRecognizer.RESULTS_RECOGNITION)) {
                ArrayList<String> nBestList = bundle
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                float[] nBestConfidenceScores =
                        bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);

                // Candidates are logged with their scores only when both the list and the
                // confidence array are present; the array is indexed by list position.
                if (nBestList != null && nBestConfidenceScores != null) {

                    for (int i = 0; i < nBestList.size(); i++) {
                        LogUtils.d(TAG, "onResultsHeard:" + nBestList.get(i)
                                + " confidence:" + nBestConfidenceScores[i]);
                    }
                }

                if (mOnResultListener != null) {
                    mOnResultListener.OnResult(nBestList);
                }
            }

            setIsNotListening();
        }

        /**
         * Any partial result is reported to the listener as the generic error and also ends the
         * listening state.
         */
        @Override
        public void onPartialResults(Bundle bundle) {
            LogUtils.d(TAG, "onPartialResultsHeard:");
            if (mOnResultListener != null) {
                mOnResultListener.OnError(mContext.getResources().getString(R.string.error_generic_server_error_message));
            }

            setIsNotListening();
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
