// Stand-in for the bank's backend (its cryptography): the server side of the app's FetchSecretTask.
// It checks a login password or an SMS code that the app sent encrypted (encryptPassword,
// encryptPasswordInteractionID) and opens and seals the bodies that the app sends through the
// encrypted endpoint (encryptBody / decryptBody).
package bankserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class BankCrypto {

    /** The device kinds that FetchSecretTask.getPhoneModel puts in front of the password salt. */
    private static final String[] DEVICE_MODELS = {"ANDROIDPHONE", "ANDROIDTABLET"};

    /** The application's text (CoreApplicationClass.getAppText()); null when not set. */
    private final String appText;
    /** The application's body key text (CoreApplicationClass.getAppEncryptKeyText()); null when not set. */
    private final String bodyKeyText;

    public BankCrypto(String appText, String bodyKeyText) {
        this.appText = appText;
        this.bodyKeyText = bodyKeyText;
    }

    public boolean canOpenBodies() {
        return bodyKeyText != null && !bodyKeyText.isEmpty();
    }

    /**
     * True when what the app sent is the customer's password: as typed (loginWithCredentials sends
     * it so) or as LoginModel.login sends it, encrypted with the alias.
     */
    public boolean passwordMatches(String sent, String password, String alias) {
        if (sent == null || password == null) return false;
        if (sent.equals(password)) return true;
        if (alias == null) return false;
        for (String model : DEVICE_MODELS) {
            if (sent.equals(sealWithAppText(model + alias, password))) return true;
        }
        return false;
    }

    /**
     * True when what the app sent is that secret (an SMS code): as typed, or as
     * FetchSecretTask.encryptPasswordInteractionID sends it, encrypted with the interaction id (the
     * value of the session cookie).
     */
    public boolean interactionSecretMatches(String sent, String secret, String interactionId) {
        if (sent == null || secret == null) return false;
        return sent.equals(secret) || (interactionId != null && sent.equals(sealWithAppText(interactionId, secret)));
    }

    /**
     * The secret (a new password) that FetchSecretTask.encryptPasswordInteractionID encrypted with
     * the interaction id; what was sent, when it cannot be opened so (sent as typed).
     */
    public String openInteractionSecret(String sent, String interactionId) {
        if (sent == null || appText == null || interactionId == null) return sent;
        char[] secret = Base64.getEncoder().encodeToString(appText.getBytes(StandardCharsets.UTF_8)).toCharArray();
        try {
            byte[] key = deriveKey(secret, interactionId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return sent;
        }
    }

    /** The text encrypted with a key made from the app's text and that salt; null without the app's text. */
    String sealWithAppText(String salt, String text) {
        if (appText == null) return null;
        char[] secret = Base64.getEncoder().encodeToString(appText.getBytes(StandardCharsets.UTF_8)).toCharArray();
        try {
            return encrypt(deriveKey(secret, salt.getBytes(StandardCharsets.UTF_8)), text);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The clear body of an encrypted request (RequestEncrypted.Data) sent by the device with that id. */
    public String openBody(String data, String deviceId) throws GeneralSecurityException {
        byte[] key = bodyKey(deviceId);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    /** The encrypted form of a reply (ResponseEncrypted.Data) for the device with that id. */
    public String sealBody(String json, String deviceId) throws GeneralSecurityException {
        return encrypt(bodyKey(deviceId), json);
    }

    private byte[] bodyKey(String deviceId) throws GeneralSecurityException {
        if (!canOpenBodies() || deviceId == null) throw new GeneralSecurityException("no body key");
        return deriveKey(bodyKeyText.toCharArray(), deviceId.getBytes(StandardCharsets.UTF_8));
    }

    /** PBKDF2-HMAC-SHA1, one round, 128 bits: used both as the AES key and as its IV, as the app does. */
    private static byte[] deriveKey(char[] secret, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return factory.generateSecret(new PBEKeySpec(secret, salt, 1, 128)).getEncoded();
    }

    private static String encrypt(byte[] key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
