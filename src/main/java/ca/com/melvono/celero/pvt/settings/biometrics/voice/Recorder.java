/*
 * Captures microphone audio on a background thread and turns it into a playable file when capture
 * stops. startRecording opens an AudioRecord and starts a thread that keeps copying chunks into
 * the shared pcmData buffer while the volatile isRecording flag is set. stopRecording clears the
 * flag, waits for that thread, stops and frees the recorder, then writes a header followed by the
 * buffered bytes. pcmData is filled and drained on different threads, so each access to it locks
 * on it, and both public methods are synchronized so a start and a stop never interleave.
 */
package ca.com.melvono.celero.pvt.settings.biometrics.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records a voice sample from the microphone for voice authentication: 16 kHz, 16-bit mono PCM,
 * saved as a WAV file in the app's temporary directory. Needs the RECORD_AUDIO permission.
 */
public class Recorder {

    private static final String TAG = "Recorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final short CHANNELS = 1;
    private static final short BITS_PER_SAMPLE = 16;

    private AudioRecord audioRecord;
    private Thread recordingThread;
    private volatile boolean isRecording;
    private final ByteArrayOutputStream pcmData = new ByteArrayOutputStream();

    /**
     * Starts capturing audio; a recording already running is kept.
     */
    public synchronized void startRecording() {
        if (isRecording) {
            return;
        }
        // getMinBufferSize returns a negative error code for an unsupported format, so the size is
        // at least SAMPLE_RATE bytes: 16000 bytes is 8000 samples, half a second of 16-bit mono
        // audio at 16 kHz.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_ENCODING), SAMPLE_RATE);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_ENCODING, bufferSize);
            audioRecord.startRecording();
        } catch (IllegalStateException | SecurityException e) {
            Log.e(TAG, "Could not start recording", e);
            // The half-built recorder is freed and isRecording stays false, so a later
            // stopRecording still writes a file, holding only the header.
            releaseRecord();
            return;
        }
        // Cleared before the flag is set so bytes of an earlier capture never end up in this one.
        pcmData.reset();
        isRecording = true;
        final byte[] buffer = new byte[bufferSize];
        // The thread reads from this local rather than the field, which releaseRecord sets to
        // null.
        final AudioRecord record = audioRecord;
        recordingThread = new Thread(() -> {
            while (isRecording) {
                int read = record.read(buffer, 0, buffer.length);
                // read can return zero or a negative error code; only positive counts are
                // appended.
                if (read > 0) {
                    synchronized (pcmData) {
                        pcmData.write(buffer, 0, read);
                    }
                }
            }
        }, "VoiceRecorder");
        recordingThread.start();
    }

    /**
     * Stops capturing and writes what was recorded to a WAV file.
     *
     * @return the path of the WAV file; an empty string when nothing could be saved
     */
    public synchronized String stopRecording() {
        // Clearing the flag ends the loop after its current read; the join waits for that, so
        // nothing is written to pcmData after it is copied below.
        isRecording = false;
        if (recordingThread != null) {
            try {
                recordingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordingThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Could not stop recording", e);
            }
        }
        releaseRecord();

        byte[] pcm;
        synchronized (pcmData) {
            // Copied and cleared under the same lock, which leaves the buffer empty for the next
            // capture.
            pcm = pcmData.toByteArray();
            pcmData.reset();
        }
        try {
            File file = File.createTempFile("voice_", ".wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(wavHeader(pcm.length));
                out.write(pcm);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Could not save recording", e);
            return "";
        }
    }

    private void releaseRecord() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        // A 44-byte header, little-endian as RIFF requires. With one second of audio, dataLength
        // and byteRate are both 32000 (16000 × 1 × 16 / 8), and the RIFF size is 36 + 32000 =
        // 32036, the byte count after its first 8 bytes.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'});
        header.putInt(36 + dataLength);
        header.put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '});
        header.putInt(16);
        // Format 1 is uncompressed PCM; the fmt chunk length written just before it is 16.
        header.putShort((short) 1);
        header.putShort(CHANNELS);
        header.putInt(SAMPLE_RATE);
        header.putInt(byteRate);
        header.putShort((short) (CHANNELS * BITS_PER_SAMPLE / 8));
        header.putShort(BITS_PER_SAMPLE);
        header.put(new byte[]{'d', 'a', 't', 'a'});
        header.putInt(dataLength);
        return header.array();
    }
}
