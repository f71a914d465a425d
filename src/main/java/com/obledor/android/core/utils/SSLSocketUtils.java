/*
 * Sets up TLS trust for the app's HTTP stacks from the .cer files bundled in its assets.
 * addCertificateValidationToHttpsConnection installs process-wide HttpsURLConnection defaults.
 * With user certificate pinning on, it installs a host verifier that accepts a host only if a
 * bundled certificate's subject alternative names list it and the platform verifier also accepts
 * it, plus, optionally, a socket factory backed by the asset certificates. Otherwise, when
 * self-signed bypass is on, it installs a factory that trusts either platform or asset
 * certificates. buildCertificatePinner turns the same assets into OkHttp SHA-256 public-key pins
 * per host. SSLImageDownloader applies a given factory to image downloads.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.SessionInformation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public class SSLSocketUtils {

    // The platform's host verifier, read before this class installs its own as the default, so
    // repeated calls don't chain one custom verifier inside the next.
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static void addCertificateValidationToHttpsConnection(String url) {

        try {
            SSLSocketInfo sslSocketInfo = null;
            HostnameVerifier hostNameVerifier = null;

            if (SessionInformation.getSingleton().isUserCertificatePinning() &&
                    url.contains("https://")) {
                // Lists and parses all certificate assets again on every verification; nothing is
                // cached between handshakes.
                hostNameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        Context context = CoreApplicationClass.getInstance().getContext();
                        List<String> assetNames = getCertificateAssetNames(context);
                        for (String assetName : assetNames) {
                            List<CertificateInfo> certificateHostNames = new ArrayList<>();
                            try {
                                // Get list of certificate host name
                                InputStream is = context.getAssets().open(assetName);
                                certificateHostNames = parseCertificates(is);
                            } catch (IOException e) {
                                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
                            }
                            // Check if host name match to any list from certificate, and that the
                            // session's certificate is for that host
                            for (CertificateInfo certificateInfo : certificateHostNames) {
                                // Both checks must pass. The host must appear in some bundled
                                // certificate's subject alternative names, and the platform
                                // verifier must accept the session's certificate for that host.
                                if (certificateInfo.hostname.equalsIgnoreCase(hostname) && PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session)) {
                                    return true;
                                }
                            }
                        }

                        return false;
                    }
                };

                // With pinning on, the socket factory trusts only the bundled certificates, and it
                // is built only when self-signed bypass is also on; otherwise the existing default
                // factory stays.
                if (SessionInformation.getSingleton().isToBypassSelfSignedCA()) {
                    sslSocketInfo = getSSLSocket(CoreApplicationClass.getInstance().getContext());
                }

            } else if (url.contains("https://") && SessionInformation.getSingleton().isToBypassSelfSignedCA())
            {
                // Without pinning, bypass installs a factory that tries platform trust first and
                // the bundled certificates second.
                sslSocketInfo = getUnsafeSocket();
            }

            if (sslSocketInfo != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketInfo.socketFactory);
            }

            if (hostNameVerifier != null) {
                HttpsURLConnection.setDefaultHostnameVerifier(hostNameVerifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists root asset names ending in .cer. While user pinning is on, names starting with
     * "Fiddler" are excluded, so the set can differ between the two modes. A listing failure
     * returns what was collected so far, possibly an empty list.
     */
    private static List<String> getCertificateAssetNames(Context context) {
        List<String> certificateAssets = new ArrayList<>();
        AssetManager am = context.getAssets();
        try {
            for (String assetName : am.list("")) {
                // When user certificate pinning is on, Fiddler certificates are left out
                if (!SessionInformation.getSingleton().isUserCertificatePinning() ||
                        !assetName.startsWith("Fiddler")) {
                    if (assetName.endsWith(".cer")) {
                        certificateAssets.add(assetName);
                    }
                }
            }
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        return certificateAssets;
    }

    /**
     * Reads one certificate from the stream and returns one entry per subject alternative name.
     * All entries share one pin: "sha256/" followed by the Base64 SHA-256 digest of the encoded
     * public key. The stream is closed in finally, and a parse failure returns an empty list.
     */
    private static List<CertificateInfo> parseCertificates(InputStream is) {
        List<CertificateInfo> certificateInfoList = new ArrayList<>();

        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(is);

            byte[] publicKeyBytes = cert.getPublicKey().getEncoded();
            String digestString = "sha256/" + new String(Base64.encode(MessageDigest.getInstance("SHA-256").digest(publicKeyBytes), Base64.DEFAULT));

            Collection<List<?>> list = cert.getSubjectAlternativeNames();

            if (list != null) {
                for (List<?> l : list) {
                    // Each subject alternative name is a list of type then value; the value at
                    // index 1 is cast to String.
                    if (l.size() > 1) {
                        certificateInfoList.add(new CertificateInfo((String)l.get(1), digestString));
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
                }
            }
        }

        return certificateInfoList;
    }

    /**
     * Adds one pin for every host and pin pair across all certificate assets. An unreadable asset
     * is logged and skipped, and with no assets the pinner holds no pins.
     */
    public static CertificatePinner buildCertificatePinner(Context context) {
        List<String> certificateAssetNames = getCertificateAssetNames(context);

        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();

        for (String assetName : certificateAssetNames) {
            List<CertificateInfo> certificateInfoList = new ArrayList<>();
            try {
                InputStream is = context.getAssets().open(assetName);
                certificateInfoList = parseCertificates(is);
            } catch (IOException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }

            for (CertificateInfo certificateInfo : certificateInfoList) {
                certificatePinnerBuilder.add(certificateInfo.hostname, certificateInfo.pin);
            }
        }

        return certificatePinnerBuilder.build();
    }

    /**
     * Builds an in-memory key store that holds each asset certificate under its asset name, with a
     * TrustManagerFactory over it, so the resulting factory trusts only those certificates.
     * Returns null if any listed step throws.
     */
    public static SSLSocketInfo getSSLSocket(Context context) {
        SSLSocketFactory socketFactory = null;
        SSLSocketInfo sslSocketInfo = null;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            List<String> certificateAssetNames = getCertificateAssetNames(context);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates the empty store, which must happen
            // before entries can be set.
            keyStore.load(null, null);

            for (String name : certificateAssetNames) {
                keyStore.setCertificateEntry(name, cf.generateCertificate(context.getResources().getAssets().open(name)));
            }

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tmf.getTrustManagers(), null);
            socketFactory = sslContext.getSocketFactory();
            sslSocketInfo = new SSLSocketInfo(socketFactory, (X509TrustManager)tmf.getTrustManagers()[0]);

        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return sslSocketInfo;

    }

    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        return getSSLSocket(context).socketFactory;
    }

    /**
     * Builds a socket factory that accepts server certificates trusted by the platform
     * or by the certificates bundled in the application assets.
     */
    public static SSLSocketInfo getUnsafeSocket() {
        SSLSocketInfo sslSocketInfo = null;

        try {
            final X509TrustManager platformTrustManager = getPlatformTrustManager();
            SSLSocketInfo assetSocketInfo = getSSLSocket(CoreApplicationClass.getInstance().getContext());
            // If the asset trust manager could not be built, only platform trust is used.
            final X509TrustManager assetTrustManager = assetSocketInfo != null ? assetSocketInfo.trustManager : null;

            final X509TrustManager[] trustManagers = new X509TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(
                                java.security.cert.X509Certificate[] chain,
                                String authType) throws CertificateException {
                            platformTrustManager.checkClientTrusted(chain, authType);
                        }

                        @Override
                        public void checkServerTrusted(
                                java.security.cert.X509Certificate[] chain,
                                String authType) throws CertificateException {
                            // Platform trust is tried first. Only its rejection falls back to the
                            // bundled certificates, whose own CertificateException then
                            // propagates.
                            try {
                                platformTrustManager.checkServerTrusted(chain, authType);
                            } catch (CertificateException e) {
                                if (assetTrustManager == null) {
                                    throw e;
                                }
                                assetTrustManager.checkServerTrusted(chain, authType);
                            }
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            // Concatenates both issuer lists with platform issuers first, so 150
                            // platform and 2 asset issuers give 152 entries.
                            java.security.cert.X509Certificate[] platformIssuers = platformTrustManager.getAcceptedIssuers();
                            if (assetTrustManager == null) {
                                return platformIssuers;
                            }
                            java.security.cert.X509Certificate[] assetIssuers = assetTrustManager.getAcceptedIssuers();
                            java.security.cert.X509Certificate[] issuers = Arrays.copyOf(platformIssuers, platformIssuers.length + assetIssuers.length);
                            System.arraycopy(assetIssuers, 0, issuers, platformIssuers.length, assetIssuers.length);
                            return issuers;
                        }
                    }
            };

            // Create SSL context with platform and bundled certificate trust manager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Access context socket factory and trust manager
            SSLSocketFactory sf = sslContext.getSocketFactory();
            // Returns the same combined trust manager that was installed in the context, so the
            // factory and trust manager form a consistent pair.
            X509TrustManager xtm = trustManagers[0];
            sslSocketInfo = new SSLSocketInfo(sf, xtm);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return sslSocketInfo;
    }

    /**
     * Initializing with a null key store uses the platform's default trusted CAs. The first
     * X509TrustManager found is returned.
     */
    private static X509TrustManager getPlatformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * Pairs a socket factory with the trust manager behind it.
     */
    public static class SSLSocketInfo {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;

        public SSLSocketInfo(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
        }
    }

    /**
     * One subject alternative name, paired with the public-key pin of the certificate it came
     * from.
     */
    public static class CertificateInfo {
        public String hostname;
        public String pin;

        public CertificateInfo(String hostname, String pin) {
            this.hostname = hostname;
            this.pin = pin;
        }
    }

    public static class SSLImageDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

        SSLSocketFactory socketFactory;

        public SSLImageDownloader(Context context, SSLSocketFactory socketFactory) {
            super(context);
            this.socketFactory = socketFactory;
        }

        @Override
        protected HttpURLConnection createConnection(String imageUri, Object extra) throws IOException {
            // Only https image URIs get the supplied factory, and the cast below is made only for
            // them; other schemes return the base connection unchanged.
            boolean https = imageUri.startsWith("https://");
            final HttpURLConnection conn = super.createConnection(imageUri, extra);

            if (https) {
                HttpsURLConnection sslConn = (HttpsURLConnection) conn;
                sslConn.setSSLSocketFactory(socketFactory);
                return sslConn;
            } else {

                return conn;
            }
        }
    }
}
