/*
 * Encrypts and decrypts strings in the JNCryptor AES-256 format, with the Base64 (no line wraps)
 * form of the application's app text as password. Encryption returns Base64 ciphertext, and
 * decryption expects that same Base64 form. On a CryptorException both log and return an empty
 * string, so an empty result can mean failure as well as empty plaintext.
 */
package com.obledor.android.core.security;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.utils.LogUtils;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

public class CryptoSecurity {

    public static String encryptString(String toEncrypt) {

        JNCryptor cryptor = new AES256JNCryptor();
        // The password is built the same way in decryptString; changing one side alone stops
        // values from round-tripping.
        String appTextBase64 = Base64.encodeToString(CoreApplicationClass.getInstance().getAppText().getBytes(),Base64.NO_WRAP);
        // Uses the default charset, as does new String in decryptString, so both ends must share
        // it.
        byte[] msg = toEncrypt.getBytes();

        byte[] encryptedData;
        String encryptedDataAppTextBase64;
        try {
            encryptedData = cryptor.encryptData(msg, appTextBase64.toCharArray());
            encryptedDataAppTextBase64 = Base64.encodeToString(encryptedData,Base64.NO_WRAP);
        } catch (CryptorException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            encryptedDataAppTextBase64 = "";
        }

        return encryptedDataAppTextBase64;
    }

    public static String decryptString(String toDecrypt) {
        byte[] decryptedDataAppTextBase64 = null;

        try {
            JNCryptor cryptor = new AES256JNCryptor();
            String appTextBase64 = Base64.encodeToString(CoreApplicationClass.getInstance().getAppText().getBytes(),Base64.NO_WRAP);
            // Malformed Base64 raises IllegalArgumentException, which propagates because only
            // CryptorException is caught.
            decryptedDataAppTextBase64 = cryptor.decryptData(Base64.decode(toDecrypt, Base64.NO_WRAP), appTextBase64.toCharArray());
        } catch (CryptorException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // Null here means decryption failed, so "" is returned.
        return decryptedDataAppTextBase64 != null  ? new String(decryptedDataAppTextBase64) : "";
    }
}
