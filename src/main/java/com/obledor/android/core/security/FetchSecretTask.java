/*
 * Has two jobs. Static helpers encrypt and decrypt strings with AES/CBC/PKCS5, taking both the
 * 16-byte key and the IV from the same single-iteration, 128-bit PBKDF2-HMAC-SHA1 output. Password
 * and salt differ per helper: app encrypt key text with the device ID, or Base64 app text with
 * phone model plus an ID or with the interaction ID. As an AsyncTask, an instance fetches its URL
 * over TLS checked by CertificatePinTrustManager and reads up to 16 numbers from the body.
 * onPostExecute then shows a dialog for pin failures or formats and zeroes the bytes.
 */
package com.obledor.android.core.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.Key;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class FetchSecretTask extends AsyncTask<Void, Void, Object> {

    /**
     * URL fetched by doInBackground; fixed at construction.
     */
    private final String url;

    public FetchSecretTask(String url) {
        this.url = url;
    }

    /**
     * Base64-decodes the input and decrypts it with the given key (16, 24 or 32 bytes) and 16-byte
     * IV. Any failure, such as bad Base64, a wrong key or a padding error, is logged and gives
     * null; success gives the plaintext in the default charset.
     */
    public static String decrypt(byte[] secretKey, byte[] iv, String encryptedData) {

        try {
            byte[] decodeData = Base64.decode(encryptedData, Base64.NO_WRAP);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec skeyspec = new SecretKeySpec(secretKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec, ivSpec);
            byte[] decodeByte = cipher.doFinal(decodeData);
            String result = "";
            try {
                result = new String(decodeByte);
            }catch (Exception e){
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
            return result;

        } catch (Exception e)
        {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return null;
    }

    public static String decryptBody(String toDecrypt) {
        // Empty salt stays only if UTF-8 encoding fails.
        byte[] keyData = new byte[0];
        try {
            keyData = ConfigData.getDeviceId().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // These parameters must match encryptBody exactly, or text from one cannot be read by the
        // other.
        int iterations = 1;
        int keyLength = 128;

        // Password is the app encrypt key text; the salt is the device ID bytes.
        char[] password = CoreApplicationClass.getInstance().getAppEncryptKeyText().toCharArray();

        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        KeySpec keySpec = new PBEKeySpec(password, keyData, iterations, keyLength);
        Key key = null;
        try {
            // If the factory or key could not be made, key stays null and the copy below throws
            // NullPointerException to the caller.
            key = factory.generateSecret(keySpec);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] secretKey = new byte[16];
        byte[] ivKey = new byte[16];
        // A 128-bit request yields 16 encoded bytes, and both arrays receive those same 16 bytes,
        // so key and IV are identical.
        System.arraycopy(key.getEncoded(), 0, secretKey, 0, 16);
        System.arraycopy(key.getEncoded(), 0, ivKey, 0, 16);

        return decrypt(secretKey, ivKey, toDecrypt);
    }

    /**
     * Inverse of decrypt: the plaintext is taken in the default charset and the result is
     * unwrapped Base64. For example, 5 bytes pad to one 16-byte block, which becomes 24 Base64
     * characters. Any exception is logged and gives null.
     */
    public static String encrypt(byte[] secretKey, byte[] iv, String data) {

        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec skeyspec = new SecretKeySpec(secretKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec, ivSpec);
            byte[] encodeByte = cipher.doFinal(data.getBytes());
            String encodeBase64 = "";
            try {
                encodeBase64 = Base64.encodeToString(encodeByte, Base64.NO_WRAP);
            }
            catch (Exception e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }

            return encodeBase64;
        } catch (Exception e)
        {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return null;
    }

    /**
     * Derives key and IV exactly as decryptBody does, so each reads the other's output.
     */
    public static String encryptBody(String toEncrypt) {
        byte[] keyData = new byte[0];
        try {
            keyData = ConfigData.getDeviceId().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        int iterations = 1;
        int keyLength = 128;

        char[] password = CoreApplicationClass.getInstance().getAppEncryptKeyText().toCharArray();

        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        KeySpec keySpec = new PBEKeySpec(password, keyData, iterations, keyLength);
        Key key = null;
        try {
            key = factory.generateSecret(keySpec);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] secretKey = new byte[16];
        byte[] ivKey = new byte[16];
        System.arraycopy(key.getEncoded(), 0, secretKey, 0, 16);
        System.arraycopy(key.getEncoded(), 0, ivKey, 0, 16);

        return encrypt(secretKey, ivKey, toEncrypt);
    }

    /**
     * Salt is the model string plus deviceUniqId, e.g. a tablet with ID "42" gives
     * "ANDROIDTABLET42"; the password is the Base64 app text.
     */
    public static String encryptPassword(String toEncrypt, String deviceUniqId) {
        String model = getPhoneModel();
        String keyValue = model + deviceUniqId;


        byte[] keyData = new byte[0];
        try {
            keyData = keyValue.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        int iterations = 1;
        int keyLength = 128;

        byte[] appTextBytes = new byte[0];
        try {
            appTextBytes = CoreApplicationClass.getInstance().getAppText().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        // The password is the Base64 text of the app text, the same form CryptoSecurity uses.
        char[] password = Base64.encodeToString(appTextBytes, Base64.NO_WRAP).toCharArray();

        //sha (KDF) for generating the key!
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        //derive a 128-bit key with a single iteration
        KeySpec keySpec = new PBEKeySpec(password, keyData, iterations, keyLength);
        Key key = null;
        try {
            key = factory.generateSecret(keySpec);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] secretKey = new byte[16];
        byte[] ivKey = new byte[16];
        System.arraycopy(key.getEncoded(), 0, secretKey, 0, 16);
        System.arraycopy(key.getEncoded(), 0, ivKey, 0, 16);

        return encrypt(secretKey, ivKey, toEncrypt);
    }


    /**
     * Same derivation as encryptPassword, but the salt is the stored interaction ID alone; a null
     * ID throws NullPointerException at getBytes, which is not caught.
     */
    public static String encryptPasswordInteractionID(String toEncrypt) {
        String keyValue = ConfigData.getInteractionId();

        byte[] keyData = new byte[0];
        try {
            keyData = keyValue.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        int iterations = 1;
        int keyLength = 128;

        byte[] appTextBytes = new byte[0];
        try {
            appTextBytes = CoreApplicationClass.getInstance().getAppText().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        char[] password = Base64.encodeToString(appTextBytes, Base64.NO_WRAP).toCharArray();

        //sha (KDF) for generating the key!
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        //derive a 128-bit key with a single iteration
        KeySpec keySpec = new PBEKeySpec(password, keyData, iterations, keyLength);
        Key key = null;
        try {
            key = factory.generateSecret(keySpec);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] secretKey = new byte[16];
        byte[] ivKey = new byte[16];
        System.arraycopy(key.getEncoded(), 0, secretKey, 0, 16);
        System.arraycopy(key.getEncoded(), 0, ivKey, 0, 16);

        return encrypt(secretKey, ivKey, toEncrypt);
    }

    /**
     * Three outcomes: a null key gives "", an empty key gives null, and otherwise the key text is
     * encrypted with the interaction-ID key.
     */
    public static String encryptPasswordInteractionIDPublicKey(KeyStoreType keyStoreType){

        String result;

        String publicKeyBase64 = NewKeyStoreHelper.getInstance().getPublicKeyBase64(keyStoreType);
        if(publicKeyBase64 != null) {
            if (!publicKeyBase64.isEmpty()) {

                result = encryptPasswordInteractionID(publicKeyBase64);
            } else {
                result = null;
            }
        }else{
            result = "";
        }

        return result;
    }

    /**
     * Depends only on isDeviceTypePhone; the result feeds the salt in encryptPassword.
     */
    public static String getPhoneModel() {
        String model;
        if (CoreApplicationClass.isDeviceTypePhone()) {
            model = "ANDROIDPHONE";
        } else {
            model = "ANDROIDTABLET";
        }
        return model;
    }

    /**
     * Returns either the 16-byte array or the exception that stopped the fetch, never throwing.
     */
    @Override
    protected Object doInBackground(Void... params) {
        SSLContext sslContext;

        Object result = null;
        try {
            sslContext = SSLContext.getInstance("TLS");

            assert sslContext != null;

            // The only trust manager, so the server must pass both the default check and the key
            // pin.
            TrustManager[] trustManagers = {new CertificatePinTrustManager()};

            // Null key managers send no client certificate; a null SecureRandom selects the
            // default source.
            sslContext.init(null, trustManagers, null);

            // The cast needs an https URL; a plain http URL throws ClassCastException, which is
            // caught below and returned.
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            InputStream stream = null;
            try {

            assert connection != null;

            // Must run before getInputStream opens the connection, otherwise the handshake uses
            // the default factory and the pin is never checked.
            connection.setSSLSocketFactory(sslContext.getSocketFactory());

            stream = connection.getInputStream();

            InputStreamReader inputStreamReader = new InputStreamReader(stream);
            // StreamTokenizer parses numeric tokens as doubles; words and other tokens are skipped
            // by the loop.
            StreamTokenizer tokenizer = new StreamTokenizer(inputStreamReader);

            final int count = 16;
            int i = 0;
            byte[] bytes = new byte[count];

            // Stops after 16 numbers or at end of stream; fewer numbers leave the remaining bytes
            // zero. Body "1 2 300" gives 1, 2, 44 (300 narrows to 44), then thirteen zeros.
            while (i < count) {
                final int nextToken = tokenizer.nextToken();

                if (nextToken == StreamTokenizer.TT_EOF) {
                    break;
                }
                if (nextToken == StreamTokenizer.TT_NUMBER) {
                    bytes[i] = (byte) tokenizer.nval;
                    i++;
                }
            }

            result = bytes;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }
                connection.disconnect();
            }

        } catch (Exception e) {
            LogUtils.e("doInBackground", e.toString());
            // The exception is returned rather than thrown so onPostExecute, on the UI thread, can
            // report it.
            result = e;
        }

        return result;
    }

    /**
     * Only exception text containing "checkServerTrusted", the prefix of
     * CertificatePinTrustManager's messages, gets a dialog; other errors are only logged in
     * doInBackground. The dialog uses the context from the application singleton.
     */
    protected void showError(Exception ex) {
        assert ex != null;

        if (ex.toString().contains("checkServerTrusted")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CoreApplicationClass.getInstance().getContext());

            builder.setMessage(ex.toString())
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The OK button only dismisses the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ok do nothing
                        }
                    });

            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }

    /**
     * Formats each byte as "%02X ", e.g. {10, -1} gives "0A FF ", with capacity three characters
     * per byte plus one.
     */
    protected void showHex(byte[] bytes) {
        assert bytes != null;
        StringBuilder hex = new StringBuilder(3 * bytes.length + 1);

        // formats each byte and wipes the fetched secret
        for (int i = 0; i < bytes.length; i++) {
            hex.append(String.format("%02X ", bytes[i]));
            // Zeroes the array in place, so the bytes returned by doInBackground are cleared after
            // formatting.
            bytes[i] = 0;
        }
    }

    /**
     * Null results and other types return silently; the asserts act only when assertions are
     * enabled.
     */
    @Override
    protected void onPostExecute(Object result) {
        assert result != null;

        if (result == null) {
            return;
        }

        assert result instanceof Exception || result instanceof byte[];

        if (!(result instanceof Exception || result instanceof byte[])) {
            return;
        }

        if (result instanceof Exception) {
            showError((Exception) result);
        } else {
            showHex((byte[]) result);
        }
    }
}
