/*
 * Manages RSA and AES keys in the Android keystore and uses them to sign text, decrypt
 * RSA-encrypted text, and encrypt or decrypt longer text with AES-GCM. Callers get the single
 * instance through getInstance, which reloads the keystore into a static field on every call, and
 * then work with keys named by a KeyStoreType. On Android N and later, operations on keys that
 * need user authentication go through callbacks. When the keystore reports that the user is not
 * authenticated, an authentication activity is launched, and the static authenticationCallback
 * later resumes or fails the waiting operation. An extra AES key under the alias CheckKeyValid,
 * invalidated by new fingerprint enrollment, detects fingerprint changes so the related keys can
 * be wiped.
 */
package com.obledor.android.core.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;
import android.util.Log;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.logger.LogReportModel;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Only one instance exists per process: the private constructor throws once instance is set, and
 * getInstance creates it lazily under the class lock.
 */
public class NewKeyStoreHelper implements Serializable {

    /**
     * Receives the outcome of the authentication started by requestUserAuthentication. true
     * resumes the waiting operation and false fails it with a null result; it reaches that
     * operation only through the static authenticationCallback field.
     */
    public interface KeyStoreAuthenticationInterface {
        void onAuthenticationResult(Boolean authenticationSuccess);
    }

    /**
     * Public result callback for both signing and decryption. onEncryptSuccessResult carries the
     * Base64 signature or the decrypted text, or null on any failure or refused authentication.
     * onAuthenticateRequiredWithSuccess is called after a successful authentication when the
     * helper leaves the retry to the caller.
     */
    public interface KeyStoreHelperEncryptInterface {
        void onEncryptSuccessResult(String encryptedData);
        void onAuthenticateRequiredWithSuccess();
    }

    /**
     * Internal step between obtaining an initialised SHA256withRSA Signature and producing the
     * Base64 result; createSignatureCallback builds the implementation.
     */
    private interface KeyStoreHelperSignatureInterface {
        void onEncryptSuccessResult(Signature signature);
        void onSignatureFailed();
    }

    /**
     * Internal step between obtaining an initialised decrypt Cipher and producing the plain text;
     * createCipherCallback builds the implementation.
     */
    private interface KeyStoreHelperCipherInterface {
        void onSuccessResult(Cipher cipher);
        void onCipherFailed();
    }

    private static NewKeyStoreHelper instance;
    /**
     * Shared AndroidKeyStore handle, replaced by a freshly loaded one on each getInstance call.
     * Most methods dereference it without a null check, so getInstance must have run before any of
     * them.
     */
    private static KeyStore keyStore;
    /**
     * Caller callback of the latest encryptForFingerprintKeyStore,
     * decryptCipherForFingerprintKeyStore or decryptLongData call. The signature and cipher
     * callbacks read it only when they fire, so starting another operation before one finishes
     * redirects the first result to the newer caller.
     */
    private KeyStoreHelperEncryptInterface encryptCallback;

    /**
     * Appended to a KeyStoreType name to form the alias of the AES-GCM key that encryptLongData
     * creates on API 23+ and decryptLongData reads back.
     */
    private static String keyAliasSuffix = "oauthSuffix";

    /**
     * Holds the continuation of the latest authentication request only. A second request before
     * the first is answered replaces it, and the first operation then never completes.
     */
    protected static KeyStoreAuthenticationInterface authenticationCallback;

    /**
     * Guards against a second instance, for example one created through reflection, once the
     * singleton has been assigned.
     */
    private NewKeyStoreHelper() {
        if (instance != null) {
            throw new RuntimeException("Use getSingleton() method to get the single instance of this class.");
        }
    }

    /**
     * The instance is created under the class lock, but the keystore is reloaded on every call, so
     * a load failure surfaces here as the RuntimeException thrown by loadKeyStore.
     */
    public static NewKeyStoreHelper getInstance() {
        synchronized (NewKeyStoreHelper.class) {
            if (instance == null) {
                instance = new NewKeyStoreHelper();
            }
        }
        loadKeyStore();
        return instance;
    }

    /**
     * Checks only the type's own alias, unlike keysExist, which may also require CheckKeyValid. A
     * keystore error is logged and reported as false, the same as a missing key.
     */
    public boolean checkKeyExistance(KeyStoreType type) {
        try {
            return keyStore.containsAlias(type.getName());
        } catch (KeyStoreException e) {
            String error = "KEYSTORE|CHECK KEY EXISTENCE|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
            return false;
        }
    }

    /**
     * Does nothing when keysExist already finds the keys. On API 23+ it creates a sign/verify pair
     * with SHA-256 and SHA-512 digests; below that it uses the legacy generator and turns any
     * generator failure into a RuntimeException.
     */
    public void createKeys(KeyStoreType type) {
        if (!keysExist(type)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createRsaKeyPairWithDigests(type);
            } else {
                try {
                    createRsaKeyPairLegacy(type);
                } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException ex) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                    throw new RuntimeException("Failed to create keys", ex);
                }
            }

        }
    }

    /**
     * With fingerprint-change checking on, CheckKeyValid is required as well as the type's alias.
     * A deleted check key therefore makes the keys count as missing, and the create methods run
     * again: they skip the existing RSA pair and may recreate only the check key.
     */
    private boolean keysExist(KeyStoreType type) {
        if(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges()){
            return containsAllAliases(type.getName(), "CheckKeyValid");
        } else {
            return containsAllAliases(type.getName());
        }
    }

    /**
     * AndroidKeyStore takes no input stream or password, hence load(null). Any failure is logged
     * and rethrown, so the keystore field is never left half-loaded without an exception reaching
     * the caller.
     */
    private static void loadKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            throw new RuntimeException("Failed to get Keystore instance", e);
        }
    }

    /**
     * Generates a 2048-bit RSA pair with public exponent F4 (65537) through KeyPairGeneratorSpec.
     * The pair carries a self-signed certificate with subject CN=<alias>, a serial derived from
     * the alias hash, and a validity from now until 30 years later.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void createRsaKeyPairLegacy(KeyStoreType type) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 30);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(CoreApplicationClass.getInstance().getContext())
                .setAlias(type.getName())
                .setSubject(new X500Principal("CN=" + type.getName()))
                .setSerialNumber(BigInteger.valueOf(Math.abs(type.getName().hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .build();
        // With the AndroidKeyStore provider, generation stores the pair under the alias given in
        // the spec, so it is found later by name rather than through the returned object.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(spec);

        // The returned pair is used only for debug logging of the public key; the stored entry is
        // what the other methods read.
        KeyPair keyPair = generator.generateKeyPair();
        LogUtils.d("NewKeyStoreHelper", "Public Key is: " + keyPair.getPublic().toString());
        LogUtils.d("NewKeyStoreHelper", "Public Key is: " +
                Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    /**
     * Used by ensureKeysExist to create an RSA pair for encryption and decryption with PKCS#1 v1.5
     * padding, the scheme that initDecryptCipher and decryptLongData's probe ask for.
     * FINGERPRINT_KEY and FINGERPRINT_OAUTH_KEY need user authentication, so using their private
     * key outside the session-configured validity window raises UserNotAuthenticatedException.
     */
    private void createRsaKeyPairApi23(KeyStoreType type) {

        KeyPairGenerator generator = null;
        try {
            generator = KeyPairGenerator
                    .getInstance("RSA", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException ex) {
            throw new RuntimeException("Failed to get KeyGenerator instance", ex);
        }
        try {
            boolean needAuth = false;
            if(type.equals(KeyStoreType.FINGERPRINT_KEY) || type.equals(KeyStoreType.FINGERPRINT_OAUTH_KEY)) {
                needAuth = true;
            }

            // An existing pair is left untouched, so this method can run again solely to add a
            // missing check key.
            if(!containsAllAliases(type.getName())) {
                generator.initialize(new KeyGenParameterSpec.Builder(type.getName(),
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setUserAuthenticationRequired(needAuth)
                        .setUserAuthenticationValidityDurationSeconds(SessionInformation.getSingleton().getKeyGenUserAuthenticationValidityDurationSeconds())
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setRandomizedEncryptionRequired(false)
                        .build());
                generator.generateKeyPair();
            }
            // The check key is created only on N+ because setInvalidatedByBiometricEnrollment
            // exists from N. Here both fingerprint types get it.
            if(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (type == KeyStoreType.FINGERPRINT_KEY || type == KeyStoreType.FINGERPRINT_OAUTH_KEY) {
                    ensureFingerprintCheckKey();
                }
            }
        } catch (InvalidAlgorithmParameterException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates the signing pair used by encrypt and initSigningSignature. Their SHA256withRSA
     * signatures need the SHA-256 digest and PKCS#1 signature padding that this spec authorizes.
     */
    private void createRsaKeyPairWithDigests(KeyStoreType type) {
        KeyPairGenerator keyGenerator = null;
        try {
            keyGenerator = KeyPairGenerator
                    .getInstance("RSA", "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException ex) {
            throw new RuntimeException("Failed to get KeyGenerator instance", ex);
        }
        // Only the two fingerprint types are bound to user authentication; every other type can
        // sign without prompting.
        try {
            boolean needAuth = false;
            if(type.equals(KeyStoreType.FINGERPRINT_KEY) || type.equals(KeyStoreType.FINGERPRINT_OAUTH_KEY)) {
                needAuth = true;
            }

            if(!containsAllAliases(type.getName())) {
                keyGenerator.initialize(new KeyGenParameterSpec.Builder(type.getName(),
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setUserAuthenticationRequired(needAuth)
                        .setUserAuthenticationValidityDurationSeconds(SessionInformation.getSingleton().getKeyGenUserAuthenticationValidityDurationSeconds())
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        .build());
                keyGenerator.generateKeyPair();
            }
            // Unlike createRsaKeyPairApi23, only FINGERPRINT_KEY gets the check key here, not
            // FINGERPRINT_OAUTH_KEY.
            if(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (type == KeyStoreType.FINGERPRINT_KEY) {
                    ensureFingerprintCheckKey();
                }
            }
        } catch (InvalidAlgorithmParameterException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates the AES-CBC CheckKeyValid key only when the fingerprint service exists, at least one
     * fingerprint is enrolled and the key is absent. The key requires authentication and, with
     * checking on, is invalidated by a new enrollment, which validateKeys detects.
     */
    @SuppressLint("MissingPermission")
    private void ensureFingerprintCheckKey() {
        FingerprintManager fingerPrintManger = (FingerprintManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // With no enrolled fingerprints nothing is created. keysExist then stays false for those
        // types, and every createKeys call tries again.
        if (fingerPrintManger != null && fingerPrintManger.hasEnrolledFingerprints() &&!containsAllAliases("CheckKeyValid")) {
            KeyGenerator keyGenerator = null;
            try {
                keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException ex) {
                throw new RuntimeException("Failed to get KeyGenerator instance", ex);
            }
            try {
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("CheckKeyValid",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // The setter exists only from N, so the level is checked again here even though
                // the callers already require N.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges());
                }
                keyGenerator.init(builder.build());
                keyGenerator.generateKey();
            } catch (InvalidAlgorithmParameterException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Also deletes the shared CheckKeyValid key on every call, so deleting any type forces the
     * check key to be rebuilt. If deleting the type's entry throws, the check key is kept and the
     * error is only logged.
     */
    public void deleteKey(KeyStoreType type) {
        try {
            keyStore.deleteEntry(type.getName());
            keyStore.deleteEntry("CheckKeyValid");
        } catch (KeyStoreException e) {
            String error = "KEYSTORE|DELETE KEY|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Acts only when fingerprint-change checking is on and the device runs N+. It removes the
     * check key and any authentication and fingerprint keys, so the next createKeys regenerates
     * them. validateKeys calls it when the check key has been invalidated.
     */
    public void deleteCheckKey(){
        try {
            if(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                keyStore.deleteEntry("CheckKeyValid");
                if(keyStore.containsAlias(KeyStoreType.AUTHENTICATION_KEY.getName())){
                    keyStore.deleteEntry(KeyStoreType.AUTHENTICATION_KEY.getName());
                }
                if(keyStore.containsAlias(KeyStoreType.FINGERPRINT_KEY.getName())){
                    keyStore.deleteEntry(KeyStoreType.FINGERPRINT_KEY.getName());
                }
                if(keyStore.containsAlias(KeyStoreType.FINGERPRINT_OAUTH_KEY.getName())){
                    keyStore.deleteEntry(KeyStoreType.FINGERPRINT_OAUTH_KEY.getName());
                }
            }
        } catch (KeyStoreException e) {
            String error = "KEYSTORE|DELETE CHECK KEY|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Signs the given data with the private key of the given type.
     *
     * @param source the data to sign
     * @return the Base64 signature, or null if no signature could be made.
     */
    public String encrypt(KeyStoreType type, String source) {
        try {
            Signature sig;
            // On N+, getSigningSignature returns null on any failure and, if the user is not
            // authenticated, starts authentication that reports to encryptCallback. This method
            // then returns null, and the caller must retry after authentication.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sig = getSigningSignature(type);
            } else {
                // Below N the private key is read directly and used with SHA256withRSA, matching
                // the SHA-256 digest the key pair was created with.
                PrivateKey pk = (PrivateKey) keyStore.getKey(type.getName(), null);
                sig = Signature.getInstance("SHA256withRSA");

                sig.initSign(pk);
            }

            if (sig != null) {
                // UTF-8 bytes make the signed input independent of the platform's default charset.
                sig.update(source.getBytes("UTF-8"));
                // Base64.DEFAULT wraps lines and ends with a newline, unlike the NO_WRAP encoding
                // used for the public key.
                return Base64.encodeToString(sig.sign(), Base64.DEFAULT);
            }
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException
                | InvalidKeyException | UnrecoverableEntryException
                | SignatureException e) {
            String error = "ENCRYPTION|ENCRYPT WITH PRIVATE KEY AND ENCODE DATA|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
            return null;
        }
        return null;
    }

    /**
     * Returns the public key in its X.509 encoding as unwrapped Base64. For an unknown alias
     * getCertificate returns null, the following dereference throws, and the catch logs it and
     * returns null.
     */
    public String getPublicKeyBase64(KeyStoreType type) {
        String base64key = null;
        try {
            Certificate cert = keyStore.getCertificate(type.getName());
            PublicKey publicKey = cert.getPublicKey();
            base64key = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {

            String error = "ENCRYPTION|GET PUBLIC KEY BASE64|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
            LogUtils.e("NewKeyStoreHelper", e.getMessage());
        }
        return base64key;
    }

    /**
     * Returns false once the CheckKeyValid key is unusable. It initialises an AES/CBC/PKCS7
     * encrypt cipher with that key: KeyPermanentlyInvalidatedException means a fingerprint was
     * enrolled after the key was made, so all related keys are wiped. Other exceptions only log
     * and return false. When checking is off or the device is below N, the result is always true.
     */
    public Boolean validateKeys(){
        if(SessionInformation.getSingleton().isShouldCheckFingerPrintChanges() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException |
                    NoSuchPaddingException e) {
                String error = "KEYSTORE|VALIDATE KEYS|"+Log.getStackTraceString(e).trim();
                LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
                return false;
            }
            if(keyStore == null){
                return false;
            }
            try {
                // AndroidKeyStore entries take no password, hence the null.
                SecretKey key = (SecretKey) keyStore.getKey("CheckKeyValid", null);
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                if (e instanceof KeyPermanentlyInvalidatedException){
                    // Wiping here means the caller must run createKeys again before signing with
                    // the fingerprint keys.
                    deleteCheckKey();
                }
                String error = "KEYSTORE|VALIDATE KEYS|"+Log.getStackTraceString(e).trim();
                LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
                return false;
            }
        }
        return true;
    }

    public interface SecurityConstants {

    }

    /**
     * Returns true only when every given alias is present, and also for an empty argument list.
     * For example, with only "X" stored, ("X", "CheckKeyValid") stops at the second alias and
     * returns false. A keystore error is logged and gives false.
     */
    private boolean containsAllAliases(String... aliases) {
        try {
            for (String alias : aliases) {
                if (!keyStore.containsAlias(alias)) {
                    return false;
                }
            }
            return true;
        } catch (KeyStoreException e) {
            String error = "KEYSTORE|EXIST ALL KEYS|" + Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
        return false;
    }

    /**
     * Synchronous variant used by encrypt. A missing alias makes getEntry return null, which fails
     * the instanceof check and yields null, as does a secret-key entry.
     */
    private Signature getSigningSignature(KeyStoreType type){
        Signature sig;
        try {
            KeyStore.Entry entry = keyStore.getEntry(type.getName(), null);
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                return null;
            }
            PrivateKey pk = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            sig = Signature.getInstance("SHA256withRSA");

            sig.initSign(pk);
            return sig;
        } catch (Exception e) {
            // Authentication is launched with encryptCallback, which holds whatever callback the
            // last asynchronous operation stored. If none was stored, requestUserAuthentication's
            // continuation drops the result.
            if (e instanceof UserNotAuthenticatedException) {
                requestUserAuthentication(encryptCallback);
            }
           String error = "KEYSTORE|GET SIGNATURE|"+Log.getStackTraceString(e).trim();
           LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
           return null;
        }
    }

    /**
     * Asynchronous variant: success hands an initialised Signature to callback. When the key needs
     * authentication, the retry runs after the user authenticates by calling this method again
     * with the same arguments, and refusal ends in onSignatureFailed.
     */
    private void initSigningSignature(KeyStoreHelperSignatureInterface callback, KeyStoreType keyStoreType){
        Signature sig;
        try {
            KeyStore.Entry entry = keyStore.getEntry(keyStoreType.getName(), null);
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                callback.onSignatureFailed();
                return;
            }
            PrivateKey pk = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            sig = Signature.getInstance("SHA256withRSA");

            sig.initSign(pk);
            callback.onEncryptSuccessResult(sig);
        } catch (Exception e) {
           if (e instanceof UserNotAuthenticatedException) {
               requestUserAuthentication(new KeyStoreHelperEncryptInterface() {
                   @Override
                   public void onEncryptSuccessResult(String encryptedData) {
                        callback.onSignatureFailed();
                   }

                   @Override
                   public void onAuthenticateRequiredWithSuccess() {
                       initSigningSignature(callback, keyStoreType);
                   }
               });
            } else {
               callback.onSignatureFailed();
           }
           // The error is logged in both branches, including when authentication was merely
           // requested.
           String error = "KEYSTORE|GET SIGNATURE FINGERPRINT KEY|"+Log.getStackTraceString(e).trim();
           LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Binds the text to sign. It signs the UTF-8 bytes and sends the Base64 result to
     * encryptCallback. A SignatureException at sign time starts authentication reporting to
     * encryptCallback, so the caller's onAuthenticateRequiredWithSuccess must retry, instead of
     * returning null.
     */
    private KeyStoreHelperSignatureInterface createSignatureCallback(final String data) {
        return new KeyStoreHelperSignatureInterface() {
            @Override
            public void onEncryptSuccessResult(Signature signature) {
                if (signature != null) {
                    try {
                        signature.update(data.getBytes("UTF-8"));
                        encryptCallback.onEncryptSuccessResult(Base64.encodeToString(signature.sign(), Base64.DEFAULT));
                    } catch (SignatureException signExc) {
                        requestUserAuthentication(encryptCallback);
                        String error = "KEYSTORE|ENCRYPT|" + Log.getStackTraceString(signExc).trim();
                        LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
                    } catch (UnsupportedEncodingException unencExc) {
                        encryptCallback.onEncryptSuccessResult(null);
                        String error = "KEYSTORE|ENCRYPT|" + Log.getStackTraceString(unencExc).trim();
                        LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
                    }
                } else {
                    encryptCallback.onEncryptSuccessResult(null);
                }
            }

            @Override
            public void onSignatureFailed() {
                encryptCallback.onEncryptSuccessResult(null);
            }
        };
    }

    /**
     * Binds Base64 ciphertext. Given a cipher, it decodes the text, runs doFinal and sends the
     * decoded String to encryptCallback. A GCM tag mismatch raises AEADBadTagException, a
     * BadPaddingException, and also ends in a null result.
     */
    private KeyStoreHelperCipherInterface createCipherCallback(final String data){
        return new KeyStoreHelperCipherInterface() {
            @Override
            public void onSuccessResult(Cipher cipher) {
                if (cipher != null) {
                    try {
                        byte[] resultEncryption = cipher.doFinal(Base64.decode(data.getBytes(), Base64.DEFAULT));
                        // The decrypted bytes are turned into a String with the platform default
                        // charset.
                        String decrypted = new String(resultEncryption);
                        encryptCallback.onEncryptSuccessResult(decrypted);
                    } catch (BadPaddingException | IllegalBlockSizeException e) {
                        encryptCallback.onEncryptSuccessResult(null);
                        LogUtils.e("NewKeyStoreHelper", e.getMessage());
                    }
                }
            }

            @Override
            public void onCipherFailed() {
                encryptCallback.onEncryptSuccessResult(null);
            }
        };
    }

    /**
     * Stores a continuation in the static authenticationCallback and launches
     * KeyStoreAuthenticationActivity from the application context. The method returns at once, and
     * the waiting operation continues only when onAuthenticationResult is called on the stored
     * continuation.
     */
    private void requestUserAuthentication(final KeyStoreHelperEncryptInterface callback) {
        authenticationCallback = new KeyStoreAuthenticationInterface() {

            @Override
            public void onAuthenticationResult(Boolean authResult) {
                // A null callback makes the answer a no-op, for example when encrypt started
                // authentication before any asynchronous operation had set encryptCallback.
                if (callback == null) {
                    return;
                }
                if(authResult){
                    callback.onAuthenticateRequiredWithSuccess();
                }else{
                    callback.onEncryptSuccessResult(null);
                }
            }
        };

        CoreApplicationClass.getInstance().getContext().startActivity(KeyStoreAuthenticationActivity.newIntentToCallActivity());
    }

    /**
     * Signs data asynchronously. On N+ it goes through initSigningSignature, which may prompt for
     * authentication and report later. Below N it signs synchronously and calls back immediately.
     * The listed exceptions can come only from the pre-N branch and report null.
     */
    public void encryptForFingerprintKeyStore(final String  data, final KeyStoreHelperEncryptInterface callback, final KeyStoreType type) {
        try {
            encryptCallback = callback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                initSigningSignature(createSignatureCallback(data), type);
            } else {
                PrivateKey pk = (PrivateKey) keyStore.getKey(type.getName(), null);
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initSign(pk);
                sig.update(data.getBytes("UTF-8"));
                callback.onEncryptSuccessResult(Base64.encodeToString(sig.sign(), Base64.DEFAULT));
            }
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException
                | InvalidKeyException | UnrecoverableEntryException
                | SignatureException e) {
            callback.onEncryptSuccessResult(null);
            String error = "ENCRYPTION|ENCRYPT WITH PRIVATE KEY AND ENCODE DATA, ONLY FOR FINGERPRINT|"+ Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Decrypts Base64 RSA PKCS#1 ciphertext with the type's private key and reports the text or
     * null. The key must have decrypt purpose, as made by ensureKeysExist on API 23+; a sign-only
     * pair from createKeys is rejected at cipher init.
     */
    public void decryptCipherForFingerprintKeyStore(final String  data, final KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        try {
            encryptCallback = callback;
            // On N+ initDecryptCipher handles a missing authentication by prompting and retrying;
            // the callback made by createCipherCallback runs doFinal and reports through
            // encryptCallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                initDecryptCipher(createCipherCallback(data), type);
            } else {
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/"
                        + KeyProperties.BLOCK_MODE_ECB + "/"
                        + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
                cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(type.getName(), null));
                String result = new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)));
                callback.onEncryptSuccessResult(result);
            }

        }catch (KeyStoreException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException | UnrecoverableKeyException e) {
            callback.onEncryptSuccessResult(null);
            String error = "ENCRYPTION|ENCRYPT WITH PRIVATE KEY AND ENCODE DATA, ONLY FOR FINGERPRINT|"+Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Builds the RSA/ECB/PKCS1 decrypt cipher for the type's private key and passes it on.
     * UserNotAuthenticatedException triggers authentication, after which this method runs again
     * with the same arguments, and refusal calls onCipherFailed. Other failures call
     * onCipherFailed immediately.
     */
    private void initDecryptCipher(KeyStoreHelperCipherInterface callback, KeyStoreType keyStoreType) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/"
                    + KeyProperties.BLOCK_MODE_ECB + "/"
                    + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore.getKey(keyStoreType.getName(), null));
            callback.onSuccessResult(cipher);
        } catch (Exception e) {
            if (e instanceof UserNotAuthenticatedException) {
                requestUserAuthentication(new KeyStoreHelperEncryptInterface() {
                    @Override
                    public void onEncryptSuccessResult(String encryptedData) {
                        callback.onCipherFailed();
                    }

                    @Override
                    public void onAuthenticateRequiredWithSuccess() {
                        initDecryptCipher(callback, keyStoreType);
                    }
                });
            }else{
                callback.onCipherFailed();
            }
            String error = "KEYSTORE|GET SIGNATURE FINGERPRINT KEY|"+Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
    }

    /**
     * Reports "<Base64 IV> <Base64 ciphertext>" on API 23+ and a single Base64 block below that;
     * any exception, including a RuntimeException from key creation, is reported as null. On API
     * 23+ every call replaces the AES key stored under type name plus suffix, so only the output
     * of the latest call for a type decrypts with decryptLongData.
     */
    public void encryptLongData(String plainText, KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        try {
            String encodedText;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyGenerator generator;
                generator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(type.getName() + keyAliasSuffix,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build();
                generator.init(keySpec);
                SecretKey key = generator.generateKey();
                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The provider chooses the IV during init. decryptLongData needs it to rebuild the
                // cipher, so it travels with the ciphertext.
                byte[] iv = cipher.getIV();

                // Encrypt the plain text with the generated AES key
                byte[] cipherText = cipher.doFinal(plainText.getBytes());

                // IV and encrypted text are base64 encoded and joined by a space
                encodedText = String.format("%s %s",Base64.encodeToString(iv, Base64.DEFAULT),
                        Base64.encodeToString(cipherText, Base64.DEFAULT));
                // Runs after encrypting because decryptLongData first probes this type's RSA pair.
                // On API 23+ that pair is created for encryption and decryption and, for the
                // fingerprint types, needs authentication.
                ensureKeysExist(type);
            } else {
                // Below API 23 the AES key is derived from the RSA public key, so the legacy pair
                // must exist before encrypting.
                if(!keysExist(type)){
                    createRsaKeyPairLegacy(type);
                }
                encodedText = encryptWithAesKey(type, plainText);
            }
            callback.onEncryptSuccessResult(encodedText);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onEncryptSuccessResult(null);
        }
    }

    /**
     * Returns null when any listed exception occurs, after logging it. The plain text is Base64
     * encoded without wrapping, encrypted with the key from deriveAesKey, and the result is Base64
     * encoded again.
     */
    private String encryptWithAesKey(KeyStoreType type, String plainText) {
        String encodedText = null;
        try {
            SecretKey aesKey = deriveAesKey(type);

            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_GCM + "/"
                    + KeyProperties.ENCRYPTION_PADDING_NONE);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);

            // The plain text is Base64 encoded before it is encrypted
            String encodedUClearTxt = Base64.encodeToString(
                    plainText.getBytes(), Base64.NO_WRAP);
            byte[] encryptedByteArray = cipher.doFinal(encodedUClearTxt.getBytes());

            encodedText = Base64.encodeToString(encryptedByteArray, Base64.NO_WRAP);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException
                | NoSuchPaddingException | KeyStoreException
                | NoSuchAlgorithmException e) {
            String error = "ENCRYPTION|ENCRYPT WITH AES KEY|"+Log.getStackTraceString(e).trim();
            LogReportModel.writeLog(error, LoggerPresenter.LoggerType.ERROR);
        }
        return encodedText;
    }

    /**
     * Decrypts text produced by encryptLongData for the same type and reports through callback.
     * Base64.DEFAULT output contains newlines but never spaces, so on API 23+ the single space
     * splits the input into exactly the IV and the ciphertext.
     */
    public void decryptLongData(final String encodedText, final KeyStoreHelperEncryptInterface callback, final KeyStoreType keyStoreType){
        encryptCallback = callback;
        String cipherText = encodedText;
        String iv = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Split into the base64 encoded IV and encrypted text
            String[] ivAndEncrypted = encodedText.split(" ");

            // The first base64 means the IV
            iv = ivAndEncrypted[0];

            // After, it's the encrypted text
            cipherText = ivAndEncrypted[1];
        }

        // Created before the try so the early returns and the catch can report failure through it;
        // it captures only the ciphertext part.
        final KeyStoreHelperCipherInterface cipherCallback = createCipherCallback(cipherText);

        try {
            Cipher cipher;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {

                // Probes the private key; if the user is not authenticated, authentication is requested
                // and the decryption is retried afterwards.
                try {
                    // Probe only: initialising an RSA decrypt cipher with the private key reveals
                    // whether authentication is needed now. The probe cipher is discarded. After a
                    // successful authentication the whole method runs again with the original
                    // arguments, and a refusal reports null.
                    PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyStoreType.getName(), null);
                    Cipher test = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/"
                            + KeyProperties.BLOCK_MODE_ECB + "/"
                            + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);
                    test.init(Cipher.DECRYPT_MODE, privateKey);
                }catch (UserNotAuthenticatedException exc){
                    requestUserAuthentication(new KeyStoreHelperEncryptInterface() {
                        @Override
                        public void onEncryptSuccessResult(String encryptedData) {
                            cipherCallback.onCipherFailed();
                        }

                        @Override
                        public void onAuthenticateRequiredWithSuccess() {
                            decryptLongData(encodedText, callback, keyStoreType);
                        }
                    });
                    return;
                }

                // The AES key sits under type name plus keyAliasSuffix, separate from the RSA pair
                // that was probed.
                KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry)
                        keyStore.getEntry(keyStoreType.getName() + keyAliasSuffix, null);
                SecretKey aesKey = secretKeyEntry.getSecretKey();

                // The IV decoded from the first part is passed with a 128-bit GCM tag length.
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);

                // Prepare the cipher with the key and IV
                cipher.init(Cipher.DECRYPT_MODE, aesKey,
                        new GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT)));
            } else {
                // The same cipher callback reports null when validateKeys rejects the check key.
                if (!validateKeys()) {
                    cipherCallback.onCipherFailed();
                    return;
                }
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);
                SecretKey aesKey = deriveAesKey(keyStoreType);
                cipher.init(Cipher.DECRYPT_MODE, aesKey);
            }
            // doFinal runs inside the callback, so a wrong key or altered ciphertext surfaces
            // there as a null result, not in this catch.
            cipherCallback.onSuccessResult(cipher);
        } catch (UnrecoverableEntryException | NoSuchAlgorithmException |
                InvalidAlgorithmParameterException | InvalidKeyException |
                KeyStoreException | NoSuchPaddingException e) {
            e.printStackTrace();
            cipherCallback.onCipherFailed();
        }
    }

    /**
     * Unlike createKeys, on API 23+ this creates an encrypt/decrypt RSA pair instead of a
     * sign/verify pair. Below API 23 a generator failure becomes a RuntimeException.
     */
    private void ensureKeysExist(KeyStoreType type) {
        if (!keysExist(type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                createRsaKeyPairApi23(type);
            } else {
                try {
                    createRsaKeyPairLegacy(type);
                } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException ex) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
                    throw new RuntimeException("Failed to create keys", ex);
                }
            }
        }
    }

    /**
     * The same certificate always yields the same key, so the pre-API-23 paths of encryptLongData
     * and decryptLongData need only the stored certificate, not the private key.
     */
    private SecretKey deriveAesKey(KeyStoreType type) throws KeyStoreException, NoSuchAlgorithmException {
        // Derives an AES key from the SHA-1 digest of the public key, zero-padded to 32 bytes.
        Certificate sslClientCert = keyStore.getCertificate(type.getName());

        PublicKey publicKey = sslClientCert.getPublicKey();

        byte[] encodedKey = MessageDigest.getInstance("SHA-1").digest(publicKey.getEncoded());

        // SHA-1 yields 20 bytes. copyOf extends them to 32, so bytes 20 through 31 are zero and
        // the key is 256 bits long.
        encodedKey = Arrays.copyOf(encodedKey, 32);

        return new SecretKeySpec(encodedKey, "AES");
    }
}
