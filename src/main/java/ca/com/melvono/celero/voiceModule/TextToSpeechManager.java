/*
 * Wraps TextToSpeech, which starts up asynchronously and reports through onInit. speak does
 * nothing until that setup succeeds. Each spoken text flushes anything already queued and plays on
 * the notification audio stream. The voice language comes from the app's configured language, and
 * en-GB is used when the engine lacks it.
 */
package ca.com.melvono.celero.voiceModule;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.obledor.android.core.utils.LogUtils;

import com.obledor.android.core.model.database.ConfigData;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechManager implements TextToSpeech.OnInitListener {

    private TextToSpeech tts;

    /**
     * Read once at construction and later used as a bare Locale language code.
     */
    private String textToSpeechLanguage = ConfigData.getLanguage();
    private boolean ready = false;

    public TextToSpeechManager(Context context) {
        tts = new TextToSpeech(context, this);
    }

    public void destroy() {
        tts.shutdown();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // new Locale with a single code sets only the language, so a value such as "pt" leaves
            // the region to the engine.
            int result = tts.setLanguage(new Locale(textToSpeechLanguage));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                LogUtils.e("TTS","Language is not supported, default to EN");
                tts.setLanguage(new Locale("en", "GB"));
            }
            // ready becomes true even after falling back to en-GB; only a failed engine start
            // keeps it false.
            ready = true;
        } else {
            ready = false;
        }
    }

    /**
     * Calls made before onInit succeeds are dropped without notice rather than queued.
     */
    public void speak(String text) {
        if (ready) {
            // Lollipop and later take the stream through a Bundle with a null utterance ID. Older
            // versions need the deprecated HashMap overload with the stream number passed as a
            // string.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Bundle params = new Bundle();
                params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_NOTIFICATION);
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, null);
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_NOTIFICATION));
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
        }
    }


}
