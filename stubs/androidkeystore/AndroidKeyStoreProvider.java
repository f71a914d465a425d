// Stand-in for Android's key store (the "AndroidKeyStore" security provider of the device), which the
// JVM that runs the app under Robolectric lacks: keys made through it (AES keys, RSA key pairs, named by
// the alias of their KeyGenParameterSpec or legacy KeyPairGeneratorSpec) are kept in this process's
// memory, not in secure hardware. Put in place with install() where the app runs on the JVM.
package androidkeystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private static final long serialVersionUID = 1L;

    /** The keys by alias, with the certificate of a key pair's public key. */
    private static final Map<String, Key> KEYS = new LinkedHashMap<>();
    private static final Map<String, Certificate> CERTIFICATES = new LinkedHashMap<>();

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Keys of this process, by alias");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Puts this provider in place of any earlier one of the name; the keys start empty. */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
        KEYS.clear();
        CERTIFICATES.clear();
    }

    /** The alias and key size that a generator's spec asks for. */
    private static final class Request {
        final String alias;
        final int size;

        Request(AlgorithmParameterSpec params, int defaultSize) throws InvalidAlgorithmParameterException {
            if (params instanceof KeyGenParameterSpec) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                int asked = ((KeyGenParameterSpec) params).getKeySize();
                size = asked > 0 ? asked : defaultSize;
            } else if (params instanceof KeyPairGeneratorSpec) {
                alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
                // The key size asked for through setKeySize of this legacy spec is ignored here,
                // and RSA pairs always get 2048 bits. Android's key store honours that size.
                size = defaultSize;
            } else {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
            }
        }
    }

    /** Keeps a key under its alias, with the certificate of a key pair (null for a secret key). */
    private static synchronized void store(String alias, Key key, Certificate certificate) {
        KEYS.put(alias, key);
        if (certificate == null) {
            CERTIFICATES.remove(alias);
        } else {
            CERTIFICATES.put(alias, certificate);
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private Request request;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            request = new Request(params, 256);
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(request.size);
                // The key handed back is a plain software AES key whose getEncoded gives its raw
                // bytes. A secret key from Android's key store gives null from getEncoded.
                SecretKey key = generator.generateKey();
                store(request.alias, key, null);
                return key;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private Request request;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("A KeyGenParameterSpec is needed");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            request = new Request(params, 2048);
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(request.size);
                KeyPair pair = generator.generateKeyPair();
                store(request.alias, pair.getPrivate(), new PublicKeyCertificate(pair.getPublic()));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A key pair's public key, as the store hands it out. */
    private static final class PublicKeyCertificate extends Certificate {
        private static final long serialVersionUID = 1L;
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            // Returns the public key's own encoding rather than DER of a certificate, so
            // CertificateFactory cannot parse it. Android's key store hands out a self-signed
            // X.509 certificate for each generated pair.
            return key.getEncoded();
        }

        /**
         * Neither verify method ever throws, so any key passes. A real X.509 certificate checks
         * its signature and throws when the check fails.
         */
        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "Public key " + key.getAlgorithm();
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.get(alias);
            }
        }

        /** A key's entry, which the device's store hands out without a password. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Key key = engineGetKey(alias, null);
            if (key instanceof PrivateKey) return new KeyStore.PrivateKeyEntry((PrivateKey) key, engineGetCertificateChain(alias));
            return key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key) : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return CERTIFICATES.get(alias);
            }
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call rather than the time the entry was made. Android's key
            // store reports the entry's creation date.
            return engineContainsAlias(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (AndroidKeyStoreProvider.class) {
                KEYS.put(alias, key);
                if (key instanceof PrivateKey && chain != null && chain.length > 0) CERTIFICATES.put(alias, chain[0]);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are made through the generators");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            synchronized (AndroidKeyStoreProvider.class) {
                CERTIFICATES.put(alias, cert);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                KEYS.remove(alias);
                CERTIFICATES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (AndroidKeyStoreProvider.class) {
                Set<String> aliases = new LinkedHashSet<>(KEYS.keySet());
                aliases.addAll(CERTIFICATES.keySet());
                return Collections.enumeration(aliases);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.containsKey(alias) || CERTIFICATES.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (AndroidKeyStoreProvider.class) {
                return Collections.list(engineAliases()).size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return !KEYS.containsKey(alias) && CERTIFICATES.containsKey(alias);
            }
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (AndroidKeyStoreProvider.class) {
                for (Map.Entry<String, Certificate> e : CERTIFICATES.entrySet()) {
                    if (e.getValue().equals(cert)) return e.getKey();
                }
                return null;
            }
        }

        /**
         * Writing the store does nothing here. Android's key store cannot be written to a stream
         * and throws UnsupportedOperationException.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
