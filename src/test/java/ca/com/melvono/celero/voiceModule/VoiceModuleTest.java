package ca.com.melvono.celero.voiceModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import ca.com.melvono.celero.BankTestSession;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pbc.login.LoginActivity;

import com.obledor.android.core.model.database.ConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import bankserver.BankServer;

/**
 * Job 10: the voice module. Nothing in the app calls it; its own public calls run on the started
 * app's screen through the platform's speech recogniser and text-to-speech (Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceModuleTest {

    private BankServer bank;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        bank = BankTestSession.startBank();
        login = BankTestSession.launchToLogin();
    }

    @After
    public void tearDown() throws Exception {
        BankTestSession.end(bank);
    }

    /**
     * Job 10: the recogniser listens in the app's language and hands the heard phrases to its
     * listener; a failed recognition gives the generic error; the text-to-speech says the text once
     * its engine is ready, in the app's language (a text given before that is dropped).
     */
    @Test
    public void job10_phrasesHeardReachTheListenerAndTextIsSpoken() throws Exception {
        List<String> heard = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        SpeechRecognizerManager recognizer = new SpeechRecognizerManager(login);
        recognizer.setOnResultListener(new SpeechRecognizerManager.OnResultListener() {
            @Override
            public void OnResult(ArrayList<String> data) {
                heard.addAll(data);
            }

            @Override
            public void OnError(String error) {
                errors.add(error);
            }
        });

        recognizer.startListening();
        assertTrue(recognizer.isListening());
        ShadowSpeechRecognizer platform = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Intent asked = platform.getLastRecognizerIntent();
        assertTrue(ConfigData.getLanguage(), ConfigData.getLanguage().contains("en"));
        assertEquals("en-GB", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(5, asked.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("pay my bills", "play my bills")));
        results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, new float[]{0.92f, 0.31f});
        platform.triggerOnResults(results);
        assertEquals(List.of("pay my bills", "play my bills"), heard);
        assertFalse(recognizer.isListening());

        recognizer.startListening();
        platform.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(List.of(login.getString(R.string.error_generic_server_error_message)), errors);
        assertFalse(recognizer.isListening());
        recognizer.destroy();
        assertTrue(platform.isDestroyed());

        ShadowTextToSpeech.addLanguageAvailability(new Locale(ConfigData.getLanguage()));
        TextToSpeechManager speaker = new TextToSpeechManager(login);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        speaker.speak("Too early");
        assertNull(shadowOf(engine).getLastSpokenText());
        // the engine is bound and ready (Robolectric's engine reports it through the listener)
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speaker.speak("Your balance is 1,234.56 dollars");
        assertEquals("Your balance is 1,234.56 dollars", shadowOf(engine).getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(engine).getQueueMode());
        assertEquals(new Locale(ConfigData.getLanguage()), shadowOf(engine).getCurrentLanguage());
        speaker.destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }
}
