/*
 * Checks a TLS server's certificate chain in two stages. First the platform's default X509 trust
 * managers, built from the system key store, must accept it. Then the leaf certificate's RSA
 * public key, as hex, must equal the string from the application singleton. Both check methods
 * store the last chain they receive, and getAcceptedIssuers returns that chain, or an empty array
 * if neither check has run.
 */
package com.obledor.android.core.security;

import com.obledor.android.core.CoreApplicationClass;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificatePinTrustManager implements X509TrustManager {

    /**
     * Last chain passed to either check method; shared state that getAcceptedIssuers reads back.
     */
    private X509Certificate[] certificates;

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Client chains are only recorded; no check here throws, so any client chain is accepted.
        certificates = chain;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        certificates = chain;

        // Asserts fire only when assertions are enabled; the explicit check after each one throws
        // either way.
        assert chain != null;

        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        assert (chain.length > 0);

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // An auth type such as "ECDHE_RSA" passes and "ECDHE_ECDSA" fails here; the RSAPublicKey
        // cast below assumes an RSA leaf key.
        assert (null != authType && authType.contains("RSA"));

        if (!(null != authType && authType.contains("RSA"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }

        try {
            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory use the platform's default anchors; every returned
            // manager must accept the chain, and any failure, including the cast, is rethrown as
            // CertificateException.
            tmf.init((KeyStore) null);
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }

        RSAPublicKey pubKey = (RSAPublicKey) chain[0].getPublicKey();
        // getEncoded gives the DER SubjectPublicKeyInfo bytes; signum 1 reads them as a
        // non-negative number, printed as lowercase hex, e.g. leading bytes 0x30 0x82 become
        // "3082".
        String encoded = new BigInteger(1 /* positive */, pubKey.getEncoded()).toString(16);
        String expected = CoreApplicationClass.getInstance().getRsaPublicKey();
        // Case is ignored, so an uppercase expected string still matches the lowercase hex.
        final boolean expectedPublicKey = expected.equalsIgnoreCase(encoded);

        assert expectedPublicKey;

        if (!expectedPublicKey) {
            throw new CertificateException("checkServerTrusted: Expected public key: " + expected + ", got public key:" + encoded);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Replaces null with an empty array so callers never receive null.
        if (certificates == null) {
            certificates = new X509Certificate[0];
        }
        return certificates;
    }
}
